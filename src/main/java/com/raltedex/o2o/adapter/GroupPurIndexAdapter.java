/*
 * List adapter for the index entry grid: each cell shows an icon sized to a ninth of the screen
 * width and a name. A click turns the entry into an Intent through AppRuntimeWorker and starts it.
 * The URL and category id come from the entry's data when it is present, and entries of a non-zero
 * type get a URL built from their ctl value instead. Entries that need login start only when
 * AppRuntimeWorker reports that the user is logged in.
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
import com.raltedex.o2o.model.GroupPurIndexIndexsListModel;
import com.raltedex.o2o.utils.GlideUtil;
import com.raltedex.o2o.work.AppRuntimeWorker;

import java.util.List;

public class GroupPurIndexAdapter extends SDSimpleAdapter<GroupPurIndexIndexsListModel> {

    public GroupPurIndexAdapter(List<GroupPurIndexIndexsListModel> listModel,
                                Activity activity) {
        super(listModel, activity);
    }

    @Override
    public void bindData(int position, View convertView, ViewGroup parent,
                         final GroupPurIndexIndexsListModel model) {
        ImageView iv_image = ViewHolder.get(R.id.item_home_index_iv_image, convertView);
        TextView tv_name = ViewHolder.get(R.id.item_home_index_tv_name, convertView);
        // The icon is a square a ninth of the screen width; for example, a 1080 px screen gives
        // 120 px.
        SDViewUtil.setViewWidth(iv_image, SDViewUtil.getScreenWidth() / 9);
        SDViewUtil.setViewHeight(iv_image, SDViewUtil.getScreenWidth() / 9);
        SDViewBinder.setTextView(tv_name, model.getName());
        GlideUtil.load(model.getImg()).into(iv_image);
        convertView.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                int type = model.getType();
                String is_login = model.getIs_login();

                // Defaults used when the entry has no data: an empty URL and category 0.
                String url = "";
                int cate_id = 0;
                AdvsDataModel adv = model.getData();
                if (adv != null) {
                    url = adv.getUrl();
                    cate_id = adv.getCate_id();
                }

                Intent intent;
                // Type 0 keeps the data URL; other types replace it with the wap URL built from
                // ctl and cate_id, e.g. ctl "deal" with id 5 gives ...ctl=deal&data_id=5.
                if (type == 0) {
                    intent = AppRuntimeWorker.createIntentByType(type, url, "", cate_id);
                } else {
                    url = "https://mall.example/wap/index.php?ctl=" + model.getCtl() + "&data_id=" + cate_id;
                    intent = AppRuntimeWorker.createIntentByType(type, url, "", cate_id);
                }

                // Login is checked only when is_login is "1"; if isLogin returns false, this code
                // does not start the intent.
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
