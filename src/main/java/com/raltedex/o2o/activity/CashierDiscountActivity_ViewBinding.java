/*
 * Wires CashierDiscountActivity's view fields and click handlers from a root view, then clears
 * them again in unbind. The one-argument constructor uses the window's decor view as that root.
 * Each required lookup throws if an id is missing or the view has the wrong type. btn_pay and
 * ll_money get debouncing listeners that forward clicks to target.onClick, and their views are
 * kept so unbind can detach the listeners. unbind nulls every bound field and throws if it is
 * called a second time.
 */
package com.raltedex.o2o.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.raltedex.library.customview.SDGridLinearLayout;
import com.raltedex.o2o.R;

public class CashierDiscountActivity_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind, which marks the binding as cleared.
     */
    private CashierDiscountActivity target;

    /**
     * Kept only so unbind can remove the click listeners.
     */
    private View btnPayView;
    private View llMoneyView;

    @UiThread
    public CashierDiscountActivity_ViewBinding(CashierDiscountActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public CashierDiscountActivity_ViewBinding(final CashierDiscountActivity target, View source) {
        this.target = target;

        target.tv_total_money = Utils.findRequiredViewAsType(source, R.id.tv_total_money, "field 'tv_total_money'", TextView.class);
        target.tv_discount = Utils.findRequiredViewAsType(source, R.id.tv_discount, "field 'tv_discount'", TextView.class);
        target.ll_discount = Utils.findRequiredViewAsType(source, R.id.ll_discount, "field 'll_discount'", LinearLayout.class);
        target.tv_fee = Utils.findRequiredViewAsType(source, R.id.tv_fee, "field 'tv_fee'", TextView.class);
        target.ll_fee = Utils.findRequiredViewAsType(source, R.id.ll_fee, "field 'll_fee'", LinearLayout.class);
        target.tv_pay_money = Utils.findRequiredViewAsType(source, R.id.tv_pay_money, "field 'tv_pay_money'", TextView.class);
        target.gv_payment_type = Utils.findRequiredViewAsType(source, R.id.gv_payment_type, "field 'gv_payment_type'", SDGridLinearLayout.class);
        // The description names both the field and the method, so the error for a missing view
        // says what depended on it.
        View view = Utils.findRequiredView(source, R.id.btn_pay, "field 'btn_pay' and method 'onClick'");
        target.btn_pay = Utils.castView(view, R.id.btn_pay, "field 'btn_pay'", Button.class);
        btnPayView = view;
        // DebouncingOnClickListener drops repeat clicks that arrive before it re-enables itself,
        // so a quick double tap on pay reaches onClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
        target.tv_money = Utils.findRequiredViewAsType(source, R.id.tv_money, "field 'tv_money'", TextView.class);
        target.mCheckBox = Utils.findRequiredViewAsType(source, R.id.cb_money, "field 'mCheckBox'", CheckBox.class);
        view = Utils.findRequiredView(source, R.id.ll_money, "field 'll_money' and method 'onClick'");
        target.ll_money = Utils.castView(view, R.id.ll_money, "field 'll_money'", LinearLayout.class);
        llMoneyView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
        target.ll_account_money = Utils.findRequiredViewAsType(source, R.id.ll_account_money, "field 'll_account_money'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        CashierDiscountActivity target = this.target;
        // A second unbind throws instead of nulling the fields again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tv_total_money = null;
        target.tv_discount = null;
        target.ll_discount = null;
        target.tv_fee = null;
        target.ll_fee = null;
        target.tv_pay_money = null;
        target.gv_payment_type = null;
        target.btn_pay = null;
        target.tv_money = null;
        target.mCheckBox = null;
        target.ll_money = null;
        target.ll_account_money = null;

        // Detaching the listeners drops their references to target.
        btnPayView.setOnClickListener(null);
        btnPayView = null;
        llMoneyView.setOnClickListener(null);
        llMoneyView = null;
    }
}
