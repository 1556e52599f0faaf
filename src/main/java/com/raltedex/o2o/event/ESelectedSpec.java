/*
 * Adds nothing to ECommonSpecsSelect; its own type lets handlers tell goods-detail spec picks
 * apart from row-based ones.
 */
package com.raltedex.o2o.event;

/**
 * 商品详情的规格选择
 */
public class ESelectedSpec extends ECommonSpecsSelect
{
	public ESelectedSpec(String selected, boolean toSelected)
	{
		super(selected, toSelected);
	}
}
