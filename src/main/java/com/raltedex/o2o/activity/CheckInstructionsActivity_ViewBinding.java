/*
 * Looks up CheckInstructionsActivity's three view fields under a root view, which defaults to the
 * window's decor view, and clears them again in unbind. Each lookup throws if an id is missing or
 * the view has the wrong type. unbind throws if the binding is already cleared, and it nulls
 * target first to record that state.
 */
package com.raltedex.o2o.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.raltedex.o2o.R;

public class CheckInstructionsActivity_ViewBinding implements Unbinder {
    private CheckInstructionsActivity target;

    @UiThread
    public CheckInstructionsActivity_ViewBinding(CheckInstructionsActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public CheckInstructionsActivity_ViewBinding(CheckInstructionsActivity target, View source) {
        this.target = target;

        target.fl_content = Utils.findRequiredViewAsType(source, R.id.fl_content, "field 'fl_content'", FrameLayout.class);
        target.tvEmptyContent = Utils.findRequiredViewAsType(source, R.id.tv_empty_content, "field 'tvEmptyContent'", TextView.class);
        target.llNoContent = Utils.findRequiredViewAsType(source, R.id.ll_no_content, "field 'llNoContent'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        CheckInstructionsActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // With target null, any later unbind call fails the check above.
        this.target = null;

        target.fl_content = null;
        target.tvEmptyContent = null;
        target.llNoContent = null;
    }
}
