/*
 * Shows a pre-sale page: a header of ad carousels and HTML blocks above a grid of deals, all
 * inside a pull-to-refresh scroll view. Each onResume and each pull-down calls requestPreSellData,
 * which sets page and has_next back to 1, fills the header and refreshes the shared listModel.
 * Each pull-up calls requestPreSellIndexLoadMore, which asks for the next page only while has_next
 * is 1 and adds its deals through the same adapter. A scroll listener shows the back-to-top button
 * once the view has scrolled far enough.
 */
package com.raltedex.o2o.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.raltedex.library.adapter.http.model.SDResponse;
import com.raltedex.library.title.SDTitleItem;
import com.raltedex.library.utils.SDToast;
import com.raltedex.library.utils.SDViewUtil;
import com.raltedex.o2o.R;
import com.raltedex.o2o.adapter.PreSellGoodsAdapter;
import com.raltedex.o2o.appview.PreSellHeaderView;
import com.raltedex.o2o.common.CommonInterface;
import com.raltedex.o2o.http.AppRequestCallback;
import com.raltedex.o2o.model.ParentModel;
import com.raltedex.o2o.model.PreSellLoadMoreModel;
import com.raltedex.o2o.model.PreSellModel;
import com.raltedex.o2o.view.CompatGridView;
import com.raltedex.o2o.view.ObservableScrollView;
import com.raltedex.o2o.view.PullToRefreshObservableScrollView;
import com.handmark.pulltorefresh.library.PullToRefreshBase;

import java.util.ArrayList;
import java.util.List;

import org.xutils.view.annotation.ViewInject;

/**
 * 预售专区
 */
public class PreSellActivity extends BaseTitleActivity
{

	@ViewInject(R.id.mhv_pre_sell_header)
	private PreSellHeaderView pre_sell_header;

	@ViewInject(R.id.ll_pre_sell_goods)
	private LinearLayout ll_title_goods;

	@ViewInject(R.id.lv_pre_sell_goods)
	private CompatGridView lv_pre_sell_goods;
	@ViewInject(R.id.frag_pre_sell_ptrsv_all)
	private PullToRefreshObservableScrollView lv_content;
	@ViewInject(R.id.iv_back_to_top)
	private ImageView iv_back_to_top;

	private PreSellGoodsAdapter adapter;
	/**
	 * Backing list handed to the adapter; every update goes through updateAdapterByList on this
	 * same instance, so it is never replaced.
	 */
	private List<PreSellModel.DealListBean> listModel;

	/**
	 * Last page number requested or confirmed by the server; the load-more path uses it as the
	 * base for the next request.
	 */
	private int page;

	/**
	 * 1 while the server reports more pages; any other value stops further load-more requests.
	 */
	private int has_next;

	@Override
	protected void init(Bundle savedInstanceState)
	{
		super.init(savedInstanceState);
		setContentView(R.layout.act_pre_sell_home);

		initData();
	}

	@Override
	protected void onResume()
	{
		super.onResume();
		requestPreSellData();
	}

	private void initData()
	{
		initTitle();
		setAdapter();
		initPullToRefresh();
		setScrollChange();
		iv_back_to_top.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				// Scrolling back to the top also triggers the scroll listener, which hides this
				// button once y drops below 400.
				lv_content.getRefreshableView().smoothScrollTo(0, 0);
			}
		});
	}

	private void initTitle()
	{
		title.setMiddleTextTop(getString(R.string.str_act_title_pre_sell));
		// Creates one right-side title item; index 0 gets the search icon, and a tap on it opens
		// SearchActivity.
		title.initRightItem(1);
		title.getItemRight(0).setImageLeft(R.drawable.ic_gray_serach);
	}

	@Override
	public void onCLickRight_SDTitleSimple(SDTitleItem v, int index)
	{
		super.onCLickRight_SDTitleSimple(v, index);
		// 点击右侧搜索按钮的事件
		Intent intent = new Intent(PreSellActivity.this,
				SearchActivity.class);
		startActivity(intent);
	}

	private void setAdapter()
	{
		listModel = new ArrayList<PreSellModel.DealListBean>();
		adapter = new PreSellGoodsAdapter(listModel, this);
		lv_pre_sell_goods.setAdapter(adapter);
	}

	/**
	 * 预售专区PullToFresh上下拉刷新界面
	 */
	protected void initPullToRefresh()
	{

		// BOTH enables pull-down (full reload) and pull-up (next page) on the same view.
		lv_content.setMode(PullToRefreshBase.Mode.BOTH);// 开启下拉刷新和上拉加载
		lv_content.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ObservableScrollView>()
		{
			@Override
			public void onPullDownToRefresh(PullToRefreshBase<ObservableScrollView> refreshView)
			{
				requestPreSellData();// 请求数据
			}

			@Override
			public void onPullUpToRefresh(PullToRefreshBase<ObservableScrollView> refreshView)
			{
				requestPreSellIndexLoadMore(true);

			}
		});
	}

	/**
	 * 预售专区
	 */
	private void requestPreSellData()
	{
		CommonInterface.requestPreSellIndex(new AppRequestCallback<PreSellModel>()
		{
			@Override
			protected void onSuccess(SDResponse resp)
			{
				if (actModel.isOk())
				{

					// Resetting here means the next pull-up asks for page 2 and is not blocked by
					// a has_next of 0 left from earlier paging.
					page = 1;
					has_next = 1;

					// 广告轮播1
					List<ParentModel.BaseAdvsBean> advs = actModel.getAdvs();
					// 广告轮播2
					List<ParentModel.BaseAdvsBean> advs2 = actModel.getAdvs2();
					// 广告1
					String zt_html3 = actModel.getZt_html3();
					// 广告2
					String zt_html4 = actModel.getZt_html4();
					// 广告3
					String zt_html5 = actModel.getZt_html5();
					// 广告4
					String zt_html6 = actModel.getZt_html6();
					String xzt_html = actModel.getXzt_html();

					List<PreSellModel.DealListBean> deal_list = actModel.getDeal_list();
					// With no deals the grid and its title block are hidden, but the header below
					// is still filled.
					if (deal_list == null || deal_list.isEmpty())
					{
						SDViewUtil.hide(lv_pre_sell_goods);
						SDViewUtil.hide(ll_title_goods);
					} else
					{
						SDViewUtil.show(lv_pre_sell_goods);
						SDViewUtil.show(ll_title_goods);

						// The refresh path passes false while the load-more path passes its
						// isLoadMore flag of true.
						SDViewUtil.updateAdapterByList(listModel, deal_list, adapter, false);
					}

					pre_sell_header.setData(advs, advs2, zt_html3, zt_html4, zt_html5, zt_html6, xzt_html);

				}
			}

			@Override
			protected void onError(SDResponse resp)
			{
				super.onError(resp);
			}

			@Override
			protected void onFinish(SDResponse resp)
			{
				super.onFinish(resp);
				dismissProgressDialog();
				// Runs after success or error, so the pull indicator always stops.
				lv_content.onRefreshComplete();
			}
		});
	}

	private void requestPreSellIndexLoadMore(final boolean isLoadMore)
	{
		if (isLoadMore)
		{
			if (has_next == 1)
			{
				page++;
			} else
			{
				// No request is sent on this path, so onFinish never runs and the indicator must
				// be stopped here.
				lv_content.onRefreshComplete();
				SDToast.showToast("没有更多数据了");
				return;
			}
		} else
		{
			// A call with isLoadMore false starts over at page 1.
			page = 1;
		}
		CommonInterface.requestPreSellIndexLoadMore(page, new AppRequestCallback<PreSellLoadMoreModel>()
		{
			@Override
			protected void onSuccess(SDResponse resp)
			{
				if (actModel.isOk())
				{
					// The server's page and has_next replace the local values, e.g. page 3
					// requested and confirmed, has_next 0 blocks the next pull-up.
					page = actModel.getPage();
					has_next = actModel.getHas_next();
					List<PreSellModel.DealListBean> deal_list = (List<PreSellModel.DealListBean>) actModel.getDeal_list();
					if (deal_list != null)
					{
						SDViewUtil.updateAdapterByList(listModel, deal_list, adapter, isLoadMore);
					}
				} else
				{
					if (isLoadMore)
					{
						// Rolls back the increment, e.g. page 2 became 3, the request failed, page
						// returns to 2 so the next pull-up asks for page 3 again.
						page--;
					}
					SDToast.showToast(actModel.getInfo());
				}
			}

			@Override
			protected void onError(SDResponse resp)
			{
				super.onError(resp);
				if (isLoadMore)
				{
					page--;
				}
			}

			@Override
			protected void onFinish(SDResponse resp)
			{
				super.onFinish(resp);
				dismissProgressDialog();
				lv_content.onRefreshComplete();
			}
		});
	}

	private void setScrollChange()
	{
		lv_content.getRefreshableView().setScrollViewListener(new ObservableScrollView.ScrollViewListener()
		{

			@Override
			public void onScrollChanged(ObservableScrollView scrollView, int x, int y, int oldx, int oldy)
			{
				// The button appears once the vertical scroll offset reaches 400 and hides again
				// below it.
				if (y >= 400)
				{
					SDViewUtil.show(iv_back_to_top);
				} else
				{
					SDViewUtil.hide(iv_back_to_top);
				}
			}

		});
	}
}
