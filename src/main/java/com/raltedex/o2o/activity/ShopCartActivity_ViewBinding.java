/*
 * Connects a shop-cart screen to its layout: the constructors find each view by resource ID under
 * a root view and store it in a field of the activity, and unbind() clears those fields again. The
 * binding keeps the activity reference until unbind(), which works once per instance.
 */
package com.raltedex.o2o.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.raltedex.library.customview.SDGridLinearLayout;
import com.raltedex.o2o.R;

public class ShopCartActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and nulled by unbind(); a null value here marks the bindings as already
   * cleared.
   */
  private ShopCartActivity target;

  @UiThread
  public ShopCartActivity_ViewBinding(ShopCartActivity target) {
    // Searches the window's decor view, so the activity's content view must already be set before
    // this constructor runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ShopCartActivity_ViewBinding(ShopCartActivity target, View source) {
    this.target = target;

    // Each lookup throws if the ID is absent under source or the view is not of the given class,
    // and the quoted field name appears in that error. Lookups run in order, so a failure leaves
    // the fields above it already assigned.
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'", TextView.class);
    target.tvFreight = Utils.findRequiredViewAsType(source, R.id.tv_freight, "field 'tvFreight'", TextView.class);
    target.llPriceFreight = Utils.findRequiredViewAsType(source, R.id.ll_price_freight, "field 'llPriceFreight'", LinearLayout.class);
    target.btnDone = Utils.findRequiredViewAsType(source, R.id.btn_done, "field 'btnDone'", Button.class);
    target.flNotEmpty = Utils.findRequiredViewAsType(source, R.id.fl_not_empty, "field 'flNotEmpty'", FrameLayout.class);
    target.llSuggestHeader = Utils.findRequiredViewAsType(source, R.id.ll_suggest_header, "field 'llSuggestHeader'", LinearLayout.class);
    target.gridSuggestList = Utils.findRequiredViewAsType(source, R.id.grid_suggest_list, "field 'gridSuggestList'", SDGridLinearLayout.class);
    target.flEmptyCart = Utils.findRequiredViewAsType(source, R.id.fl_empty_cart, "field 'flEmptyCart'", FrameLayout.class);
    target.cbAllCheck = Utils.findRequiredViewAsType(source, R.id.cb_all_check, "field 'cbAllCheck'", CheckBox.class);
    target.tvSeeMore = Utils.findRequiredViewAsType(source, R.id.tv_see_more, "field 'tvSeeMore'", TextView.class);
    target.gridLlList = Utils.findRequiredViewAsType(source, R.id.grid_ll_list, "field 'gridLlList'", SDGridLinearLayout.class);
    target.rlBottombar = Utils.findRequiredViewAsType(source, R.id.rl_bottombar, "field 'rlBottombar'", RelativeLayout.class);
    target.gridLlInvalidList = Utils.findRequiredViewAsType(source, R.id.grid_ll_invalid_list, "field 'gridLlInvalidList'", SDGridLinearLayout.class);
    target.tvCleanAll = Utils.findRequiredViewAsType(source, R.id.tv_clean_all, "field 'tvCleanAll'", TextView.class);
    target.llInvalidContainer = Utils.findRequiredViewAsType(source, R.id.ll_invalid_container, "field 'llInvalidContainer'", LinearLayout.class);
    target.llTotalPrice = Utils.findRequiredViewAsType(source, R.id.ll_total_price, "field 'llTotalPrice'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ShopCartActivity target = this.target;
    // A second call finds null here and throws instead of clearing anything.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first so this object stops holding the activity.
    this.target = null;

    // After this, code in the activity that reads these fields gets null rather than views from
    // the old layout.
    target.tvPrice = null;
    target.tvFreight = null;
    target.llPriceFreight = null;
    target.btnDone = null;
    target.flNotEmpty = null;
    target.llSuggestHeader = null;
    target.gridSuggestList = null;
    target.flEmptyCart = null;
    target.cbAllCheck = null;
    target.tvSeeMore = null;
    target.gridLlList = null;
    target.rlBottombar = null;
    target.gridLlInvalidList = null;
    target.tvCleanAll = null;
    target.llInvalidContainer = null;
    target.llTotalPrice = null;
  }
}
