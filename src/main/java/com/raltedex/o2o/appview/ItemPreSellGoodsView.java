/*
 * Grid cell for a presale item. setModel keeps the model for getModel and fills the image, name,
 * formatted current and original prices and the booked count in one pass.
 */
package com.raltedex.o2o.appview;

import android.content.Context;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.TextView;

import com.raltedex.library.utils.SDNumberUtil;
import com.raltedex.library.utils.SDViewBinder;
import com.raltedex.library.view.SDAppView;
import com.raltedex.o2o.R;
import com.raltedex.o2o.model.PreSellModel;
import com.raltedex.o2o.utils.GlideUtil;

/**
 * 预售商品格子：图片、名称、预售价、原价、已预订数，持有所显示的商品
 */
public class ItemPreSellGoodsView extends SDAppView
{
	private PreSellModel.DealListBean model;

	public ItemPreSellGoodsView(Context context, AttributeSet attrs)
	{
		super(context, attrs);
		init();
	}

	@Override
	protected void init()
	{
		super.init();
		setContentView(R.layout.view_item_pre_sell_goods);
	}

	public PreSellModel.DealListBean getModel()
	{
		return model;
	}

	/**
	 * The model must not be null, because every getter below is called on it.
	 */
	public void setModel(PreSellModel.DealListBean model)
	{
		this.model = model;
		GlideUtil.load(model.getF_icon_v1()).into((ImageView) find(R.id.iv_image));
		SDViewBinder.setTextView((TextView) find(R.id.tv_name), model.getName());
		SDViewBinder.setTextView((TextView) find(R.id.tv_current_price), SDNumberUtil.getFormatedPrice(model.getCurrent_price()));
		TextView tv_origin_price = find(R.id.tv_origin_price);
		// OR with the existing flags adds the strike-through without clearing other flags, and
		// repeating it on a reused view changes nothing.
		tv_origin_price.getPaint().setFlags(tv_origin_price.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
		SDViewBinder.setTextView(tv_origin_price, SDNumberUtil.getFormatedPrice(model.getOrigin_price()));
		// The count is appended as returned, for example 15 shows "已预订15".
		SDViewBinder.setTextView((TextView) find(R.id.tv_buy_count), "已预订" + model.getBuy_count());
	}
}
