/*
 * Paged grid of category icons. setmIndexModel stores the list and binds again. A null or empty
 * list hides the whole view; otherwise the list is split into pages of 10 for the sliding pager.
 */
package com.raltedex.o2o.appview;

import android.content.Context;
import android.widget.LinearLayout;

import com.raltedex.library.customview.SDSlidingPlayView;
import com.raltedex.library.utils.SDCollectionUtil;
import com.raltedex.library.utils.SDViewUtil;
import com.raltedex.library.view.SDAppView;
import com.raltedex.o2o.R;
import com.raltedex.o2o.adapter.ShopIndexPageAdapter;
import com.raltedex.o2o.model.ShopIndexIndexsListModel;

import java.util.List;

/**
 * 分类图标：每页10个（两行五列），可左右滑动
 */
public class ShopIndexPageView extends SDAppView
{

	private SDSlidingPlayView mSpvAd;
	private List<ShopIndexIndexsListModel> list;

	public ShopIndexPageView(Context context)
	{
		super(context);
		init();
	}

	public void setmIndexModel(List<ShopIndexIndexsListModel> list)
	{
		this.list = list;
		bindData();
	}

	@Override
	protected void init()
	{
		super.init();
		setContentView(R.layout.view_index_page);
		setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
		mSpvAd = (SDSlidingPlayView) find(R.id.spv_content);
		mSpvAd.setNormalImageResId(R.drawable.ic_page_normal);
		mSpvAd.setSelectedImageResId(R.drawable.ic_page_select);
	}

	private void bindData()
	{
		if (!SDCollectionUtil.isEmpty(list))
		{
			show();
			// More than 10 items means more than one page, so the pager gets a 10dp bottom margin.
			// With one page the margin is reset to 0, so binding again removes a margin left from
			// before.
			if (list.size() > 10)
			{
				SDViewUtil.setViewMarginBottom(mSpvAd.getViewPager(), SDViewUtil.dp2px(10));
			} else
			{
				SDViewUtil.setViewMarginBottom(mSpvAd.getViewPager(), 0);
			}
			// Example: 23 items are split into pages of 10, 10 and 3. A new adapter replaces the
			// old one on every bind.
			mSpvAd.setAdapter(new ShopIndexPageAdapter(SDCollectionUtil.splitList(list, 10), getActivity()));
		} else
		{
			hide();
		}
	}
}
