/*
 * The outer class has no fields or methods and only hosts FieldModel, one form field with an id, a
 * display name, a type code, a value and an optional list of choices.
 */
package com.raltedex.o2o.model;

import java.util.List;

public class StoreEventRegistrationModel {

    public static class FieldModel {
        private String id;
        private String field_show_name;
        /**
         * A String, so checks against type codes are string comparisons, and a null field_type
         * matches none of them.
         */
        private String field_type;
        /**
         * value and value_scope are independent; nothing here checks that value is one of the
         * value_scope strings.
         */
        private String value;
        /** 列表项(field_type 1)可选的值 */
        private List<String> value_scope;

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

        public List<String> getValue_scope() {
            return value_scope;
        }

        public void setValue_scope(List<String> value_scope) {
            this.value_scope = value_scope;
        }
    }
}
