/*
 * Holder whose only content is the nested LocationModel type; it has no fields of its own and does
 * not extend BaseActModel.
 */
package com.raltedex.o2o.model;

public class AppGroupPurListIndexActModel {
    /**
     * Static nested, so it can be built without an outer instance; id and tel are kept as strings
     * as sent.
     */
    public static class LocationModel {
        private String id;
        private String name;
        private String address;
        private String tel;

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

        public String getAddress() {
            return address;
        }

        public void setAddress(String address) {
            this.address = address;
        }

        public String getTel() {
            return tel;
        }

        public void setTel(String tel) {
            this.tel = tel;
        }
    }
}
