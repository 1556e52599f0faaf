package com.raltedex.o2o.event;

/**
 * 回到首页
 */
public class EIntentAppMain
{
}
