/*
 * Binds three annotated views of AllStoresActivity by id and clears them again on unbind. The
 * one-argument constructor looks the views up under the window's decor view. unbind sets the
 * fields to null, which the activity's callbacks then test, and it may run only once.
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

public class AllStoresActivity_ViewBinding implements Unbinder {
  private AllStoresActivity target;

  @UiThread
  public AllStoresActivity_ViewBinding(AllStoresActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AllStoresActivity_ViewBinding(AllStoresActivity target, View source) {
    this.target = target;

    // Each lookup throws, naming the field, if the id is missing or the view is of another type.
    target.mTvEmptyContent = Utils.findRequiredViewAsType(source, R.id.tv_empty_content, "field 'mTvEmptyContent'", TextView.class);
    target.mLlNoContent = Utils.findRequiredViewAsType(source, R.id.ll_no_content, "field 'mLlNoContent'", LinearLayout.class);
    target.lv_content = Utils.findRequiredViewAsType(source, R.id.plv_all_store, "field 'lv_content'", SDProgressPullToRefreshListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AllStoresActivity target = this.target;
    // A second call to unbind throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvEmptyContent = null;
    target.mLlNoContent = null;
    target.lv_content = null;
  }
}
