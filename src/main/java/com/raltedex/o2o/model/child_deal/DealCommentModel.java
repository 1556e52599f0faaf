package com.raltedex.o2o.model.child_deal;

import com.raltedex.o2o.model.BaseActModel;
import com.raltedex.o2o.model.CommentModel;
import java.util.List;

public class DealCommentModel extends BaseActModel {
    private List<DPBean> list;
    private String dp_count;
    private CommentModel.SupplierInfoBean supplier_info;

    public List<DPBean> getList() {
        return list;
    }

    public void setList(List<DPBean> list) {
        this.list = list;
    }

    public String getDp_count() {
        return dp_count;
    }

    public void setDp_count(String dp_count) {
        this.dp_count = dp_count;
    }

    public CommentModel.SupplierInfoBean getSupplier_info() {
        return supplier_info;
    }

    public void setSupplier_info(CommentModel.SupplierInfoBean supplier_info) {
        this.supplier_info = supplier_info;
    }

    public static class DPBean {
        private String user_avatar;
        private String user_name;
        private String create_time;
        private String content;
        private String reply_content;
        private String point;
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

        public String getCreate_time() {
            return create_time;
        }

        public void setCreate_time(String create_time) {
            this.create_time = create_time;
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
