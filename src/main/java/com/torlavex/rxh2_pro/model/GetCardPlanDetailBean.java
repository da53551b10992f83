/*
 * Read-only bill row where type picks consume, repay or profit share, and bankName with
 * bankLastNum identify the card involved.
 */
package com.torlavex.rxh2_pro.model;

/**
 * 账单项; type 1 消费, 2 还款, 3 分润
 */
public class GetCardPlanDetailBean {

    private int type;
    private String bankName;
    private String amount;
    private String bankLastNum;
    private String createTime;

    public int getType() { return type; }
    public String getBankName() { return bankName; }
    public String getAmount() { return amount; }
    public String getBankLastNum() { return bankLastNum; }
    public String getCreateTime() { return createTime; }
}
