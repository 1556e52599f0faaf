package com.raltedex.o2o.dao;

import com.raltedex.library.utils.SDCache;
import com.raltedex.o2o.model.LocalUserModel;

/**
 * The signed-in user kept on the device; null when nobody is signed in.
 */
public class LocalUserModelDao {
    public static LocalUserModel queryModel() {
        return SDCache.getObject(LocalUserModel.class);
    }

    public static void insertOrUpdate(LocalUserModel model) {
        SDCache.setObject(model);
    }

    public static void deleteModel() {
        SDCache.removeObject(LocalUserModel.class);
    }
}
