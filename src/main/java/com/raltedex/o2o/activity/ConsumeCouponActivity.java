package com.raltedex.o2o.activity;

import android.os.Bundle;
import android.text.TextUtils;

import com.raltedex.o2o.R;

/**
 * 消费券：标题为会员中心传来的名称（extra_coupon_name）
 */
public class ConsumeCouponActivity extends BaseTitleActivity {
    @Override
    protected void init(Bundle savedInstanceState) {
        super.init(savedInstanceState);
        setContentView(R.layout.act_user_plain);
        CharSequence name = getIntent().getCharSequenceExtra("extra_coupon_name");
        title.setMiddleTextTop(TextUtils.isEmpty(name) ? "消费券" : name.toString());
    }
}
