/*
 * Read-only pairing of a card, by bankId and lastNumber, with its plan summary in an
 * AllPlanInfoBean.
 */
package com.torlavex.rxh2_pro.model;

/**
 * 用户的计划: 卡信息与计划汇总
 */
public class UserPlanBean {

    private int bankId;
    private String lastNumber;
    private AllPlanInfoBean plan;

    public int getBankId() { return bankId; }
    public String getLastNumber() { return lastNumber; }
    public AllPlanInfoBean getPlan() { return plan; }
}
