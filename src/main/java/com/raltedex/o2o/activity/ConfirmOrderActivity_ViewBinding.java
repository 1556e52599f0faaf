/*
 * Ties the order-confirmation screen's fields to views looked up by id and wires three of those
 * views to the screen's onClick. Construction looks up each view in the given source view and
 * assigns it to the target. unbind reverses that by nulling each field and removing the three
 * click listeners, and a second unbind throws. The three clickable views are kept in fields of
 * their own so unbind can still reach them after the target's fields are cleared.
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

public class ConfirmOrderActivity_ViewBinding implements Unbinder {
  /**
   * Null once unbind has run; the check at the start of unbind relies on this.
   */
  private ConfirmOrderActivity target;

  private View btnPayView;

  private View llConsigneeView;

  private View llRedPacketsView;

  @UiThread
  public ConfirmOrderActivity_ViewBinding(ConfirmOrderActivity target) {
    // Uses the window's decor view as the source, so lookups search the whole window; the screen's
    // content must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ConfirmOrderActivity_ViewBinding(final ConfirmOrderActivity target, View source) {
    this.target = target;

    // Reused for each view that also gets a click listener.
    View view;
    // findRequiredView throws IllegalStateException when the id is not under source, and the text
    // passed here goes into that message.
    view = Utils.findRequiredView(source, R.id.btn_pay, "field 'btnPay' and method 'onClick'");
    // castView throws when the found view is not a Button.
    target.btnPay = Utils.castView(view, R.id.btn_pay, "field 'btnPay'", Button.class);
    btnPayView = view;
    // DebouncingOnClickListener ignores clicks that follow an accepted one until its reset runs on
    // the main thread, so a fast double tap on pay reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Views without a click listener are found and cast in one step.
    target.gv_feeinfo = Utils.findRequiredViewAsType(source, R.id.gv_feeinfo, "field 'gv_feeinfo'", SDGridLinearLayout.class);
    target.gv_promote = Utils.findRequiredViewAsType(source, R.id.gv_promote, "field 'gv_promote'", SDGridLinearLayout.class);
    view = Utils.findRequiredView(source, R.id.ll_consignee, "field 'llConsignee' and method 'onClick'");
    target.llConsignee = Utils.castView(view, R.id.ll_consignee, "field 'llConsignee'", LinearLayout.class);
    llConsigneeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.llNamePhone = Utils.findRequiredViewAsType(source, R.id.ll_name_phone, "field 'llNamePhone'", LinearLayout.class);
    target.llOriginPrice = Utils.findRequiredViewAsType(source, R.id.ll_origin_price, "field 'llOriginPrice'", LinearLayout.class);
    target.gvStroe = Utils.findRequiredViewAsType(source, R.id.gv_stroe, "field 'gvStroe'", SDGridLinearLayout.class);
    target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tvAddress'", TextView.class);
    target.tvConsignee = Utils.findRequiredViewAsType(source, R.id.tv_consignee, "field 'tvConsignee'", TextView.class);
    target.tvMobile = Utils.findRequiredViewAsType(source, R.id.tv_mobile, "field 'tvMobile'", TextView.class);
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'", TextView.class);
    target.tvSendTo = Utils.findRequiredViewAsType(source, R.id.tv_send_to, "field 'tvSendTo'", TextView.class);
    target.tvTotalPrice = Utils.findRequiredViewAsType(source, R.id.tv_total_price, "field 'tvTotalPrice'", TextView.class);
    target.ll_score = Utils.findRequiredViewAsType(source, R.id.ll_score, "field 'll_score'", LinearLayout.class);
    target.tv_original_price = Utils.findRequiredViewAsType(source, R.id.tv_original_price, "field 'tv_original_price'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_red_packets, "field 'll_red_packets' and method 'onClick'");
    target.ll_red_packets = Utils.castView(view, R.id.ll_red_packets, "field 'll_red_packets'", LinearLayout.class);
    llRedPacketsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tv_tip = Utils.findRequiredViewAsType(source, R.id.tv_tip, "field 'tv_tip'", TextView.class);
    target.tv_red_packets = Utils.findRequiredViewAsType(source, R.id.tv_red_packets, "field 'tv_red_packets'", TextView.class);
    target.ll_red_packets_hint = Utils.findRequiredViewAsType(source, R.id.ll_red_packets_hint, "field 'll_red_packets_hint'", LinearLayout.class);
    target.gv_paid = Utils.findRequiredViewAsType(source, R.id.gv_paid, "field 'gv_paid'", SDGridLinearLayout.class);
    target.cb_score = Utils.findRequiredViewAsType(source, R.id.cb_score, "field 'cb_score'", CheckBox.class);
    target.tv_score = Utils.findRequiredViewAsType(source, R.id.tv_score, "field 'tv_score'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ConfirmOrderActivity target = this.target;
    // A second call to unbind throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first, so the binding no longer refers to the screen.
    this.target = null;

    target.btnPay = null;
    target.gv_feeinfo = null;
    target.gv_promote = null;
    target.llConsignee = null;
    target.llNamePhone = null;
    target.llOriginPrice = null;
    target.gvStroe = null;
    target.tvAddress = null;
    target.tvConsignee = null;
    target.tvMobile = null;
    target.tvPrice = null;
    target.tvSendTo = null;
    target.tvTotalPrice = null;
    target.ll_score = null;
    target.tv_original_price = null;
    target.ll_red_packets = null;
    target.tv_tip = null;
    target.tv_red_packets = null;
    target.ll_red_packets_hint = null;
    target.gv_paid = null;
    target.cb_score = null;
    target.tv_score = null;

    // Removing the listeners stops these views from calling into the screen after unbinding.
    btnPayView.setOnClickListener(null);
    btnPayView = null;
    llConsigneeView.setOnClickListener(null);
    llConsigneeView = null;
    llRedPacketsView.setOnClickListener(null);
    llRedPacketsView = null;
  }
}
