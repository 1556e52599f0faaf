package com.raltedex.o2o.constant;

import com.raltedex.o2o.BuildConfig;

public class ApkConstant {
    /** 扫码带来的推荐信息 */
    public static int QR_REF_DEAL_ID;
    public static String QR_REF_UID;
    public static String QR_LOGIN_TAG_R;

    /** Server address: the setting o2o.server (e.g. http://127.0.0.1:8080), else the built-in one. */
    private static String server() {
        return System.getProperty("o2o.server", BuildConfig.SERVER_URL_SCHEMES + BuildConfig.SERVER_URL_DOMAIN);
    }

    /** 接口地址，ctl/act 作为表单字段 */
    public static String getServerApiUrl() {
        return server() + "/index.php";
    }

    /** wap 页面地址，跟 ?ctl=...&act=... */
    public static String getServerWapUrl() {
        return server() + "/wap/index.php";
    }
}
