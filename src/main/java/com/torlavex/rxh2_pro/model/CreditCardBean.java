/*
 * Read-only card offer holding display images, text, and apply and query links, set by JSON
 * mapping.
 */
package com.torlavex.rxh2_pro.model;

/**
 * 可申请的信用卡; isRecommend 0=推荐
 */
public class CreditCardBean {

    private String icon;
    private String backgroundImg;
    private String byname;
    private String depict;
    private String applyUrl;
    private String queryUrl;
    /**
     * 0 marks a recommended card, and 0 is also the default when the field is missing.
     */
    private int isRecommend;

    public String getIcon() { return icon; }
    public String getBackgroundImg() { return backgroundImg; }
    public String getByname() { return byname; }
    public String getDepict() { return depict; }
    public String getApplyUrl() { return applyUrl; }
    public String getQueryUrl() { return queryUrl; }
    public int getIsRecommend() { return isRecommend; }
}
