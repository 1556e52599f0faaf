/*
 * Binds payment options into view_cashier_payment_type rows with a name, logo and check icon, and
 * passes row taps, with the row view, to the base adapter's item listener. The check icon follows
 * model.isSelected(), so a tap changes nothing by itself. The listener must update the models and
 * refresh the list for the new selection to show.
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
import com.raltedex.o2o.model.PaymentTypeModel;
import com.raltedex.o2o.utils.GlideUtil;

import java.util.List;

public class CashierPaymentTypeAdapter extends SDSimpleAdapter<PaymentTypeModel> {

    public CashierPaymentTypeAdapter(List<PaymentTypeModel> listModel, Activity activity) {
        super(listModel, activity);
    }

    @Override
    public int getLayoutId(int position, View convertView, ViewGroup parent) {
        return R.layout.view_cashier_payment_type;
    }

    @Override
    public void bindData(final int position, final View convertView, ViewGroup parent, final PaymentTypeModel model) {

        TextView tv_payment_type = get(R.id.tv_payment_type, convertView);
        ImageView iv_icon = get(R.id.iv_icon, convertView);
        ImageView iv_check = get(R.id.iv_check, convertView);

        SDViewBinder.setTextView(tv_payment_type, model.getName());
        GlideUtil.load(model.getLogo()).into(iv_icon);

        // Selected rows get ic_address_selected and all others ic_address_default, so a recycled
        // row never keeps a stale icon.
        if (model.isSelected()) {
            iv_check.setImageResource(R.drawable.ic_address_selected);
        } else {
            iv_check.setImageResource(R.drawable.ic_address_default);
        }

        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (itemClickListener != null) {
                    itemClickListener.onClick(position, model, convertView);
                }
            }
        });
    }
}
