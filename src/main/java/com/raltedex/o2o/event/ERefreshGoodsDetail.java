package com.raltedex.o2o.event;

/**
 * 刷新商品详情
 */
public class ERefreshGoodsDetail
{
}
