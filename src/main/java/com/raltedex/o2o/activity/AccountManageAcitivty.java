package com.raltedex.o2o.activity;

import android.os.Bundle;

import com.raltedex.o2o.R;

/**
 * 账户管理
 */
public class AccountManageAcitivty extends BaseTitleActivity {
    @Override
    protected void init(Bundle savedInstanceState) {
        super.init(savedInstanceState);
        setContentView(R.layout.act_user_plain);
        title.setMiddleTextTop("账户管理");
    }
}
