/*
 * Adapter for contact choices, one item_contact_dialog row per Contact showing a single label. A
 * tap is forwarded to the adapter's itemClickListener with the row position, the model and the row
 * view, so the owner decides what to do with it.
 */
package com.raltedex.o2o.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import com.raltedex.library.adapter.SDSimpleAdapter;
import com.raltedex.library.utils.SDViewBinder;
import com.raltedex.o2o.R;
import com.raltedex.o2o.model.UcOrderWapViewActModel;

import java.util.List;

/**
 * 联系方式：1 电话，0 在线客服
 */
public class ContactDialogAdapter extends SDSimpleAdapter<UcOrderWapViewActModel.Contact> {

    public ContactDialogAdapter(List<UcOrderWapViewActModel.Contact> listModel, Activity activity) {
        super(listModel, activity);
    }

    @Override
    public int getLayoutId(int position, View convertView, ViewGroup parent) {
        return R.layout.item_contact_dialog;
    }

    @Override
    public void bindData(final int position, final View convertView, ViewGroup parent, final UcOrderWapViewActModel.Contact model) {
        // Type 1 gets the call label; any other type, not only 0, shows the online-service label.
        SDViewBinder.setTextView(get(R.id.tv_name, convertView), model.getType() == 1 ? "拨打电话" : "在线客服");
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener is optional; without one, a tap does nothing.
                if (itemClickListener != null) {
                    itemClickListener.onClick(position, model, convertView);
                }
            }
        });
    }
}
