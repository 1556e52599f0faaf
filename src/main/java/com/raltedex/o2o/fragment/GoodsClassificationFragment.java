/*
 * Shows a two-pane goods category screen: a list of top-level categories on one side and a grid of
 * their subcategories on the other, both filled from a single shop-category request. init builds
 * the search header, sends the request, and creates the grid adapter around an empty shared list.
 * When the response arrives, the list adapter is built, its first row is selected, and that row's
 * subcategories are copied into the shared grid list. Tapping a list row swaps the grid contents;
 * tapping a grid cell reads two ids from its app URL and opens GoodsRecyclerActivity. Event-bus
 * handlers update the city label or repeat the request.
 */
package com.raltedex.o2o.fragment;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.raltedex.library.adapter.SDAdapter;
import com.raltedex.library.adapter.http.model.SDResponse;
import com.raltedex.library.utils.SDViewUtil;
import com.raltedex.o2o.R;
import com.raltedex.o2o.activity.GoodsRecyclerActivity;
import com.raltedex.o2o.adapter.MailClassMenuAdapter;
import com.raltedex.o2o.adapter.MailClassMenuDetailsAdapter;
import com.raltedex.o2o.appview.GoodsClassificationSearchView;
import com.raltedex.o2o.common.CommonInterface;
import com.raltedex.o2o.event.EChangeCity;
import com.raltedex.o2o.event.ECityName;
import com.raltedex.o2o.event.ERefreshRequest;
import com.raltedex.o2o.event.ERetryInitSuccess;
import com.raltedex.o2o.http.AppRequestCallback;
import com.raltedex.o2o.model.AppShopCateActModel;
import com.raltedex.o2o.model.ShopCateListModel;
import com.raltedex.o2o.model.ShopCateTypeModel;

import java.util.ArrayList;
import java.util.List;

import org.xutils.view.annotation.ViewInject;

public class GoodsClassificationFragment extends BaseFragment
{

	private GoodsClassificationSearchView searchView;

	@ViewInject(R.id.lv_content)
	private ListView lv_content;
	@ViewInject(R.id.gv_content)
	private GridView gv_content;

	/**
	 * 包含搜索布局
	 */
	@ViewInject(R.id.ll_search)
	private LinearLayout ll_search;

	private MailClassMenuAdapter adapter;
	private MailClassMenuDetailsAdapter gridAdapter;

	private List<ShopCateTypeModel> gridModel;

	@Override
	protected void init()
	{
		super.init();
		searchView();
		requestShopCate();
		// The grid adapter is created after the request is sent, but the success callback's
		// setGridData needs gridModel and gridAdapter, so both must exist by the time the response
		// arrives.
		setGridAdapter();
	}

	private void searchView()
	{
		// Creating the view only once keeps a repeated init from swapping ll_search a second time.
		if (searchView == null)
		{
			searchView = new GoodsClassificationSearchView(getActivity());
			SDViewUtil.replaceView(ll_search, searchView);
		}
	}

	public void setCityName(String cityName)
	{
		// An empty name is ignored, so the previous city label stays.
		if (!TextUtils.isEmpty(cityName))
		{
			searchView.setCityName(cityName);
		}
	}

	private void setListAdapter(List<ShopCateListModel> bcate_list)
	{
		adapter = new MailClassMenuAdapter(bcate_list, getActivity());
		// Row 0 is preselected to match the grid, which the success callback fills from element 0.
		adapter.getSelectManager().setSelected(0, true);
		adapter.setItemClickListener(new SDAdapter.ItemClickListener<ShopCateListModel>()
		{

			@Override
			public void onClick(int index, ShopCateListModel model, View v)
			{
				setGridData(model.getBcate_type());// 设置右边数据
			}
		});
		lv_content.setAdapter(adapter);
	}

	private void setGridAdapter()
	{
		gridModel = new ArrayList<ShopCateTypeModel>();
		gridAdapter = new MailClassMenuDetailsAdapter(gridModel, getActivity());
		gridAdapter.setItemClickListener(new SDAdapter.ItemClickListener<ShopCateTypeModel>()
		{

			@Override
			public void onClick(int index, ShopCateTypeModel model, View v)
			{
				String url = model.getApp_url();
				if (!TextUtils.isEmpty(url))
				{
					// The offsets skip the keys ("cate_id=" is 8 chars, "&id=" is 4); for
					// "a?cate_id=12&id=5", cateId is substring(10, 12) = "12" and bigId is "5". A
					// key at index 0 or a missing key fails the check and nothing opens.
					int indexCateIndex = url.indexOf("cate_id=");
					int indexBId = url.indexOf("&id=");
					if (indexCateIndex > 0 && indexBId > 0)
					{
						int catesId = indexCateIndex + 8;
						int bId = indexBId + 4;

						String cateId = url.substring(catesId, indexBId);
						String bigId = url.substring(bId, url.length());
						Intent intent = new Intent(getActivity(), GoodsRecyclerActivity.class);
						intent.putExtra("extra_cate_id", Integer.parseInt(cateId));
						intent.putExtra("extra_big_id", Integer.parseInt(bigId));
						startActivity(intent);
					}

				}
			}
		});
		gv_content.setAdapter(gridAdapter);
	}

	private void setGridData(List<ShopCateTypeModel> bcate_type)
	{
		// The new subcategories are copied into the list the grid adapter already holds, so the
		// adapter is never rebuilt.
		SDViewUtil.updateAdapterByList(gridModel, bcate_type, gridAdapter, false);
	}

	private void requestShopCate()
	{
		// The dialog is closed in onFinish.
		showProgressDialog("");
		CommonInterface.requestShopCate(new AppRequestCallback<AppShopCateActModel>()
		{
			@Override
			protected void onSuccess(SDResponse resp)
			{
				// Only status 1 is used; any other status leaves the current list and grid
				// unchanged. An empty category list still updates the city name.
				if (actModel.getStatus() == 1)
				{
					List<ShopCateListModel> bcate_list = actModel.getBcate_list();
					if (bcate_list != null && bcate_list.size() > 0)
					{
						setListAdapter(bcate_list);
						setGridData(bcate_list.get(0).getBcate_type());// 切换右边的数据
					}
					setCityName(actModel.getCity_name());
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
			}
		});
	}

	@Override
	protected int onCreateContentView()
	{
		return R.layout.fra_goods_classification;
	}

	public void onEventMainThread(ECityName event)
	{
		setCityName(event.getCityName());
	}

	private void changeCity()
	{
		searchView.showCityText();
	}

	/**
	 * Both a city change and a successful retry only re-show the city text.
	 */
	public void onEventMainThread(EChangeCity event)
	{
		changeCity();
	}

	public void onEventMainThread(ERetryInitSuccess event)
	{
		changeCity();
	}

	/**
	 * Repeating the request rebuilds the list adapter, so the selection resets to the first row.
	 */
	public void onEventMainThread(ERefreshRequest Event)
	{
		requestShopCate();
	}
}
