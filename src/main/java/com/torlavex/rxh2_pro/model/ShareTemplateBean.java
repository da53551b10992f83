/*
 * Read-only share data: url is the promotion link and list holds poster templates.
 */
package com.torlavex.rxh2_pro.model;

import java.util.List;

/**
 * 分享模板: 推广链接与海报模板列表
 */
public class ShareTemplateBean {

    private String url;
    private List<ListBean> list;

    public String getUrl() { return url; }
    public List<ListBean> getList() { return list; }

    /**
     * Being static nested, it can be built without an outer instance; each entry is a template id
     * and an image URL.
     */
    public static class ListBean {
        private String id;
        private String imgUrl;

        public String getId() { return id; }
        public String getImgUrl() { return imgUrl; }
    }
}
