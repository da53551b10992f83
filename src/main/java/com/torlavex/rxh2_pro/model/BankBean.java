/*
 * Read-only pair of bank id and bank name, filled by JSON mapping.
 */
package com.torlavex.rxh2_pro.model;

/**
 * 银行列表项
 */
public class BankBean {

    private int bankId;
    private String bankName;

    public int getBankId() { return bankId; }
    public String getBankName() { return bankName; }
}
