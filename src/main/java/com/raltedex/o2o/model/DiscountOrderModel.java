/*
 * Holds a list of promotion entries, each with a description and a ConfigBean of two double
 * amounts. Accessors store and return references without copies.
 */
package com.raltedex.o2o.model;

import java.util.List;

public class DiscountOrderModel extends BaseActModel {
    private List<PromoteModel> promote;

    public List<PromoteModel> getPromote() {
        return promote;
    }

    public void setPromote(List<PromoteModel> promote) {
        this.promote = promote;
    }

    /**
     * Each promotion keeps its config as a separate object, so getConfig returns null when none
     * was set.
     */
    public static class PromoteModel {
        private String description;
        private ConfigBean config;

        public String getDescription() {
            return description;
        }

        public void setDescription(String description) {
            this.description = description;
        }

        public ConfigBean getConfig() {
            return config;
        }

        public void setConfig(ConfigBean config) {
            this.config = config;
        }

        public static class ConfigBean {
            /**
             * Both amounts are doubles that default to 0.0, so an unset limit reads as zero; no
             * relation between amount and limit is checked here.
             */
            private double discount_amount;
            private double discount_limit;

            public double getDiscount_amount() {
                return discount_amount;
            }

            public void setDiscount_amount(double discount_amount) {
                this.discount_amount = discount_amount;
            }

            public double getDiscount_limit() {
                return discount_limit;
            }

            public void setDiscount_limit(double discount_limit) {
                this.discount_limit = discount_limit;
            }
        }
    }
}
