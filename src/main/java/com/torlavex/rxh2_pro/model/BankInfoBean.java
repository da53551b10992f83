/*
 * Mutable holder for a bank's name and its drawable resource ids, filled by setters in code.
 */
package com.torlavex.rxh2_pro.model;

/**
 * 本地银行信息: 名称, 背景图和图标资源
 */
public class BankInfoBean {

    private String bankName;
    private int bankBackground;
    /**
     * Holds a resource id, and stays 0 until setBankIcon is called.
     */
    private int bankIcon;

    public String getBankName() { return bankName; }
    public void setBankName(String bankName) { this.bankName = bankName; }
    public void setBankBackground(int bankBackground) { this.bankBackground = bankBackground; }
    public int getBankIcon() { return bankIcon; }
    public void setBankIcon(int bankIcon) { this.bankIcon = bankIcon; }
}
