package com.raltedex.o2o.http;

import com.alibaba.fastjson.JSON;
import com.raltedex.o2o.constant.ApkConstant;

import org.xutils.http.RequestParams;

import java.io.File;
import java.util.Collection;
import java.util.Map;

/**
 * Form posted to the server's API address; ctl and act are ordinary fields.
 */
public class AppRequestParams extends RequestParams {
    public AppRequestParams() {
        super(ApkConstant.getServerApiUrl());
    }

    /** null values are left out; lists and maps go as JSON */
    public void put(String key, Object value) {
        if (value != null) {
            addBodyParameter(key, value instanceof Collection || value instanceof Map ? JSON.toJSONString(value) : String.valueOf(value));
        }
    }

    public void putFile(String key, File file) {
        addBodyParameter(key, file);
        setMultipart(true);
    }

    public void setUrl(String url) {
        setUri(url);
    }
}
