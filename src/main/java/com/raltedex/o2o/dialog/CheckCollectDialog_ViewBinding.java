/*
 * Connects the two TextViews of CheckCollectDialog to its fields and sends their clicks to
 * onViewClicked, and unbind undoes that. The one-argument constructor searches the dialog window's
 * decor view, so the dialog's layout must already be set. Clicks pass through ButterKnife's
 * debouncing listener, which suppresses rapid repeat clicks, so a double tap does not run
 * onViewClicked twice.
 */
package com.raltedex.o2o.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.raltedex.o2o.R;

public class CheckCollectDialog_ViewBinding implements Unbinder {
  private CheckCollectDialog target;

  /**
   * Kept so unbind can remove the click listeners after the target's fields are cleared.
   */
  private View tvUnCollectView;
  private View tvKeepCollectView;

  @UiThread
  public CheckCollectDialog_ViewBinding(CheckCollectDialog target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CheckCollectDialog_ViewBinding(final CheckCollectDialog target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is not under source, and the description string names the
    // field and method in that error.
    view = Utils.findRequiredView(source, R.id.tv_un_collect, "field 'tvUnCollect' and method 'onViewClicked'");
    // castView checks that the found view is a TextView before it is stored in the dialog's field.
    target.tvUnCollect = Utils.castView(view, R.id.tv_un_collect, "field 'tvUnCollect'", TextView.class);
    tvUnCollectView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_keep_collect, "field 'tvKeepCollect' and method 'onViewClicked'");
    target.tvKeepCollect = Utils.castView(view, R.id.tv_keep_collect, "field 'tvKeepCollect'", TextView.class);
    tvKeepCollectView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    CheckCollectDialog target = this.target;
    // A second call to unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvUnCollect = null;
    target.tvKeepCollect = null;

    // Clearing the listeners drops the anonymous classes' references to target, so the views no
    // longer hold the dialog.
    tvUnCollectView.setOnClickListener(null);
    tvUnCollectView = null;
    tvKeepCollectView.setOnClickListener(null);
    tvKeepCollectView = null;
  }
}
