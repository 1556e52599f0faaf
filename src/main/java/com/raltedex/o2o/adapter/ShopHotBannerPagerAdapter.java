/*
 * Pager adapter for the hot banner carousel, built over ShopIndexAdvsModel items. Each page view
 * inflates the shared banner image layout and loads the item's image without a placeholder. It
 * reports page taps to the registered item click listener.
 */
package com.raltedex.o2o.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.raltedex.library.adapter.SDPagerAdapter;
import com.raltedex.o2o.R;
import com.raltedex.o2o.model.ShopIndexAdvsModel;
import com.raltedex.o2o.utils.GlideUtil;

import java.util.List;

public class ShopHotBannerPagerAdapter extends SDPagerAdapter<ShopIndexAdvsModel>
{

    public ShopHotBannerPagerAdapter(List<ShopIndexAdvsModel> listModel, Activity activity)
    {
        super(listModel, activity);
    }

    @Override
    public View getView(ViewGroup container, final int position)
    {
        // A fresh view is inflated for every page request with no parent attached, so nothing is
        // reused between pages.
        View view = mActivity.getLayoutInflater().inflate(R.layout.item_o2o_tab_hot_banner_pager, null);
        ImageView iv_image = (ImageView) view.findViewById(R.id.iv_image);
        final ShopIndexAdvsModel model = getItemModel(position);
        // A zero resource id is passed, so no placeholder image is shown while loading.
        GlideUtil.load(model.getImg()).placeholder(0).into(iv_image);
        view.setOnClickListener(new android.view.View.OnClickListener()
        {

            @Override
            public void onClick(View v)
            {
                // Without a registered listener a tap does nothing.
                if (itemClicklistener != null)
                {
                    itemClicklistener.onClick(position, model, v);
                }
            }
        });
        return view;
    }
}
