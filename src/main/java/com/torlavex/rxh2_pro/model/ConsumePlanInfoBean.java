/*
 * Consumption template from the server, plus a selection flag used only by the client.
 */
package com.torlavex.rxh2_pro.model;

/**
 * 消费模板; check 只在客户端标记选中项
 */
public class ConsumePlanInfoBean {

    private int planId;
    private String planName;
    private int maxNumber;
    /**
     * Amounts stay strings as received, with no numeric parsing.
     */
    private String minAmount;
    private String maxAmount;
    /**
     * Starts false, and JSON mapping changes it only if the input carries a check key.
     */
    private boolean check;

    public int getPlanId() { return planId; }
    public String getPlanName() { return planName; }
    public int getMaxNumber() { return maxNumber; }
    public String getMinAmount() { return minAmount; }
    public String getMaxAmount() { return maxAmount; }
    public boolean isCheck() { return check; }
    public void setCheck(boolean check) { this.check = check; }
}
