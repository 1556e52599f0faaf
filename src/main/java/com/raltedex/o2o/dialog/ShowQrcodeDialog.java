/*
 * Builds a coupon dialog in its constructor: the coupon name, the password prefixed with 券码：, and
 * a 200dp QR image of the qrcode string drawn by ShowShareQrcodeDialog.createQrCode.
 */
package com.raltedex.o2o.dialog;

import android.app.Activity;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.TextView;

import com.raltedex.library.dialog.SDDialogCustom;
import com.raltedex.library.utils.SDViewBinder;
import com.raltedex.library.utils.SDViewUtil;
import com.raltedex.o2o.R;

/**
 * 券码：券名、二维码(内容 qrcode)和密码
 */
public class ShowQrcodeDialog extends SDDialogCustom {

    public ShowQrcodeDialog(Activity activity, String qrcode, String password, String couponName) {
        super(activity);
        setContentView(R.layout.dialog_show_qrcode);
        setCanceledOnTouchOutside(true);
        SDViewBinder.setTextView((TextView) findViewById(R.id.tv_name), couponName);
        SDViewBinder.setTextView((TextView) findViewById(R.id.tv_password), "券码：" + password);
        // With an empty qrcode the image view keeps its layout default; a failed encode sets a
        // null bitmap.
        if (!TextUtils.isEmpty(qrcode)) {
            ((ImageView) findViewById(R.id.iv_qrcode)).setImageBitmap(ShowShareQrcodeDialog.createQrCode(qrcode, SDViewUtil.dp2px(200)));
        }
    }
}
