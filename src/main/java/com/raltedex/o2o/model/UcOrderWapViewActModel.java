/*
 * Bundles one UcOrderWapViewItemActModel, a list of Contact entries and a
 * CustomServiceSettingsModel on top of BaseActModel. The single item has the same type as each
 * element of UcOrderActModel's list, so both read one order shape.
 */
package com.raltedex.o2o.model;

import java.util.List;

public class UcOrderWapViewActModel extends BaseActModel {
    private UcOrderWapViewItemActModel item;
    private List<Contact> contact;
    private CustomServiceSettingsModel custom_service_settings;

    public UcOrderWapViewItemActModel getItem() {
        return item;
    }

    public void setItem(UcOrderWapViewItemActModel item) {
        this.item = item;
    }

    public List<Contact> getContact() {
        return contact;
    }

    public void setContact(List<Contact> contact) {
        this.contact = contact;
    }

    public CustomServiceSettingsModel getCustom_service_settings() {
        return custom_service_settings;
    }

    public void setCustom_service_settings(CustomServiceSettingsModel custom_service_settings) {
        this.custom_service_settings = custom_service_settings;
    }

    /**
     * Each contact is an int type plus a string param; nothing here interprets type, an unset type
     * reads as 0 and an unset param reads as null.
     */
    public static class Contact {
        private int type;
        private String param;

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }

        public String getParam() {
            return param;
        }

        public void setParam(String param) {
            this.param = param;
        }
    }
}
