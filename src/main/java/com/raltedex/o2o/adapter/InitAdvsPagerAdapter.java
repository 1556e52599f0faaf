/*
 * Pager adapter for the start-up screen: each page inflates a layout with one image and loads the
 * matching start-page model's image URL into it, with no click handling.
 */
package com.raltedex.o2o.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.raltedex.library.adapter.SDPagerAdapter;
import com.raltedex.o2o.R;
import com.raltedex.o2o.model.InitActStart_pageModel;
import com.raltedex.o2o.utils.GlideUtil;

import java.util.List;

/**
 * 启动页图片适配器
 */
public class InitAdvsPagerAdapter extends SDPagerAdapter<InitActStart_pageModel> {

    public InitAdvsPagerAdapter(List<InitActStart_pageModel> modList, Activity activity) {
        super(modList, activity);
    }

    @Override
    public View getView(ViewGroup container, int position) {
        View view = mActivity.getLayoutInflater().inflate(R.layout.item_start_page, null);

        ImageView iv_image = (ImageView) view.findViewById(R.id.iv_image);

        InitActStart_pageModel itemModel = getItemModel(position);
        // When no model exists for the position, the page is returned with the image left
        // unloaded.
        if (itemModel != null) {
            GlideUtil.load(itemModel.getImg()).into(iv_image);
        }
        return view;
    }
}
