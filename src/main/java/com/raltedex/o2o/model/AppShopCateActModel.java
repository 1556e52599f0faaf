/*
 * Reply bundling the big category list, the current city name and a city list, on top of the
 * BaseActModel status fields.
 */
package com.raltedex.o2o.model;

import java.util.List;

public class AppShopCateActModel extends BaseActModel {
    /**
     * Entries are ShopCateListModel, not Bcate_listModel.
     */
    private List<ShopCateListModel> bcate_list;
    private String city_name;
    private List<CityModel> city_list;

    public List<ShopCateListModel> getBcate_list() {
        return bcate_list;
    }

    public void setBcate_list(List<ShopCateListModel> bcate_list) {
        this.bcate_list = bcate_list;
    }

    public String getCity_name() {
        return city_name;
    }

    public void setCity_name(String city_name) {
        this.city_name = city_name;
    }

    public List<CityModel> getCity_list() {
        return city_list;
    }

    public void setCity_list(List<CityModel> city_list) {
        this.city_list = city_list;
    }
}
