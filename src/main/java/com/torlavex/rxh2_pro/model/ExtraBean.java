/*
 * Read-only view of the mobile number carried in the extra object.
 */
package com.torlavex.rxh2_pro.model;

/**
 * CreditCardUrlBean.extra 中的字段
 */
public class ExtraBean {

    private String mobile;

    public String getMobile() { return mobile; }
}
