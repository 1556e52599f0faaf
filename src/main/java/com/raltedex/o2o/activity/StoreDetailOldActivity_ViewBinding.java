/*
 * Fills the view fields of a StoreDetailOldActivity from a view tree and later releases them. The
 * one-argument constructor uses the activity window's decor view as that tree. The two-argument
 * constructor looks up each view by resource id, checks its type and stores it in the matching
 * field. It also attaches debounced click listeners to two views, both of which call
 * target.onClick. unbind nulls every field and detaches those two listeners, and it can run only
 * once per binding because it throws once target has been cleared.
 */
package com.raltedex.o2o.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.raltedex.library.customview.SDGridLinearLayout;
import com.raltedex.o2o.R;
import com.raltedex.o2o.appview.StoreCouponView;
import com.raltedex.o2o.view.DrawableCenterButton;
import com.sunfusheng.marqueeview.MarqueeView;

import me.zhanghai.android.materialratingbar.MaterialRatingBar;

/**
 * Holds one activity's bindings between construction and unbind; create it after the activity's
 * layout is set so every required id can be found.
 */
public class StoreDetailOldActivity_ViewBinding implements Unbinder {
  /**
   * The activity whose fields are filled; unbind sets it to null, and that null is how a second
   * unbind is detected.
   */
  private StoreDetailOldActivity target;

  /**
   * The rl_comment view, kept only so unbind can remove the click listener set on it.
   */
  private View view2131166089;

  /**
   * The rl_tuan_more view, kept so unbind can remove its click listener even after the rlTuanMore
   * field has been nulled.
   */
  private View view2131166142;

  @UiThread
  public StoreDetailOldActivity_ViewBinding(StoreDetailOldActivity target) {
    // Searching from the decor view covers the whole window, so the content view must already be
    // in place or the first required lookup fails.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public StoreDetailOldActivity_ViewBinding(final StoreDetailOldActivity target, View source) {
    this.target = target;

    View view;
    // Each findRequiredViewAsType throws IllegalStateException if the id is absent or the view has
    // a different class. The quoted text names the field in that message, so a layout change that
    // drops any of these ids fails here, at bind time.
    target.ivIcon = Utils.findRequiredViewAsType(source, R.id.iv_icon, "field 'ivIcon'", ImageView.class);
    target.mrbStoreRate = Utils.findRequiredViewAsType(source, R.id.mrb_store_rate, "field 'mrbStoreRate'", MaterialRatingBar.class);
    target.tvStoreScore = Utils.findRequiredViewAsType(source, R.id.tv_store_score, "field 'tvStoreScore'", TextView.class);
    target.tvAverage = Utils.findRequiredViewAsType(source, R.id.tv_average, "field 'tvAverage'", TextView.class);
    target.tvInstruct = Utils.findRequiredViewAsType(source, R.id.tv_instruct, "field 'tvInstruct'", TextView.class);
    target.dcbInfo = Utils.findRequiredViewAsType(source, R.id.dcb_info, "field 'dcbInfo'", DrawableCenterButton.class);
    target.marqueeView = Utils.findRequiredViewAsType(source, R.id.marqueeView, "field 'marqueeView'", MarqueeView.class);
    target.rlBuyOrder = Utils.findRequiredViewAsType(source, R.id.rl_buy_order, "field 'rlBuyOrder'", RelativeLayout.class);
    target.rlActivityPart1 = Utils.findRequiredViewAsType(source, R.id.rl_activity_part1, "field 'rlActivityPart1'", RelativeLayout.class);
    target.tvEventInstruct = Utils.findRequiredViewAsType(source, R.id.tv_event_instruct, "field 'tvEventInstruct'", TextView.class);
    target.gridLlActivity = Utils.findRequiredViewAsType(source, R.id.grid_ll_activity, "field 'gridLlActivity'", SDGridLinearLayout.class);
    target.rlTuanPart1 = Utils.findRequiredViewAsType(source, R.id.rl_tuan_part1, "field 'rlTuanPart1'", RelativeLayout.class);
    target.gridLlTuan = Utils.findRequiredViewAsType(source, R.id.grid_ll_tuan, "field 'gridLlTuan'", SDGridLinearLayout.class);
    target.tvTuanMore = Utils.findRequiredViewAsType(source, R.id.tv_tuan_more, "field 'tvTuanMore'", TextView.class);
    // This view is both a field and a click target, so it is looked up once with findRequiredView
    // and then cast. That way the same object goes into rlTuanMore and into view2131166142 for
    // later unbinding.
    view = Utils.findRequiredView(source, R.id.rl_tuan_more, "field 'rlTuanMore' and method 'onClick'");
    target.rlTuanMore = Utils.castView(view, R.id.rl_tuan_more, "field 'rlTuanMore'", RelativeLayout.class);
    view2131166142 = view;
    // DebouncingOnClickListener drops clicks that arrive in quick succession, so a double tap runs
    // onClick once; the clicked view is passed on so the activity can tell the two sources apart.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.rlGoodsPart1 = Utils.findRequiredViewAsType(source, R.id.rl_goods_part1, "field 'rlGoodsPart1'", RelativeLayout.class);
    target.gridLlGoods = Utils.findRequiredViewAsType(source, R.id.grid_ll_goods, "field 'gridLlGoods'", SDGridLinearLayout.class);
    target.tvGoodsMore = Utils.findRequiredViewAsType(source, R.id.tv_goods_more, "field 'tvGoodsMore'", TextView.class);
    target.rlGoodsMore = Utils.findRequiredViewAsType(source, R.id.rl_goods_more, "field 'rlGoodsMore'", RelativeLayout.class);
    target.tvComment = Utils.findRequiredViewAsType(source, R.id.tv_comment, "field 'tvComment'", TextView.class);
    target.tvCommentCount = Utils.findRequiredViewAsType(source, R.id.tv_comment_count, "field 'tvCommentCount'", TextView.class);
    target.mrbRate = Utils.findRequiredViewAsType(source, R.id.mrb_rate, "field 'mrbRate'", MaterialRatingBar.class);
    target.tvScore = Utils.findRequiredViewAsType(source, R.id.tv_score, "field 'tvScore'", TextView.class);
    target.gridLlCommentList = Utils.findRequiredViewAsType(source, R.id.grid_ll_comment_list, "field 'gridLlCommentList'", SDGridLinearLayout.class);
    target.tvNoComment = Utils.findRequiredViewAsType(source, R.id.tv_no_comment, "field 'tvNoComment'", TextView.class);
    target.rlAllComments = Utils.findRequiredViewAsType(source, R.id.rl_all_comments, "field 'rlAllComments'", RelativeLayout.class);
    // The two dividers are bound as plain View with no type check, because they are only looked up
    // and never cast.
    target.viewDivider8dp = Utils.findRequiredView(source, R.id.view_divider_8dp, "field 'viewDivider8dp'");
    target.viewDivider1px = Utils.findRequiredView(source, R.id.view_divider_1px, "field 'viewDivider1px'");
    target.tvLocation = Utils.findRequiredViewAsType(source, R.id.tv_location, "field 'tvLocation'", TextView.class);
    target.tvCar = Utils.findRequiredViewAsType(source, R.id.tv_car, "field 'tvCar'", TextView.class);
    target.tvTel = Utils.findRequiredViewAsType(source, R.id.tv_tel, "field 'tvTel'", TextView.class);
    target.gridLlStores = Utils.findRequiredViewAsType(source, R.id.grid_ll_stores, "field 'gridLlStores'", SDGridLinearLayout.class);
    target.llStoreInfo = Utils.findRequiredViewAsType(source, R.id.ll_store_info, "field 'llStoreInfo'", LinearLayout.class);
    target.tvNoInfo = Utils.findRequiredViewAsType(source, R.id.tv_no_info, "field 'tvNoInfo'", TextView.class);
    target.tvStoreInstruct = Utils.findRequiredViewAsType(source, R.id.tv_store_instruct, "field 'tvStoreInstruct'", TextView.class);
    target.llStoreInstruct = Utils.findRequiredViewAsType(source, R.id.ll_store_instruct, "field 'llStoreInstruct'", LinearLayout.class);
    target.tvOtherStores = Utils.findRequiredViewAsType(source, R.id.tv_other_stores, "field 'tvOtherStores'", TextView.class);
    target.gridLlOtherStores = Utils.findRequiredViewAsType(source, R.id.grid_ll_other_stores, "field 'gridLlOtherStores'", SDGridLinearLayout.class);
    target.llOtherStores = Utils.findRequiredViewAsType(source, R.id.ll_other_stores, "field 'llOtherStores'", LinearLayout.class);
    target.viewPopup = Utils.findRequiredViewAsType(source, R.id.view_popup, "field 'viewPopup'", FrameLayout.class);
    target.llMainContainer = Utils.findRequiredViewAsType(source, R.id.ll_main_container, "field 'llMainContainer'", LinearLayout.class);
    target.coupon_rv = Utils.findRequiredViewAsType(source, R.id.coupon_rv, "field 'coupon_rv'", StoreCouponView.class);
    target.gridLlService = Utils.findRequiredViewAsType(source, R.id.grid_ll_service, "field 'gridLlService'", SDGridLinearLayout.class);
    target.rlServicePart1 = Utils.findRequiredViewAsType(source, R.id.rl_service_part1, "field 'rlServicePart1'", RelativeLayout.class);
    target.tvServiceMore = Utils.findRequiredViewAsType(source, R.id.tv_service_more, "field 'tvServiceMore'", TextView.class);
    target.rlServiceMore = Utils.findRequiredViewAsType(source, R.id.rl_service_more, "field 'rlServiceMore'", RelativeLayout.class);
    target.tv_img_count = Utils.findRequiredViewAsType(source, R.id.tv_img_count, "field 'tv_img_count'", TextView.class);
    // rl_comment has no field on the activity; it is looked up only to receive the click listener.
    view = Utils.findRequiredView(source, R.id.rl_comment, "method 'onClick'");
    view2131166089 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    StoreDetailOldActivity target = this.target;
    // A second unbind call fails fast instead of touching an activity it no longer owns.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the reference first marks the binding as finished before the fields are released.
    this.target = null;

    target.ivIcon = null;
    target.mrbStoreRate = null;
    target.tvStoreScore = null;
    target.tvAverage = null;
    target.tvInstruct = null;
    target.dcbInfo = null;
    target.marqueeView = null;
    target.rlBuyOrder = null;
    target.rlActivityPart1 = null;
    target.tvEventInstruct = null;
    target.gridLlActivity = null;
    target.rlTuanPart1 = null;
    target.gridLlTuan = null;
    target.tvTuanMore = null;
    target.rlTuanMore = null;
    target.rlGoodsPart1 = null;
    target.gridLlGoods = null;
    target.tvGoodsMore = null;
    target.rlGoodsMore = null;
    target.tvComment = null;
    target.tvCommentCount = null;
    target.mrbRate = null;
    target.tvScore = null;
    target.gridLlCommentList = null;
    target.tvNoComment = null;
    target.rlAllComments = null;
    target.viewDivider8dp = null;
    target.viewDivider1px = null;
    target.tvLocation = null;
    target.tvCar = null;
    target.tvTel = null;
    target.gridLlStores = null;
    target.llStoreInfo = null;
    target.tvNoInfo = null;
    target.tvStoreInstruct = null;
    target.llStoreInstruct = null;
    target.tvOtherStores = null;
    target.gridLlOtherStores = null;
    target.llOtherStores = null;
    target.viewPopup = null;
    target.llMainContainer = null;
    target.coupon_rv = null;
    target.gridLlService = null;
    target.rlServicePart1 = null;
    target.tvServiceMore = null;
    target.rlServiceMore = null;
    target.tv_img_count = null;

    // The anonymous listeners capture target, so removing them from the views lets the views drop
    // that reference to the activity.
    view2131166142.setOnClickListener(null);
    view2131166142 = null;
    view2131166089.setOnClickListener(null);
    view2131166089 = null;
  }
}
