/*
 * Binds ten view fields of GoodsDetailActivity to views found by id under a root view: the view
 * pager, the tab menu views, the buttons, the cart container and the cart count text. No click
 * listeners are attached. The one-argument constructor uses the window's decor view as the root.
 * unbind nulls every field and throws IllegalStateException if called again.
 */
package com.raltedex.o2o.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.raltedex.library.customview.SDViewPager;
import com.raltedex.o2o.R;
import com.raltedex.o2o.view.O2oTabMenuView;

public class GoodsDetailActivity_ViewBinding implements Unbinder {
    /**
     * The bound activity. It is set to null on unbind to mark the bindings as cleared.
     */
    private GoodsDetailActivity target;

    @UiThread
    public GoodsDetailActivity_ViewBinding(GoodsDetailActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public GoodsDetailActivity_ViewBinding(GoodsDetailActivity target, View source) {
        this.target = target;

        // Each lookup throws if its id is missing under source or the view is not of the given
        // class, so the layout must contain all ten views.
        target.vpg_content = Utils.findRequiredViewAsType(source, R.id.vpg_content, "field 'vpg_content'", SDViewPager.class);
        target.tabCollect = Utils.findRequiredViewAsType(source, R.id.tab_collect, "field 'tabCollect'", O2oTabMenuView.class);
        target.tabCart = Utils.findRequiredViewAsType(source, R.id.tab_cart, "field 'tabCart'", O2oTabMenuView.class);
        target.tabService = Utils.findRequiredViewAsType(source, R.id.tab_service, "field 'tabService'", O2oTabMenuView.class);
        target.btnAddCart = Utils.findRequiredViewAsType(source, R.id.btn_add_cart, "field 'btnAddCart'", Button.class);
        target.btnBuyNow = Utils.findRequiredViewAsType(source, R.id.btn_bug_now, "field 'btnBuyNow'", Button.class);
        target.flCartContainer = Utils.findRequiredViewAsType(source, R.id.fl_cart_container, "field 'flCartContainer'", FrameLayout.class);
        target.tabShop = Utils.findRequiredViewAsType(source, R.id.tab_shop, "field 'tabShop'", O2oTabMenuView.class);
        target.tvCartNum = Utils.findRequiredViewAsType(source, R.id.tv_cart_num, "field 'tvCartNum'", TextView.class);
        target.btnPtBuyNow = Utils.findRequiredViewAsType(source, R.id.btn_pt_buy_now, "field 'btnPtBuyNow'", Button.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        GoodsDetailActivity target = this.target;
        // Guards against a second unbind. The activity is detached before its fields are cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.vpg_content = null;
        target.tabCollect = null;
        target.tabCart = null;
        target.tabService = null;
        target.btnAddCart = null;
        target.btnBuyNow = null;
        target.flCartContainer = null;
        target.tabShop = null;
        target.tvCartNum = null;
        target.btnPtBuyNow = null;
    }
}
