/*
 * Wraps one explanation text in an ExplainBean reached through the explain field.
 */
package com.raltedex.o2o.model;

public class CheckInstructionsModel extends BaseActModel {
    /**
     * Null until set, so reaching store_pay_explain goes through two links that may each be null.
     */
    private ExplainBean explain;

    public ExplainBean getExplain() {
        return explain;
    }

    public void setExplain(ExplainBean explain) {
        this.explain = explain;
    }

    public static class ExplainBean {
        private String store_pay_explain;

        public String getStore_pay_explain() {
            return store_pay_explain;
        }

        public void setStore_pay_explain(String store_pay_explain) {
            this.store_pay_explain = store_pay_explain;
        }
    }
}
