/*
 * Read-only team profit-share record: who paid, the amount, a comment and the creation time, all
 * as strings.
 */
package com.torlavex.rxh2_pro.model;

/**
 * 团队分润记录
 */
public class MyTeamBean {

    private String payUserName;
    private String amount;
    private String comment;
    private String createTime;

    public String getPayUserName() { return payUserName; }
    public String getAmount() { return amount; }
    public String getComment() { return comment; }
    public String getCreateTime() { return createTime; }
}
