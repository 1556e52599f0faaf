package com.raltedex.o2o.event;

/**
 * 城市已切换
 */
public class EChangeCity
{
}
