/*
 * Read-only step of a card's current plan. amount, poundage and executeTime are strings, while
 * type and state are int codes as the class comment lists.
 */
package com.torlavex.rxh2_pro.model;

/**
 * 卡当前计划的明细; state 1 待执行, 2 执行中, 3 成功, 4/5 失败, 6 终止
 */
public class PlanCardPlanDetailBean {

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
