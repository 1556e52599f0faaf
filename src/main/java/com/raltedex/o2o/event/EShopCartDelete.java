/*
 * Mutable event filled only by setters: the goods id plus a two-element array that locates the
 * item in the cart. Unset fields stay 0 and null.
 */
package com.raltedex.o2o.event;

/**
 * 删除购物车中的一件商品：{店铺下标, 商品下标}
 */
public class EShopCartDelete
{
	private int goodsId;
	private int[] storeIndex_goodsIndex;

	public int getGoodsId()
	{
		return goodsId;
	}

	public int[] getStoreIndex_goodsIndex()
	{
		return storeIndex_goodsIndex;
	}

	public void setGoodsId(int goodsId)
	{
		this.goodsId = goodsId;
	}

	public void setStoreIndex_goodsIndex(int[] storeIndex_goodsIndex)
	{
		this.storeIndex_goodsIndex = storeIndex_goodsIndex;
	}
}
