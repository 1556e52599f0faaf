/*
 * Binds ContactDialog's grid field to the view with the grid id and clears it again on unbind. The
 * one-argument constructor searches the dialog window's decor view, so the dialog's content view
 * must already be set.
 */
package com.raltedex.o2o.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.raltedex.library.customview.SDGridLinearLayout;
import com.raltedex.o2o.R;

public class ContactDialog_ViewBinding implements Unbinder {
  private ContactDialog target;

  @UiThread
  public ContactDialog_ViewBinding(ContactDialog target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ContactDialog_ViewBinding(ContactDialog target, View source) {
    this.target = target;

    // Throws if the view is missing or is not an SDGridLinearLayout.
    target.grid = Utils.findRequiredViewAsType(source, R.id.grid_ll_contact, "field 'grid'", SDGridLinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ContactDialog target = this.target;
    // A second unbind call fails here, because the first call cleared the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.grid = null;
  }
}
