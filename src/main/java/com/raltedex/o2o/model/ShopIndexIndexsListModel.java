package com.raltedex.o2o.model;

/** 商城首页的图标菜单: 同团购首页的 */
public class ShopIndexIndexsListModel extends GroupPurIndexIndexsListModel {
}
