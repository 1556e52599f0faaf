/*
 * Supplies banner pages for a pager. Each call inflates a new page, loads the banner's image into
 * iv_image through GlideUtil, and forwards taps with the page position and banner model to
 * itemClicklistener.
 */
package com.raltedex.o2o.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.raltedex.library.adapter.SDPagerAdapter;
import com.raltedex.o2o.R;
import com.raltedex.o2o.model.ParentModel;
import com.raltedex.o2o.utils.GlideUtil;

import java.util.List;

/**
 * 轮播图片适配器
 */
public class PreSellPager2Adapter extends SDPagerAdapter<ParentModel.BaseAdvsBean> {

    public PreSellPager2Adapter(List<ParentModel.BaseAdvsBean> listModel, Activity activity) {
        super(listModel, activity);
    }

    @Override
    public View getView(ViewGroup parent, final int position) {
        // Inflated with no parent, so a new unattached view is built for every page requested.
        View layout = mActivity.getLayoutInflater().inflate(R.layout.item_o2o_tab_hot_banner_pager, null);
        ImageView iv_image = (ImageView) layout.findViewById(R.id.iv_image);
        final ParentModel.BaseAdvsBean model = getItemModel(position);
        GlideUtil.load(model.getImg()).placeholder(0).into(iv_image);
        layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Checked at tap time, so a listener set after the pages exist is still used.
                if (itemClicklistener != null) {
                    itemClicklistener.onClick(position, model, v);
                }
            }
        });
        return layout;
    }
}
