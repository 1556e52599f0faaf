/*
 * Holds is_collect as an int and collect_count as a string on top of BaseActModel;
 * DealDetailActModel keeps is_collect as a String, so copying between them needs conversion.
 */
package com.raltedex.o2o.model.child_deal;

import com.raltedex.o2o.model.BaseActModel;

public class CollectModel extends BaseActModel {
    private int is_collect;
    private String collect_count;

    public int getIs_collect() {
        return is_collect;
    }

    public void setIs_collect(int is_collect) {
        this.is_collect = is_collect;
    }

    public String getCollect_count() {
        return collect_count;
    }

    public void setCollect_count(String collect_count) {
        this.collect_count = collect_count;
    }
}
