package com.raltedex.o2o.model;

import java.util.List;

public class FightGroupModel extends BaseActModel {
    private List<CateInfoBean> cate_info;
    private List<ListBean> list;
    private PageModel page;

    public List<CateInfoBean> getCate_info() {
        return cate_info;
    }

    public void setCate_info(List<CateInfoBean> cate_info) {
        this.cate_info = cate_info;
    }

    public List<ListBean> getList() {
        return list;
    }

    public void setList(List<ListBean> list) {
        this.list = list;
    }

    public PageModel getPage() {
        return page;
    }

    public void setPage(PageModel page) {
        this.page = page;
    }

    public static class CateInfoBean {
        private String id;
        private String name;
        private String url;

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

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }
    }

    public static class ListBean {
        private String deal_id;
        private String name;
        private NamePrefixModel name_prefix;
        private String icon;
        private String pt_money;
        private String buy_count;
        private int is_origin;
        private OriginModel origin;

        public String getDeal_id() {
            return deal_id;
        }

        public void setDeal_id(String deal_id) {
            this.deal_id = deal_id;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public NamePrefixModel getName_prefix() {
            return name_prefix;
        }

        public void setName_prefix(NamePrefixModel name_prefix) {
            this.name_prefix = name_prefix;
        }

        public String getIcon() {
            return icon;
        }

        public void setIcon(String icon) {
            this.icon = icon;
        }

        public String getPt_money() {
            return pt_money;
        }

        public void setPt_money(String pt_money) {
            this.pt_money = pt_money;
        }

        public String getBuy_count() {
            return buy_count;
        }

        public void setBuy_count(String buy_count) {
            this.buy_count = buy_count;
        }

        public int getIs_origin() {
            return is_origin;
        }

        public void setIs_origin(int is_origin) {
            this.is_origin = is_origin;
        }

        public OriginModel getOrigin() {
            return origin;
        }

        public void setOrigin(OriginModel origin) {
            this.origin = origin;
        }
    }
}
