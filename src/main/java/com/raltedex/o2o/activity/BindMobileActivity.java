/*
 * Submits the typed mobile number for binding. When the server accepts it, the screen writes the
 * number into the stored local user and closes, so the account screen shows it on resume. The
 * progress dialog opens on submit and is closed in onFinish.
 */
package com.raltedex.o2o.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import com.raltedex.library.adapter.http.model.SDResponse;
import com.raltedex.library.utils.SDToast;
import com.raltedex.o2o.R;
import com.raltedex.o2o.common.CommonInterface;
import com.raltedex.o2o.dao.LocalUserModelDao;
import com.raltedex.o2o.http.AppRequestCallback;
import com.raltedex.o2o.model.BaseActModel;
import com.raltedex.o2o.model.LocalUserModel;

/**
 * 绑定手机号：提交到服务器，成功后更新本地用户的手机号
 */
public class BindMobileActivity extends BaseTitleActivity {
    private EditText et_mobile;

    @Override
    protected void init(Bundle savedInstanceState) {
        super.init(savedInstanceState);
        // onCreateContentView keeps the base default of 0 here, so the layout is set in init.
        // findViewById below needs it set first, and setContentView also places the title bar
        // above it.
        setContentView(R.layout.act_bind_mobile);
        title.setMiddleTextTop("绑定手机号");
        et_mobile = (EditText) findViewById(R.id.et_mobile);
        findViewById(R.id.btn_submit).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Only trimmed; any format check is left to the server, whose info text is toasted
        // whatever the outcome.
        final String mobile = et_mobile.getText().toString().trim();
        showProgressDialog("");
        CommonInterface.requestBindMobile(mobile, new AppRequestCallback<BaseActModel>() {
            @Override
            protected void onSuccess(SDResponse resp) {
                SDToast.showToast(actModel.getInfo());
                if (actModel.isOk()) {
                    LocalUserModel user = LocalUserModelDao.queryModel();
                    // With no stored user nothing is saved locally, but the screen still closes.
                    if (user != null) {
                        user.setUser_mobile(mobile);
                        LocalUserModelDao.insertOrUpdate(user);
                    }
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
