/*
 * Immutable event with one position, latitude and longitude given in that order to the
 * constructor.
 */
package com.raltedex.o2o.event;

/**
 * 新的当前位置
 */
public class ELocation
{
	private double latitude;
	private double longitude;

	public ELocation(double latitude, double longitude)
	{
		this.latitude = latitude;
		this.longitude = longitude;
	}

	public double getLatitude()
	{
		return latitude;
	}

	public double getLongitude()
	{
		return longitude;
	}
}
