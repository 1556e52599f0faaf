/*
 * Account screen that shows the stored user's name and mobile number, opens mobile binding, and
 * logs out. Both rows are refilled from the local user record on every resume, so a number saved
 * by the binding screen appears when the user comes back. Logout sends the request; on success it
 * deletes the local user, empties the cookie store and closes the screen.
 */
package com.raltedex.o2o.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import com.raltedex.library.adapter.http.model.SDResponse;
import com.raltedex.o2o.R;
import com.raltedex.o2o.appview.CommonRowView;
import com.raltedex.o2o.common.CommonInterface;
import com.raltedex.o2o.dao.LocalUserModelDao;
import com.raltedex.o2o.http.AppRequestCallback;
import com.raltedex.o2o.model.BaseActModel;
import com.raltedex.o2o.model.LocalUserModel;

import org.xutils.http.cookie.DbCookieStore;
import org.xutils.view.annotation.ViewInject;

/**
 * 账户管理：用户名、手机号（点击去绑定），退出登录
 */
public class AccountManageAcitivty extends BaseTitleActivity {
    /**
     * Injected when the layout from onCreateContentView is set, which happens before init runs, so
     * init can already attach listeners.
     */
    @ViewInject(R.id.crv_user_name)
    private CommonRowView crv_user_name;
    @ViewInject(R.id.crv_mobile)
    private CommonRowView crv_mobile;
    @ViewInject(R.id.btn_logout)
    private Button btn_logout;

    @Override
    protected int onCreateContentView() {
        return R.layout.act_account_manage;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        super.init(savedInstanceState);
        title.setMiddleTextTop("账户管理");
        crv_mobile.setOnClickListener(this);
        btn_logout.setOnClickListener(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // 绑定手机号回来后显示新的号码
        LocalUserModel user = LocalUserModelDao.queryModel();
        crv_user_name.setTv_right(user.getUser_name());
        crv_mobile.setTv_right(user.getUser_mobile());
    }

    @Override
    public void onClick(View v) {
        if (v == crv_mobile) {
            startActivity(new Intent(this, BindMobileActivity.class));
        } else if (v == btn_logout) {
            // The dialog opened here is closed in onFinish below, not on the success path.
            showProgressDialog("");
            CommonInterface.requestLogout(new AppRequestCallback<BaseActModel>() {
                @Override
                protected void onSuccess(SDResponse resp) {
                    // 本地用户与会话 cookie 一并清除，会员中心回到未登录
                    LocalUserModelDao.deleteModel();
                    // DbCookieStore is the xUtils persistent cookie store; removeAll empties it
                    // for every host, not only this server.
                    DbCookieStore.INSTANCE.removeAll();
                    finish();
                }

                @Override
                protected void onFinish(SDResponse resp) {
                    dismissProgressDialog();
                }
            });
        }
    }
}
