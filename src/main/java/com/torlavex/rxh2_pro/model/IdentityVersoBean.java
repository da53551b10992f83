/*
 * Read-only result of reading the back of an ID card. Its four fields have same-named setters in
 * UploadingUserRealInfoRequestBean.
 */
package com.torlavex.rxh2_pro.model;

/**
 * 身份证反面识别结果
 */
public class IdentityVersoBean {

    private String issue;
    private String startDate;
    private String endDate;
    private String backUrl;

    public String getIssue() { return issue; }
    public String getStartDate() { return startDate; }
    public String getEndDate() { return endDate; }
    public String getBackUrl() { return backUrl; }
}
