/*
 * Shows the home screen's advertisement banner carousel and hides itself when given a null or
 * empty list. Both constructors call init, which inflates the layout and finds the sliding view.
 * setData stores the list and rebinds: it sets indicator images, builds a new adapter, starts
 * auto-play and wires clicks that launch an activity through AppRuntimeWorker. onDestroy stops
 * play.
 */
package com.raltedex.o2o.appview;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;

import com.raltedex.library.adapter.SDAdapter;
import com.raltedex.library.customview.SDSlidingPlayView;
import com.raltedex.library.utils.SDActivityUtil;
import com.raltedex.library.utils.SDToast;
import com.raltedex.library.utils.SDViewUtil;
import com.raltedex.library.view.SDAppView;
import com.raltedex.o2o.R;
import com.raltedex.o2o.adapter.HomeTabHotBannerPagerAdapter;
import com.raltedex.o2o.model.WapIndexAdvs2Model;
import com.raltedex.o2o.model.WapIndexAdvsDataModel;
import com.raltedex.o2o.work.AppRuntimeWorker;

import java.util.List;

public class HomeSlidingPlayView extends SDAppView
{

	private SDSlidingPlayView spv_content;
	private List<WapIndexAdvs2Model> listModel;
	private HomeTabHotBannerPagerAdapter adapter;

	public HomeSlidingPlayView(Context context, AttributeSet attrs, int defStyle)
	{
		super(context, attrs, defStyle);
		init();
	}

	public HomeSlidingPlayView(Context context)
	{
		super(context);
		init();
	}

	/**
	 * Each call replaces the list and rebuilds the adapter and click listener, so repeated calls
	 * never stack old listeners on the new adapter.
	 */
	public void setData(List<WapIndexAdvs2Model> listModel)
	{
		this.listModel = listModel;
		bindData();
	}

	@Override
	protected void init()
	{
		super.init();
		setContentView(R.layout.view_o2o_sliding_play);
		initView();
	}

	private void initView()
	{

		spv_content = (SDSlidingPlayView) find(R.id.spv_content);
	}

	private void bindData()
	{
		if (isShowView(listModel))
		{
			show();
			initData();
		} else
		{
			hide();
		}
	}

	/**
	 * 是否显示图片轮播
	 */
	private boolean isShowView(List<WapIndexAdvs2Model> listModel)
	{
		boolean isShow = false;

		// Null and empty lists are treated alike and both hide the view.
		if (listModel != null && listModel.size() != 0)
		{
			isShow = true;
		}
		return isShow;
	}

	private void initData()
	{
		spv_content.setNormalImageResId(R.drawable.ic_page_normal);
		spv_content.setSelectedImageResId(R.drawable.ic_page_select);
		// A fresh adapter is made on every bind and receives the activity so clicks can start
		// activities from it.
		adapter = new HomeTabHotBannerPagerAdapter(listModel, getActivity());
		spv_content.setAdapter(adapter);
		// This must follow adapter creation because it reads adapter.getData() to decide whether
		// to play.
		setListLiveBannerModel(listModel);
		adapter.setItemClicklistener(new SDAdapter.ItemClickListener<WapIndexAdvs2Model>()
		{
			@Override
			public void onClick(int position, WapIndexAdvs2Model item, View v)
			{
				WapIndexAdvsDataModel indexDataModel = item.getData();
				String url = "";
				int cate_id = 0;
				// Without data, cate_id stays 0 and url stays empty, so a type 0 item then only
				// toasts.
				if (indexDataModel != null)
				{
					cate_id = indexDataModel.getCate_id();
					url = indexDataModel.getUrl();
				}

				int type = item.getType();
				if (type == 0) // 类型0：直接使用广告自带的url
				{
					// An empty url only shows a toast.
					if (TextUtils.isEmpty(url))
					{
						SDToast.showToast("url为空");
						return;
					}

					Intent intent = AppRuntimeWorker.createIntentByType(type, url, "", cate_id);
					SDActivityUtil.startActivity(getActivity(), intent);
				} else
				{
					// Non-zero types ignore the ad url and build a query from the item's ctl and
					// cate_id; for example, ctl "deal" with no data gives data_id=0.
					Intent intent = AppRuntimeWorker.createIntentByType(type, "https://shop.example/wap/index.php?ctl=" + item.getCtl() + "&data_id=" + cate_id, "", cate_id);
					SDActivityUtil.startActivity(getActivity(), intent);
				}
			}
		});

	}

	private void setListLiveBannerModel(List<WapIndexAdvs2Model> data)
	{
		adapter.updateData(data);

		if (!adapter.getData().isEmpty())
		{
			SDViewUtil.show(spv_content);
			// Pages advance every 5000 ms until stopPlay is called.
			spv_content.startPlay(5000L);
		} else
		{
			SDViewUtil.hide(spv_content);
		}
	}

	@Override
	public void onDestroy()
	{
		// Stops the auto-play started in setListLiveBannerModel before the parent tears down.
		spv_content.stopPlay();
		super.onDestroy();
	}

}
