package com.raltedex.o2o.event;

/**
 * 重试初始化接口成功
 */
public class ERetryInitSuccess
{
}
