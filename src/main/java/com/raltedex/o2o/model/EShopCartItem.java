/*
 * State of one row in a shopping cart list: its check and edit flags, quantity, price, attribute
 * text and ids, plus a display style taken from ShopCartGoodsAdapter. Every accessor reads or
 * writes a field directly. The no-argument constructor leaves booleans false, the price 0.0 and
 * references null, except the index array.
 */
package com.raltedex.o2o.model;

import com.raltedex.o2o.adapter.ShopCartGoodsAdapter;

public class EShopCartItem {
	private boolean isCheck;

	private ShopCartGoodsAdapter.ItemStyle itemStyle;
	/**
	 * Quantity is kept as text, so callers must parse it before doing arithmetic; nothing here
	 * checks that it is numeric.
	 */
	private String count;
	private double newPrice;

	private String attr_str;
	private String id;
	/**
	 * Two slots, store index then goods index going by the field name. The getter hands out this
	 * same array, so writing into it changes the item, and the setter accepts an array of any
	 * length or null.
	 */
	private int[] storeIndex_goodsIndex = new int[2];
	private boolean clickDelete;
	
	/**
	 * Stored apart from isCheck; nothing here updates one flag when the other changes.
	 */
	private boolean isAllGoodsChecked;
	
	private String selectAttrIds;
	private boolean isEdit;

	public EShopCartItem() {
	}

	public EShopCartItem(boolean isCheck, String count, double newPrice,
			boolean clickDelete) {
		this.isCheck = isCheck;
		this.count = count;
		this.newPrice = newPrice;
		this.clickDelete = clickDelete;
	}
	
	
	public boolean isEdit() {
		return isEdit;
	}

	public void setEdit(boolean isEdit) {
		this.isEdit = isEdit;
	}

	public String getSelectAttrIds() {
		return selectAttrIds;
	}


	public void setSelectAttrIds(String selectAttrIds) {
		this.selectAttrIds = selectAttrIds;
	}


	public boolean isAllGoodsChecked() {
		return isAllGoodsChecked;
	}

	public void setAllGoodsChecked(boolean isAllGoodsChecked) {
		this.isAllGoodsChecked = isAllGoodsChecked;
	}

	public ShopCartGoodsAdapter.ItemStyle getItemStyle() {
		return itemStyle;
	}

	public void setItemStyle(ShopCartGoodsAdapter.ItemStyle itemStyle) {
		this.itemStyle = itemStyle;
	}

	public String getAttr_str() {
		return attr_str;
	}

	public void setAttr_str(String attr_str) {
		this.attr_str = attr_str;
	}

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public int[] getStoreIndex_goodsIndex() {
		return storeIndex_goodsIndex;
	}

	public void setStoreIndex_goodsIndex(int[] storeIndex_goodsIndex) {
		this.storeIndex_goodsIndex = storeIndex_goodsIndex;
	}

	public double getNewPrice() {
		return newPrice;
	}

	public void setNewPrice(double newPrice) {
		this.newPrice = newPrice;
	}
	public boolean isCheck() {
		return isCheck;
	}

	public void setCheck(boolean isCheck) {
		this.isCheck = isCheck;
	}

	public String getCount() {
		return count;
	}

	public void setCount(String count) {
		this.count = count;
	}

	

	public boolean isClickDelete() {
		return clickDelete;
	}

	public void setClickDelete(boolean clickDelete) {
		this.clickDelete = clickDelete;
	}

}
