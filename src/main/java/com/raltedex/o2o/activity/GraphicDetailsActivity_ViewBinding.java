/*
 * Binds GraphicDetailsActivity's content frame, its empty-text view and its empty-state panel to
 * views found by id under a root view. The one-argument constructor uses the window's decor view
 * as that root, and each lookup throws if its view is missing or of the wrong class. unbind nulls
 * all three fields and throws IllegalStateException on a second call.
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

public class GraphicDetailsActivity_ViewBinding implements Unbinder {
    /**
     * The bound activity. It is null after unbind, which marks the bindings as cleared.
     */
    private GraphicDetailsActivity target;

    @UiThread
    public GraphicDetailsActivity_ViewBinding(GraphicDetailsActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public GraphicDetailsActivity_ViewBinding(GraphicDetailsActivity target, View source) {
        this.target = target;

        target.fl_content = Utils.findRequiredViewAsType(source, R.id.fl_content, "field 'fl_content'", FrameLayout.class);
        target.tvEmptyContent = Utils.findRequiredViewAsType(source, R.id.tv_empty_content, "field 'tvEmptyContent'", TextView.class);
        // Binding llNoContent here is what lets the activity's callbacks treat a null llNoContent
        // as already unbound.
        target.llNoContent = Utils.findRequiredViewAsType(source, R.id.ll_no_content, "field 'llNoContent'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        GraphicDetailsActivity target = this.target;
        // Guards against a second unbind. The activity is detached before its fields are cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.fl_content = null;
        target.tvEmptyContent = null;
        target.llNoContent = null;
    }
}
