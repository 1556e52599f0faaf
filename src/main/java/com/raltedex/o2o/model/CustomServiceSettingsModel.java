/*
 * Mutable holder for one customer-service setting: the goods being asked about (title, price and
 * several URL strings), the user's name and id, the chosen service as both an int and a name, and
 * a setting id. Every getter and setter reads or writes its field directly with no checks, so any
 * field may be null and nothing keeps the int choice and its name in step.
 */
package com.raltedex.o2o.model;

//客服设置
public class CustomServiceSettingsModel {
   
	
	
	 private String goodsTitle;
	 private String goods_URL;
	 private String goodsPrice;
	 private String goods_showURL;
	 private String goods_URL_encode;
	 
	 private String user_name;
	 private String user_id;
	 /**
	  * Defaults to 0 until set, and the setter accepts any int; nothing here ties it to
	  * choose_custom_service_name, so callers must update both together.
	  */
	 private int choose_custom_service;
	 private String choose_custom_service_name;
	 
	 /**
	  * Kept as a String, unlike choose_custom_service, so it is null rather than 0 until set.
	  */
	 private String settingid;

	 
	public String getGoodsTitle() {
		return goodsTitle;
	}

	public void setGoodsTitle(String goodsTitle) {
		this.goodsTitle = goodsTitle;
	}

	public String getGoods_URL() {
		return goods_URL;
	}

	public void setGoods_URL(String goods_URL) {
		this.goods_URL = goods_URL;
	}

	public String getGoodsPrice() {
		return goodsPrice;
	}

	public void setGoodsPrice(String goodsPrice) {
		this.goodsPrice = goodsPrice;
	}

	public String getGoods_showURL() {
		return goods_showURL;
	}

	public void setGoods_showURL(String goods_showURL) {
		this.goods_showURL = goods_showURL;
	}

	public String getGoods_URL_encode() {
		return goods_URL_encode;
	}

	public void setGoods_URL_encode(String goods_URL_encode) {
		this.goods_URL_encode = goods_URL_encode;
	}

	public String getUser_name() {
		return user_name;
	}

	public void setUser_name(String user_name) {
		this.user_name = user_name;
	}

	public String getUser_id() {
		return user_id;
	}

	public void setUser_id(String user_id) {
		this.user_id = user_id;
	}

	public int getChoose_custom_service() {
		return choose_custom_service;
	}

	public void setChoose_custom_service(int choose_custom_service) {
		this.choose_custom_service = choose_custom_service;
	}

	public String getChoose_custom_service_name() {
		return choose_custom_service_name;
	}

	public void setChoose_custom_service_name(String choose_custom_service_name) {
		this.choose_custom_service_name = choose_custom_service_name;
	}

	public String getSettingid() {
		return settingid;
	}

	public void setSettingid(String settingid) {
		this.settingid = settingid;
	}

	 
}
