/*
 * Binds the user center's menu entries, each with an icon loaded through GlideUtil, a name and a
 * count badge, and routes taps by login state. The caller must call setLogin_status with 1 for a
 * tap to open the entry's target, which AppRuntimeWorker builds from the entry's type and URL. Any
 * other value, including the default 0, sends the tap to LoginActivity.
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

public class UserCenterFxAdapter extends SDSimpleAdapter<UserCenterActModel.MobileuccenterBean.FxNavBean.MenuBeanX>
{

    public UserCenterFxAdapter(List<UserCenterActModel.MobileuccenterBean.FxNavBean.MenuBeanX> listModel, Activity activity)
    {
        super(listModel, activity);
    }

    /**
     * Read inside the click listener at tap time, so changing it after binding takes effect
     * without rebinding the rows.
     */
    private int login_status;
    public void setLogin_status(int login_status){
        this.login_status=login_status;
    }
    @Override
    public void bindData(int position, View convertView, ViewGroup parent, final UserCenterActModel.MobileuccenterBean.FxNavBean.MenuBeanX model)
    {
        ImageView iv_icon = find(R.id.iv_icon, convertView);
        TextView tv_name = find(R.id.tv_name, convertView);
        TextView tv_count = find(R.id.tv_count, convertView);

        GlideUtil.load(model.getImg()).into(iv_icon);
        SDViewBinder.setTextView(tv_name,model.getName());

        // The badge shows only for a non-empty count other than the string "0": "3" shows "3",
        // while null, "" or "0" hide it. Hiding it here also clears a badge left on a reused view.
        if (!TextUtils.isEmpty(model.getNum()) && !model.getNum().equals("0")) {
            SDViewUtil.show(tv_count);
            SDViewBinder.setTextView(tv_count, model.getNum());
        }else{
            SDViewUtil.hide(tv_count);
        }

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
        return R.layout.item_user_center_fx;
    }
}
