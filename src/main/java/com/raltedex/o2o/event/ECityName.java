/*
 * Immutable event holding the current city name, fixed at construction.
 */
package com.raltedex.o2o.event;

/**
 * 当前城市名
 */
public class ECityName
{
	private String cityName;

	public ECityName(String cityName)
	{
		this.cityName = cityName;
	}

	public String getCityName()
	{
		return cityName;
	}
}
