/*
 * Holds a page of comments, the supplier information with its average point, and paging data.
 * Every accessor only reads or overwrites its field.
 */
package com.raltedex.o2o.model;

import java.util.List;

public class CommentModel extends BaseActModel {
    /**
     * Null until set; the list is stored without copying.
     */
    private List<AllCommentModel> dp_list;
    private SupplierInfoBean supplier_info;
    private PageModel page;

    public List<AllCommentModel> getDp_list() {
        return dp_list;
    }

    public void setDp_list(List<AllCommentModel> dp_list) {
        this.dp_list = dp_list;
    }

    public SupplierInfoBean getSupplier_info() {
        return supplier_info;
    }

    public void setSupplier_info(SupplierInfoBean supplier_info) {
        this.supplier_info = supplier_info;
    }

    public PageModel getPage() {
        return page;
    }

    public void setPage(PageModel page) {
        this.page = page;
    }

    public static class SupplierInfoBean {
        /**
         * A float that defaults to 0.0, whereas CommentServiceModel keeps its average point as a
         * String.
         */
        private float avg_point;

        public float getAvg_point() {
            return avg_point;
        }

        public void setAvg_point(float avg_point) {
            this.avg_point = avg_point;
        }
    }
}
