/*
 * Gathers everything for real-name verification: the ID front and back fields, the hand-held ID
 * photo URL, the settlement card, and the user's mobile and userId. Nearly all fields are
 * write-only through setters; only name and mobile can be read back. It is Serializable with
 * serialVersionUID 1, so the whole object can be serialised and restored.
 */
package com.torlavex.rxh2_pro.model;

import java.io.Serializable;

/**
 * 实名认证请求: 身份证识别结果, 手持照与结算卡, 以 JSON 加密后提交
 */
public class UploadingUserRealInfoRequestBean implements Serializable {

    private static final long serialVersionUID = 1L;

    /**
     * name through faceUrl match, by name, the getters of IdentityFrontBean.
     */
    private String name;
    private String sex;
    private String nationality;
    private String birth;
    private String address;
    private String num;
    private String faceUrl;
    /**
     * issue through backUrl match, by name, the getters of IdentityVersoBean.
     */
    private String issue;
    private String startDate;
    private String endDate;
    private String backUrl;
    private String holdIdCardUrl;
    private String cardNumber;
    private String bankName;
    /**
     * bankId is an int here, unlike the string bankId of the card request beans.
     */
    private int bankId;
    private String mobile;
    private String userId;

    public String getName() { return name; }
    public void setName(String name) { this.name = name; }
    public void setSex(String sex) { this.sex = sex; }
    public void setNationality(String nationality) { this.nationality = nationality; }
    public void setBirth(String birth) { this.birth = birth; }
    public void setAddress(String address) { this.address = address; }
    public void setNum(String num) { this.num = num; }
    public void setFaceUrl(String faceUrl) { this.faceUrl = faceUrl; }
    public void setIssue(String issue) { this.issue = issue; }
    public void setStartDate(String startDate) { this.startDate = startDate; }
    public void setEndDate(String endDate) { this.endDate = endDate; }
    public void setBackUrl(String backUrl) { this.backUrl = backUrl; }
    public void setHoldIdCardUrl(String holdIdCardUrl) { this.holdIdCardUrl = holdIdCardUrl; }
    public void setCardNumber(String cardNumber) { this.cardNumber = cardNumber; }
    public void setBankName(String bankName) { this.bankName = bankName; }
    public void setBankId(int bankId) { this.bankId = bankId; }
    public String getMobile() { return mobile; }
    public void setMobile(String mobile) { this.mobile = mobile; }
    public void setUserId(String userId) { this.userId = userId; }
}
