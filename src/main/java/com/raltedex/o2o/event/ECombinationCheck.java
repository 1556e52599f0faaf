/*
 * Carries a checked index and two flags, whether it is checked and whether specs exist, all given
 * to the constructor and each changeable through its setter.
 */
package com.raltedex.o2o.event;

public class ECombinationCheck
{
	private int checkedIndex;
	/**
	 * These defaults never survive construction, because the only constructor assigns every field;
	 * any int index, even negative, is stored unchecked.
	 */
	private boolean isChecked = false;
	private boolean hasSpecs = true;

	public ECombinationCheck(int checkedIndex, boolean isChecked, boolean hasSpecs)
	{
		super();
		this.checkedIndex = checkedIndex;
		this.isChecked = isChecked;
		this.hasSpecs = hasSpecs;
	}

	public boolean isHasSpecs()
	{
		return hasSpecs;
	}

	public void setHasSpecs(boolean hasSpecs)
	{
		this.hasSpecs = hasSpecs;
	}

	public int getCheckedIndex()
	{
		return checkedIndex;
	}

	public void setCheckedIndex(int checkedIndex)
	{
		this.checkedIndex = checkedIndex;
	}

	public boolean isChecked()
	{
		return isChecked;
	}

	public void setChecked(boolean isChecked)
	{
		this.isChecked = isChecked;
	}
}
