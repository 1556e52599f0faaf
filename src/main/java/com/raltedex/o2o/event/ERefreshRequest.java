package com.raltedex.o2o.event;

/**
 * 重新请求当前页数据
 */
public class ERefreshRequest
{
}
