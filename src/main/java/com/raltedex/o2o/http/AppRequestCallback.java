package com.raltedex.o2o.http;

import com.alibaba.fastjson.JSON;
import com.raltedex.library.adapter.http.model.SDResponse;
import com.raltedex.library.utils.SDToast;
import com.raltedex.o2o.model.BaseActModel;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

/**
 * Callback of AppHttpUtil.post: the reply is parsed into T (the type argument of the subclass)
 * before onSuccess. All methods run on the main thread; onFinish comes last.
 */
public abstract class AppRequestCallback<T extends BaseActModel> {
    protected T actModel;
    /** the same object as actModel */
    protected BaseActModel baseActModel;

    void parse(String result) {
        Type type = getClass().getGenericSuperclass();
        type = type instanceof ParameterizedType ? ((ParameterizedType) type).getActualTypeArguments()[0] : BaseActModel.class;
        actModel = JSON.parseObject(result, type);
        baseActModel = actModel;
    }

    protected void onStart() {
    }

    protected abstract void onSuccess(SDResponse resp);

    protected void onError(SDResponse resp) {
        SDToast.showToast("网络请求失败");
    }

    protected void onFinish(SDResponse resp) {
    }
}
