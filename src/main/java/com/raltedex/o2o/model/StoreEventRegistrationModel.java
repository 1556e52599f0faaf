package com.raltedex.o2o.model;

public class StoreEventRegistrationModel {

    public static class FieldModel {
        private String id;
        private String field_show_name;
        private String field_type;
        private String value;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getField_show_name() {
            return field_show_name;
        }

        public void setField_show_name(String field_show_name) {
            this.field_show_name = field_show_name;
        }

        public String getField_type() {
            return field_type;
        }

        public void setField_type(String field_type) {
            this.field_type = field_type;
        }

        public String getValue() {
            return value;
        }

        public void setValue(String value) {
            this.value = value;
        }
    }
}
