/*
 * Shows category entries as swipeable pages in a sliding pager with page-indicator dots, or hides
 * itself when there are none. init inflates the layout and sets up the pager and its dot images.
 * Each setmIndexModel call stores the list and rebuilds the adapter from groups made by
 * SDCollectionUtil.splitList with a size of 10.
 */
package com.raltedex.o2o.appview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import com.raltedex.library.customview.SDSlidingPlayView;
import com.raltedex.library.utils.SDCollectionUtil;
import com.raltedex.library.utils.SDViewUtil;
import com.raltedex.library.view.SDAppView;
import com.raltedex.o2o.R;
import com.raltedex.o2o.adapter.FightGroupIndexPageAdapter;
import com.raltedex.o2o.model.FightGroupModel;

import java.util.List;

public class FightGroupIndexPageView extends SDAppView
{

	private SDSlidingPlayView mSpvAd;
	private FightGroupIndexPageAdapter mAdapter;
	private List<FightGroupModel.CateInfoBean> list;

	public FightGroupIndexPageView(Context context)
	{
		super(context);
		init();
	}

	public FightGroupIndexPageView(Context context, AttributeSet attrs)
	{
		super(context, attrs);
		init();
	}

	public FightGroupIndexPageView(Context context, AttributeSet attrs, int defStyle)
	{
		super(context, attrs, defStyle);
		init();
	}

	public void setmIndexModel(List<FightGroupModel.CateInfoBean> list)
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
		initSlidingPlayView();
	}

	private void initSlidingPlayView()
	{
		mSpvAd = (SDSlidingPlayView) find(R.id.spv_content);
		mSpvAd.setNormalImageResId(R.drawable.ic_page_normal);
		mSpvAd.setSelectedImageResId(R.drawable.ic_page_select);
	}

	private void bindData()
	{
		if (!SDCollectionUtil.isEmpty(list))
		{
			show();
			// More than ten items add a 10 dp bottom margin under the pager, and ten or fewer set
			// it to 0, so rebinding a shorter list removes an earlier margin. Example: 12 items
			// get the margin, 10 do not.
			if (list.size() > 10)
			{
				SDViewUtil.setViewMarginBottom(mSpvAd.getViewPager(), SDViewUtil.dp2px(10));
			} else
			{
				SDViewUtil.setViewMarginBottom(mSpvAd.getViewPager(), 0);
			}
			// A new adapter is made on every bind instead of the old one being updated.
			mAdapter = new FightGroupIndexPageAdapter(SDCollectionUtil.splitList(list, 10), getActivity());
			mSpvAd.setAdapter(mAdapter);
		} else
		{
			hide();
		}
	}

}
