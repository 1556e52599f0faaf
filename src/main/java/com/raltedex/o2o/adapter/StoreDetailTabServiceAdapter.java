/*
 * Binds a store's service entries into recycler rows that reuse the item_tuan_list layout. Each
 * row shows the image, the name, the current price, an original price with strikethrough and a buy
 * count, and hides what is missing. The base adapter calls bindData once per visible position.
 * Tapping a row opens D2DServiceDetailActivity with the entry's id and location ids.
 */
package com.raltedex.o2o.adapter;

import android.app.Activity;
import android.graphics.Paint;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.raltedex.library.adapter.SDSimpleRecyclerAdapter;
import com.raltedex.library.adapter.viewholder.SDRecyclerViewHolder;
import com.raltedex.library.utils.SDNumberUtil;
import com.raltedex.library.utils.SDViewBinder;
import com.raltedex.library.utils.SDViewUtil;
import com.raltedex.o2o.R;
import com.raltedex.o2o.activity.D2DServiceDetailActivity;
import com.raltedex.o2o.model.ServiceListStoreModel;
import com.raltedex.o2o.utils.GlideUtil;

public class StoreDetailTabServiceAdapter extends SDSimpleRecyclerAdapter<ServiceListStoreModel.ServiceInfoBean>
{

	public StoreDetailTabServiceAdapter(Activity activity)
	{
		super(activity);
	}

	@Override
	public int getLayoutId(ViewGroup parent, int viewType)
	{
		return R.layout.item_tuan_list;
	}

	@Override
	public void bindData(SDRecyclerViewHolder holder, int position, final ServiceListStoreModel.ServiceInfoBean model)
	{
		super.bindData(holder, position, model);
		ImageView iv_image = holder.get(R.id.iv_image);
		ImageView iv_auto_order = holder.get(R.id.iv_auto_order);
		ImageView iv_is_new = holder.get(R.id.iv_is_new);
		TextView tv_brief = holder.get(R.id.tv_brief);
		TextView tv_current_price = holder.get(R.id.tv_current_price);
		TextView tv_original_price = holder.get(R.id.tv_original_price);
		TextView tv_buy_count = holder.get(R.id.tv_buy_count);
		TextView tv_buy_count_label = holder.get(R.id.tv_buy_count_label);

		// The shared layout has auto-order and "new" badges that these rows never use, so they are
		// hidden on every bind.
		SDViewUtil.hide(iv_auto_order);
		SDViewUtil.hide(iv_is_new);
		String buy_count = model.getBuy_count();
		GlideUtil.load(model.getService_img()).into(iv_image);
		SDViewBinder.setTextView(tv_brief, model.getName());
		// The strike flag is OR-ed into the existing paint flags so other flags survive. It is set
		// even when the view ends up hidden, so a recycled row already carries it.
		tv_original_price.getPaint().setFlags(tv_original_price.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);// 添加删除线
		// Both label and count are shown or hidden together. They are set explicitly in each
		// branch because a recycled holder may still be in the state of a previous row.
		if (TextUtils.isEmpty(buy_count) || buy_count.equals("0"))
		{
			SDViewUtil.hide(tv_buy_count_label);
			SDViewUtil.hide(tv_buy_count);
		} else
		{
			SDViewUtil.show(tv_buy_count_label);
			SDViewUtil.show(tv_buy_count);
			SDViewBinder.setTextView(tv_buy_count, buy_count);
		}
		// Double.valueOf throws NullPointerException on a null price and NumberFormatException on
		// non-numeric text. The price is rounded to 2 places through SDNumberUtil before "" turns
		// it into text.
		SDViewBinder.setTextView(tv_current_price, "" + SDNumberUtil.roundHalfUp(Double.valueOf(model.getCurrent_price()), 2));
		// 原价为空或为零时不显示
		if (TextUtils.isEmpty(model.getOrigin_price()) || model.getOrigin_price().equals("0"))
		{
			SDViewUtil.hide(tv_original_price);
		} else
		{
			SDViewUtil.show(tv_original_price);
			// Only the literal "0" counts as zero above, so "0.00" still reaches this branch and
			// is displayed.
			SDViewBinder.setTextView(tv_original_price, "" + SDNumberUtil.roundHalfUp(Double.valueOf(model.getOrigin_price()), 2));

		}

		// The listener is replaced on every bind so that it captures this row's model rather than
		// the model of a previous row that used this holder.
		holder.itemView.setOnClickListener(new View.OnClickListener()
		{

			@Override
			public void onClick(View v)
			{
				String service_info_id = String.valueOf(model.getId());
				// The detail screen gets the id string, the model's location ids and the hosting
				// activity, and only opens when the id text is non-empty.
				if (!TextUtils.isEmpty(service_info_id))
				{
					D2DServiceDetailActivity.start(service_info_id, model.getLocation_ids(), getActivity());
				}
			}
		});
	}

}
