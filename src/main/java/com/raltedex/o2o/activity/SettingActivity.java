package com.raltedex.o2o.activity;

import android.os.Bundle;

import com.raltedex.o2o.R;

/**
 * 设置
 */
public class SettingActivity extends BaseTitleActivity {
    @Override
    protected void init(Bundle savedInstanceState) {
        super.init(savedInstanceState);
        setContentView(R.layout.act_user_plain);
        title.setMiddleTextTop("设置");
    }
}
