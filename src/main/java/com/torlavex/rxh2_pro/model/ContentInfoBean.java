/*
 * Read-only news item holding image, title, description, creation time and link strings, all set
 * by JSON mapping without conversion.
 */
package com.torlavex.rxh2_pro.model;

/**
 * 资讯
 */
public class ContentInfoBean {

    private String imgUrl;
    private String title;
    private String depict;
    private String createTime;
    private String contentUrl;

    public String getImgUrl() { return imgUrl; }
    public String getTitle() { return title; }
    public String getDepict() { return depict; }
    public String getCreateTime() { return createTime; }
    public String getContentUrl() { return contentUrl; }
}
