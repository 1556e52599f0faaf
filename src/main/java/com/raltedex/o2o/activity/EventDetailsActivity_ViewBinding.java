/*
 * Binds the view fields of EventDetailsActivity to views found in a layout and sends clicks on
 * five of them to the activity's onClick. The one-argument constructor passes the window's decor
 * view as the root, and the two-argument constructor does all lookups. Each required view is
 * looked up by id and cast to its field's type. The five clickable views are also kept in this
 * object's fields so that unbind can detach their listeners later. Construction binds everything,
 * and unbind then clears it; calling unbind a second time throws IllegalStateException.
 */
package com.raltedex.o2o.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.raltedex.library.customview.SDGridLinearLayout;
import com.raltedex.o2o.R;
import com.raltedex.o2o.view.ProgressLineView;

import me.zhanghai.android.materialratingbar.MaterialRatingBar;

public class EventDetailsActivity_ViewBinding implements Unbinder {
    /**
     * The bound activity. It stays non-null from construction until unbind, so null means the
     * bindings were already cleared.
     */
    private EventDetailsActivity target;

    /**
     * These five fields hold the clickable views that got listeners: rlBranches, rlGoodsDetail,
     * rlComment, rlAllComments and btnSignUp, in that order. Keeping them here lets unbind remove
     * each listener without a second lookup.
     */
    private View view2131166082;
    private View view2131166102;
    private View view2131166089;
    private View view2131166077;
    private View view2131165272;

    @UiThread
    public EventDetailsActivity_ViewBinding(EventDetailsActivity target) {
        // Uses the activity's whole window, including its content view, as the root for every id
        // lookup.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public EventDetailsActivity_ViewBinding(final EventDetailsActivity target, View source) {
        this.target = target;

        View view;
        // Utils.findRequiredViewAsType throws if the id is missing under source or the view is not
        // of the given class. The quoted text names the field in that error.
        target.ivIcon = Utils.findRequiredViewAsType(source, R.id.iv_icon, "field 'ivIcon'", ImageView.class);
        target.tvPointLimit = Utils.findRequiredViewAsType(source, R.id.tv_point_limit, "field 'tvPointLimit'", TextView.class);
        target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
        target.plvProgress = Utils.findRequiredViewAsType(source, R.id.plv_progress, "field 'plvProgress'", ProgressLineView.class);
        target.tvSubmitCount = Utils.findRequiredViewAsType(source, R.id.tv_submit_count, "field 'tvSubmitCount'", TextView.class);
        target.tvScorePointLimit = Utils.findRequiredViewAsType(source, R.id.tv_score_point_limit, "field 'tvScorePointLimit'", TextView.class);
        target.tvSubmitEndTimeFormat = Utils.findRequiredViewAsType(source, R.id.tv_submit_end_time_format, "field 'tvSubmitEndTimeFormat'", TextView.class);
        target.tvEventTime = Utils.findRequiredViewAsType(source, R.id.tv_event_time, "field 'tvEventTime'", TextView.class);
        target.tvEventAddress = Utils.findRequiredViewAsType(source, R.id.tv_event_address, "field 'tvEventAddress'", TextView.class);
        target.tvShopName = Utils.findRequiredViewAsType(source, R.id.tv_shop_name, "field 'tvShopName'", TextView.class);
        target.tvFar = Utils.findRequiredViewAsType(source, R.id.tv_far, "field 'tvFar'", TextView.class);
        target.rlShopInfo1 = Utils.findRequiredViewAsType(source, R.id.rl_shop_info_1, "field 'rlShopInfo1'", RelativeLayout.class);
        target.tvPosition = Utils.findRequiredViewAsType(source, R.id.tv_position, "field 'tvPosition'", TextView.class);
        target.ivTel = Utils.findRequiredViewAsType(source, R.id.iv_tel, "field 'ivTel'", ImageView.class);
        target.rlShopInfo2 = Utils.findRequiredViewAsType(source, R.id.rl_shop_info_2, "field 'rlShopInfo2'", RelativeLayout.class);
        target.tvBranchCount = Utils.findRequiredViewAsType(source, R.id.tv_branch_count, "field 'tvBranchCount'", TextView.class);
        // For clickable views the raw View is fetched first and cast separately, because the same
        // View object is also stored in a field and given a listener.
        view = Utils.findRequiredView(source, R.id.rl_branches, "field 'rlBranches' and method 'onClick'");
        target.rlBranches = Utils.castView(view, R.id.rl_branches, "field 'rlBranches'", RelativeLayout.class);
        view2131166082 = view;
        // Butter Knife's debouncing listener drops rapid repeat clicks before calling doClick.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // All five listeners call the same target.onClick with the clicked view, so
                // onClick has to tell them apart, for example by view id.
                target.onClick(p0);
            }
        });
        target.tvGoodsDetail = Utils.findRequiredViewAsType(source, R.id.tv_goods_detail, "field 'tvGoodsDetail'", TextView.class);
        view = Utils.findRequiredView(source, R.id.rl_goods_detail, "field 'rlGoodsDetail' and method 'onClick'");
        target.rlGoodsDetail = Utils.castView(view, R.id.rl_goods_detail, "field 'rlGoodsDetail'", RelativeLayout.class);
        view2131166102 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.tvComment = Utils.findRequiredViewAsType(source, R.id.tv_comment, "field 'tvComment'", TextView.class);
        target.tvCommentCount = Utils.findRequiredViewAsType(source, R.id.tv_comment_count, "field 'tvCommentCount'", TextView.class);
        target.ivArrow = Utils.findRequiredViewAsType(source, R.id.iv_arrow, "field 'ivArrow'", ImageView.class);
        target.mrbRate = Utils.findRequiredViewAsType(source, R.id.mrb_rate, "field 'mrbRate'", MaterialRatingBar.class);
        target.tvScore = Utils.findRequiredViewAsType(source, R.id.tv_score, "field 'tvScore'", TextView.class);
        view = Utils.findRequiredView(source, R.id.rl_comment, "field 'rlComment' and method 'onClick'");
        target.rlComment = Utils.castView(view, R.id.rl_comment, "field 'rlComment'", RelativeLayout.class);
        view2131166089 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.gridLlCommentList = Utils.findRequiredViewAsType(source, R.id.grid_ll_comment_list, "field 'gridLlCommentList'", SDGridLinearLayout.class);
        // The divider fields are plain Views, so the untyped lookup is used and no cast is done.
        target.viewDivider8dp = Utils.findRequiredView(source, R.id.view_divider_8dp, "field 'viewDivider8dp'");
        target.viewDivider1px = Utils.findRequiredView(source, R.id.view_divider_1px, "field 'viewDivider1px'");
        target.tvNoComment = Utils.findRequiredViewAsType(source, R.id.tv_no_comment, "field 'tvNoComment'", TextView.class);
        view = Utils.findRequiredView(source, R.id.rl_all_comments, "field 'rlAllComments' and method 'onClick'");
        target.rlAllComments = Utils.castView(view, R.id.rl_all_comments, "field 'rlAllComments'", RelativeLayout.class);
        view2131166077 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_sign_up, "field 'btnSignUp' and method 'onClick'");
        target.btnSignUp = Utils.castView(view, R.id.btn_sign_up, "field 'btnSignUp'", Button.class);
        view2131165272 = view;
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
        EventDetailsActivity target = this.target;
        // Reading target into a local and checking it first makes a second unbind fail fast
        // instead of nulling fields on a null activity.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Clears every bound field on the activity so it no longer points at views from the old
        // layout.
        target.ivIcon = null;
        target.tvPointLimit = null;
        target.tvName = null;
        target.plvProgress = null;
        target.tvSubmitCount = null;
        target.tvScorePointLimit = null;
        target.tvSubmitEndTimeFormat = null;
        target.tvEventTime = null;
        target.tvEventAddress = null;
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
        target.rlComment = null;
        target.gridLlCommentList = null;
        target.viewDivider8dp = null;
        target.viewDivider1px = null;
        target.tvNoComment = null;
        target.rlAllComments = null;
        target.btnSignUp = null;

        // Each anonymous listener holds the final target reference. Removing the listeners breaks
        // that link from the views back to the activity, and the stored views are then dropped.
        view2131166082.setOnClickListener(null);
        view2131166082 = null;
        view2131166102.setOnClickListener(null);
        view2131166102 = null;
        view2131166089.setOnClickListener(null);
        view2131166089 = null;
        view2131166077.setOnClickListener(null);
        view2131166077 = null;
        view2131165272.setOnClickListener(null);
        view2131165272 = null;
    }
}
