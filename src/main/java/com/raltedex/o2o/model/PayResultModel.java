/*
 * Payment-step reply with an integer pay_status, a qrcode string and a nested PaySdkModel; the int
 * starts at 0 and the other two start as null.
 */
package com.raltedex.o2o.model;

public class PayResultModel extends BaseActModel {
    private int pay_status;
    private String qrcode;
    /**
     * Null unless set; see PaySdkModel for its type name and config map.
     */
    private PaySdkModel sdk_code;

    public int getPay_status() {
        return pay_status;
    }

    public void setPay_status(int pay_status) {
        this.pay_status = pay_status;
    }

    public String getQrcode() {
        return qrcode;
    }

    public void setQrcode(String qrcode) {
        this.qrcode = qrcode;
    }

    public PaySdkModel getSdk_code() {
        return sdk_code;
    }

    public void setSdk_code(PaySdkModel sdk_code) {
        this.sdk_code = sdk_code;
    }
}
