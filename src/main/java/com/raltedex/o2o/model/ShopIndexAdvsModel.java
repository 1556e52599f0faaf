package com.raltedex.o2o.model;

/** 商城首页的广告: 同团购首页的 */
public class ShopIndexAdvsModel extends GroupPurIndexAdvsModel {
}
