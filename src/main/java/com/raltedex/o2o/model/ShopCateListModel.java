/*
 * Holds one category: a name, a list of ShopCateTypeModel entries and a selection flag;
 * implementing SDSelectManager.Selectable lets a selection manager read and change that flag.
 */
package com.raltedex.o2o.model;

import com.raltedex.library.common.SDSelectManager;
import java.util.List;

/**
 * 商城分类, selected由适配器的选择管理器设置
 */
public class ShopCateListModel implements SDSelectManager.Selectable {
    private String name;
    private List<ShopCateTypeModel> bcate_type;
    /**
     * Starts false, so a new instance reads as unselected until setSelected(true) is called.
     */
    private boolean selected;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public List<ShopCateTypeModel> getBcate_type() {
        return bcate_type;
    }

    public void setBcate_type(List<ShopCateTypeModel> bcate_type) {
        this.bcate_type = bcate_type;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
