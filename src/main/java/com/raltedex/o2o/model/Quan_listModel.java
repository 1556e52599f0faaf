/*
 * Two-level tree of named entries with int ids, with findIndex mapping an id to its positions in
 * that tree.
 */
package com.raltedex.o2o.model;

import java.util.List;

/**
 * 商圈, quan_sub为下级商圈
 */
public class Quan_listModel {
    private int id;
    private String name;
    private List<Quan_listModel> quan_sub;

    /** 查找qid所在的[左侧索引, 右侧索引], 找不到时为[0, 0] */
    public static int[] findIndex(int qid, List<Quan_listModel> list) {
        // Both slots start at 0, which is also the result for a miss, for a null list and for a
        // match on the first top-level entry itself.
        int[] indexes = new int[2];
        // The null test sits in the loop condition, so a null list, or a null quan_sub further
        // down, simply ends that loop.
        for (int i = 0; list != null && i < list.size(); i++) {
            Quan_listModel model = list.get(i);
            List<Quan_listModel> sub = model.getQuan_sub();
            for (int j = 0; sub != null && j < sub.size(); j++) {
                // Children are checked before their parent, so a child with the same id as its
                // parent yields the child's index. Example: list [A(id 1, sub [B id 5, C id 7]),
                // D(id 2)] gives [0, 1] for qid 7, [1, 0] for qid 2 and [0, 0] for qid 9. Only one
                // level below each top entry is searched.
                if (sub.get(j).getId() == qid) {
                    indexes[0] = i;
                    indexes[1] = j;
                    return indexes;
                }
            }
            // A parent match leaves the right slot at 0, so [i, 0] is returned, the same result as
            // a match on that entry's first child.
            if (model.getId() == qid) {
                indexes[0] = i;
                return indexes;
            }
        }
        return indexes;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public List<Quan_listModel> getQuan_sub() {
        return quan_sub;
    }

    public void setQuan_sub(List<Quan_listModel> quan_sub) {
        this.quan_sub = quan_sub;
    }
}
