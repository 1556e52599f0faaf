/*
 * One payment option made of plain string fields plus a selected flag that the Selectable contract
 * exposes to the select manager.
 */
package com.raltedex.o2o.model;

import com.raltedex.library.common.SDSelectManager;

/**
 * 支付方式, selected由适配器的选择管理器设置
 */
public class PaymentTypeModel implements SDSelectManager.Selectable {
    private String id;
    private String name;
    private String logo;
    private String rel;
    /**
     * Kept as text, so any arithmetic on the fee needs a parse by the caller first.
     */
    private String fee_amount;
    /**
     * Starts false and changes only through setSelected; nothing in this class keeps one option
     * selected among several.
     */
    private boolean selected;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getLogo() {
        return logo;
    }

    public void setLogo(String logo) {
        this.logo = logo;
    }

    public String getRel() {
        return rel;
    }

    public void setRel(String rel) {
        this.rel = rel;
    }

    public String getFee_amount() {
        return fee_amount;
    }

    public void setFee_amount(String fee_amount) {
        this.fee_amount = fee_amount;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
