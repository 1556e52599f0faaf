/*
 * Holds a page of service comments with a summary average and count, plus paging data. Each list
 * entry carries the commenter, a date string, the comment and reply text, a point value, and image
 * strings. All summary and entry values are text, so numeric use needs parsing. Every accessor
 * only reads or overwrites its field.
 */
package com.raltedex.o2o.model;

import java.util.List;

public class CommentServiceModel extends BaseActModel {
    private List<ListBean> list;
    /**
     * avg_point and dp_count are Strings; for example, "4.5" must be parsed before it can be
     * compared with a number.
     */
    private String avg_point;
    private String dp_count;
    /**
     * Set separately from list; nothing here checks that the two agree.
     */
    private PageModel page;

    public List<ListBean> getList() {
        return list;
    }

    public void setList(List<ListBean> list) {
        this.list = list;
    }

    public String getAvg_point() {
        return avg_point;
    }

    public void setAvg_point(String avg_point) {
        this.avg_point = avg_point;
    }

    public String getDp_count() {
        return dp_count;
    }

    public void setDp_count(String dp_count) {
        this.dp_count = dp_count;
    }

    public PageModel getPage() {
        return page;
    }

    public void setPage(PageModel page) {
        this.page = page;
    }

    /**
     * One comment entry; all fields are null until set.
     */
    public static class ListBean {
        private String user_avatar;
        private String user_name;
        /**
         * Stored preformatted as text and never parsed here.
         */
        private String format_show_date;
        private String content;
        private String reply_content;
        /**
         * Text rather than a number, unlike CommentModel's float average.
         */
        private String point;
        /**
         * May be null when never set, which callers must handle apart from an empty list.
         */
        private List<String> images;

        public String getUser_avatar() {
            return user_avatar;
        }

        public void setUser_avatar(String user_avatar) {
            this.user_avatar = user_avatar;
        }

        public String getUser_name() {
            return user_name;
        }

        public void setUser_name(String user_name) {
            this.user_name = user_name;
        }

        public String getFormat_show_date() {
            return format_show_date;
        }

        public void setFormat_show_date(String format_show_date) {
            this.format_show_date = format_show_date;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public String getReply_content() {
            return reply_content;
        }

        public void setReply_content(String reply_content) {
            this.reply_content = reply_content;
        }

        public String getPoint() {
            return point;
        }

        public void setPoint(String point) {
            this.point = point;
        }

        public List<String> getImages() {
            return images;
        }

        public void setImages(List<String> images) {
            this.images = images;
        }
    }
}
