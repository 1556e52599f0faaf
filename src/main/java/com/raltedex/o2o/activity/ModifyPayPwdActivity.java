/*
 * Sets or changes the pay password. The title and the mobile number come from the intent and are
 * shown in the title bar. The new password must be non-empty and equal to its confirmation before
 * requestSetPayPwd is called. The server's message is then shown, and the screen closes only on an
 * OK response.
 */
package com.raltedex.o2o.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.raltedex.library.adapter.http.model.SDResponse;
import com.raltedex.library.utils.SDToast;
import com.raltedex.o2o.R;
import com.raltedex.o2o.common.CommonInterface;
import com.raltedex.o2o.http.AppRequestCallback;
import com.raltedex.o2o.model.BaseActModel;

import org.xutils.view.annotation.ViewInject;

/**
 * 设置/修改支付密码：标题与手机号由付款框传来（extra_title、extra_mobile）；新密码输入两次，相同才提交
 */
public class ModifyPayPwdActivity extends BaseTitleActivity {
    @ViewInject(R.id.et_pwd)
    private EditText et_pwd;
    @ViewInject(R.id.et_pwd_confirm)
    private EditText et_pwd_confirm;
    @ViewInject(R.id.btn_submit)
    private Button btn_submit;

    @Override
    protected int onCreateContentView() {
        return R.layout.act_modify_pay_pwd;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        super.init(savedInstanceState);
        title.setMiddleTextTop(getIntent().getStringExtra("extra_title"));
        // The mobile number is shown as the title's second line.
        title.getmTitleMiddle().setTextBot(getIntent().getStringExtra("extra_mobile"));
        btn_submit.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Not trimmed, so the two entries are compared exactly, spaces included.
        String pwd = et_pwd.getText().toString();
        if (TextUtils.isEmpty(pwd)) {
            SDToast.showToast("请输入新支付密码");
            return;
        }
        // For example, "1234" and "12345" fail here, and no request is sent.
        if (!pwd.equals(et_pwd_confirm.getText().toString())) {
            SDToast.showToast("两次输入的密码不一致");
            return;
        }
        showProgressDialog("");
        CommonInterface.requestSetPayPwd(pwd, new AppRequestCallback<BaseActModel>() {
            @Override
            protected void onSuccess(SDResponse resp) {
                // The message is shown on success and on failure alike.
                SDToast.showToast(actModel.getInfo());
                if (actModel.isOk()) {
                    finish();
                }
            }

            @Override
            protected void onFinish(SDResponse resp) {
                dismissProgressDialog();
            }
        });
    }
}
