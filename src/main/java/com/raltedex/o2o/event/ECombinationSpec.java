/*
 * Result event for one best-combination row: the price for the chosen specs, the row position,
 * whether every spec has a pick, the spec text and the chosen attribute objects, all fixed by the
 * constructor.
 */
package com.raltedex.o2o.event;

import com.raltedex.o2o.model.child_deal.DealDetailActModel;

/**
 * 最佳组合一行选好的规格与价格
 */
public class ECombinationSpec
{
	private double newPrice;
	private int position;
	private boolean hasSelectedAll;
	private String specsText;
	/**
	 * The caller's array is stored as is, so later changes to it show through getSelectedSpec.
	 */
	private DealDetailActModel.DealAttrBean.AttrListBean[] selectedSpec;

	public ECombinationSpec(double newPrice, int position, boolean hasSelectedAll, String specsText, DealDetailActModel.DealAttrBean.AttrListBean[] selectedSpec)
	{
		this.newPrice = newPrice;
		this.position = position;
		this.hasSelectedAll = hasSelectedAll;
		this.specsText = specsText;
		this.selectedSpec = selectedSpec;
	}

	public double getNewPrice()
	{
		return newPrice;
	}

	public int getPosition()
	{
		return position;
	}

	public boolean isHasSelectedAll()
	{
		return hasSelectedAll;
	}

	public DealDetailActModel.DealAttrBean.AttrListBean[] getSelectedSpec()
	{
		return selectedSpec;
	}
}
