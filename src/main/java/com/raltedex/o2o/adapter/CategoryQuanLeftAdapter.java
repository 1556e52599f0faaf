/*
 * Adapter for the left list of SD2LvCategoryView's two-level business-area picker, showing each
 * Quan_listModel's name in item_category_name. Through the CategoryAdapter methods the view reads
 * the default index, item names and each item's quan_sub sub-list. setSubList replaces this
 * adapter's data with a given list.
 */
package com.raltedex.o2o.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.raltedex.library.adapter.SDSimpleAdapter;
import com.raltedex.library.customview.SD2LvCategoryView;
import com.raltedex.library.utils.SDViewBinder;
import com.raltedex.o2o.R;
import com.raltedex.o2o.model.Quan_listModel;

import java.util.List;

/**
 * 商圈的左侧列表: 显示商圈名, 选中项的下级商圈(quan_sub)交给右侧列表
 */
public class CategoryQuanLeftAdapter extends SDSimpleAdapter<Quan_listModel> implements SD2LvCategoryView.CategoryAdapter {

    /**
     * The index reported by getmDefaultIndex; it stays 0 unless setmDefaultIndex is called.
     */
    private int mDefaultIndex;

    public CategoryQuanLeftAdapter(List<Quan_listModel> listModel, Activity activity) {
        super(listModel, activity);
    }

    public void setmDefaultIndex(int index) {
        mDefaultIndex = index;
    }

    @Override
    public int getmDefaultIndex() {
        return mDefaultIndex;
    }

    @Override
    public String getItemName(int position) {
        return getItem(position).getName();
    }

    @Override
    public List<?> getSubList(int position) {
        return getItem(position).getQuan_sub();
    }

    @SuppressWarnings("unchecked")
    @Override
    public void setSubList(List<?> list) {
        // The cast is unchecked. If the list holds anything other than Quan_listModel, a
        // ClassCastException surfaces later, when items are read as models while rows are drawn.
        updateData((List<Quan_listModel>) list);
    }

    @Override
    public int getLayoutId(int position, View convertView, ViewGroup parent) {
        return R.layout.item_category_name;
    }

    @Override
    public void bindData(int position, View convertView, ViewGroup parent, Quan_listModel model) {
        SDViewBinder.setTextView((TextView) find(R.id.tv_name, convertView), model.getName());
    }
}
