/*
 * Spec pick or unpick event for one row of the best-combination list; position names the row, and
 * the inherited fields carry the spec and the direction.
 */
package com.raltedex.o2o.event;

/**
 * 最佳组合第 position 行的规格选择
 */
public class ECombinationSelect extends ECommonSpecsSelect
{
	private int position;

	public ECombinationSelect(String selected, boolean toSelected, int position)
	{
		super(selected, toSelected);
		this.position = position;
	}

	public int getPosition()
	{
		return position;
	}
}
