/*
 * Fills item_store_detail_tuan rows from StoreDetailActModel.TuanListBean entries: icon, name,
 * original price, current price and sold count. Tapping a row opens GoodsDetailActivity for that
 * entry's id.
 */
package com.raltedex.o2o.adapter;

import android.app.Activity;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.StrikethroughSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.raltedex.library.adapter.SDSimpleAdapter;
import com.raltedex.library.utils.SDNumberUtil;
import com.raltedex.library.utils.SDViewBinder;
import com.raltedex.library.utils.SDViewUtil;
import com.raltedex.o2o.R;
import com.raltedex.o2o.activity.GoodsDetailActivity;
import com.raltedex.o2o.model.StoreDetailActModel;
import com.raltedex.o2o.utils.GlideUtil;

import java.util.List;

public class StoreDetailTuanAdapter extends SDSimpleAdapter<StoreDetailActModel.TuanListBean>
{

	public StoreDetailTuanAdapter(List<StoreDetailActModel.TuanListBean> listModel, Activity activity)
	{
		super(listModel, activity);
	}

	@Override
	public void bindData(int position, View convertView, ViewGroup parent, final StoreDetailActModel.TuanListBean model)
	{
		ImageView iv_group = (ImageView) find(R.id.iv_group, convertView);
		TextView tv_des = (TextView) find(R.id.tv_des, convertView);
		TextView tv_price = (TextView) find(R.id.tv_price, convertView);
		TextView tv_ori_price = (TextView) find(R.id.tv_ori_price, convertView);
		TextView tv_sold = (TextView) find(R.id.tv_sold, convertView);
		String img = model.getF_icon_v1();
		String name = model.getName();
		String oriPrice = model.getOrigin_price();

		// A missing or empty original price hides the label. A value without a decimal point gets ".00", e.g.
		// "25" becomes "¥25.00", while "25.5" stays "¥25.5".
		if (TextUtils.isEmpty(oriPrice))
		{
			SDViewUtil.hide(tv_ori_price);
		} else
		{
			// Unlike the buy count, "0" is not treated as missing here, so it renders as "¥0.00".
			SDViewUtil.show(tv_ori_price);
			oriPrice = oriPrice.contains(".") ? "¥" + oriPrice : "¥" + oriPrice + ".00";
			// The strikethrough is a span over the whole formatted string, so it travels with this
			// text and is not a flag left on the view's paint.
			SpannableString ss = new SpannableString(oriPrice);
			ss.setSpan(new StrikethroughSpan(), 0, ss.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE); // 设置删除线条,还可以设置很多属性
			tv_ori_price.setText(ss);
		}
		// The current price goes through SDNumberUtil.getFormatedPrice, while the original price
		// above is formatted by hand.
		tv_price.setText(SDNumberUtil.getFormatedPrice(model.getCurrent_price()));

		String buyCount = model.getBuy_count();
		GlideUtil.load(img).into(iv_group);
		SDViewBinder.setTextView(tv_des, name);
		// Empty or "0" hides the sold label. Otherwise the count is prefixed, e.g. "12" becomes
		// "已售12".
		if (TextUtils.isEmpty(buyCount) || buyCount.equals("0"))
		{
			SDViewUtil.hide(tv_sold);
		} else
		{
			SDViewUtil.show(tv_sold);
			SDViewBinder.setTextView(tv_sold, "已售" + buyCount);
		}

		// convertView is recycled between positions, so the listener is set again on each bind to
		// capture the current model.
		convertView.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				GoodsDetailActivity.start(model.getId(), getActivity());
			}
		});
	}

	@Override
	public int getLayoutId(int position, View convertView, ViewGroup parent)
	{
		return R.layout.item_store_detail_tuan;
	}
}
