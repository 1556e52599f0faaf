/*
 * Spec pick event for one cart row; position names the row, and the inherited fields carry the
 * spec and the direction.
 */
package com.raltedex.o2o.event;

/**
 * 购物车第 position 行的规格选择
 */
public class EShopCartSelect extends ECommonSpecsSelect
{
	private int position;

	public EShopCartSelect(String selected, boolean toSelected, int position)
	{
		super(selected, toSelected);
		this.position = position;
	}

	public int getPosition()
	{
		return position;
	}
}
