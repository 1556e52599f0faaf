/*
 * Tracks paging: resetPage, increment and update all change the same page counter, and update also
 * copies the total.
 */
package com.raltedex.o2o.model;

/**
 * 分页信息: 当前页和总页数
 */
public class PageModel {
    /**
     * page starts at 1 and page_total at 0, so increment() returns false until update() or
     * setPage_total() supplies a total.
     */
    private int page = 1;
    private int page_total;

    /** 回到第一页 */
    public void resetPage() {
        page = 1;
    }

    /** 还有下一页时翻到下一页并返回true, 已是最后一页时返回false */
    public boolean increment() {
        // For example, page 2 of 3 moves to 3 and returns true; the next call finds 3 < 3 false
        // and leaves page at 3.
        if (page < page_total) {
            page++;
            return true;
        }
        return false;
    }

    /** 取服务端返回的分页信息, null时保持不变 */
    public void update(PageModel model) {
        if (model != null) {
            page = model.getPage();
            page_total = model.getPage_total();
        }
    }

    public int getPage() {
        return page;
    }

    public void setPage(int page) {
        this.page = page;
    }

    public int getPage_total() {
        return page_total;
    }

    public void setPage_total(int page_total) {
        this.page_total = page_total;
    }
}
