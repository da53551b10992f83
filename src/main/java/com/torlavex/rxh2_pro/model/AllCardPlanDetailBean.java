/*
 * Read-only data holder filled by JSON mapping. amount and poundage stay strings, so no numeric
 * parsing or rounding happens here.
 */
package com.torlavex.rxh2_pro.model;

/**
 * 往期计划明细; state 同 PlanCardPlanDetailBean
 */
public class AllCardPlanDetailBean {

    private int type;
    private String amount;
    private String poundage;
    private String executeTime;
    private int state;

    public int getType() { return type; }
    public String getAmount() { return amount; }
    public String getPoundage() { return poundage; }
    public String getExecuteTime() { return executeTime; }
    public int getState() { return state; }
}
