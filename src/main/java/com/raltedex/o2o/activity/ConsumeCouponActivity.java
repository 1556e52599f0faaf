/*
 * Shows the user's in-store coupons, each with its name, code and expiry date, and opens a dialog
 * with a coupon's QR code when its row is tapped. The title comes from the extra_coupon_name extra
 * and falls back to a fixed label when that extra is missing or empty. The list is requested once
 * in init, and rows are built only when the response reports success.
 */
package com.raltedex.o2o.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.raltedex.library.adapter.http.model.SDResponse;
import com.raltedex.library.customview.SDGridLinearLayout;
import com.raltedex.library.utils.SDViewBinder;
import com.raltedex.o2o.R;
import com.raltedex.o2o.adapter.BaseNameValueAdapter;
import com.raltedex.o2o.common.CommonInterface;
import com.raltedex.o2o.dialog.ShowQrcodeDialog;
import com.raltedex.o2o.http.AppRequestCallback;
import com.raltedex.o2o.model.UcCouponActModel;

/**
 * 消费券：标题为会员中心传来的名称（extra_coupon_name）；用户的到店消费券（券名、券码、有效期），点一张显示它的二维码
 */
public class ConsumeCouponActivity extends BaseTitleActivity {
    @Override
    protected int onCreateContentView() {
        // The base class sets this layout before init, so gv_content exists when the response
        // arrives.
        return R.layout.act_user_plain;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        super.init(savedInstanceState);
        CharSequence name = getIntent().getCharSequenceExtra("extra_coupon_name");
        // isEmpty covers both a missing extra and empty text.
        title.setMiddleTextTop(TextUtils.isEmpty(name) ? "消费券" : name.toString());
        CommonInterface.requestConsumeCouponList(new AppRequestCallback<UcCouponActModel>() {
            @Override
            protected void onSuccess(SDResponse resp) {
                // A failed response leaves the grid empty and shows no message.
                if (actModel.isOk()) {
                    ((SDGridLinearLayout) find(R.id.gv_content)).setAdapter(new BaseNameValueAdapter(actModel.getList(), ConsumeCouponActivity.this) {
                        @Override
                        public void bindData(int position, View convertView, ViewGroup parent, Object item) {
                            final UcCouponActModel.CouponBean coupon = (UcCouponActModel.CouponBean) item;
                            // Name and code share one text view, split by a line break.
                            SDViewBinder.setTextView((TextView) get(R.id.tv_name, convertView), coupon.getName() + "\n券码：" + coupon.getPassword());
                            SDViewBinder.setTextView((TextView) get(R.id.tv_value, convertView), "有效期至 " + coupon.getEnd_time());
                            // The listener is set on every bind, so a tapped row opens the coupon
                            // it currently shows, held in the final local above.
                            convertView.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    new ShowQrcodeDialog(ConsumeCouponActivity.this, coupon.getQrcode(), coupon.getPassword(), coupon.getName()).show();
                                }
                            });
                        }
                    });
                }
            }
        });
    }
}
