/*
 * Binds OrderServiceTimeDialog's two list views, done button and empty-area view from a root view,
 * and wires the button to onViewClicked. unbind nulls them all and detaches the listener. The
 * one-argument constructor uses the dialog window's decor view as root, so the content must
 * already be set. Each lookup is required, so a missing id stops binding with an error naming the
 * field.
 */
package com.raltedex.o2o.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.raltedex.o2o.R;

public class OrderServiceTimeDialog_ViewBinding implements Unbinder {
  private OrderServiceTimeDialog target;

  private View view2131165258;

  @UiThread
  public OrderServiceTimeDialog_ViewBinding(OrderServiceTimeDialog target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OrderServiceTimeDialog_ViewBinding(final OrderServiceTimeDialog target, View source) {
    this.target = target;

    View view;
    // These lookups also check the view's class, so a view of another type under this id fails
    // here.
    target.left_list = Utils.findRequiredViewAsType(source, R.id.left_list, "field 'left_list'", ListView.class);
    target.right_list = Utils.findRequiredViewAsType(source, R.id.right_list, "field 'right_list'", ListView.class);
    view = Utils.findRequiredView(source, R.id.btn_done, "field 'btn_done' and method 'onViewClicked'");
    target.btn_done = Utils.castView(view, R.id.btn_done, "field 'btn_done'", Button.class);
    view2131165258 = view;
    // Rapid repeat taps reach onViewClicked only once, so the toast is not stacked by a double
    // tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    // view_empty needs no cast, and its click handler is set in the dialog's init rather than
    // here.
    target.view_empty = Utils.findRequiredView(source, R.id.view_empty, "field 'view_empty'");
  }

  @Override
  @CallSuper
  public void unbind() {
    OrderServiceTimeDialog target = this.target;
    // Any unbind after the first throws, because target was cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.left_list = null;
    target.right_list = null;
    target.btn_done = null;
    target.view_empty = null;

    view2131165258.setOnClickListener(null);
    view2131165258 = null;
  }
}
