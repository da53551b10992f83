/*
 * Read-only pair of image address and click-through link, set by JSON mapping.
 */
package com.torlavex.rxh2_pro.model;

/**
 * 轮播图: 图片地址与点击链接
 */
public class BannerBean {

    private String imgUrl;
    private String bannerUrl;

    public String getImgUrl() { return imgUrl; }
    public String getBannerUrl() { return bannerUrl; }
}
