/*
 * Shows the signed-in user's payment QR code in a square image view. onCreate inflates the layout,
 * injects the views and sizes the image. Each onResume then requests the code when logged in, or
 * shows a toast and closes the screen otherwise. requestData shows a progress dialog and loads the
 * returned image into iv_qr. On a non-1 status it instead toasts the response message and
 * finishes, and the dialog is dismissed in onFinish.
 */
package com.raltedex.o2o.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.raltedex.library.adapter.http.model.SDResponse;
import com.raltedex.library.utils.SDToast;
import com.raltedex.library.utils.SDViewUtil;
import com.raltedex.o2o.R;
import com.raltedex.o2o.common.CommonInterface;
import com.raltedex.o2o.http.AppRequestCallback;
import com.raltedex.o2o.model.PayResultModel;
import com.raltedex.o2o.work.AppRuntimeWorker;

import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

public class PayInQrCodeActivity extends BaseActivity
{

    @ViewInject(R.id.iv_finish)
    ImageView iv_finish;
    @ViewInject(R.id.tv_title)
    TextView tv_title;
    @ViewInject(R.id.iv_qr)
    ImageView iv_qr;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_pay_qrcode);
        x.view().inject(this);
        initTitle();
    }

    @Override
    protected void onResume()
    {
        super.onResume();
        // The check runs on every resume, so the code is fetched again each time the screen
        // returns to the front, not only when it is created.
        if (AppRuntimeWorker.isLogin(this))
        {
            requestData();
        } else
        {
            SDToast.showToast("请先登录");
            finish();
        }
    }


    public static void start(Activity activity)
    {
        Intent intent = new Intent(activity, PayInQrCodeActivity.class);
        activity.startActivity(intent);
    }

    private void initTitle()
    {

        // 二维码边长取屏宽的60%，最大800
        ViewGroup.LayoutParams params = iv_qr.getLayoutParams();
        // The side is 60% of the screen width, capped at 800 px: a 1080-wide screen gives 648, and
        // a 1440-wide one gives 864, which is cut to 800.
        int temp = (int) (SDViewUtil.getScreenWidth() * 0.6F);
        params.height = temp > 800 ? 800 : temp;
        params.width = temp > 800 ? 800 : temp;
        iv_qr.setLayoutParams(params);
        tv_title.setText("我的付款码");
        iv_finish.setOnClickListener(new View.OnClickListener()
        {

            @Override
            public void onClick(View v)
            {
                finish();
            }
        });
    }

    private void requestData()
    {
        showProgressDialog("");
        CommonInterface.requestPaymentQrcode(new AppRequestCallback<PayResultModel>()
        {
            @Override
            protected void onSuccess(SDResponse resp)
            {
                // Status 1 means a code was returned; any other value shows the response's info
                // message and closes the screen.
                if (actModel.getStatus() == 1)
                {
                    // Memory and disk caching are both turned off so each load fetches the image
                    // anew instead of showing an earlier code; the application context keeps the
                    // load from being bound to this activity.
                    Glide.with(PayInQrCodeActivity.this.getApplicationContext())
                            .load(actModel.getQrcode())
                            .skipMemoryCache(true)
                            .diskCacheStrategy(DiskCacheStrategy.NONE)
                            .into(iv_qr);
                    tv_title.setText(actModel.getPage_title());
                } else
                {
                    SDToast.showToast(actModel.getInfo());
                    PayInQrCodeActivity.this.finish();
                }

            }

            @Override
            protected void onFinish(SDResponse resp)
            {
                super.onFinish(resp);
                dismissProgressDialog();
            }
        });
    }

    /**
     * Opens the order details for orderId, then closes this screen.
     */
    private void gotoOrderDetail(String orderId)
    {
        OrderDetailsActivity.start(PayInQrCodeActivity.this, orderId);
        finish();
    }


}
