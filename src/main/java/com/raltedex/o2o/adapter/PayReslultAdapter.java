/*
 * Lists the coupons issued with a payment result. Each row shows the shared coupon name and that
 * coupon's password. Only the first three rows show until the show-all flag is set. Tapping a
 * row's show_rc area opens a ShowQrcodeDialog with the coupon's QR code, password and name.
 */
package com.raltedex.o2o.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.raltedex.library.adapter.SDSimpleAdapter;
import com.raltedex.library.utils.SDViewBinder;
import com.raltedex.library.utils.SDViewUtil;
import com.raltedex.o2o.R;
import com.raltedex.o2o.dialog.ShowQrcodeDialog;
import com.raltedex.o2o.model.PayResultActModel;

import java.util.List;

public class PayReslultAdapter extends SDSimpleAdapter<PayResultActModel.CouponListBean> {

    /**
     * One name given to the constructor and shown on every row, since the row model supplies only
     * the password and QR code.
     */
    private String couponName;
    /**
     * Read only inside bindData, so setShowAll takes effect on rows the next time they are bound,
     * for example after the list is refreshed.
     */
    private boolean IsShowAll = false;

    public boolean isShowAll() {
        return IsShowAll;
    }

    public void setShowAll(boolean showAll) {
        IsShowAll = showAll;
    }

    public PayReslultAdapter(List<PayResultActModel.CouponListBean> listModel, Activity activity, String couponName) {
        super(listModel, activity);
        this.couponName = couponName;
    }

    @Override
    public void bindData(final int position, View convertView, ViewGroup parent, final PayResultActModel.CouponListBean model) {
        // Rows from position 3 onward are hidden while the list is collapsed; the row view is
        // reused, so expanding shows it again.
        if (position > 2 && !isShowAll()) {
            SDViewUtil.hide(convertView);
        } else {
            SDViewUtil.show(convertView);
        }

        TextView security_name = get(R.id.security_name, convertView);
        TextView security_Order = get(R.id.security_Order, convertView);
        LinearLayout show_rc = get(R.id.show_rc, convertView);


        SDViewBinder.setTextView(security_name, couponName);
        SDViewBinder.setTextView(security_Order, model.getPassword());


        // A fresh listener per bind captures this row's model, so a recycled view always opens the
        // dialog for the coupon it currently shows.
        show_rc.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                final ShowQrcodeDialog showQrcodeDialog =
                        new ShowQrcodeDialog(getActivity(), model.getQrcode(), model.getPassword(), couponName);

                showQrcodeDialog.show();
            }
        });
    }

    @Override
    public int getLayoutId(int position, View convertView, ViewGroup parent) {
        return R.layout.item_pay_result_coupon;
    }
}
