/*
 * Bundles a selection state: a selected flag and spec text come from the constructor, while the
 * count, the big-id list and the small-id string stay at 0 or null until their setters run.
 */
package com.raltedex.o2o.event;

import java.util.List;

public class EFormatedSelectSpec
{
	private boolean hasSelected;
	private int num;
	private List<String> selectBig_ids;
	private String selectSmall_ids;
	
	public String getSelectSmall_ids()
	{
		return selectSmall_ids;
	}
	public void setSelectSmall_ids(String selectSmall_ids)
	{
		this.selectSmall_ids = selectSmall_ids;
	}
	public int getNum()
	{
		return num;
	}
	public void setNum(int num)
	{
		this.num = num;
	}
	public List<String> getSelectBig_ids()
	{
		return selectBig_ids;
	}
	/**
	 * Keeps the list reference as passed, so later changes the caller makes to that list show here
	 * too.
	 */
	public void setSelectBig_ids(List<String> selectBig_ids)
	{
		this.selectBig_ids = selectBig_ids;
	}
	private String selectSpec;
	public EFormatedSelectSpec(boolean hasSelected, String selectSpec)
	{
		super();
		this.hasSelected = hasSelected;
		this.selectSpec = selectSpec;
	}
	public String getSelectSpec()
	{
		return selectSpec;
	}
	public void setSelectSpec(String selectSpec)
	{
		this.selectSpec = selectSpec;
	}
	public boolean isHasSelected()
	{
		return hasSelected;
	}
	public void setHasSelected(boolean hasSelected)
	{
		this.hasSelected = hasSelected;
	}
	
}
