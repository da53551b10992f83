/*
 * Read-only summary of a previewed plan. It is Serializable with serialVersionUID 1, so it can be
 * written out and read back whole. All values, the numeric totalCharge included, are strings.
 */
package com.torlavex.rxh2_pro.model;

import java.io.Serializable;

/**
 * 预览计划汇总; totalCharge 为数字串
 */
public class PlanInfoBean implements Serializable {

    private static final long serialVersionUID = 1L;

    private String amount;
    private String days;
    private String balance;
    private String totalCharge;
    private String totalConsumeNum;

    public String getAmount() { return amount; }
    public String getDays() { return days; }
    public String getBalance() { return balance; }
    public String getTotalCharge() { return totalCharge; }
    public String getTotalConsumeNum() { return totalConsumeNum; }
}
