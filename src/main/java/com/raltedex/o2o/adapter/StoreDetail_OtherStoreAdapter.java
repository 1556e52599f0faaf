/*
 * Lists a store's other locations with name, address and distance from the user, in
 * item_store_detail_other_stores rows. One click listener serves three views and chooses by view
 * id: the name opens StoreDetailActivity, the address opens the "position" web page, and the phone
 * icon opens the dialer.
 */
package com.raltedex.o2o.adapter;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.raltedex.library.adapter.SDSimpleAdapter;
import com.raltedex.library.utils.SDViewBinder;
import com.raltedex.o2o.R;
import com.raltedex.o2o.activity.StoreDetailActivity;
import com.raltedex.o2o.baidumap.BaiduMapManager;
import com.raltedex.o2o.model.StoreDetailActModel;
import com.raltedex.o2o.utils.SDDistanceUtil;
import com.raltedex.o2o.work.AppRuntimeWorker;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class StoreDetail_OtherStoreAdapter extends SDSimpleAdapter<StoreDetailActModel.OtherSupplierLocationBean>
{

	public StoreDetail_OtherStoreAdapter(List<StoreDetailActModel.OtherSupplierLocationBean> listModel, Activity activity)
	{
		super(listModel, activity);
	}

	@Override
	public void bindData(int position, View convertView, ViewGroup parent, final StoreDetailActModel.OtherSupplierLocationBean model)
	{
		TextView tv_shop_name = (TextView) find(R.id.tv_shop_name, convertView);
		TextView tv_position = (TextView) find(R.id.tv_position, convertView);
		TextView tv_far = (TextView) find(R.id.tv_far, convertView);
		ImageView iv_tel = (ImageView) find(R.id.iv_tel, convertView);

		// trim() is called directly on the name, so a null name throws here.
		SDViewBinder.setTextView(tv_shop_name, model.getName().trim());
		SDViewBinder.setTextView(tv_position, model.getAddress());
		// The model's y point is passed first and its x point second. The returned distance is
		// turned into a kilometre string by SDDistanceUtil.
		double distance = BaiduMapManager.getInstance().getDistanceFromMyLocation(model.getYpoint(), model.getXpoint());
		String distanceStr = SDDistanceUtil.getKmDistanceString(distance);
		SDViewBinder.setTextView(tv_far, distanceStr);
		// The phone number is captured as final so the anonymous listener below can use it.
		final String tel = model.getTel();

		// A single listener object is shared by the three clickable views. The switch on v.getId()
		// needs each view registered below to keep its layout id.
		View.OnClickListener listener = new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				switch (v.getId())
				{
				case R.id.tv_shop_name:
					Intent intent = new Intent(getActivity(), StoreDetailActivity.class);
					intent.putExtra("extra_data_id", model.getId());
					getActivity().startActivity(intent);
					break;
				case R.id.tv_position:
					// The location id is sent to the page as the "location_id" parameter through
					// AppRuntimeWorker.jump2Wap, with an empty third argument.
					Map<String, String> map = new HashMap<String, String>();
					map.put("location_id", model.getId());
					AppRuntimeWorker.jump2Wap(getActivity(), "position", "", map);
					break;
				case R.id.iv_tel:
					// 监听拨打电话
					Intent phoneIntent = new Intent("android.intent.action.DIAL", Uri.parse("tel:" + tel));
					// 启动
					phoneIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
					// ACTION_DIAL only fills in the dialer with the number, so the user still has
					// to confirm the call.
					getActivity().startActivity(phoneIntent);
					break;
				default:
					break;
				}
			}
		};

		iv_tel.setOnClickListener(listener);
		tv_shop_name.setOnClickListener(listener);
		tv_position.setOnClickListener(listener);
	}

	@Override
	public int getLayoutId(int position, View convertView, ViewGroup parent)
	{
		return R.layout.item_store_detail_other_stores;
	}
}
