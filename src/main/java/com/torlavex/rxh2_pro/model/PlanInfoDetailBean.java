/*
 * Read-only, Serializable step of a previewed plan, where type is an int code and amount, poundage
 * and executeTime are strings.
 */
package com.torlavex.rxh2_pro.model;

import java.io.Serializable;

/**
 * 预览计划明细; type 1=消费
 */
public class PlanInfoDetailBean implements Serializable {

    private static final long serialVersionUID = 1L;

    private int type;
    private String amount;
    private String poundage;
    private String executeTime;

    public int getType() { return type; }
    public String getAmount() { return amount; }
    public String getPoundage() { return poundage; }
    public String getExecuteTime() { return executeTime; }
}
