/*
 * Binds the ten @BindView fields of StoreServiceListActivity from a view tree and clears them
 * again on unbind. The constructor finds each view by id, casts it to the field's declared type
 * and assigns it, so all fields are set together or construction fails. unbind releases them and
 * may be called only once.
 */
package com.raltedex.o2o.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.raltedex.library.customview.SD2LvCategoryView;
import com.raltedex.o2o.R;
import com.raltedex.o2o.view.SDProgressPullToRefreshRecyclerView;

public class StoreServiceListActivity_ViewBinding implements Unbinder {
  private StoreServiceListActivity target;

  @UiThread
  public StoreServiceListActivity_ViewBinding(StoreServiceListActivity target) {
    // The decor view is the root of the whole window, so any id in the activity's content can be
    // found from it.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public StoreServiceListActivity_ViewBinding(StoreServiceListActivity target, View source) {
    this.target = target;

    // If an id is missing or points to a view of another type, Butter Knife's required lookup
    // throws with the quoted field name, and no later field gets bound.
    target.lcv_left = Utils.findRequiredViewAsType(source, R.id.lcv_left, "field 'lcv_left'", SD2LvCategoryView.class);
    target.tv_price = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tv_price'", TextView.class);
    target.ll_price = Utils.findRequiredViewAsType(source, R.id.ll_price, "field 'll_price'", LinearLayout.class);
    target.tv_sales = Utils.findRequiredViewAsType(source, R.id.tv_sales, "field 'tv_sales'", TextView.class);
    target.ll_sales = Utils.findRequiredViewAsType(source, R.id.ll_sales, "field 'll_sales'", LinearLayout.class);
    target.iv_show = Utils.findRequiredViewAsType(source, R.id.iv_show, "field 'iv_show'", ImageView.class);
    target.ll_show = Utils.findRequiredViewAsType(source, R.id.ll_show, "field 'll_show'", LinearLayout.class);
    target.ll_all = Utils.findRequiredViewAsType(source, R.id.ll_all, "field 'll_all'", LinearLayout.class);
    target.tvNoMore = Utils.findRequiredViewAsType(source, R.id.tv_no_more, "field 'tvNoMore'", TextView.class);
    // The activity later calls getRefreshableView on this view, so the layout must provide this
    // exact type.
    target.lv_content = Utils.findRequiredViewAsType(source, R.id.lv_content, "field 'lv_content'", SDProgressPullToRefreshRecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    StoreServiceListActivity target = this.target;
    // Guards against double unbinding, since target is null after the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this, the activity's bound fields are null and any further use of them fails.
    target.lcv_left = null;
    target.tv_price = null;
    target.ll_price = null;
    target.tv_sales = null;
    target.ll_sales = null;
    target.iv_show = null;
    target.ll_show = null;
    target.ll_all = null;
    target.tvNoMore = null;
    target.lv_content = null;
  }
}
