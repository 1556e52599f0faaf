/*
 * Binds the home index icon grid, where each cell is a square icon with a name below it. A tap
 * builds an Intent through AppRuntimeWorker.createIntentByType from the cell's type, url and
 * category id. The Intent is started directly, or only for a logged-in user when the cell is
 * flagged as needing login.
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
import com.raltedex.o2o.model.AdvsDataModel;
import com.raltedex.o2o.model.ShopIndexIndexsListModel;
import com.raltedex.o2o.utils.GlideUtil;
import com.raltedex.o2o.work.AppRuntimeWorker;

import java.util.List;

public class ShopIndexAdapter extends SDSimpleAdapter<ShopIndexIndexsListModel> {

    public ShopIndexAdapter(List<ShopIndexIndexsListModel> listModel, Activity activity) {
        super(listModel, activity);
    }

    @Override
    public void bindData(int position, View convertView, ViewGroup parent,
                         final ShopIndexIndexsListModel model) {
        ImageView item_home_index_iv_image = (ImageView) ViewHolder.get(R.id.item_home_index_iv_image, convertView);
        TextView item_home_index_tv_name = (TextView) ViewHolder.get(R.id.item_home_index_tv_name, convertView);
        // Both sides are set to a ninth of the screen width, so the icon stays square. For
        // example, a 1080 px wide screen gives 120 x 120 px.
        SDViewUtil.setViewWidth(item_home_index_iv_image, SDViewUtil.getScreenWidth() / 9);
        SDViewUtil.setViewHeight(item_home_index_iv_image, SDViewUtil.getScreenWidth() / 9);
        SDViewBinder.setTextView(item_home_index_tv_name, model.getName());
        GlideUtil.load(model.getImg()).into(item_home_index_iv_image);
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // These defaults (empty url, category 0) are used when the cell has no data
                // object.
                String url = "";
                int type = model.getType();
                int cate_id = 0;
                AdvsDataModel data = model.getData();
                if (data != null) {
                    cate_id = data.getCate_id();
                    url = data.getUrl();
                }
                Intent intent = null;
                String is_login = model.getIs_login();
                // Type 0 uses the url supplied in the data. Every other type discards it and
                // builds a wap url from ctl and the category id, for example ctl "deal" with
                // cate_id 5 gives "...?ctl=deal&data_id=5".
                if (type == 0) {
                    intent = AppRuntimeWorker.createIntentByType(type, url, "", cate_id);
                } else {
                    url = "https://mall.example/wap/index.php?ctl=" + model.getCtl() + "&data_id=" + cate_id;
                    intent = AppRuntimeWorker.createIntentByType(type, url, "", cate_id);
                }

                // Only "1" requires login. If the user is not logged in, the tap does nothing. Any
                // other value, including null, starts the Intent straight away.
                if ("1".equals(is_login)) {
                    if (AppRuntimeWorker.isLogin(getActivity())) {
                        SDActivityUtil.startActivity(getActivity(), intent);
                    }
                } else {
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
