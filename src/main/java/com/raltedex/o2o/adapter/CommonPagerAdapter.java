/*
 * Banner pager adapter that turns each advert bean into a page. getView inflates the banner layout
 * and loads the advert image into it. It forwards taps to the item click listener held by the base
 * adapter, passing the page position, its bean and the tapped view.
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

public class CommonPagerAdapter extends SDPagerAdapter<ParentModel.BaseAdvsBean> {
    public CommonPagerAdapter(List<ParentModel.BaseAdvsBean> listModel, Activity activity) {
        super(listModel, activity);
    }

    @Override
    public View getView(ViewGroup container, final int position) {
        View view = mActivity.getLayoutInflater().inflate(R.layout.item_o2o_tab_hot_banner_pager, null);
        ImageView iv_image = (ImageView) view.findViewById(R.id.iv_image);
        final ParentModel.BaseAdvsBean model = getItemModel(position);
        GlideUtil.load(model.getImg()).placeholder(0).into(iv_image);
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clicks are ignored when no listener has been set on the adapter.
                if (itemClicklistener != null) {
                    itemClicklistener.onClick(position, model, v);
                }
            }
        });
        return view;
    }
}
