/*
 * Read-only holder for a past plan summary, filled by JSON mapping, with no setters. Money and
 * count fields stay strings as received. planId and cardId are ints, so missing values read as 0.
 */
package com.torlavex.rxh2_pro.model;

/**
 * 往期计划汇总; createTime/updateTime 以 yyyy-MM-dd 开头, state 1-5
 */
public class AllPlanInfoBean {

    private String amount;
    private String balance;
    private String days;
    private String totalRepaymentNum;
    private String totalCharge;
    private String createTime;
    private String updateTime;
    /**
     * Defaults to 0 when absent, which lies outside the documented range of 1 to 5.
     */
    private int state;
    private int planId;
    private int cardId;

    public String getAmount() { return amount; }
    public String getBalance() { return balance; }
    public String getDays() { return days; }
    public String getTotalRepaymentNum() { return totalRepaymentNum; }
    public String getTotalCharge() { return totalCharge; }
    public String getCreateTime() { return createTime; }
    public String getUpdateTime() { return updateTime; }
    public int getState() { return state; }
    public int getPlanId() { return planId; }
    public int getCardId() { return cardId; }
}
