/*
 * Base event for picking or unpicking one spec, with subclasses adding where the pick happened;
 * toSelected true means select and false means deselect.
 */
package com.raltedex.o2o.event;

/**
 * 选中或取消一个规格，selected 格式：规格组下标_属性下标
 */
public class ECommonSpecsSelect
{
	private String selected;
	private boolean toSelected;

	public ECommonSpecsSelect(String selected, boolean toSelected)
	{
		this.selected = selected;
		this.toSelected = toSelected;
	}

	public String getSelected()
	{
		return selected;
	}

	public boolean isToSelected()
	{
		return toSelected;
	}
}
