/*
 * Ties the views of a fragment's inflated layout to the fragment's fields, and later lets them go,
 * under Butter Knife's Unbinder contract. The constructor finds each required view by resource id
 * inside the source view, casts it to the field's declared type and writes it into the fragment.
 * The branches row also gets a debounced click listener that forwards to the fragment's OnClick.
 * unbind reverses this: it clears the stored target, nulls every field and detaches that listener.
 * It can run once per binding; a second call throws.
 */
package com.raltedex.o2o.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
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
import com.raltedex.o2o.view.PreSellCountDownView;
import com.raltedex.o2o.view.TuanCountdownButton;

import me.zhanghai.android.materialratingbar.MaterialRatingBar;

/**
 * One instance serves one fragment view lifecycle: create it after the layout is inflated and call
 * unbind when that view hierarchy goes away, then create a new instance if the layout is inflated
 * again.
 */
public class ChildDealFragment_ViewBinding implements Unbinder {
    /**
     * The fragment being bound; it becomes null once unbind runs, and that null is how a repeated
     * unbind is detected.
     */
    private ChildDealFragment target;

    /**
     * The raw view that carries the click listener, kept separately because unbind nulls
     * target.rlBranches before it removes the listener, so it cannot reach the view through the
     * fragment at that point.
     */
    private View rlBranchesClickView;

    /**
     * Must run on the main thread, since it touches views and sets a listener. Every id below must
     * exist under source, and each view must be an instance of the class given. Otherwise Butter
     * Knife's Utils throws, and the quoted description names the field in the message. If a lookup
     * fails partway, the fields assigned before it stay set on the fragment.
     */
    @UiThread
    public ChildDealFragment_ViewBinding(final ChildDealFragment target, View source) {
        // Stored first so that unbind, and the lambda-free anonymous listener below through the
        // final parameter, refer to the same fragment.
        this.target = target;

        // The class literal drives the cast: spv_content must be an SDSlidingPlayView or a
        // subclass in the layout, or binding fails here before any later field is set.
        target.spv_content = Utils.findRequiredViewAsType(source, R.id.spv_content, "field 'spv_content'", SDSlidingPlayView.class);
        target.tvGoodsName = Utils.findRequiredViewAsType(source, R.id.tv_goods_name, "field 'tvGoodsName'", TextView.class);
        target.tvGoodsInstruct = Utils.findRequiredViewAsType(source, R.id.tv_goods_instruct, "field 'tvGoodsInstruct'", TextView.class);
        target.tvTuanName = Utils.findRequiredViewAsType(source, R.id.tv_tuan_name, "field 'tvTuanName'", TextView.class);
        target.tvTuanInstruct = Utils.findRequiredViewAsType(source, R.id.tv_tuan_instruct, "field 'tvTuanInstruct'", TextView.class);
        target.llTuanInfo = Utils.findRequiredViewAsType(source, R.id.ll_tuan_info, "field 'llTuanInfo'", LinearLayout.class);
        target.llGoodsInfo = Utils.findRequiredViewAsType(source, R.id.ll_goods_info, "field 'llGoodsInfo'", LinearLayout.class);
        target.tvCurrentPrice = Utils.findRequiredViewAsType(source, R.id.tv_current_price, "field 'tvCurrentPrice'", TextView.class);
        target.tvPrePrice = Utils.findRequiredViewAsType(source, R.id.tv_pre_price, "field 'tvPrePrice'", TextView.class);
        target.tvSoldCount = Utils.findRequiredViewAsType(source, R.id.tv_sold_count, "field 'tvSoldCount'", TextView.class);
        target.btn_countdown = Utils.findRequiredViewAsType(source, R.id.btn_countdown, "field 'btn_countdown'", TuanCountdownButton.class);
        target.elvTags = Utils.findRequiredViewAsType(source, R.id.elv_tags, "field 'elvTags'", ExpandableListView.class);
        target.tvShopName = Utils.findRequiredViewAsType(source, R.id.tv_shop_name, "field 'tvShopName'", TextView.class);
        target.tvFar = Utils.findRequiredViewAsType(source, R.id.tv_far, "field 'tvFar'", TextView.class);
        target.rlShopInfo1 = Utils.findRequiredViewAsType(source, R.id.rl_shop_info_1, "field 'rlShopInfo1'", RelativeLayout.class);
        target.tvPosition = Utils.findRequiredViewAsType(source, R.id.tv_position, "field 'tvPosition'", TextView.class);
        target.ivTel = Utils.findRequiredViewAsType(source, R.id.iv_tel, "field 'ivTel'", ImageView.class);
        target.rlShopInfo2 = Utils.findRequiredViewAsType(source, R.id.rl_shop_info_2, "field 'rlShopInfo2'", RelativeLayout.class);
        target.tvBranchCount = Utils.findRequiredViewAsType(source, R.id.tv_branch_count, "field 'tvBranchCount'", TextView.class);
        // The lookup and the cast are split here because the same untyped View is needed twice,
        // once for the field and once for the listener. The description mentions both the field
        // and the method, so a missing id reports both.
        View view = Utils.findRequiredView(source, R.id.rl_branches, "field 'rlBranches' and method 'OnClick'");
        target.rlBranches = Utils.castView(view, R.id.rl_branches, "field 'rlBranches'", RelativeLayout.class);
        // Saved now so that unbind can still detach the listener after the fragment's field has
        // been cleared.
        rlBranchesClickView = view;
        // Butter Knife's debouncing listener filters rapid repeated clicks, so a burst of taps on
        // the branches row reaches the fragment once instead of opening the same action several
        // times.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                // The clicked view is passed through unchanged; it is the same object as
                // target.rlBranches, so OnClick receives the row itself.
                target.OnClick(clicked);
            }
        });
        target.llPackageContent = Utils.findRequiredViewAsType(source, R.id.ll_package_content, "field 'llPackageContent'", LinearLayout.class);
        target.tvCommentCount = Utils.findRequiredViewAsType(source, R.id.tv_comment_count, "field 'tvCommentCount'", TextView.class);
        target.gridLlCommentList = Utils.findRequiredViewAsType(source, R.id.grid_ll_comment_list, "field 'gridLlCommentList'", SDGridLinearLayout.class);
        target.rlAllComments = Utils.findRequiredViewAsType(source, R.id.rl_all_comments, "field 'rlAllComments'", RelativeLayout.class);
        target.gridSuggestList = Utils.findRequiredViewAsType(source, R.id.grid_suggest_list, "field 'gridSuggestList'", SDGridLinearLayout.class);
        target.elvRebate = Utils.findRequiredViewAsType(source, R.id.elv_rebate, "field 'elvRebate'", ExpandableListView.class);
        target.tvSpec = Utils.findRequiredViewAsType(source, R.id.tv_spec, "field 'tvSpec'", TextView.class);
        // Fields are matched by resource id, not by name: llCommentsContainer comes from
        // comments_container. Renaming a field or an id means editing both the layout and this
        // line.
        target.llCommentsContainer = Utils.findRequiredViewAsType(source, R.id.comments_container, "field 'llCommentsContainer'", LinearLayout.class);
        target.rlSpecs = Utils.findRequiredViewAsType(source, R.id.rl_specs, "field 'rlSpecs'", RelativeLayout.class);
        target.mrbRate = Utils.findRequiredViewAsType(source, R.id.mrb_rate, "field 'mrbRate'", MaterialRatingBar.class);
        target.llSuggestHeader = Utils.findRequiredViewAsType(source, R.id.ll_suggest_header, "field 'llSuggestHeader'", LinearLayout.class);
        target.cwvInfo = Utils.findRequiredViewAsType(source, R.id.cwv_info, "field 'cwvInfo'", CustomWebView.class);
        target.cwvPackageContent = Utils.findRequiredViewAsType(source, R.id.cwv_package_content, "field 'cwvPackageContent'", CustomWebView.class);
        target.gridLlCombination = Utils.findRequiredViewAsType(source, R.id.grid_ll_combination, "field 'gridLlCombination'", SDGridLinearLayout.class);
        target.tvUnLogin = Utils.findRequiredViewAsType(source, R.id.tv_un_login, "field 'tvUnLogin'", TextView.class);
        target.rlCombination = Utils.findRequiredViewAsType(source, R.id.rl_combination, "field 'rlCombination'", RelativeLayout.class);
        target.tvScore = Utils.findRequiredViewAsType(source, R.id.tv_score, "field 'tvScore'", TextView.class);
        // Bound without a type, so any View subclass in the layout satisfies it. A missing id
        // still throws, because these lookups are required too.
        target.viewUpOnLlPackageContent = Utils.findRequiredView(source, R.id.view_up_on_ll_package_content, "field 'viewUpOnLlPackageContent'");
        target.viewUpOnRlSpecs = Utils.findRequiredView(source, R.id.view_up_on_rl_specs, "field 'viewUpOnRlSpecs'");
        target.viewUpOnRlCombination = Utils.findRequiredView(source, R.id.view_up_on_rl_combination, "field 'viewUpOnRlCombination'");
        target.viewUpOnRlGoodsDetail = Utils.findRequiredView(source, R.id.view_up_on_rl_goods_detail, "field 'viewUpOnRlGoodsDetail'");
        target.viewUpOnCommentsContainer = Utils.findRequiredView(source, R.id.view_up_on_comments_container, "field 'viewUpOnCommentsContainer'");
        target.viewUpOnLlConsumeTip = Utils.findRequiredView(source, R.id.view_up_on_ll_consume_tip, "field 'viewUpOnLlConsumeTip'");
        target.llCombination = Utils.findRequiredViewAsType(source, R.id.ll_combination, "field 'llCombination'", LinearLayout.class);
        target.viewUpOnRlShopInfo = Utils.findRequiredView(source, R.id.view_up_on_rl_shop_info, "field 'viewUpOnRlShopInfo'");
        target.tvCombination = Utils.findRequiredViewAsType(source, R.id.tv_combination, "field 'tvCombination'", TextView.class);
        target.ivArrow = Utils.findRequiredViewAsType(source, R.id.iv_arrow, "field 'ivArrow'", ImageView.class);
        target.rlComment = Utils.findRequiredViewAsType(source, R.id.rl_comment, "field 'rlComment'", RelativeLayout.class);
        target.viewDivider8dp = Utils.findRequiredView(source, R.id.view_divider_8dp, "field 'viewDivider8dp'");
        target.viewDivider1px = Utils.findRequiredView(source, R.id.view_divider_1px, "field 'viewDivider1px'");
        target.tvNoComment = Utils.findRequiredViewAsType(source, R.id.tv_no_comment, "field 'tvNoComment'", TextView.class);
        target.llConsumeTip = Utils.findRequiredViewAsType(source, R.id.ll_consume_tip, "field 'llConsumeTip'", LinearLayout.class);
        target.viewUpOnRlOtherHotTuan = Utils.findRequiredView(source, R.id.view_up_on_rl_other_hot_tuan, "field 'viewUpOnRlOtherHotTuan'");
        // The field suffix and the id differ here (rlOtherHotTuan1 from rl_other_hot_tuan), so the
        // id, not the name, decides which view is found.
        target.rlOtherHotTuan1 = Utils.findRequiredViewAsType(source, R.id.rl_other_hot_tuan, "field 'rlOtherHotTuan1'", RelativeLayout.class);
        target.gridOtherHotTuan = Utils.findRequiredViewAsType(source, R.id.grid_other_hot_tuan, "field 'gridOtherHotTuan'", SDGridLinearLayout.class);
        target.tvClick = Utils.findRequiredViewAsType(source, R.id.tv_click, "field 'tvClick'", TextView.class);
        target.ivHotTuanArrow1 = Utils.findRequiredViewAsType(source, R.id.iv_hot_tuan_arrow1, "field 'ivHotTuanArrow1'", ImageView.class);
        target.rlHotTuanClick = Utils.findRequiredViewAsType(source, R.id.rl_hot_tuan_click, "field 'rlHotTuanClick'", RelativeLayout.class);
        target.llOtherHotTuan3 = Utils.findRequiredViewAsType(source, R.id.ll_other_hot_tuan3, "field 'llOtherHotTuan3'", LinearLayout.class);
        target.tvComment = Utils.findRequiredViewAsType(source, R.id.tv_comment, "field 'tvComment'", TextView.class);
        // The ids iv_group, tv_des, tv_price, tv_ori_price and tv_sold are short and generic.
        // findViewById returns the first match in the source hierarchy, so if an included layout
        // repeats one of them, the first one found is the one bound.
        target.ivHotTuanGroup = Utils.findRequiredViewAsType(source, R.id.iv_group, "field 'ivHotTuanGroup'", ImageView.class);
        target.tvHotTuanDes = Utils.findRequiredViewAsType(source, R.id.tv_des, "field 'tvHotTuanDes'", TextView.class);
        target.tvHotTuanPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tvHotTuanPrice'", TextView.class);
        target.tvHotTuanOriPrice = Utils.findRequiredViewAsType(source, R.id.tv_ori_price, "field 'tvHotTuanOriPrice'", TextView.class);
        target.ivHotTuanArrow = Utils.findRequiredViewAsType(source, R.id.iv_hot_tuan_arrow, "field 'ivHotTuanArrow'", ImageView.class);
        target.tvHotTuanSold = Utils.findRequiredViewAsType(source, R.id.tv_sold, "field 'tvHotTuanSold'", TextView.class);
        // Despite its name, this field is cast to LinearLayout, so the layout must declare a
        // LinearLayout, or a subclass, under view_hot_tuan2.
        target.viewHotTuan2 = Utils.findRequiredViewAsType(source, R.id.view_hot_tuan2, "field 'viewHotTuan2'", LinearLayout.class);
        target.dcbSuggest = Utils.findRequiredViewAsType(source, R.id.dcb_suggest, "field 'dcbSuggest'", DrawableCenterButton.class);
        target.cwvGoodsDetail = Utils.findRequiredViewAsType(source, R.id.cwv_goods_detail, "field 'cwvGoodsDetail'", CustomWebView.class);
        target.tvEmptyContent = Utils.findRequiredViewAsType(source, R.id.tv_empty_content, "field 'tvEmptyContent'", TextView.class);
        target.llNoContent = Utils.findRequiredViewAsType(source, R.id.ll_no_content, "field 'llNoContent'", LinearLayout.class);
        target.flGoodsDetail = Utils.findRequiredViewAsType(source, R.id.fl_goods_detail, "field 'flGoodsDetail'", FrameLayout.class);
        // scrollContainer must be a ScrollView in the layout; swapping it for another scrolling
        // widget that does not extend ScrollView would make this cast fail at bind time.
        target.scrollContainer = Utils.findRequiredViewAsType(source, R.id.scroll_container, "field 'scrollContainer'", ScrollView.class);
        target.llGoodsHeader = Utils.findRequiredViewAsType(source, R.id.ll_goods_header, "field 'llGoodsHeader'", LinearLayout.class);
        target.rlPriceCount = Utils.findRequiredViewAsType(source, R.id.rl_price_count, "field 'rlPriceCount'", RelativeLayout.class);
        target.ll_page_view = Utils.findRequiredViewAsType(source, R.id.ll_page_view, "field 'll_page_view'", LinearLayout.class);
        target.tv_page_current = Utils.findRequiredViewAsType(source, R.id.tv_page_current, "field 'tv_page_current'", TextView.class);
        target.tv_page_total = Utils.findRequiredViewAsType(source, R.id.tv_page_total, "field 'tv_page_total'", TextView.class);
        target.iv_qrcode = Utils.findRequiredViewAsType(source, R.id.iv_qrcode, "field 'iv_qrcode'", ImageView.class);
        target.tvDeposit = Utils.findRequiredViewAsType(source, R.id.tv_deposit, "field 'tvDeposit'", TextView.class);
        target.tvDiscountMoney = Utils.findRequiredViewAsType(source, R.id.tv_discount_money, "field 'tvDiscountMoney'", TextView.class);
        target.llPreSellInfo = Utils.findRequiredViewAsType(source, R.id.ll_pre_sell_info, "field 'llPreSellInfo'", LinearLayout.class);
        // Two PreSellCountDownView fields are bound, this one and ptCountDown, from separate ids;
        // each is a distinct view and must exist on its own.
        target.pscdCountDown = Utils.findRequiredViewAsType(source, R.id.pscd_count_down, "field 'pscdCountDown'", PreSellCountDownView.class);
        target.tvPresellPart1 = Utils.findRequiredViewAsType(source, R.id.tv_presell_part1, "field 'tvPresellPart1'", TextView.class);
        target.viewPreSellProcess = Utils.findRequiredViewAsType(source, R.id.view_pre_sell_process, "field 'viewPreSellProcess'", RelativeLayout.class);
        target.viewPreSellNotice = Utils.findRequiredViewAsType(source, R.id.view_pre_sell_notice, "field 'viewPreSellNotice'", LinearLayout.class);
        target.ptCountDown = Utils.findRequiredViewAsType(source, R.id.pt_count_down, "field 'ptCountDown'", PreSellCountDownView.class);
        target.llOtherPt = Utils.findRequiredViewAsType(source, R.id.ll_other_pt, "field 'llOtherPt'", LinearLayout.class);
        target.listOtherPt = Utils.findRequiredViewAsType(source, R.id.list_other_pt, "field 'listOtherPt'", SDGridLinearLayout.class);
        // Bound as a plain View, like the other view_up_on spacers, so its layout type can change
        // freely as long as the id stays.
        target.mViewUpOnLlOtherPt = Utils.findRequiredView(source, R.id.view_up_on_ll_other_pt, "field 'mViewUpOnLlOtherPt'");
        target.rlOtherPtEmptey = Utils.findRequiredViewAsType(source, R.id.rl_other_pt_empty, "field 'rlOtherPtEmptey'", RelativeLayout.class);
        target.btn_pt = Utils.findRequiredViewAsType(source, R.id.btn_pt, "field 'btn_pt'", Button.class);
        target.tvJoinWb = Utils.findRequiredViewAsType(source, R.id.tv_join_wb, "field 'tvJoinWb'", TextView.class);
        target.tvWbPrice = Utils.findRequiredViewAsType(source, R.id.tv_wb_price, "field 'tvWbPrice'", TextView.class);
        // flJoinWb is cast to RelativeLayout, whatever its prefix suggests. Changing fl_join_wb in
        // the layout to a FrameLayout would throw here rather than compile-fail.
        target.flJoinWb = Utils.findRequiredViewAsType(source, R.id.fl_join_wb, "field 'flJoinWb'", RelativeLayout.class);
        target.rl_origin = Utils.findRequiredViewAsType(source, R.id.rl_origin, "field 'rl_origin'", RelativeLayout.class);
        target.tv_origin_title = Utils.findRequiredViewAsType(source, R.id.tv_origin_title, "field 'tv_origin_title'", TextView.class);
        // This is the last lookup. Once it returns, every field listed in unbind holds a live view
        // and the listener is attached.
        target.tv_origin = Utils.findRequiredViewAsType(source, R.id.tv_origin, "field 'tv_origin'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        // Read into a local so the field can be cleared before the long run of assignments.
        ChildDealFragment target = this.target;
        // Guards the call-once rule: after the first unbind the target is null, so a second call
        // fails loudly instead of touching a detached fragment.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared before the fields so this binding object itself stops referencing the fragment,
        // even if it is kept around.
        this.target = null;

        // Nulling each field drops the fragment's references to the old view hierarchy, so a
        // fragment that outlives its view, for example while on the back stack, does not keep
        // those views in memory.
        target.spv_content = null;
        target.tvGoodsName = null;
        target.tvGoodsInstruct = null;
        target.tvTuanName = null;
        target.tvTuanInstruct = null;
        target.llTuanInfo = null;
        target.llGoodsInfo = null;
        target.tvCurrentPrice = null;
        target.tvPrePrice = null;
        target.tvSoldCount = null;
        target.btn_countdown = null;
        target.elvTags = null;
        target.tvShopName = null;
        target.tvFar = null;
        target.rlShopInfo1 = null;
        target.tvPosition = null;
        target.ivTel = null;
        target.rlShopInfo2 = null;
        target.tvBranchCount = null;
        // rlBranches is cleared here along with the rest; its listener is removed at the end,
        // through rlBranchesClickView, because this field is already null by then.
        target.rlBranches = null;
        target.llPackageContent = null;
        target.tvCommentCount = null;
        target.gridLlCommentList = null;
        target.rlAllComments = null;
        target.gridSuggestList = null;
        target.elvRebate = null;
        target.tvSpec = null;
        target.llCommentsContainer = null;
        target.rlSpecs = null;
        target.mrbRate = null;
        target.llSuggestHeader = null;
        target.cwvInfo = null;
        target.cwvPackageContent = null;
        target.gridLlCombination = null;
        target.tvUnLogin = null;
        target.rlCombination = null;
        target.tvScore = null;
        target.viewUpOnLlPackageContent = null;
        target.viewUpOnRlSpecs = null;
        target.viewUpOnRlCombination = null;
        target.viewUpOnRlGoodsDetail = null;
        target.viewUpOnCommentsContainer = null;
        target.viewUpOnLlConsumeTip = null;
        target.llCombination = null;
        target.viewUpOnRlShopInfo = null;
        target.tvCombination = null;
        target.ivArrow = null;
        target.rlComment = null;
        target.viewDivider8dp = null;
        target.viewDivider1px = null;
        target.tvNoComment = null;
        target.llConsumeTip = null;
        target.viewUpOnRlOtherHotTuan = null;
        target.rlOtherHotTuan1 = null;
        target.gridOtherHotTuan = null;
        target.tvClick = null;
        target.ivHotTuanArrow1 = null;
        target.rlHotTuanClick = null;
        target.llOtherHotTuan3 = null;
        target.tvComment = null;
        target.ivHotTuanGroup = null;
        target.tvHotTuanDes = null;
        target.tvHotTuanPrice = null;
        target.tvHotTuanOriPrice = null;
        target.ivHotTuanArrow = null;
        target.tvHotTuanSold = null;
        target.viewHotTuan2 = null;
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
        target.tvDeposit = null;
        target.tvDiscountMoney = null;
        target.llPreSellInfo = null;
        target.pscdCountDown = null;
        target.tvPresellPart1 = null;
        target.viewPreSellProcess = null;
        target.viewPreSellNotice = null;
        target.ptCountDown = null;
        target.llOtherPt = null;
        target.listOtherPt = null;
        target.mViewUpOnLlOtherPt = null;
        target.rlOtherPtEmptey = null;
        target.btn_pt = null;
        target.tvJoinWb = null;
        target.tvWbPrice = null;
        target.flJoinWb = null;
        target.rl_origin = null;
        target.tv_origin_title = null;
        // Every field the constructor assigned is cleared above, including the untyped spacer
        // views. A field added to the constructor must also be added to this list, or it will keep
        // its view after unbind.
        target.tv_origin = null;

        // The anonymous listener captured the final target parameter, so leaving it on the view
        // would keep the fragment reachable from that view. Setting null removes it.
        rlBranchesClickView.setOnClickListener(null);
        // Drops the binding's last view reference, leaving the object with no links to either the
        // fragment or its layout.
        rlBranchesClickView = null;
    }
}
