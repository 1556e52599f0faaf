/*
 * Holds a list of CouponBean entries on top of BaseActModel; each entry keeps the fields inherited
 * from PayResultActModel.CouponListBean and adds a name and an end time.
 */
package com.raltedex.o2o.model;

import java.util.List;

public class UcCouponActModel extends BaseActModel {
    private List<CouponBean> list;

    public List<CouponBean> getList() {
        return list;
    }

    public void setList(List<CouponBean> list) {
        this.list = list;
    }

    /** 到店消费券：券码 password、二维码内容 qrcode，另带券名与有效期 */
    public static class CouponBean extends PayResultActModel.CouponListBean {
        private String name;
        /**
         * Kept as plain text, so nothing here parses or checks the time, and an unset value reads
         * as null.
         */
        private String end_time;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getEnd_time() {
            return end_time;
        }

        public void setEnd_time(String end_time) {
            this.end_time = end_time;
        }
    }
}
