package com.raltedex.o2o.model;

/**
 * 打开当前商品或服务所在的门店
 */
public class EJump2StoreDetail
{
}
