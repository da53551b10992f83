/*
 * Read-only result of reading the front of an ID card. Its fields match, by name, the first seven
 * fields of UploadingUserRealInfoRequestBean.
 */
package com.torlavex.rxh2_pro.model;

/**
 * 身份证正面识别结果
 */
public class IdentityFrontBean {

    private String name;
    private String sex;
    private String nationality;
    private String birth;
    private String address;
    private String num;
    private String faceUrl;

    public String getName() { return name; }
    public String getSex() { return sex; }
    public String getNationality() { return nationality; }
    public String getBirth() { return birth; }
    public String getAddress() { return address; }
    public String getNum() { return num; }
    public String getFaceUrl() { return faceUrl; }
}
