/*
 * Serializes any object to a JSON string using fastjson.
 */
package com.raltedex.o2o.utils;

import com.alibaba.fastjson.JSON;

public class JsonUtil {

    public static String object2Json(Object obj) {
        return JSON.toJSONString(obj);
    }
}
