/*
 * Holds a list of DPBean entries, a dp_count string and a supplier_info borrowed from
 * CommentModel, on top of BaseActModel. dp_count is set separately from the list, so nothing here
 * keeps it equal to the list size.
 */
package com.raltedex.o2o.model.child_deal;

import com.raltedex.o2o.model.AllCommentModel;
import com.raltedex.o2o.model.BaseActModel;
import com.raltedex.o2o.model.CommentModel;
import java.util.List;

public class DealCommentModel extends BaseActModel {
    /**
     * Null until set, like every reference field here; the setter keeps the caller's list.
     */
    private List<DPBean> list;
    private String dp_count;
    private CommentModel.SupplierInfoBean supplier_info;

    public List<DPBean> getList() {
        return list;
    }

    public void setList(List<DPBean> list) {
        this.list = list;
    }

    public String getDp_count() {
        return dp_count;
    }

    public void setDp_count(String dp_count) {
        this.dp_count = dp_count;
    }

    public CommentModel.SupplierInfoBean getSupplier_info() {
        return supplier_info;
    }

    public void setSupplier_info(CommentModel.SupplierInfoBean supplier_info) {
        this.supplier_info = supplier_info;
    }

    /** 一条评价: 同 AllCommentModel */
    public static class DPBean extends AllCommentModel {
    }
}
