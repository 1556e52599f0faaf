/*
 * Fills AllGroupPurchaseActivity's three @BindView fields (the empty-text view, the no-content
 * layout and the pull-to-refresh list) by id from a view tree, and sets them to null in unbind.
 */
package com.raltedex.o2o.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.raltedex.o2o.R;
import com.raltedex.o2o.view.SDProgressPullToRefreshListView;

public class AllGroupPurchaseActivity_ViewBinding implements Unbinder {
  private AllGroupPurchaseActivity target;

  @UiThread
  public AllGroupPurchaseActivity_ViewBinding(AllGroupPurchaseActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AllGroupPurchaseActivity_ViewBinding(AllGroupPurchaseActivity target, View source) {
    this.target = target;

    target.mTvEmptyContent = Utils.findRequiredViewAsType(source, R.id.tv_empty_content, "field 'mTvEmptyContent'", TextView.class);
    target.mLlNoContent = Utils.findRequiredViewAsType(source, R.id.ll_no_content, "field 'mLlNoContent'", LinearLayout.class);
    target.lv_content = Utils.findRequiredViewAsType(source, R.id.plv_group, "field 'lv_content'", SDProgressPullToRefreshListView.class);
  }

  /**
   * Reached from the activity's onDestroy through the Unbinder it keeps. Afterwards lv_content is
   * null, which the activity's request callbacks check for.
   */
  @Override
  @CallSuper
  public void unbind() {
    AllGroupPurchaseActivity target = this.target;
    // Bindings can be cleared only once; a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvEmptyContent = null;
    target.mLlNoContent = null;
    target.lv_content = null;
  }
}
