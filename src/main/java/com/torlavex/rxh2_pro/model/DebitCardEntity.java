/*
 * Plain holder for a debit card's card id, city id and branch bank strings, with unchecked getters
 * and setters. Every field stays null until it is set.
 */
package com.torlavex.rxh2_pro.model;

/**
 * 借记卡实体
 */
public class DebitCardEntity {

    private String cardId;
    private String cityId;
    private String branchBank;

    public String getCardId() {
        return cardId;
    }

    public void setCardId(String cardId) {
        this.cardId = cardId;
    }

    public String getCityId() {
        return cityId;
    }

    public void setCityId(String cityId) {
        this.cityId = cityId;
    }

    public String getBranchBank() {
        return branchBank;
    }

    public void setBranchBank(String branchBank) {
        this.branchBank = branchBank;
    }
}
