package com.raltedex.o2o.activity;

import android.os.Bundle;

import com.raltedex.o2o.R;

/**
 * 设置/修改支付密码：标题与手机号由付款框传来（extra_title、extra_mobile）
 */
public class ModifyPayPwdActivity extends BaseTitleActivity {
    @Override
    protected void init(Bundle savedInstanceState) {
        super.init(savedInstanceState);
        setContentView(R.layout.act_user_plain);
        title.setMiddleTextTop(getIntent().getStringExtra("extra_title"));
        title.getmTitleMiddle().setTextBot(getIntent().getStringExtra("extra_mobile"));
    }
}
