/*
 * Update info from the server. version stays a string and must be parsed before it is compared
 * with an installed versionCode.
 */
package com.torlavex.rxh2_pro.model;

/**
 * 版本信息; version 为 versionCode 数字串, isForce 1=强制更新
 */
public class AppVersionBean {

    private String version;
    private String url;
    private String content;
    private int isForce;

    public String getVersion() { return version; }
    public String getUrl() { return url; }
    public String getContent() { return content; }
    public int getIsForce() { return isForce; }
}
