/*
 * Fills the five @BindView fields of the activity by finding each required view by id under a root
 * view, and unbind clears them again. The one-argument constructor uses the window's decor view as
 * that root.
 */
package com.raltedex.o2o.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.raltedex.library.customview.SDViewPager;
import com.raltedex.o2o.R;
import com.raltedex.o2o.view.O2oTabMenuView;

public class D2DServiceDetailActivity_ViewBinding implements Unbinder {
  private D2DServiceDetailActivity target;

  @UiThread
  public D2DServiceDetailActivity_ViewBinding(D2DServiceDetailActivity target) {
    // Searches the whole window, so every bound view must be present in the activity's layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public D2DServiceDetailActivity_ViewBinding(D2DServiceDetailActivity target, View source) {
    this.target = target;

    target.vpg_content = Utils.findRequiredViewAsType(source, R.id.vpg_content, "field 'vpg_content'", SDViewPager.class);
    target.tabCollect = Utils.findRequiredViewAsType(source, R.id.tab_collect, "field 'tabCollect'", O2oTabMenuView.class);
    target.tabService = Utils.findRequiredViewAsType(source, R.id.tab_service, "field 'tabService'", O2oTabMenuView.class);
    target.btnBugNow = Utils.findRequiredViewAsType(source, R.id.btn_bug_now, "field 'btnBugNow'", Button.class);
    target.tabShop = Utils.findRequiredViewAsType(source, R.id.tab_shop, "field 'tabShop'", O2oTabMenuView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    D2DServiceDetailActivity target = this.target;
    // The target is cleared on the first unbind, so a second call throws IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.vpg_content = null;
    target.tabCollect = null;
    target.tabService = null;
    target.btnBugNow = null;
    target.tabShop = null;
  }
}
