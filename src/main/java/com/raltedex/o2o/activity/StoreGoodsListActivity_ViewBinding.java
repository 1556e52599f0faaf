/*
 * Binds ten views from a layout tree to fields of StoreGoodsListActivity and later clears them. A
 * constructor looks up each view by its resource id, casts it to the field's type and assigns it,
 * so every field is set once construction returns. unbind reverses this and may run only once per
 * binding.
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

public class StoreGoodsListActivity_ViewBinding implements Unbinder {
  private StoreGoodsListActivity target;

  /**
   * Uses the window's decor view as the root, so every id below must be found somewhere in the
   * activity's whole content tree.
   */
  @UiThread
  public StoreGoodsListActivity_ViewBinding(StoreGoodsListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public StoreGoodsListActivity_ViewBinding(StoreGoodsListActivity target, View source) {
    this.target = target;

    // Butter Knife's required lookup fails with an exception naming the quoted field if the id is
    // absent or the view has a different type, so one missing view aborts the whole binding.
    target.lcv_left = Utils.findRequiredViewAsType(source, R.id.lcv_left, "field 'lcv_left'", SD2LvCategoryView.class);
    target.tv_price = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tv_price'", TextView.class);
    target.ll_price = Utils.findRequiredViewAsType(source, R.id.ll_price, "field 'll_price'", LinearLayout.class);
    target.tv_sales = Utils.findRequiredViewAsType(source, R.id.tv_sales, "field 'tv_sales'", TextView.class);
    target.ll_sales = Utils.findRequiredViewAsType(source, R.id.ll_sales, "field 'll_sales'", LinearLayout.class);
    target.iv_show = Utils.findRequiredViewAsType(source, R.id.iv_show, "field 'iv_show'", ImageView.class);
    target.ll_show = Utils.findRequiredViewAsType(source, R.id.ll_show, "field 'll_show'", LinearLayout.class);
    target.ll_all = Utils.findRequiredViewAsType(source, R.id.ll_all, "field 'll_all'", LinearLayout.class);
    target.tvNoMore = Utils.findRequiredViewAsType(source, R.id.tv_no_more, "field 'tvNoMore'", TextView.class);
    target.lv_content = Utils.findRequiredViewAsType(source, R.id.lv_content, "field 'lv_content'", SDProgressPullToRefreshRecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    StoreGoodsListActivity target = this.target;
    // A second call fails here because target was cleared by the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so the binding no longer refers to the activity even while the
    // views are being released.
    this.target = null;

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
