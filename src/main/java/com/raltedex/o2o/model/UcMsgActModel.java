/*
 * Wraps a list of MsgBean entries on top of BaseActModel, each entry being three strings: a title,
 * the content and a creation time.
 */
package com.raltedex.o2o.model;

import java.util.List;

public class UcMsgActModel extends BaseActModel {
    /**
     * Null until setList runs; the setter keeps the given reference, so the model and its caller
     * share one list.
     */
    private List<MsgBean> list;

    public List<MsgBean> getList() {
        return list;
    }

    public void setList(List<MsgBean> list) {
        this.list = list;
    }

    public static class MsgBean {
        private String title;
        private String content;
        /**
         * Stored as text, so sorting or formatting by time needs parsing elsewhere.
         */
        private String create_time;

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public String getCreate_time() {
            return create_time;
        }

        public void setCreate_time(String create_time) {
            this.create_time = create_time;
        }
    }
}
