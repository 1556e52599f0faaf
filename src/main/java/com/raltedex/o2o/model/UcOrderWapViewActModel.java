package com.raltedex.o2o.model;

public class UcOrderWapViewActModel extends BaseActModel {

    public static class Contact {
        private int type;
        private String param;

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }

        public String getParam() {
            return param;
        }

        public void setParam(String param) {
            this.param = param;
        }
    }
}
