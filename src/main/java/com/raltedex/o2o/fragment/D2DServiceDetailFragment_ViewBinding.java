/*
 * Connects a fragment to the views of its inflated layout using the ButterKnife library. The
 * constructor looks up each required view under the given root by resource id and stores it in a
 * field of the fragment. The one view that is both a field and a click source also gets a
 * debounced click listener that forwards to the fragment's handler. unbind later nulls every field
 * and detaches that listener, so the two calls must run in that order and unbind only once per
 * binding.
 */
package com.raltedex.o2o.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.raltedex.library.customview.SDGridLinearLayout;
import com.raltedex.library.customview.SDSlidingPlayView;
import com.raltedex.library.webview.CustomWebView;
import com.raltedex.o2o.R;
import com.raltedex.o2o.appview.ExpandableListView;
import com.raltedex.o2o.view.DrawableCenterButton;

import me.zhanghai.android.materialratingbar.MaterialRatingBar;

public class D2DServiceDetailFragment_ViewBinding implements Unbinder {
  /**
   * Holds the fragment from the constructor until unbind. A null value marks the bindings as
   * already cleared, which unbind checks before doing anything.
   */
  private D2DServiceDetailFragment target;

  /**
   * Keeps its own reference to the clickable branches view, because unbind nulls target.rlBranches
   * before it detaches the listener and would otherwise lose the view.
   */
  private View rlBranchesView;

  /**
   * Must run on the main thread. Every lookup here is required: an absent id or a view of the
   * wrong class throws IllegalStateException, and the message quotes the description string, for
   * example "field 'tvGoodsName'". One missing view therefore stops the whole binding partway,
   * leaving earlier fields set and later ones unset.
   */
  @UiThread
  public D2DServiceDetailFragment_ViewBinding(final D2DServiceDetailFragment target,
      View source) {
    this.target = target;

    // Scratch holder, used only where a view is needed both as a field and as a listener source.
    View view;
    target.spv_content = Utils.findRequiredViewAsType(source, R.id.spv_content, "field 'spv_content'", SDSlidingPlayView.class);
    target.tvGoodsName = Utils.findRequiredViewAsType(source, R.id.tv_goods_name, "field 'tvGoodsName'", TextView.class);
    target.tvGoodsInstruct = Utils.findRequiredViewAsType(source, R.id.tv_goods_instruct, "field 'tvGoodsInstruct'", TextView.class);
    target.llGoodsInfo = Utils.findRequiredViewAsType(source, R.id.ll_goods_info, "field 'llGoodsInfo'", LinearLayout.class);
    target.tvCurrentPrice = Utils.findRequiredViewAsType(source, R.id.tv_current_price, "field 'tvCurrentPrice'", TextView.class);
    target.tvPrePrice = Utils.findRequiredViewAsType(source, R.id.tv_pre_price, "field 'tvPrePrice'", TextView.class);
    target.tvSoldCount = Utils.findRequiredViewAsType(source, R.id.tv_sold_count, "field 'tvSoldCount'", TextView.class);
    target.elvTags = Utils.findRequiredViewAsType(source, R.id.elv_tags, "field 'elvTags'", ExpandableListView.class);
    target.tvShopName = Utils.findRequiredViewAsType(source, R.id.tv_shop_name, "field 'tvShopName'", TextView.class);
    target.rlShopInfo1 = Utils.findRequiredViewAsType(source, R.id.rl_shop_info_1, "field 'rlShopInfo1'", RelativeLayout.class);
    target.tvPosition = Utils.findRequiredViewAsType(source, R.id.tv_position, "field 'tvPosition'", TextView.class);
    target.ivTel = Utils.findRequiredViewAsType(source, R.id.iv_tel, "field 'ivTel'", ImageView.class);
    target.rlShopInfo2 = Utils.findRequiredViewAsType(source, R.id.rl_shop_info_2, "field 'rlShopInfo2'", RelativeLayout.class);
    target.tvBranchCount = Utils.findRequiredViewAsType(source, R.id.tv_branch_count, "field 'tvBranchCount'", TextView.class);
    // The description names both the field and the handler, so a lookup failure reports both
    // bindings that depend on this view.
    view = Utils.findRequiredView(source, R.id.rl_branches, "field 'rlBranches' and method 'OnClick'");
    // The view was looked up untyped, so it is cast separately here. A view that is not a
    // RelativeLayout fails with an error naming only the field.
    target.rlBranches = Utils.castView(view, R.id.rl_branches, "field 'rlBranches'", RelativeLayout.class);
    // Saved so unbind can remove the listener after target's fields are cleared.
    rlBranchesView = view;
    // The debouncing listener drops clicks that arrive before the main thread re-enables clicking
    // after a handled one. A rapid double tap therefore reaches the fragment once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Passes the clicked view through, so the fragment's handler receives the branches view
        // itself and can tell which view fired.
        target.OnClick(v);
      }
    });
    target.llPackageContent = Utils.findRequiredViewAsType(source, R.id.ll_package_content, "field 'llPackageContent'", LinearLayout.class);
    target.viewPreSellNotice = Utils.findRequiredViewAsType(source, R.id.view_pre_sell_notice, "field 'viewPreSellNotice'", LinearLayout.class);
    target.gridLlCommentList = Utils.findRequiredViewAsType(source, R.id.grid_ll_comment_list, "field 'gridLlCommentList'", SDGridLinearLayout.class);
    target.rlAllComments = Utils.findRequiredViewAsType(source, R.id.rl_all_comments, "field 'rlAllComments'", RelativeLayout.class);
    target.gridSuggestList = Utils.findRequiredViewAsType(source, R.id.grid_suggest_list, "field 'gridSuggestList'", SDGridLinearLayout.class);
    target.elvRebate = Utils.findRequiredViewAsType(source, R.id.elv_rebate, "field 'elvRebate'", ExpandableListView.class);
    target.tv_note_name = Utils.findRequiredViewAsType(source, R.id.tv_note_name, "field 'tv_note_name'", TextView.class);
    target.llCommentsContainer = Utils.findRequiredViewAsType(source, R.id.comments_container, "field 'llCommentsContainer'", LinearLayout.class);
    target.mrbRate = Utils.findRequiredViewAsType(source, R.id.mrb_rate, "field 'mrbRate'", MaterialRatingBar.class);
    target.llSuggestHeader = Utils.findRequiredViewAsType(source, R.id.ll_suggest_header, "field 'llSuggestHeader'", LinearLayout.class);
    target.cwvInfo = Utils.findRequiredViewAsType(source, R.id.cwv_info, "field 'cwvInfo'", CustomWebView.class);
    target.cwvPackageContent = Utils.findRequiredViewAsType(source, R.id.cwv_package_content, "field 'cwvPackageContent'", CustomWebView.class);
    target.tvScore = Utils.findRequiredViewAsType(source, R.id.tv_score, "field 'tvScore'", TextView.class);
    // The fields bound from here on by findRequiredView are plain Views, so no class check is
    // made. Only the absence of the id can fail here.
    target.viewUpOnLlPackageContent = Utils.findRequiredView(source, R.id.view_up_on_ll_package_content, "field 'viewUpOnLlPackageContent'");
    target.viewUpOnRlGoodsDetail = Utils.findRequiredView(source, R.id.view_up_on_rl_goods_detail, "field 'viewUpOnRlGoodsDetail'");
    target.viewUpOnLlConsumeTip = Utils.findRequiredView(source, R.id.view_up_on_ll_consume_tip, "field 'viewUpOnLlConsumeTip'");
    target.viewUpOnRlShopInfo = Utils.findRequiredView(source, R.id.view_up_on_rl_shop_info, "field 'viewUpOnRlShopInfo'");
    target.llConsumeTip = Utils.findRequiredViewAsType(source, R.id.ll_consume_tip, "field 'llConsumeTip'", LinearLayout.class);
    target.dcbSuggest = Utils.findRequiredViewAsType(source, R.id.dcb_suggest, "field 'dcbSuggest'", DrawableCenterButton.class);
    target.cwvGoodsDetail = Utils.findRequiredViewAsType(source, R.id.cwv_goods_detail, "field 'cwvGoodsDetail'", CustomWebView.class);
    target.tvEmptyContent = Utils.findRequiredViewAsType(source, R.id.tv_empty_content, "field 'tvEmptyContent'", TextView.class);
    target.llNoContent = Utils.findRequiredViewAsType(source, R.id.ll_no_content, "field 'llNoContent'", LinearLayout.class);
    target.flGoodsDetail = Utils.findRequiredViewAsType(source, R.id.fl_goods_detail, "field 'flGoodsDetail'", FrameLayout.class);
    target.scrollContainer = Utils.findRequiredViewAsType(source, R.id.scroll_container, "field 'scrollContainer'", ScrollView.class);
    target.llGoodsHeader = Utils.findRequiredViewAsType(source, R.id.ll_goods_header, "field 'llGoodsHeader'", LinearLayout.class);
    target.rlPriceCount = Utils.findRequiredViewAsType(source, R.id.rl_price_count, "field 'rlPriceCount'", RelativeLayout.class);
    target.ll_page_view = Utils.findRequiredViewAsType(source, R.id.ll_page_view, "field 'll_page_view'", LinearLayout.class);
    target.tv_page_current = Utils.findRequiredViewAsType(source, R.id.tv_page_current, "field 'tv_page_current'", TextView.class);
    target.tv_page_total = Utils.findRequiredViewAsType(source, R.id.tv_page_total, "field 'tv_page_total'", TextView.class);
    target.iv_qrcode = Utils.findRequiredViewAsType(source, R.id.iv_qrcode, "field 'iv_qrcode'", ImageView.class);
    target.viewUpOnSelectOtherService = Utils.findRequiredView(source, R.id.view_up_on_select_other_service, "field 'viewUpOnSelectOtherService'");
    target.tvSelectedSevice = Utils.findRequiredViewAsType(source, R.id.tv_selected_sevice, "field 'tvSelectedSevice'", TextView.class);
    target.ivOtherServiceArrow = Utils.findRequiredViewAsType(source, R.id.iv_other_service_arrow, "field 'ivOtherServiceArrow'", ImageView.class);
    target.rlSelectOtherService = Utils.findRequiredViewAsType(source, R.id.rl_select_other_service, "field 'rlSelectOtherService'", RelativeLayout.class);
    target.viewUpOnServiceTime = Utils.findRequiredView(source, R.id.view_up_on_service_time, "field 'viewUpOnServiceTime'");
    target.tvSelectedTime = Utils.findRequiredViewAsType(source, R.id.tv_selected_time, "field 'tvSelectedTime'", TextView.class);
    target.ivServiceTimeArrow = Utils.findRequiredViewAsType(source, R.id.iv_service_time_arrow, "field 'ivServiceTimeArrow'", ImageView.class);
    target.rlSelectServiceTime = Utils.findRequiredViewAsType(source, R.id.rl_select_service_time, "field 'rlSelectServiceTime'", RelativeLayout.class);
    target.tvCommentCount = Utils.findRequiredViewAsType(source, R.id.tv_comment_count, "field 'tvCommentCount'", TextView.class);
    target.viewUpOnCommentsContainer = Utils.findRequiredView(source, R.id.view_up_on_comments_container, "field 'viewUpOnCommentsContainer'");
    // Any view class is accepted for this divider, because the lookup is untyped like the other
    // plain-View fields.
    target.viewDivider8dp = Utils.findRequiredView(source, R.id.view_divider_8dp, "field 'viewDivider8dp'");
    target.rlComment = Utils.findRequiredViewAsType(source, R.id.rl_comment, "field 'rlComment'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    D2DServiceDetailFragment target = this.target;
    // A second call, or a call after clearing, fails fast here instead of hitting a
    // NullPointerException partway through.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the view fields, so even if a later step throws, this binding is already
    // marked as unbound.
    this.target = null;

    // Nulling each field stops the fragment from holding references to views of a layout it no
    // longer shows. Every field bound in the constructor is nulled here.
    target.spv_content = null;
    target.tvGoodsName = null;
    target.tvGoodsInstruct = null;
    target.llGoodsInfo = null;
    target.tvCurrentPrice = null;
    target.tvPrePrice = null;
    target.tvSoldCount = null;
    target.elvTags = null;
    target.tvShopName = null;
    target.rlShopInfo1 = null;
    target.tvPosition = null;
    target.ivTel = null;
    target.rlShopInfo2 = null;
    target.tvBranchCount = null;
    target.rlBranches = null;
    target.llPackageContent = null;
    target.viewPreSellNotice = null;
    target.gridLlCommentList = null;
    target.rlAllComments = null;
    target.gridSuggestList = null;
    target.elvRebate = null;
    target.tv_note_name = null;
    target.llCommentsContainer = null;
    target.mrbRate = null;
    target.llSuggestHeader = null;
    target.cwvInfo = null;
    target.cwvPackageContent = null;
    target.tvScore = null;
    target.viewUpOnLlPackageContent = null;
    target.viewUpOnRlGoodsDetail = null;
    target.viewUpOnLlConsumeTip = null;
    target.viewUpOnRlShopInfo = null;
    target.llConsumeTip = null;
    target.dcbSuggest = null;
    target.cwvGoodsDetail = null;
    target.tvEmptyContent = null;
    target.llNoContent = null;
    target.flGoodsDetail = null;
    target.scrollContainer = null;
    target.llGoodsHeader = null;
    target.rlPriceCount = null;
    target.ll_page_view = null;
    target.tv_page_current = null;
    target.tv_page_total = null;
    target.iv_qrcode = null;
    target.viewUpOnSelectOtherService = null;
    target.tvSelectedSevice = null;
    target.ivOtherServiceArrow = null;
    target.rlSelectOtherService = null;
    target.viewUpOnServiceTime = null;
    target.tvSelectedTime = null;
    target.ivServiceTimeArrow = null;
    target.rlSelectServiceTime = null;
    target.tvCommentCount = null;
    target.viewUpOnCommentsContainer = null;
    target.viewDivider8dp = null;
    target.rlComment = null;

    // The anonymous listener captures target, so removing it drops the view's path back to the
    // fragment. rlBranchesView is then nulled as well.
    rlBranchesView.setOnClickListener(null);
    rlBranchesView = null;
  }
}
