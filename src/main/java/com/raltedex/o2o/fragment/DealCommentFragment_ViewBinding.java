/*
 * Connects the fragment's annotated view fields to views in its inflated layout and later clears
 * them. The fragment creates it through ButterKnife.bind in onCreateView and calls unbind from
 * onDestroyView.
 */
package com.raltedex.o2o.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.raltedex.o2o.R;
import com.raltedex.o2o.view.SDProgressPullToRefreshListView;

import me.zhanghai.android.materialratingbar.MaterialRatingBar;

public class DealCommentFragment_ViewBinding implements Unbinder {
  /**
   * Held only until unbind; null marks the bindings as cleared.
   */
  private DealCommentFragment target;

  @UiThread
  public DealCommentFragment_ViewBinding(DealCommentFragment target, View source) {
    this.target = target;

    // Each lookup throws when the id is missing from source or the view is of another type, and
    // the quoted string names the field in that error.
    target.tvScore = Utils.findRequiredViewAsType(source, R.id.tv_score, "field 'tvScore'", TextView.class);
    target.tvDpCount = Utils.findRequiredViewAsType(source, R.id.tv_dp_count, "field 'tvDpCount'", TextView.class);
    target.mrbRate = Utils.findRequiredViewAsType(source, R.id.mrb_rate, "field 'mrbRate'", MaterialRatingBar.class);
    target.lv_content = Utils.findRequiredViewAsType(source, R.id.plv_comment, "field 'lv_content'", SDProgressPullToRefreshListView.class);
    target.tvEmptyContent = Utils.findRequiredViewAsType(source, R.id.tv_empty_content, "field 'tvEmptyContent'", TextView.class);
    target.llNoContent = Utils.findRequiredViewAsType(source, R.id.ll_no_content, "field 'llNoContent'", LinearLayout.class);
    target.iv_back_to_top = Utils.findRequiredViewAsType(source, R.id.iv_back_to_top, "field 'iv_back_to_top'", ImageView.class);
    target.llContainer = Utils.findRequiredViewAsType(source, R.id.ll_container, "field 'llContainer'", LinearLayout.class);
    target.rl_overall_evaluation = Utils.findRequiredViewAsType(source, R.id.rl_overall_evaluation, "field 'rl_overall_evaluation'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DealCommentFragment target = this.target;
    // unbind works once: target is cleared before the fields are nulled, so a second call throws
    // instead of running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every field drops the references to the destroyed view tree, which is why the
    // fragment's callbacks check lv_content for null.
    target.tvScore = null;
    target.tvDpCount = null;
    target.mrbRate = null;
    target.lv_content = null;
    target.tvEmptyContent = null;
    target.llNoContent = null;
    target.iv_back_to_top = null;
    target.llContainer = null;
    target.rl_overall_evaluation = null;
  }
}
