/*
 * Category tree node: each item has its own id, cate_id, name and count, plus a child list of the
 * same type. findIndex walks this tree to turn a big and small id pair back into list positions.
 */
package com.raltedex.o2o.model;

import java.util.List;

public class Bcate_listModel {
    private int id;
    private int cate_id;
    private String name;
    private int count;
    private List<Bcate_listModel> bcate_type;

    /** {index of the item whose id is big_id, index of its sub item whose id is small_id}; 0 where none matches */
    public static int[] findIndex(int small_id, int big_id, List<Bcate_listModel> list) {
        int[] index = new int[2];
        // A null list skips the loop and gives {0, 0}.
        for (int i = 0; list != null && i < list.size(); i++) {
            if (list.get(i).getId() != big_id) {
                continue;
            }
            // Example: with list [id 5 with children 7 and 9, id 8 with no children], findIndex(9,
            // 5) gives {0, 1}, findIndex(9, 8) gives {1, 0}, and findIndex(9, 3) gives {0, 0}.
            index[0] = i;
            List<Bcate_listModel> subs = list.get(i).getBcate_type();
            for (int j = 0; subs != null && j < subs.size(); j++) {
                if (subs.get(j).getId() == small_id) {
                    index[1] = j;
                    break;
                }
            }
            // Stops at the first item whose id is big_id, whether or not a child matched, so later
            // items with the same id are never searched.
            break;
        }
        return index;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getCate_id() {
        return cate_id;
    }

    public void setCate_id(int cate_id) {
        this.cate_id = cate_id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public List<Bcate_listModel> getBcate_type() {
        return bcate_type;
    }

    public void setBcate_type(List<Bcate_listModel> bcate_type) {
        this.bcate_type = bcate_type;
    }
}
