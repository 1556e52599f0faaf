/*
 * Holds two lists: collect_arr entries, which carry a name and selected flag, and list entries of
 * KeepItemModel. Both lists are null until set, and every accessor only reads or overwrites its
 * field.
 */
package com.raltedex.o2o.model;

import com.raltedex.library.common.SDSelectManager;

import java.util.List;

public class CollectListModel extends BaseActModel {
    /**
     * The two lists are set independently; nothing here keeps their lengths or contents related.
     */
    private List<CollectArrBean> collect_arr;
    private List<KeepItemModel> list;

    public List<CollectArrBean> getCollect_arr() {
        return collect_arr;
    }

    public void setCollect_arr(List<CollectArrBean> collect_arr) {
        this.collect_arr = collect_arr;
    }

    public List<KeepItemModel> getList() {
        return list;
    }

    public void setList(List<KeepItemModel> list) {
        this.list = list;
    }

    /**
     * Implements SDSelectManager.Selectable; selected starts false and changes only through
     * setSelected.
     */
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
