/*
 * Wires a ShowSpecDialog's view fields and click handling to views found under a source view, and
 * undoes all of it in unbind. The constructor looks up each required id and assigns it to the
 * matching field on the target. On four clickable views it installs a DebouncingOnClickListener
 * that forwards to target.onViewClicked, and it keeps those views so unbind can detach them.
 * unbind nulls every field and listener and may run only once per binding.
 */
package com.raltedex.o2o.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.raltedex.library.customview.SDGridLinearLayout;
import com.raltedex.o2o.R;
import com.raltedex.o2o.view.AddAndSubNumberView;

public class ShowSpecDialog_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; the null left afterwards is how a second unbind is
   * detected.
   */
  private ShowSpecDialog target;

  private View btnBugNowView;
  private View btnAddCartView;
  private View ivCancelView;
  /**
   * Holds the clickable view bound by the numeric id 2131165989, which has no field on the target.
   */
  private View view2131165989;

  @UiThread
  public ShowSpecDialog_ViewBinding(ShowSpecDialog target) {
    // Without an explicit root, the dialog window's decor view is searched, so the dialog's
    // content must already be set when binding.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ShowSpecDialog_ViewBinding(final ShowSpecDialog target, View source) {
    this.target = target;

    View view;
    // Each required lookup fails with the quoted description if the source lacks the id or the
    // view has another type, so the layout and these fields must stay in step.
    target.llCount = Utils.findRequiredViewAsType(source, R.id.ll_count, "field 'llCount'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.btn_bug_now, "field 'btnBugNow' and method 'onViewClicked'");
    target.btnBugNow = Utils.castView(view, R.id.btn_bug_now, "field 'btnBugNow'", Button.class);
    btnBugNowView = view;
    // Clicks go through ButterKnife's debouncing listener, which ignores repeat taps in quick
    // succession, so a double tap on buy now calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Add-to-cart and cancel share the same handler, so onViewClicked must tell them apart by the
    // view passed in.
    view = Utils.findRequiredView(source, R.id.btn_add_cart, "field 'btnAddCart' and method 'onViewClicked'");
    target.btnAddCart = Utils.castView(view, R.id.btn_add_cart, "field 'btnAddCart'", Button.class);
    btnAddCartView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_cancel, "field 'ivCancel' and method 'onViewClicked'");
    target.ivCancel = Utils.castView(view, R.id.iv_cancel, "field 'ivCancel'", ImageView.class);
    ivCancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.viewDivider = Utils.findRequiredView(source, R.id.view_divider, "field 'viewDivider'");
    target.llHeader = Utils.findRequiredViewAsType(source, R.id.ll_header, "field 'llHeader'", LinearLayout.class);
    target.tvBuyLimit = Utils.findRequiredViewAsType(source, R.id.tv_buy_limit, "field 'tvBuyLimit'", TextView.class);
    target.gridLlSpecList = Utils.findRequiredViewAsType(source, R.id.grid_ll_spec_list, "field 'gridLlSpecList'", SDGridLinearLayout.class);
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scroll_view, "field 'scrollView'", ScrollView.class);
    target.numberCount = Utils.findRequiredViewAsType(source, R.id.number_count, "field 'numberCount'", AddAndSubNumberView.class);
    target.ivIcon = Utils.findRequiredViewAsType(source, R.id.iv_icon, "field 'ivIcon'", ImageView.class);
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'", TextView.class);
    target.tvSpec = Utils.findRequiredViewAsType(source, R.id.tv_spec, "field 'tvSpec'", TextView.class);
    target.tvCount = Utils.findRequiredViewAsType(source, R.id.tv_count, "field 'tvCount'", TextView.class);
    target.empty_view = Utils.findRequiredView(source, R.id.empty_view, "field 'empty_view'");
    target.llBottomBar = Utils.findRequiredViewAsType(source, R.id.ll_bottom_bar, "field 'llBottomBar'", LinearLayout.class);
    // This view is found only to receive clicks; no field is assigned.
    view = Utils.findRequiredView(source, 2131165989, "method 'onViewClicked'");
    view2131165989 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ShowSpecDialog target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields lets the dialog drop its view references.
    target.llCount = null;
    target.btnBugNow = null;
    target.btnAddCart = null;
    target.ivCancel = null;
    target.viewDivider = null;
    target.llHeader = null;
    target.tvBuyLimit = null;
    target.gridLlSpecList = null;
    target.scrollView = null;
    target.numberCount = null;
    target.ivIcon = null;
    target.tvPrice = null;
    target.tvSpec = null;
    target.tvCount = null;
    target.empty_view = null;
    target.llBottomBar = null;

    // Listeners are removed from the kept views so they no longer forward to the released target.
    btnBugNowView.setOnClickListener(null);
    btnBugNowView = null;
    btnAddCartView.setOnClickListener(null);
    btnAddCartView = null;
    ivCancelView.setOnClickListener(null);
    ivCancelView = null;
    view2131165989.setOnClickListener(null);
    view2131165989 = null;
  }
}
