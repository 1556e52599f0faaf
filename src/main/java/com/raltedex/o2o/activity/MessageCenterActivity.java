package com.raltedex.o2o.activity;

import android.os.Bundle;

import com.raltedex.o2o.R;

/**
 * 消息中心
 */
public class MessageCenterActivity extends BaseTitleActivity {
    @Override
    protected void init(Bundle savedInstanceState) {
        super.init(savedInstanceState);
        setContentView(R.layout.act_user_plain);
        title.setMiddleTextTop("消息中心");
    }
}
