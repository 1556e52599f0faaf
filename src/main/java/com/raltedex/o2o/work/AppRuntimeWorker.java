/*
 * Static helpers for login checks and in-app navigation. Login state is read only from the locally
 * stored user model. jump2Wap sends two checkout pages to native screens and builds a wap URL for
 * every other page; createIntentByType maps numeric link types to screen intents. Both fall back
 * to the internal web view through web, and query reads single parameters out of link URLs.
 */
package com.raltedex.o2o.work;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.raltedex.o2o.activity.AppWebViewActivity;
import com.raltedex.o2o.activity.BuyOrderTabActivity;
import com.raltedex.o2o.activity.CashierDiscountActivity;
import com.raltedex.o2o.activity.CollectListActivity;
import com.raltedex.o2o.activity.ConfirmOrderActivity;
import com.raltedex.o2o.activity.CouponDetailsActivity;
import com.raltedex.o2o.activity.D2DServiceActivity;
import com.raltedex.o2o.activity.D2DServiceDetailActivity;
import com.raltedex.o2o.activity.D2DServiceListActivity;
import com.raltedex.o2o.activity.EventDetailsActivity;
import com.raltedex.o2o.activity.FightGroupActivity;
import com.raltedex.o2o.activity.GoodsDetailActivity;
import com.raltedex.o2o.activity.GraphicDetailsActivity;
import com.raltedex.o2o.activity.GroupPurIndexActivity;
import com.raltedex.o2o.activity.LoginActivity;
import com.raltedex.o2o.activity.PayInQrCodeActivity;
import com.raltedex.o2o.activity.PreSellActivity;
import com.raltedex.o2o.activity.QrCodeCaptureActivity;
import com.raltedex.o2o.activity.ShareActivity;
import com.raltedex.o2o.activity.ShopIndexActivity;
import com.raltedex.o2o.activity.SpellGroupDetailActivity;
import com.raltedex.o2o.activity.StoreDetailActivity;
import com.raltedex.o2o.activity.StoreDetailOldActivity;
import com.raltedex.o2o.app.App;
import com.raltedex.o2o.constant.ApkConstant;
import com.raltedex.o2o.dao.LocalUserModelDao;
import com.raltedex.o2o.model.XiaoNengGoodsModel;

import java.util.Map;

import cn.xiaoneng.uiapi.Ntalker;

public class AppRuntimeWorker {

    /**
     * True whenever a user model is stored locally; the server is not asked.
     */
    public static boolean isLogin() {
        return LocalUserModelDao.queryModel() != null;
    }

    /** 未登录时打开登录界面 */
    public static boolean isLogin(Context context) {
        // Returns false after starting the login screen, so callers should drop the action they
        // guarded; pass an Activity context, because the intent carries no FLAG_ACTIVITY_NEW_TASK.
        if (isLogin()) {
            return true;
        }
        context.startActivity(new Intent(context, LoginActivity.class));
        return false;
    }

    /**
     * 打开 wap 页面 ctl/act，参数拼在地址后；本地有界面的 cart/check（确认订单）
     * 和 store_pay/check（优惠买单收银台）直接打开本地界面
     */
    public static void jump2Wap(Activity activity, String ctl, String act, Map<String, String> params) {
        // A null params map passes null as the id instead of failing.
        if ("cart".equals(ctl) && "check".equals(act)) {
            ConfirmOrderActivity.start(activity, params == null ? null : params.get("id"), null);
        } else if ("store_pay".equals(ctl) && "check".equals(act)) {
            CashierDiscountActivity.start(activity, params == null ? null : params.get("order_id"));
        } else {
            // Example: ctl "deal", act null and params {id=5} give base?ctl=deal&id=5. Values are
            // URI-encoded and null values become empty, but ctl, act and the keys are added as
            // given.
            StringBuilder url = new StringBuilder(ApkConstant.getServerWapUrl()).append("?ctl=").append(ctl);
            if (!TextUtils.isEmpty(act)) {
                url.append("&act=").append(act);
            }
            if (params != null) {
                // Parameters appear in the map's iteration order.
                for (Map.Entry<String, String> e : params.entrySet()) {
                    url.append('&').append(e.getKey()).append('=').append(e.getValue() == null ? "" : Uri.encode(e.getValue()));
                }
            }
            activity.startActivity(web(url.toString()));
        }
    }

    /**
     * 广告、菜单、二维码按 type 跳转；id 取 dataIdStr，为空时取 dataId；未知类型打开 url
     */
    public static Intent createIntentByType(int type, String url, String dataIdStr, int dataId) {
        // The application context only names the target class; callers start the returned intent
        // themselves.
        Context c = App.getApplication();
        // An empty or null dataIdStr falls back to dataId, e.g. ("", 7) gives "7" and (null, 0)
        // gives "0"; a non-empty string always wins.
        String id = TextUtils.isEmpty(dataIdStr) ? String.valueOf(dataId) : dataIdStr;
        switch (type) {
            case GraphicDetailsActivity.TYPE_EVENTDETAILS: // 26 活动详情，id=活动id
                return new Intent(c, EventDetailsActivity.class).putExtra(EventDetailsActivity.EXTRA_DATA_ID, id);
            case GraphicDetailsActivity.TYPE_COUPONDETAILS: // 863 优惠券详情，id=优惠券id
                return new Intent(c, CouponDetailsActivity.class).putExtra(CouponDetailsActivity.EXTRA_DATA_ID, id);
            case 801: // 商品详情，id=商品id
                return new Intent(c, GoodsDetailActivity.class).putExtra(GoodsDetailActivity.EXTRA_DATA_ID, id);
            case 802: // 上门服务详情，id=服务id，门店取 url 的 location_id
                // query yields null when the url lacks the parameter or cannot be read, so this
                // extra may be null.
                return new Intent(c, D2DServiceDetailActivity.class).putExtra(D2DServiceDetailActivity.EXTRA_DATA_ID, id)
                        .putExtra(D2DServiceDetailActivity.EXTRA_LOCATION_ID, query(url, "location_id"));
            case 803: // 门店详情，id=门店id
                return new Intent(c, StoreDetailActivity.class).putExtra("extra_data_id", id);
            case 805: // 门店详情（旧版，可进入门店全部商品、服务、团购），id=门店id
                return new Intent(c, StoreDetailOldActivity.class).putExtra("extra_data_id", id);
            case 806: // 拼团详情，id=商品id，团取 url 的 pt_group_id
                return new Intent(c, SpellGroupDetailActivity.class).putExtra(SpellGroupDetailActivity.EXTRA_DATA_ID, id)
                        .putExtra(SpellGroupDetailActivity.EXTRA_DATA_PT_ID, query(url, "pt_group_id"));
            case 807: // 上门服务首页
                return new Intent(c, D2DServiceActivity.class);
            case 808: // 拼团频道
                return new Intent(c, FightGroupActivity.class);
            case 809: // 预售专区
                return new Intent(c, PreSellActivity.class);
            case 810: // 分享有礼
                return new Intent(c, ShareActivity.class);
            case 811: // 付款码
                return new Intent(c, PayInQrCodeActivity.class);
            case 812: // 扫一扫
                return new Intent(c, QrCodeCaptureActivity.class);
            case 813: // 到店买单订单，id=1 为收银订单，否则优惠买单
                // Only the exact string "1" selects 1; any other id, "0" included, gives 0.
                return new Intent(c, BuyOrderTabActivity.class).putExtra(BuyOrderTabActivity.EXTRA_BUY_ORDER_TYPE, "1".equals(id) ? 1 : 0);
            case 814: // 优惠买单收银台，id=订单id
                return new Intent(c, CashierDiscountActivity.class).putExtra(CashierDiscountActivity.EXTRA_ID, id);
            case 815: // 上门服务列表，id=服务分类id（0 为全部）
                return new Intent(c, D2DServiceListActivity.class).putExtra(D2DServiceListActivity.EXTRA_CATE_ID, id);
            case 816: // 收藏的服务
                return new Intent(c, CollectListActivity.class);
            case 817: // 团购首页
                return new Intent(c, GroupPurIndexActivity.class);
            case 818: // 商城首页
                return new Intent(c, ShopIndexActivity.class);
            default: // 0 及未知类型：打开 url
                // A null or empty url is still passed to the web view unchanged.
                return web(url);
        }
    }

    /** 小能客服 */
    public static void startXnChat(XiaoNengGoodsModel model, Activity activity) {
        // model must be non-null; only its setting id is passed to start the chat from this
        // activity.
        Ntalker.getBaseInstance().startChat(activity, model.getSettingid(), null);
    }

    /**
     * Shared fallback for unknown types and for wap pages without a native screen: opens the URL
     * in AppWebViewActivity with extra_is_show_title set to false.
     */
    private static Intent web(String url) {
        return new Intent(App.getApplication(), AppWebViewActivity.class).putExtra("extra_url", url)
                .putExtra("extra_is_show_title", false);
    }

    /**
     * Returns null on any failure, such as a null url or an opaque URI, on which getQueryParameter
     * throws.
     */
    private static String query(String url, String key) {
        try {
            return Uri.parse(url).getQueryParameter(key);
        } catch (Exception e) {
            return null;
        }
    }
}
