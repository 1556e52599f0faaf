/*
 * Right-hand list of the business-area picker. It keeps every behaviour of CategoryQuanLeftAdapter
 * unchanged, including layout, binding, sub-list handling and default index.
 */
package com.raltedex.o2o.adapter;

import android.app.Activity;

import com.raltedex.o2o.model.Quan_listModel;

import java.util.List;

/**
 * 商圈的右侧列表: 左侧选中商圈的下级商圈
 */
public class CategoryQuanRightAdapter extends CategoryQuanLeftAdapter {

    public CategoryQuanRightAdapter(List<Quan_listModel> listModel, Activity activity) {
        super(listModel, activity);
    }
}
