/*
 * One callback per payment outcome; implementers handle each result in its own method.
 */
package com.raltedex.o2o.listener;

/**
 * 第三方支付结果
 */
public interface PayResultListner {
    void onSuccess();

    void onDealing();

    void onCancel();

    void onFail();

    void onNetWork();

    void onOther();
}
