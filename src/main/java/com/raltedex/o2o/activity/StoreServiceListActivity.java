/*
 * Shows a store's services as a paged, pull-to-refresh list that can be sorted by price or sales
 * and switched between two display modes. init sets the layout, which also binds the views, then
 * reads the location id, builds the adapter and triggers the first load. Every load goes through
 * requestData, which shares the page, order_type and adapter state. Pulling down, sorting and
 * switching modes all restart from the first page. Pulling up advances the page first.
 */
package com.raltedex.o2o.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.raltedex.library.adapter.http.model.SDResponse;
import com.raltedex.library.customview.SD2LvCategoryView;
import com.raltedex.library.listener.SDItemClickListener;
import com.raltedex.library.utils.SDToast;
import com.raltedex.library.utils.SDViewUtil;
import com.raltedex.library.view.SDRecyclerView;
import com.raltedex.o2o.R;
import com.raltedex.o2o.activity.base.BaseMoreTitleActivity;
import com.raltedex.o2o.adapter.ServiceRecyclerAdapter;
import com.raltedex.o2o.common.CommonInterface;
import com.raltedex.o2o.http.AppRequestCallback;
import com.raltedex.o2o.model.PageModel;
import com.raltedex.o2o.model.StoreDetailActModel;
import com.raltedex.o2o.model.StoreServiceListModel;
import com.raltedex.o2o.view.SDProgressPullToRefreshRecyclerView;
import com.handmark.pulltorefresh.library.PullToRefreshBase;

import java.util.List;

public class StoreServiceListActivity extends BaseMoreTitleActivity {
	@BindView(R.id.lcv_left)
	SD2LvCategoryView lcv_left;
	@BindView(R.id.tv_price)
	TextView tv_price;
	@BindView(R.id.ll_price)
	LinearLayout ll_price;
	@BindView(R.id.tv_sales)
	TextView tv_sales;
	@BindView(R.id.ll_sales)
	LinearLayout ll_sales;
	@BindView(R.id.iv_show)
	ImageView iv_show;
	@BindView(R.id.ll_show)
	LinearLayout ll_show;
	@BindView(R.id.ll_all)
	LinearLayout ll_all;
	@BindView(R.id.tv_no_more)
	TextView tvNoMore;
	@BindView(R.id.lv_content)
	SDProgressPullToRefreshRecyclerView lv_content;
	private ServiceRecyclerAdapter adapter;
	private static final String SHOW_VER = "vertical";
	private static final String SHOW_HOR = "horizontal";
	private PageModel page = new PageModel();
	/**
	 * Starts true while isShow starts as the vertical mode, so the first toggle in
	 * adapterOrientation moves to SHOW_HOR with flag 2.
	 */
	private boolean isHor = true;
	private String isShow = SHOW_VER;
	/**
	 * Stays null until a sort header is clicked, so early requests send no order.
	 */
	private String order_type;
	/**
	 * Overwritten in initData by the intent extra, and becomes null if that extra is missing.
	 */
	private String location_id = "-1";

  @Override
  protected void init(Bundle savedInstanceState) {
    super.init(savedInstanceState);
		// Must run before initData, because the override below binds the views that initData uses.
		setContentView(R.layout.act_store_goods_list);
		initData();
		setAdapterVer(1);
		initPullToRefresh();
	}

	private void initData() {
		Intent intent = getIntent();
		// Also sent with every list request and forwarded to the detail screen.
		location_id = intent.getStringExtra("extra_data_id");
		SDViewUtil.hide(ll_all);
		ll_price.setOnClickListener(this);
		ll_sales.setOnClickListener(this);
		ll_show.setOnClickListener(this);
	}

	private void setAdapterVer(int flag) {
		// A new adapter starts empty, so callers follow this with requestData(false) to refill it.
		adapter = new ServiceRecyclerAdapter(isShow, this);
		lv_content.getRefreshableView().setGridVertical(flag);
		lv_content.getRefreshableView().setAdapter(adapter);
		adapter.setItemClickListener(new  SDItemClickListener<StoreDetailActModel.ServiceInfoBean>(){
			@Override
			public boolean onClick(int position, StoreDetailActModel.ServiceInfoBean item, View v) {
				String service_id = String.valueOf(item.getId());
				if (!TextUtils.isEmpty(service_id)) {
					D2DServiceDetailActivity.start(service_id, location_id, StoreServiceListActivity.this);
				}
				return false;
			}
		});
	}

	protected void initPullToRefresh() {
		lv_content.setMode(PullToRefreshBase.Mode.BOTH);
		lv_content.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<SDRecyclerView>() {
			@Override
			public void onPullDownToRefresh(PullToRefreshBase<SDRecyclerView> refreshView) {
				page.resetPage();
				requestData(false);
			}

			@Override
			public void onPullUpToRefresh(PullToRefreshBase<SDRecyclerView> refreshView) {
				// increment reports whether another page exists. When it does not, the refresh is
				// completed here because no request will run to complete it.
				if (page.increment()) {
					requestData(true);
				} else {
					SDToast.showToast("没有更多数据了");
					lv_content.onRefreshComplete();
				}
			}
		});
		// The first page loads as soon as the listener is in place.
		requestData(false);
	}

	protected void requestData(final boolean isLoadMore) {
		// A non-empty string is not needed, and the dialog is closed in onFinish.
		showProgressDialog("");
		if (!isLoadMore) {
			// Sort and mode changes therefore need no separate page reset.
			page.resetPage();
		}
		CommonInterface.requestStoreServiceList(page.getPage(), location_id, order_type, new AppRequestCallback<StoreServiceListModel>() {
			@Override
			protected void onSuccess(SDResponse sdResponse) {
				if (actModel.isOk()) {
					List<StoreDetailActModel.ServiceInfoBean> serviceInfo = actModel.getService_info();
					// An empty or null list hides the list view without clearing the adapter, and
					// this happens for more-page loads too.
					if (serviceInfo != null && serviceInfo.size() > 0) {
						SDViewUtil.show(lv_content);
						title.setMiddleTextTop(actModel.getPage_title());
						// Page info from the response decides what the next increment() call
						// returns.
						page.update(actModel.getPage());

						if (isLoadMore) {
							adapter.appendData(serviceInfo);
						} else {
							adapter.updateData(serviceInfo);
						}
						adapter.notifyDataSetChanged();
					} else {
						SDViewUtil.hide(lv_content);
					}
				} else {
					SDToast.showToast(actModel.getInfo());
				}
			}

			@Override
			protected void onError(SDResponse resp) {
				super.onError(resp);
			}

			@Override
			protected void onFinish(SDResponse resp) {
				// Closes the dialog and stops the pull indicator whatever the result, so neither
				// is left running.
				super.onFinish(resp);
				dismissProgressDialog();
				lv_content.onRefreshComplete();
			}
		});
	}

	@Override
	public void onClick(View v) {
		// The base title activity handles its own clicks first.
		super.onClick(v);
		if (v == ll_show) {
			adapterOrientation();
		} else if (v == ll_price || v == ll_sales) {
			// 销量; 价格每次点击在升序、降序间切换
			order_type = v == ll_sales ? "buy_count" : "price_asc".equals(order_type) ? "price_desc" : "price_asc";
			// Highlights only the clicked header and greys the other.
			SDViewUtil.setTextViewColorResId(tv_price, v == ll_price ? R.color.main_color : R.color.text_content_deep);
			SDViewUtil.setTextViewColorResId(tv_sales, v == ll_sales ? R.color.main_color : R.color.text_content_deep);
			requestData(false);
		}
	}

	private void adapterOrientation() {
		// Each toggle builds a new adapter in the other mode and reloads from the first page.
		if (!isHor) {
			isHor = true;
			isShow = SHOW_VER;
			iv_show.setImageResource(R.drawable.ic_o2o_class);
			setAdapterVer(1);
			requestData(false);
		} else {
			isHor = false;
			isShow = SHOW_HOR;
			iv_show.setImageResource(R.drawable.ic_o2o_list);
			setAdapterVer(2);
			requestData(false);
		}
	}

  @Override
  public void setContentView(int layoutResID) {
    super.setContentView(layoutResID);
    // Binding here means the views are bound as soon as any layout is set.
    ButterKnife.bind(this);
  }

  @Override
  public void refresh() {
    // Restarts the screen with only the location id, so sort, display mode and page all return to
    // their defaults.
    finish();
    Intent intent = new Intent(this, StoreServiceListActivity.class);
    intent.putExtra("extra_data_id", location_id);
    startActivity(intent);
  }
}
