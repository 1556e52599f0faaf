package com.raltedex.o2o.model;

import com.raltedex.library.common.SDSelectManager;

public class CollectListModel {
    public static class CollectArrBean implements SDSelectManager.Selectable {
        private String name;
        private boolean selected;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public boolean isSelected() {
            return selected;
        }

        public void setSelected(boolean selected) {
            this.selected = selected;
        }
    }
}
