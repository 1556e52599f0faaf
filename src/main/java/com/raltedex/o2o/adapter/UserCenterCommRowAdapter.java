/*
 * Binds each service row of the user center into a CommonRowView, with the name on the left and an
 * optional tip on the right, and makes the whole row tappable. The caller supplies the login state
 * through setLogin_status. A tap from a logged-out user opens LoginActivity. A logged-in tap
 * either passes the row's launch data to JsOpenAppUtil or starts the Intent that AppRuntimeWorker
 * builds from the row's type and URL.
 */
package com.raltedex.o2o.adapter;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import com.raltedex.library.adapter.SDSimpleAdapter;
import com.raltedex.o2o.R;
import com.raltedex.o2o.activity.LoginActivity;
import com.raltedex.o2o.appview.CommonRowView;
import com.raltedex.o2o.model.OpenAppModel;
import com.raltedex.o2o.model.UserCenterActModel;
import com.raltedex.o2o.utils.JsOpenAppUtil;
import com.raltedex.o2o.work.AppRuntimeWorker;

import java.util.List;

public class UserCenterCommRowAdapter extends SDSimpleAdapter<UserCenterActModel.MobileuccenterBean.ServiceBean.ListBeanX>
{

    public UserCenterCommRowAdapter(List<UserCenterActModel.MobileuccenterBean.ServiceBean.ListBeanX> listModel, Activity activity)
    {
        super(listModel, activity);
    }

    /**
     * Stays 0 until setLogin_status is called, and only the value 1 counts as logged in, so every
     * tap opens the login screen until the caller sets 1.
     */
    private int login_status;

    public void setLogin_status(int login_status)
    {
        this.login_status = login_status;
    }

    @Override
    public void bindData(int position, View convertView, ViewGroup parent, final UserCenterActModel.MobileuccenterBean.ServiceBean.ListBeanX model)
    {

        CommonRowView crv_service_info = find(R.id.crv_service_info, convertView);

        crv_service_info.setTv_left(model.getName())
        .setTv_leftTxtSize(13)
        .setTv_leftTxtColor(R.color.text_content_deep);
        if(!TextUtils.isEmpty(model.getTip())) {
            crv_service_info.setTv_right(model.getTip())
                    .setTv_rightTxtSize(13)
                    .setTv_rightTxtColor(R.color.text_content_deep);
        } else {
            // An empty or null tip still sets the right text to "", so a reused row view does not
            // keep the tip of the row it showed before.
            crv_service_info.setTv_right("");
        }
        convertView.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view){
                // The field is read when the tap happens, not when the row is bound, so a later
                // setLogin_status call applies to rows already on screen.
                if (login_status==1){
                    // Only type 804 launches through JsOpenAppUtil, using the row's wallets_
                    // params, download URL and package name; every other type goes through
                    // AppRuntimeWorker.
                    if (model.getType()==804){
                        OpenAppModel openAppModel=new OpenAppModel();
                        openAppModel.setParams(model.getWallets_params());
                        openAppModel.setDownload_url(model.getWallets_down_url());
                        openAppModel.setPackage_name(model.getWallets_package_name());
                        JsOpenAppUtil.openApp(getActivity(),openAppModel);
                    }else {
                        Intent intent = AppRuntimeWorker.createIntentByType(model.getType(), model.getUrl(), "", -1);
                        getActivity().startActivity(intent);
                    }
                }else {
                    Intent intent = new Intent(getActivity(), LoginActivity.class);
                    getActivity().startActivity(intent);
                }
            }
        });
    }

    @Override
    public int getLayoutId(int position, View convertView, ViewGroup parent)
    {
        return R.layout.item_user_center_common_row;
    }
}
