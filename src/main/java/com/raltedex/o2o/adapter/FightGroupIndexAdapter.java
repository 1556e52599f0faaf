/*
 * Shows one group-buying category as an icon with its name, and opens GoodsRecyclerActivity for
 * that category when tapped. It supplies the cells of each page grid built by
 * FightGroupIndexPageAdapter.
 */
package com.raltedex.o2o.adapter;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.raltedex.library.adapter.SDSimpleAdapter;
import com.raltedex.library.utils.SDViewBinder;
import com.raltedex.library.utils.SDViewUtil;
import com.raltedex.library.utils.ViewHolder;
import com.raltedex.o2o.R;
import com.raltedex.o2o.activity.GoodsRecyclerActivity;
import com.raltedex.o2o.model.FightGroupModel;
import com.raltedex.o2o.utils.GlideUtil;

import java.util.List;

public class FightGroupIndexAdapter extends SDSimpleAdapter<FightGroupModel.CateInfoBean> {

    public FightGroupIndexAdapter(List<FightGroupModel.CateInfoBean> listModel, Activity activity) {
        super(listModel, activity);
    }

    @Override
    public void bindData(final int position, View convertView, ViewGroup parent, final FightGroupModel.CateInfoBean model) {

        ImageView ivIcon = ViewHolder.get(R.id.item_home_index_iv_image, convertView);
        TextView ivName = ViewHolder.get(R.id.item_home_index_tv_name, convertView);
        // Width and height both use one ninth of the screen width, which keeps the icon square. A
        // screen width of 1080 gives 120 by 120, and integer division turns 1000 into 111.
        SDViewUtil.setViewWidth(ivIcon, SDViewUtil.getScreenWidth() / 9);
        SDViewUtil.setViewHeight(ivIcon, SDViewUtil.getScreenWidth() / 9);
        SDViewBinder.setTextView(ivName, model.getName());
        GlideUtil.load(model.getUrl()).into(ivIcon);

        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), GoodsRecyclerActivity.class);
                // The category id travels under the extra key "pt_cate_id", so the receiving
                // activity must read it by that same key.
                intent.putExtra("pt_cate_id", model.getId());
                getActivity().startActivity(intent);
            }
        });

    }


    @Override
    public int getLayoutId(int position, View convertView, ViewGroup parent) {

        return R.layout.item_home_index;
    }
}
