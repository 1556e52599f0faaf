package com.raltedex.o2o.dao;

import com.raltedex.library.utils.SDCache;
import com.raltedex.o2o.model.Init_indexActModel;

/**
 * The last init reply kept on the device; null before the first init request succeeded.
 */
public class InitActModelDao {
    public static Init_indexActModel query() {
        return SDCache.getObject(Init_indexActModel.class);
    }

    public static void insertOrUpdate(Init_indexActModel model) {
        SDCache.setObject(model);
    }
}
