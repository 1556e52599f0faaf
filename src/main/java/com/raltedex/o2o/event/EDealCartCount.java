/*
 * Mutable event carrying the cart item count, filled through the setter after construction.
 */
package com.raltedex.o2o.event;

/**
 * 购物车数量
 */
public class EDealCartCount
{
	private int cartNum;

	public int getCartNum()
	{
		return cartNum;
	}

	public void setCartNum(int cartNum)
	{
		this.cartNum = cartNum;
	}
}
