/*
 * Attaches NotificationDialog's button and web view fields, and its click handler, to views found
 * under a root view, and undoes that in unbind. The one-argument constructor uses the dialog
 * window's decor view as that root. Once unbind has run, target is null, so a second call throws.
 */
package com.raltedex.o2o.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.raltedex.library.webview.CustomWebView;
import com.raltedex.o2o.R;

public class NotificationDialog_ViewBinding implements Unbinder {
  private NotificationDialog target;

  private View view2131165258;

  @UiThread
  public NotificationDialog_ViewBinding(NotificationDialog target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public NotificationDialog_ViewBinding(final NotificationDialog target, View source) {
    this.target = target;

    View view;
    // A required lookup fails when btn_done is absent. The description names the field and method
    // for the error message.
    view = Utils.findRequiredView(source, R.id.btn_done, "field 'btnDone' and method 'onViewClicked'");
    target.btnDone = Utils.castView(view, R.id.btn_done, "field 'btnDone'", Button.class);
    view2131165258 = view;
    // Rapid repeat taps are collapsed before onViewClicked is reached.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.webView = Utils.findRequiredViewAsType(source, R.id.web_view, "field 'webView'", CustomWebView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NotificationDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes any later unbind hit the exception above.
    this.target = null;

    target.btnDone = null;
    target.webView = null;

    // Detaches the listener so the button no longer calls into the released dialog.
    view2131165258.setOnClickListener(null);
    view2131165258 = null;
  }
}
