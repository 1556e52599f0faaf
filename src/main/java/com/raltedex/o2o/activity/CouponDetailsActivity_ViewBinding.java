/*
 * Connects the coupon details screen's layout views to the activity's fields and routes clicks on
 * five of those views to the activity's single onClick handler. One of the constructors looks up
 * every required view by id, stores it in the matching field of the target activity, and attaches
 * click listeners. The binding keeps the target and the five clickable views so that unbind can
 * later null every field and detach every listener. Binding must happen once the layout is
 * inflated, and unbind may be called only once per binding.
 */
package com.raltedex.o2o.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.raltedex.library.customview.SDGridLinearLayout;
import com.raltedex.o2o.R;
import com.raltedex.o2o.view.ProgressLineView;

import me.zhanghai.android.materialratingbar.MaterialRatingBar;

public class CouponDetailsActivity_ViewBinding implements Unbinder {
    /**
     * Non-null from construction until unbind, which clears it first; a second unbind call finds
     * it null and throws.
     */
    private CouponDetailsActivity target;

    /**
     * The raw clickable views are held here, apart from the activity's fields, so unbind can still
     * remove their listeners after it has nulled those fields. The comment row has no activity
     * field at all, so this is its only reference.
     */
    private View rlBranchesView;
    private View rlGoodsDetailView;
    private View rlAllCommentsView;
    private View btnReceiveView;
    private View rlCommentView;

    @UiThread
    public CouponDetailsActivity_ViewBinding(CouponDetailsActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public CouponDetailsActivity_ViewBinding(final CouponDetailsActivity target, View source) {
        this.target = target;

        // The quoted string is used only to name the field in the exception message when the
        // lookup fails.
        target.ivIcon = Utils.findRequiredViewAsType(source, R.id.iv_icon, "field 'ivIcon'", ImageView.class);
        target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
        target.tvRobbed = Utils.findRequiredViewAsType(source, R.id.tv_robbed, "field 'tvRobbed'", TextView.class);
        target.plvProgress = Utils.findRequiredViewAsType(source, R.id.plv_progress, "field 'plvProgress'", ProgressLineView.class);
        target.tvPointLimit = Utils.findRequiredViewAsType(source, R.id.tv_point_limit, "field 'tvPointLimit'", TextView.class);
        target.tvScoreLimit = Utils.findRequiredViewAsType(source, R.id.tv_score_limit, "field 'tvScoreLimit'", TextView.class);
        target.tvUserLimit = Utils.findRequiredViewAsType(source, R.id.tv_user_limit, "field 'tvUserLimit'", TextView.class);
        target.tvFormatExpire = Utils.findRequiredViewAsType(source, R.id.tv_format_expire, "field 'tvFormatExpire'", TextView.class);
        target.tvFormatEndTime = Utils.findRequiredViewAsType(source, R.id.tv_format_end_time, "field 'tvFormatEndTime'", TextView.class);
        target.tvShopName = Utils.findRequiredViewAsType(source, R.id.tv_shop_name, "field 'tvShopName'", TextView.class);
        target.tvFar = Utils.findRequiredViewAsType(source, R.id.tv_far, "field 'tvFar'", TextView.class);
        target.rlShopInfo1 = Utils.findRequiredViewAsType(source, R.id.rl_shop_info_1, "field 'rlShopInfo1'", RelativeLayout.class);
        target.tvPosition = Utils.findRequiredViewAsType(source, R.id.tv_position, "field 'tvPosition'", TextView.class);
        target.ivTel = Utils.findRequiredViewAsType(source, R.id.iv_tel, "field 'ivTel'", ImageView.class);
        target.rlShopInfo2 = Utils.findRequiredViewAsType(source, R.id.rl_shop_info_2, "field 'rlShopInfo2'", RelativeLayout.class);
        target.tvBranchCount = Utils.findRequiredViewAsType(source, R.id.tv_branch_count, "field 'tvBranchCount'", TextView.class);
        // Reused for each clickable view, so the raw View can be saved for unbind before it is
        // cast into the activity field.
        View view;
        view = Utils.findRequiredView(source, R.id.rl_branches, "field 'rlBranches' and method 'onClick'");
        target.rlBranches = Utils.castView(view, R.id.rl_branches, "field 'rlBranches'", RelativeLayout.class);
        rlBranchesView = view;
        // Butter Knife's debouncing listener shares one enabled flag across all its instances. A
        // second click on any bound view is dropped until the main thread has handled the post
        // queued by the first click.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // All five listeners call the same handler, so the activity must tell them apart
                // by v.getId().
                target.onClick(v);
            }
        });
        target.tvGoodsDetail = Utils.findRequiredViewAsType(source, R.id.tv_goods_detail, "field 'tvGoodsDetail'", TextView.class);
        view = Utils.findRequiredView(source, R.id.rl_goods_detail, "field 'rlGoodsDetail' and method 'onClick'");
        target.rlGoodsDetail = Utils.castView(view, R.id.rl_goods_detail, "field 'rlGoodsDetail'", RelativeLayout.class);
        rlGoodsDetailView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.tvComment = Utils.findRequiredViewAsType(source, R.id.tv_comment, "field 'tvComment'", TextView.class);
        target.tvCommentCount = Utils.findRequiredViewAsType(source, R.id.tv_comment_count, "field 'tvCommentCount'", TextView.class);
        target.ivArrow = Utils.findRequiredViewAsType(source, R.id.iv_arrow, "field 'ivArrow'", ImageView.class);
        target.mrbRate = Utils.findRequiredViewAsType(source, R.id.mrb_rate, "field 'mrbRate'", MaterialRatingBar.class);
        target.tvScore = Utils.findRequiredViewAsType(source, R.id.tv_score, "field 'tvScore'", TextView.class);
        target.gridLlCommentList = Utils.findRequiredViewAsType(source, R.id.grid_ll_comment_list, "field 'gridLlCommentList'", SDGridLinearLayout.class);
        // The dividers are bound as plain View with no cast, so any view class under these ids is
        // accepted.
        target.viewDivider8dp = Utils.findRequiredView(source, R.id.view_divider_8dp, "field 'viewDivider8dp'");
        target.viewDivider1px = Utils.findRequiredView(source, R.id.view_divider_1px, "field 'viewDivider1px'");
        target.tvNoComment = Utils.findRequiredViewAsType(source, R.id.tv_no_comment, "field 'tvNoComment'", TextView.class);
        view = Utils.findRequiredView(source, R.id.rl_all_comments, "field 'rlAllComments' and method 'onClick'");
        target.rlAllComments = Utils.castView(view, R.id.rl_all_comments, "field 'rlAllComments'", RelativeLayout.class);
        rlAllCommentsView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_receive, "field 'btnReceive' and method 'onClick'");
        target.btnReceive = Utils.castView(view, R.id.btn_receive, "field 'btnReceive'", Button.class);
        btnReceiveView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.ll_instructions_for_use = Utils.findRequiredViewAsType(source, R.id.ll_instructions_for_use, "field 'll_instructions_for_use'", LinearLayout.class);
        // This view is bound only for its click listener; the activity gets no field for it.
        view = Utils.findRequiredView(source, R.id.rl_comment, "method 'onClick'");
        rlCommentView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        // Read into a local so the field can be cleared before the activity's view fields are
        // nulled.
        CouponDetailsActivity target = this.target;
        // Guards against unbinding twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the fields stops the activity from holding views after unbind; any later use of
        // them will hit a NullPointerException.
        target.ivIcon = null;
        target.tvName = null;
        target.tvRobbed = null;
        target.plvProgress = null;
        target.tvPointLimit = null;
        target.tvScoreLimit = null;
        target.tvUserLimit = null;
        target.tvFormatExpire = null;
        target.tvFormatEndTime = null;
        target.tvShopName = null;
        target.tvFar = null;
        target.rlShopInfo1 = null;
        target.tvPosition = null;
        target.ivTel = null;
        target.rlShopInfo2 = null;
        target.tvBranchCount = null;
        target.rlBranches = null;
        target.tvGoodsDetail = null;
        target.rlGoodsDetail = null;
        target.tvComment = null;
        target.tvCommentCount = null;
        target.ivArrow = null;
        target.mrbRate = null;
        target.tvScore = null;
        target.gridLlCommentList = null;
        target.viewDivider8dp = null;
        target.viewDivider1px = null;
        target.tvNoComment = null;
        target.rlAllComments = null;
        target.btnReceive = null;
        target.ll_instructions_for_use = null;

        // Each listener is removed through the saved view rather than the activity field, which is
        // already null by this point; the rl_comment view has no field at all.
        rlBranchesView.setOnClickListener(null);
        rlBranchesView = null;
        rlGoodsDetailView.setOnClickListener(null);
        rlGoodsDetailView = null;
        rlAllCommentsView.setOnClickListener(null);
        rlAllCommentsView = null;
        btnReceiveView.setOnClickListener(null);
        btnReceiveView = null;
        rlCommentView.setOnClickListener(null);
        rlCommentView = null;
    }
}
