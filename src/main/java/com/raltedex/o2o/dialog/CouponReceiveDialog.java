/*
 * Coupon-receive dialog with two buttons: a close image, and a receive image that opens the login
 * screen and then closes the dialog. Both listeners are attached in init right after the views are
 * injected, so they exist as soon as the dialog is built.
 */
package com.raltedex.o2o.dialog;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;

import com.raltedex.library.dialog.SDDialogCustom;
import com.raltedex.o2o.R;
import com.raltedex.o2o.activity.LoginActivity;

import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

/**
 * 优惠券领取弹窗
 */
public class CouponReceiveDialog extends SDDialogCustom {

    @ViewInject(R.id.iv_close)
    ImageView iv_close;
    @ViewInject(R.id.iv_receive)
    ImageView iv_receive;

    public CouponReceiveDialog(Activity activity) {
        super(activity);
    }

    @Override
    protected void init() {
        super.init();
        setDismissAfterClick(false);
        setContentView(R.layout.dialog_coupon_receive);
        // Fills iv_close and iv_receive; the listeners below would hit null fields without this
        // step.
        x.view().inject(this, getContentView());

        iv_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        iv_receive.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Starts the activity from the dialog's own context and sets no task flags on the
                // intent.
                Intent intent = new Intent(getContext(), LoginActivity.class);
                getContext().startActivity(intent);
                // Closes the dialog only after the login screen has been started.
                dismiss();
            }
        });
    }
}
