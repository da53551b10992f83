/*
 * Write-only edit request with the same card fields as the add request plus cardId, which names
 * the card being changed; it has no getters.
 */
package com.torlavex.rxh2_pro.model;

/**
 * 修改信用卡请求, 以 JSON 加密后提交
 */
public class UpLoadingEditVisaCardRequestBean {

    private String cardId;
    private String cardNumber;
    private String bankId;
    private String validity;
    /**
     * Its setter is setcVN2 with a lower-case c, as in the add request.
     */
    private String cVN2;
    private String creditLine;
    private String billDate;
    private String dueDate;
    private String mobile;

    public void setCardId(String cardId) { this.cardId = cardId; }
    public void setCardNumber(String cardNumber) { this.cardNumber = cardNumber; }
    public void setBankId(String bankId) { this.bankId = bankId; }
    public void setValidity(String validity) { this.validity = validity; }
    public void setcVN2(String cVN2) { this.cVN2 = cVN2; }
    public void setCreditLine(String creditLine) { this.creditLine = creditLine; }
    public void setBillDate(String billDate) { this.billDate = billDate; }
    public void setDueDate(String dueDate) { this.dueDate = dueDate; }
    public void setMobile(String mobile) { this.mobile = mobile; }
}
