/*
 * Adapter for the left list of SD2LvCategoryView's two-level category picker, showing each
 * Bcate_listModel's name in item_category_name. Through the CategoryAdapter methods the view reads
 * the default index, item names and each item's bcate_type sub-list. setSubList replaces this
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
import com.raltedex.o2o.model.Bcate_listModel;

import java.util.List;

/**
 * 二级分类的左侧列表: 显示分类名, 选中项的下级分类(bcate_type)交给右侧列表
 */
public class CategoryCateLeftAdapter extends SDSimpleAdapter<Bcate_listModel> implements SD2LvCategoryView.CategoryAdapter {

    /**
     * The index reported by getmDefaultIndex; it stays 0 unless setmDefaultIndex is called.
     */
    private int mDefaultIndex;

    public CategoryCateLeftAdapter(List<Bcate_listModel> listModel, Activity activity) {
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
        return getItem(position).getBcate_type();
    }

    @SuppressWarnings("unchecked")
    @Override
    public void setSubList(List<?> list) {
        // The cast is unchecked. If the list holds anything other than Bcate_listModel, a
        // ClassCastException surfaces later, when items are read as models while rows are drawn.
        updateData((List<Bcate_listModel>) list);
    }

    @Override
    public int getLayoutId(int position, View convertView, ViewGroup parent) {
        return R.layout.item_category_name;
    }

    @Override
    public void bindData(int position, View convertView, ViewGroup parent, Bcate_listModel model) {
        SDViewBinder.setTextView((TextView) find(R.id.tv_name, convertView), model.getName());
    }
}
