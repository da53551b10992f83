/*
 * Debit card record that is Serializable, so it can travel whole in an Intent or Bundle. The
 * fields are read-only and are set by JSON mapping.
 */
package com.torlavex.rxh2_pro.model;

import java.io.Serializable;

/**
 * 借记卡(结算卡)信息; cityId 为 0 表示未完善开户地区
 */
public class BankCardBean implements Serializable {

    /**
     * A fixed id keeps serialized forms readable as long as the fields stay the same.
     */
    private static final long serialVersionUID = 1L;

    private String cardId;
    private String name;
    private String cardNumber;
    private String bankName;
    /**
     * Defaults to 0 when the server leaves it out, and 0 reads as no region set.
     */
    private int cityId;
    private String cityName;
    private String branchBank;

    public String getCardId() { return cardId; }
    public String getName() { return name; }
    public String getCardNumber() { return cardNumber; }
    public String getBankName() { return bankName; }
    public int getCityId() { return cityId; }
    public String getCityName() { return cityName; }
    public String getBranchBank() { return branchBank; }
}
