/*
 * Right-hand list of the category picker. It keeps every behaviour of CategoryCateLeftAdapter
 * unchanged, including layout, binding, sub-list handling and default index.
 */
package com.raltedex.o2o.adapter;

import android.app.Activity;

import com.raltedex.o2o.model.Bcate_listModel;

import java.util.List;

/**
 * 二级分类的右侧列表: 左侧选中分类的下级分类
 */
public class CategoryCateRightAdapter extends CategoryCateLeftAdapter {

    public CategoryCateRightAdapter(List<Bcate_listModel> listModel, Activity activity) {
        super(listModel, activity);
    }
}
