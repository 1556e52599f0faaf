/*
 * Coupon list dialog whose size is derived from the screen. It shows the coupons in a
 * single-column grid, a count in the title, and a button that closes it and opens the user coupon
 * web page. init builds the adapter over the list field, and setData copies new items into that
 * same list, so setData must run after init.
 */
package com.raltedex.o2o.dialog;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.raltedex.library.customview.SDGridLinearLayout;
import com.raltedex.library.dialog.SDDialogCustom;
import com.raltedex.library.utils.SDCollectionUtil;
import com.raltedex.library.utils.SDViewBinder;
import com.raltedex.library.utils.SDViewUtil;
import com.raltedex.o2o.R;
import com.raltedex.o2o.adapter.CouponDialogListAdapter;
import com.raltedex.o2o.model.UserCenterActModel;
import com.raltedex.o2o.work.AppRuntimeWorker;

import java.util.ArrayList;
import java.util.List;

import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

/**
 * 优惠券列表弹窗
 */
public class CouponListDialog extends SDDialogCustom {

    @ViewInject(R.id.iv_close)
    ImageView iv_close;
    @ViewInject(R.id.tv_title)
    TextView tv_title;
    @ViewInject(R.id.gl_coupon)
    SDGridLinearLayout gl_coupon;
    @ViewInject(R.id.tv_coupon)
    TextView tv_coupon;

    private CouponDialogListAdapter adapter;
    /**
     * Owned by the adapter; setData refreshes this instance through updateAdapterByList rather
     * than replacing it.
     */
    List<UserCenterActModel.Youhui_list> list = new ArrayList<>();

    public CouponListDialog(Activity activity) {
        super(activity);
    }

    @Override
    protected void init() {
        super.init();
        setDismissAfterClick(false);
        // The width is the screen width minus 1/25 of it: 1080 gives 1080-43=1037. The height is
        // the screen height minus 1/15 of it: 1920 gives 1792.
        setContentView(R.layout.dialog_coupon_list, new ViewGroup.LayoutParams(getSizeByScreen(SDViewUtil.getScreenWidth(),25),
                getSizeByScreen(SDViewUtil.getScreenHeight(),15)));
        x.view().inject(this, getContentView());
        // Creates the adapter only once, so it stays bound to the same list field.
        if (adapter == null) {
            adapter = new CouponDialogListAdapter(list, getOwnerActivity());
            gl_coupon.setColNumber(1);
            gl_coupon.setAdapter(adapter);
        }
        iv_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    public void setData(List<UserCenterActModel.Youhui_list> list) {
        // A null or empty list returns early, keeping the earlier title and items and leaving
        // tv_coupon without a click listener.
        if (SDCollectionUtil.isEmpty(list)) {
            return;
        }
        int count = list.size();
        SDViewBinder.setTextOrHide(tv_title, count + "张优惠券，请在【我的优惠】中查看");
        SDViewUtil.updateAdapterByList(this.list, list, adapter, false);
        tv_coupon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog closes before the coupon page opens.
                dismiss();
                AppRuntimeWorker.jump2Wap(getOwnerActivity(), "uc_youhui", null, null);
            }
        });
    }

    /**
     * Integer division truncates the removed part (1080/25 is 43), and x must be non-zero.
     */
    private int getSizeByScreen(int width, int x) {
        return width-width/x;
    }
}
