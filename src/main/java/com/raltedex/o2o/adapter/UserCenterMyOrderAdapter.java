/*
 * Binds the order menu of the user center: each entry gets an icon through GlideUtil, a name and a
 * count badge, and a tap goes either to the entry's target or to the login screen. The login state
 * comes from setLogin_status. Only 1 lets a tap through to the Intent that AppRuntimeWorker builds
 * from the entry's type and URL.
 */
package com.raltedex.o2o.adapter;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.raltedex.library.adapter.SDSimpleAdapter;
import com.raltedex.library.utils.SDViewBinder;
import com.raltedex.library.utils.SDViewUtil;
import com.raltedex.o2o.R;
import com.raltedex.o2o.activity.LoginActivity;
import com.raltedex.o2o.model.UserCenterActModel;
import com.raltedex.o2o.utils.GlideUtil;
import com.raltedex.o2o.work.AppRuntimeWorker;

import java.util.List;

public class UserCenterMyOrderAdapter extends SDSimpleAdapter<UserCenterActModel.MobileuccenterBean.OrderManagerBean.MenuBean>
{

    public UserCenterMyOrderAdapter(List<UserCenterActModel.MobileuccenterBean.OrderManagerBean.MenuBean> listModel, Activity activity)
    {
        super(listModel, activity);
    }
    /**
     * Defaults to 0, which sends every tap to LoginActivity until the caller sets 1; the listener
     * reads it at tap time.
     */
    private int login_status;
    public void setLogin_status(int login_status){
        this.login_status=login_status;
    }
    @Override
    public void bindData(int position, View convertView, ViewGroup parent, final UserCenterActModel.MobileuccenterBean.OrderManagerBean.MenuBean model)
    {
        ImageView iv_icon = find(R.id.iv_icon, convertView);
        TextView tv_count = find(R.id.tv_count, convertView);
        TextView tv_name = find(R.id.tv_name, convertView);

        GlideUtil.load(model.getImg()).into(iv_icon);
        // Unlike UserCenterFxAdapter, the string "false" also hides the badge, so null, "", "0"
        // and "false" all mean no badge, while "2" shows "2". The else branch clears a badge left
        // on a reused view.
        if (!TextUtils.isEmpty(model.getNum()) &&  !model.getNum().equals("0") && !"false".equals(model.getNum())) {
            SDViewUtil.show(tv_count);
            SDViewBinder.setTextView(tv_count, model.getNum());
        } else {
            SDViewUtil.hide(tv_count);
        }
        SDViewBinder.setTextView(tv_name, model.getName());

        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v)
            {
                if (login_status==1){
                    Intent intent = AppRuntimeWorker.createIntentByType(model.getType(), model.getUrl(), "", -1);
                    getActivity().startActivity(intent);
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
        return R.layout.item_user_center_my_order;
    }
}
