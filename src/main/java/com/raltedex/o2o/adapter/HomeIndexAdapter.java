/*
 * Adapter for the home menu grid; each item_home_index cell shows a square icon and a name. A tap
 * builds a URL and category id from the item and turns them into an intent with
 * AppRuntimeWorker.createIntentByType. The intent is started unless the item requires login and
 * AppRuntimeWorker.isLogin returns false.
 */
package com.raltedex.o2o.adapter;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.raltedex.library.adapter.SDSimpleAdapter;
import com.raltedex.library.utils.SDActivityUtil;
import com.raltedex.library.utils.SDViewBinder;
import com.raltedex.library.utils.SDViewUtil;
import com.raltedex.library.utils.ViewHolder;
import com.raltedex.o2o.R;
import com.raltedex.o2o.constant.ApkConstant;
import com.raltedex.o2o.model.WapIndexAdvsDataModel;
import com.raltedex.o2o.model.WapIndexIndexsListModel;
import com.raltedex.o2o.utils.GlideUtil;
import com.raltedex.o2o.work.AppRuntimeWorker;

import java.util.List;

/**
 * 首页菜单的一格：图标和名字，点击按 type 跳转，is_login 为 "1" 时须先登录
 */
public class HomeIndexAdapter extends SDSimpleAdapter<WapIndexIndexsListModel> {

    public HomeIndexAdapter(List<WapIndexIndexsListModel> listModel, Activity activity) {
        super(listModel, activity);
    }

    @Override
    public void bindData(int position, View convertView, ViewGroup parent, final WapIndexIndexsListModel model) {
        ImageView iv_image = ViewHolder.get(R.id.item_home_index_iv_image, convertView);
        TextView tv_name = ViewHolder.get(R.id.item_home_index_tv_name, convertView);
        // The icon is square with a side of one ninth of the screen width; for example, a 1080 px
        // wide screen gives a 120 × 120 px icon.
        SDViewUtil.setViewWidth(iv_image, SDViewUtil.getScreenWidth() / 9);
        SDViewUtil.setViewHeight(iv_image, SDViewUtil.getScreenWidth() / 9);
        SDViewBinder.setTextView(tv_name, model.getName());
        GlideUtil.load(model.getImg()).into(iv_image);
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String url = "";
                int cate_id = 0;
                WapIndexAdvsDataModel data = model.getData();
                // Without data, the defaults stay in place: no url from data and category 0.
                if (data != null) {
                    url = data.getUrl();
                    cate_id = data.getCate_id();
                }
                // 类型0用自带的url，其余类型由ctl和cate_id拼出wap地址
                if (model.getType() != 0) {
                    // For example, ctl "shop" with cate_id 5 gives the server wap URL followed by
                    // "?ctl=shop&data_id=5".
                    url = ApkConstant.getServerWapUrl() + "?ctl=" + model.getCtl() + "&data_id=" + cate_id;
                }
                Intent intent = AppRuntimeWorker.createIntentByType(model.getType(), url, "", cate_id);
                // A null is_login counts as not requiring login, because the constant sits on the
                // left of equals.
                if (!"1".equals(model.getIs_login()) || AppRuntimeWorker.isLogin(getActivity())) {
                    SDActivityUtil.startActivity(getActivity(), intent);
                }
            }
        });
    }

    @Override
    public int getLayoutId(int position, View convertView, ViewGroup parent) {
        return R.layout.item_home_index;
    }
}
