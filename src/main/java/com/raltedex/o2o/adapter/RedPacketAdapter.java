/*
 * Lists vouchers for order confirmation, each row showing the name and a selected or default icon.
 * The constructor selects position 0 through the select manager. Tapping a row selects that
 * voucher and passes it to the item click listener.
 */
package com.raltedex.o2o.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.raltedex.library.adapter.SDSimpleAdapter;
import com.raltedex.library.utils.SDViewBinder;
import com.raltedex.o2o.R;
import com.raltedex.o2o.model.ConfirmOrderModel;

import java.util.List;

public class RedPacketAdapter extends SDSimpleAdapter<ConfirmOrderModel.VoucherModel> {

    public RedPacketAdapter(List<ConfirmOrderModel.VoucherModel> listModel, Activity activity) {
        super(listModel, activity);
        getSelectManager().setSelected(0, true);
    }

    @Override
    public void bindData(final int position, final View convertView, ViewGroup parent, final ConfirmOrderModel.VoucherModel model) {
        TextView tv_name = get(R.id.tv_name, convertView);
        ImageView iv_select = get(R.id.iv_select, convertView);

        SDViewBinder.setTextView(tv_name, model.getName());

        // The icon follows the model's own isSelected flag rather than asking the select manager.
        if (model.isSelected()) {
            iv_select.setImageResource(R.drawable.ic_address_selected);
        } else {
            iv_select.setImageResource(R.drawable.ic_address_default);
        }


        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Without a listener a tap changes nothing. This method does not refresh the list,
                // so icons change only when rows are bound again.
                if (itemClickListener != null) {
                    getSelectManager().setSelected(model, true);
                    itemClickListener.onClick(position, model, convertView);
                }
            }
        });
    }

    @Override
    public int getLayoutId(int position, View convertView, ViewGroup parent) {
        return R.layout.item_red_packet;
    }
}
