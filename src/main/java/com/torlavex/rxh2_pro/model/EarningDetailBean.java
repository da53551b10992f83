/*
 * Read-only earnings row whose amount and createTime stay strings, so formatting is left to the
 * display code.
 */
package com.torlavex.rxh2_pro.model;

/**
 * 收益明细; type 1=收入, 其他=提现
 */
public class EarningDetailBean {

    private int type;
    private String amount;
    private String createTime;

    public int getType() { return type; }
    public String getAmount() { return amount; }
    public String getCreateTime() { return createTime; }
}
