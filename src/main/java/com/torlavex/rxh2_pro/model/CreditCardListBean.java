/*
 * Serializable record of one of the user's credit cards, filled by JSON mapping. Only the check
 * flag has a setter.
 */
package com.torlavex.rxh2_pro.model;

import java.io.Serializable;

/**
 * 用户的信用卡; state 0 无计划, 1/3 计划中, 2 成功, 4 失败; check 只在客户端标记选中项
 */
public class CreditCardListBean implements Serializable {

    private static final long serialVersionUID = 1L;

    private int cardId;
    private int bankId;
    private String cardNumber;
    private String lastNumber;
    private String validity;
    private String cvn2;
    private String creditLine;
    /**
     * billDate and dueDate are plain ints and read as 0 when the server leaves them out.
     */
    private int billDate;
    private int dueDate;
    private String mobile;
    /**
     * 0 is also the value when the field is missing, and 0 reads as no plan.
     */
    private int state;
    /**
     * This is a serialized field too, so a selection mark travels with the card when the card is
     * passed on.
     */
    private boolean check;

    public int getCardId() { return cardId; }
    public int getBankId() { return bankId; }
    public String getCardNumber() { return cardNumber; }
    public String getLastNumber() { return lastNumber; }
    public String getValidity() { return validity; }
    public String getCvn2() { return cvn2; }
    public String getCreditLine() { return creditLine; }
    public int getBillDate() { return billDate; }
    public int getDueDate() { return dueDate; }
    public String getMobile() { return mobile; }
    public int getState() { return state; }
    public boolean isCheck() { return check; }
    public void setCheck(boolean check) { this.check = check; }
}
