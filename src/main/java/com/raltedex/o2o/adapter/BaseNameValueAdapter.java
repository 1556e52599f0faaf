/*
 * Abstract adapter for rows built from item_name_value; subclasses fill tv_name and tv_value in
 * bindData. Any list type is accepted through an unchecked cast to List<Object>, so each subclass
 * casts its items back itself.
 */
package com.raltedex.o2o.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import com.raltedex.library.adapter.SDSimpleAdapter;
import com.raltedex.o2o.R;

import java.util.List;

/**
 * 名称-数值行(tv_name, tv_value)的adapter，子类决定每行显示什么
 */
public abstract class BaseNameValueAdapter extends SDSimpleAdapter<Object> {

    @SuppressWarnings("unchecked")
    public BaseNameValueAdapter(List<?> listModel, Activity activity) {
        super((List<Object>) listModel, activity);
    }

    @Override
    public int getLayoutId(int position, View convertView, ViewGroup parent) {
        return R.layout.item_name_value;
    }
}
