/*
 * List adapter for the group-purchase item list: binds each GoodsModel's image, name, preformatted
 * current and original prices and sold count. It hides the auto-order and new badges on every row
 * and sends clicks to the item click listener when one is set.
 */
package com.raltedex.o2o.adapter;

import android.app.Activity;
import android.graphics.Paint;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.raltedex.library.adapter.SDSimpleAdapter;
import com.raltedex.library.utils.SDViewBinder;
import com.raltedex.library.utils.SDViewUtil;
import com.raltedex.o2o.R;
import com.raltedex.o2o.model.GoodsModel;
import com.raltedex.o2o.utils.GlideUtil;

import java.util.List;

/**
 * 团购列表item
 */
public class GroupPurchaseItemListAdapter extends SDSimpleAdapter<GoodsModel>
{
	private boolean mShowDistance = false;

	public GroupPurchaseItemListAdapter(List<GoodsModel> listModel,
			Activity activity) 
	{
		super(listModel, activity);
	}

	@Override
	public void bindData(final int position, View convertView, ViewGroup parent, final GoodsModel model) 
	{
		ImageView iv_image = get(R.id.iv_image, convertView);
		ImageView iv_auto_order = get(R.id.iv_auto_order, convertView);
		ImageView iv_is_new = get(R.id.iv_is_new, convertView);

		TextView tv_brief = get(R.id.tv_brief, convertView);
		TextView tv_current_price = get(R.id.tv_current_price, convertView);
		TextView tv_original_price = get(R.id.tv_original_price, convertView);
		TextView tv_buy_count = get(R.id.tv_buy_count, convertView);
		TextView tv_buy_count_label = get(R.id.tv_buy_count_label, convertView);

		// Both badges are hidden on every bind, so this code never shows them on any row.
		SDViewUtil.hide(iv_auto_order);
		SDViewUtil.hide(iv_is_new);

		String buy_count = model.getBuy_count();

		// 图片
		GlideUtil.load(model.getF_icon()).into(iv_image);

		// 简介
		SDViewBinder.setTextView(tv_brief, model.getName());

		// 原价，添加中线
		tv_original_price.getPaint().setFlags(tv_original_price.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);

		// 已售
		if (TextUtils.isEmpty(buy_count) || buy_count.equals("0")) {
			// The label and the count are hidden or shown together; the count text carries only
			// the number, and the label view holds the wording.
			SDViewUtil.hide(tv_buy_count_label);
			SDViewUtil.hide(tv_buy_count);
		} else {
			SDViewUtil.show(tv_buy_count_label);
			SDViewUtil.show(tv_buy_count);
			SDViewBinder.setTextView(tv_buy_count, buy_count);
		}

		// 现价
		SDViewBinder.setTextView(tv_current_price, model.getCurrent_price_format());

		// 原价
		if (TextUtils.isEmpty(model.getOrigin_price_format()) || model.getOrigin_price_format().equals("0")) {
			// The original price uses the preformatted string, struck through by the paint flag
			// set above; an empty value or "0" hides it.
			SDViewUtil.hide(tv_original_price);
		} else {
			SDViewUtil.show(tv_original_price);
			SDViewBinder.setTextView(tv_original_price,model.getOrigin_price_format());
		}
		convertView.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Clicks are ignored when no listener is registered.
				if (itemClickListener != null) {
					itemClickListener.onClick(position, model, v);
				}
			}
		});
	}

	@Override
	public int getLayoutId(int position, View convertView, ViewGroup parent) {
		return R.layout.item_tuan_list;
	}
}
