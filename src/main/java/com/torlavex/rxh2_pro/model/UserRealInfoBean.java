/*
 * Read-only verified identity: name, num, issue and endDate from the ID, plus the settlement
 * card's bankName and cardNumber, all as strings.
 */
package com.torlavex.rxh2_pro.model;

/**
 * 实名信息
 */
public class UserRealInfoBean {

    private String name;
    private String num;
    private String issue;
    private String endDate;
    private String bankName;
    private String cardNumber;

    public String getName() { return name; }
    public String getNum() { return num; }
    public String getIssue() { return issue; }
    public String getEndDate() { return endDate; }
    public String getBankName() { return bankName; }
    public String getCardNumber() { return cardNumber; }
}
