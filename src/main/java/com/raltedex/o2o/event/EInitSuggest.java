/*
 * Immutable event handing the fetched DealSuggestModel to its receivers, fixed at construction.
 */
package com.raltedex.o2o.event;

import com.raltedex.o2o.model.child_deal.DealSuggestModel;

/**
 * 推荐商品已取到
 */
public class EInitSuggest
{
	private DealSuggestModel dealSuggestModel;

	public EInitSuggest(DealSuggestModel dealSuggestModel)
	{
		this.dealSuggestModel = dealSuggestModel;
	}

	public DealSuggestModel getDealSuggestModel()
	{
		return dealSuggestModel;
	}
}
