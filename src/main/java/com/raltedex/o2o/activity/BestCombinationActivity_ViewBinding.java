/*
 * Binds BestCombinationActivity's views for ButterKnife. The constructor looks up each required
 * view under a root view and assigns it to the activity's field, and routes btn_done clicks to
 * onViewClicked. unbind nulls those fields and the click listener, and may run only once.
 */
package com.raltedex.o2o.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.raltedex.library.customview.SDGridLinearLayout;
import com.raltedex.o2o.R;

public class BestCombinationActivity_ViewBinding implements Unbinder {
  private BestCombinationActivity target;

  private View btnDoneView;

  @UiThread
  public BestCombinationActivity_ViewBinding(BestCombinationActivity target) {
    // Uses the window's decor view as the root for view lookups.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BestCombinationActivity_ViewBinding(final BestCombinationActivity target, View source) {
    this.target = target;

    View view;
    // A required lookup throws if the id is absent or of the wrong type; the text names the field
    // in that error.
    target.ivBackToTop = Utils.findRequiredViewAsType(source, R.id.iv_back_to_top, "field 'ivBackToTop'", ImageView.class);
    target.gvItems = Utils.findRequiredViewAsType(source, R.id.gv_items, "field 'gvItems'", SDGridLinearLayout.class);
    target.tvTotalPrice = Utils.findRequiredViewAsType(source, R.id.tv_total_price, "field 'tvTotalPrice'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_done, "field 'btnDone' and method 'onViewClicked'");
    target.btnDone = Utils.castView(view, R.id.btn_done, "field 'btnDone'", Button.class);
    btnDoneView = view;
    // The debouncing listener drops rapid repeat clicks, so onViewClicked does not fire twice for
    // a double tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    BestCombinationActivity target = this.target;
    // A second unbind throws, because target was nulled by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBackToTop = null;
    target.gvItems = null;
    target.tvTotalPrice = null;
    target.btnDone = null;

    btnDoneView.setOnClickListener(null);
    btnDoneView = null;
  }
}
