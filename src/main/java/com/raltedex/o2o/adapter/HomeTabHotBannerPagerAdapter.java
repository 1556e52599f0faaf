/*
 * Pager adapter for the "hot today" banner: each page inflates a layout with one image, loads the
 * advert image into it and forwards taps to the inherited itemClicklistener together with the page
 * position and its model.
 */
package com.raltedex.o2o.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.raltedex.library.adapter.SDPagerAdapter;
import com.raltedex.o2o.R;
import com.raltedex.o2o.model.WapIndexAdvs2Model;
import com.raltedex.o2o.utils.GlideUtil;

import java.util.List;

/**
 * 今日热销（banner）
 *
 */
public class HomeTabHotBannerPagerAdapter extends SDPagerAdapter<WapIndexAdvs2Model> {

    public HomeTabHotBannerPagerAdapter(List<WapIndexAdvs2Model> modList,
                                        Activity activity) {
        super(modList, activity);
    }

    @Override
    public View getView(ViewGroup container, final int position) {
        View view = mActivity.getLayoutInflater().inflate(
                R.layout.item_o2o_tab_hot_banner_pager, null);
        ImageView iv_image = (ImageView) view.findViewById(R.id.iv_image);
        final WapIndexAdvs2Model itemModel = getItemModel(position);

        // Resource id 0 is passed as the placeholder rather than a drawable resource.
        GlideUtil.load(itemModel.getImg()).placeholder(0).into(iv_image);

        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Taps do nothing unless a listener has been set on the adapter; the position and
                // model are the ones captured when this page was created.
                if (itemClicklistener != null) {
                    itemClicklistener.onClick(position, itemModel, v);
                }

            }
        });

        return view;
    }

}
