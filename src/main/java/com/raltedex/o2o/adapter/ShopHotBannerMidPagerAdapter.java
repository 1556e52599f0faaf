/*
 * Pager adapter for a mid-page banner carousel. Each page inflates one image layout and loads that
 * page's image with no placeholder. A tap on the page is forwarded to the shared item click
 * listener with its position and model.
 */
package com.raltedex.o2o.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.raltedex.library.adapter.SDPagerAdapter;
import com.raltedex.o2o.R;
import com.raltedex.o2o.model.ShopIndexAdvs2Model;
import com.raltedex.o2o.utils.GlideUtil;

import java.util.List;

public class ShopHotBannerMidPagerAdapter extends SDPagerAdapter<ShopIndexAdvs2Model>
{

	public ShopHotBannerMidPagerAdapter(List<ShopIndexAdvs2Model> listModel, Activity activity)
	{
		super(listModel, activity);
	}

	@Override
	public View getView(ViewGroup container, final int position)
	{
		// Inflated with a null parent, so the layout's root attributes are not resolved against
		// the pager container.
		View view = mActivity.getLayoutInflater().inflate(R.layout.item_o2o_tab_hot_banner_pager, null);
		ImageView iv_image = (ImageView) view.findViewById(R.id.iv_image);
		final ShopIndexAdvs2Model model = getItemModel(position);
		// placeholder(0) passes resource id 0, so no placeholder drawable is set.
		GlideUtil.load(model.getImg()).placeholder(0).into(iv_image);
		view.setOnClickListener(new android.view.View.OnClickListener()
		{

			@Override
			public void onClick(View v)
			{
				// Taps are ignored until a listener has been registered.
				if (itemClicklistener != null)
				{
					itemClicklistener.onClick(position, model, v);
				}
			}
		});
		return view;
	}
}
