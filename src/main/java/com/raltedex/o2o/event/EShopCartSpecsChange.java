/*
 * Immutable event sent after a cart item's spec changes, carrying its new stock and the store and
 * goods indexes that locate the item.
 */
package com.raltedex.o2o.event;

/**
 * 购物车商品换了规格，带新库存
 */
public class EShopCartSpecsChange
{
	private int stock;
	private int storeIndex;
	private int goodsIndex;

	public EShopCartSpecsChange(int stock, int storeIndex, int goodsIndex)
	{
		this.stock = stock;
		this.storeIndex = storeIndex;
		this.goodsIndex = goodsIndex;
	}

	public int getStock()
	{
		return stock;
	}

	public int getStoreIndex()
	{
		return storeIndex;
	}

	public int getGoodsIndex()
	{
		return goodsIndex;
	}
}
