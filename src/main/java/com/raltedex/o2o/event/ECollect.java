/*
 * Holds one mutable collect flag, set at construction and readable or replaceable through its
 * accessors.
 */
package com.raltedex.o2o.event;

public class ECollect
{
	private boolean isCollect = false;

	public ECollect(boolean isCollect)
	{
		this.isCollect = isCollect;
	}

	public boolean isCollect()
	{
		return isCollect;
	}

	public void setCollect(boolean isCollect)
	{
		this.isCollect = isCollect;
	}

}
