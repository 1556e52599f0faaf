/*
 * Takes a user name and password, rejects empty input locally and sends both with requestLogin. On
 * an OK response, the raw result JSON is parsed into a LocalUserModel and saved through
 * LocalUserModelDao. ELoginSuccess is then posted so other screens can react, and the activity
 * closes. Otherwise the server's message is shown and the screen stays open.
 */
package com.raltedex.o2o.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import com.alibaba.fastjson.JSON;
import com.raltedex.library.adapter.http.model.SDResponse;
import com.raltedex.library.utils.SDToast;
import com.raltedex.o2o.R;
import com.raltedex.o2o.common.CommonInterface;
import com.raltedex.o2o.dao.LocalUserModelDao;
import com.raltedex.o2o.event.ELoginSuccess;
import com.raltedex.o2o.http.AppRequestCallback;
import com.raltedex.o2o.model.BaseActModel;
import com.raltedex.o2o.model.LocalUserModel;
import com.sunday.eventbus.SDEventManager;

/**
 * 登录：用户名、密码提交到服务器，成功后保存本地用户并发出 ELoginSuccess
 */
public class LoginActivity extends BaseTitleActivity {
    /**
     * Looked up with findViewById in init rather than injected, so they are set only after
     * setContentView.
     */
    private EditText et_user_name;
    private EditText et_user_pwd;

    @Override
    protected void init(Bundle savedInstanceState) {
        super.init(savedInstanceState);
        setContentView(R.layout.act_login);
        title.setMiddleTextTop("登录");
        et_user_name = (EditText) findViewById(R.id.et_user_name);
        et_user_pwd = (EditText) findViewById(R.id.et_user_pwd);
        findViewById(R.id.btn_login).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Only the name is trimmed, so a name made only of spaces counts as empty, while spaces in
        // the password are kept and sent.
        String name = et_user_name.getText().toString().trim();
        String pwd = et_user_pwd.getText().toString();
        if (TextUtils.isEmpty(name) || TextUtils.isEmpty(pwd)) {
            SDToast.showToast("请输入用户名和密码");
            return;
        }
        showProgressDialog("");
        CommonInterface.requestLogin(name, pwd, new AppRequestCallback<BaseActModel>() {
            @Override
            protected void onSuccess(SDResponse resp) {
                if (actModel.isOk()) {
                    // The user record is parsed again from the raw response text, not taken from
                    // actModel, so the user fields must be present in the result JSON.
                    LocalUserModelDao.insertOrUpdate(JSON.parseObject(resp.getResult(), LocalUserModel.class));
                    // The user is saved before the event is posted, so listeners that read the
                    // local user see the new login.
                    SDEventManager.post(new ELoginSuccess());
                    finish();
                } else {
                    SDToast.showToast(actModel.getInfo());
                }
            }

            @Override
            protected void onFinish(SDResponse resp) {
                dismissProgressDialog();
            }
        });
    }
}
