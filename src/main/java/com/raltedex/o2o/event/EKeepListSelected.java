/*
 * Set the public select field before posting; there are no constructor arguments.
 */
package com.raltedex.o2o.event;

/**
 * 收藏列表是否已全选
 */
public class EKeepListSelected
{
	public boolean select;
}
