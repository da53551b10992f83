/*
 * Read-only summary of a card's current plan. planId identifies the plan, state follows the codes
 * in the class comment, and the money, day and count values stay strings.
 */
package com.torlavex.rxh2_pro.model;

/**
 * 卡当前计划汇总; state 1 待执行, 2 执行中, 3 成功, 4 失败, 5 终止
 */
public class PlanCardPlanTotalBean {

    private int state;
    private int planId;
    private String amount;
    private String balance;
    private String totalCharge;
    private String days;
    private String totalRepaymentNum;

    public int getState() { return state; }
    public int getPlanId() { return planId; }
    public String getAmount() { return amount; }
    public String getBalance() { return balance; }
    public String getTotalCharge() { return totalCharge; }
    public String getDays() { return days; }
    public String getTotalRepaymentNum() { return totalRepaymentNum; }
}
