/*
 * Immutable event carrying the index of the detail-page tab to select.
 */
package com.raltedex.o2o.event;

/**
 * 选中详情页的 tab
 */
public class EDealSelectTab
{
	private int tabIndex;

	public EDealSelectTab(int tabIndex)
	{
		this.tabIndex = tabIndex;
	}

	public int getTabIndex()
	{
		return tabIndex;
	}
}
