/*
 * Shows a dialog with a single QR image of a share link and supplies the QR renderer that the
 * coupon dialog also uses. createQrCode encodes the text with ZXing into a square bit matrix and
 * copies it pixel by pixel into an ARGB bitmap.
 */
package com.raltedex.o2o.dialog;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.text.TextUtils;
import android.widget.ImageView;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.raltedex.library.dialog.SDDialogCustom;
import com.raltedex.library.utils.SDViewUtil;
import com.raltedex.o2o.R;

import java.util.HashMap;
import java.util.Map;

/**
 * 分享二维码：把分享链接画成二维码
 */
public class ShowShareQrcodeDialog extends SDDialogCustom {
    private ImageView iv_qrcode;

    public ShowShareQrcodeDialog(Activity activity, String url) {
        super(activity);
        // iv_qrcode is read here, so init() must already have run during super(activity); an empty
        // url leaves the image blank.
        if (!TextUtils.isEmpty(url)) {
            iv_qrcode.setImageBitmap(createQrCode(url, SDViewUtil.dp2px(220)));
        }
    }

    @Override
    protected void init() {
        super.init();
        setContentView(R.layout.dialog_share_qrcode);
        iv_qrcode = (ImageView) findViewById(R.id.iv_qrcode);
        setCanceledOnTouchOutside(true);
    }

    /** text drawn as a size x size QR code, black on white; null if it can't be encoded */
    static Bitmap createQrCode(String text, int size) {
        Map<EncodeHintType, Object> hints = new HashMap<>();
        // UTF-8 lets non-ASCII links encode, and a margin of 1 keeps the white border to one
        // module.
        hints.put(EncodeHintType.CHARACTER_SET, "UTF-8");
        hints.put(EncodeHintType.MARGIN, 1);
        try {
            BitMatrix matrix = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, size, size, hints);
            int[] pixels = new int[size * size];
            for (int y = 0; y < size; y++) {
                for (int x = 0; x < size; x++) {
                    // Pixels are filled row by row: with size 4, the point x=1, y=2 lands at index
                    // 2*4+1 = 9.
                    pixels[y * size + x] = matrix.get(x, y) ? Color.BLACK : Color.WHITE;
                }
            }
            Bitmap bitmap = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
            bitmap.setPixels(pixels, 0, size, 0, 0, size, size);
            return bitmap;
        } catch (WriterException e) {
            return null;
        }
    }
}
