/*
 * Pager adapter for the hot banner: each page inflates a new image view for the advert at its
 * position, loads the advert image with Glide, and sends clicks to the item click listener when
 * one is set.
 */
package com.raltedex.o2o.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.raltedex.library.adapter.SDPagerAdapter;
import com.raltedex.o2o.R;
import com.raltedex.o2o.model.GroupPurIndexAdvsModel;
import com.raltedex.o2o.utils.GlideUtil;

import java.util.List;

public class GroupPurHotBannerPagerAdapter extends SDPagerAdapter<GroupPurIndexAdvsModel> {

    public GroupPurHotBannerPagerAdapter(List<GroupPurIndexAdvsModel> listModel, Activity activity) {
        super(listModel, activity);
    }

    @Override
    public View getView(ViewGroup container, final int position) {
        // A new view is inflated for every page with no parent passed, so the layout params of the
        // XML root are not applied.
        View view = mActivity.getLayoutInflater().inflate(
                R.layout.item_o2o_tab_hot_banner_pager, null);
        ImageView iv_image = (ImageView) view.findViewById(R.id.iv_image);

        final GroupPurIndexAdvsModel model = getItemModel(position);

        GlideUtil.load(model.getImg()).placeholder(0).into(iv_image);

        view.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Clicks are dropped with no effect when no listener is registered.
                if (itemClicklistener != null) {
                    itemClicklistener.onClick(position, model, v);
                }
            }
        });
        return view;
    }

}
