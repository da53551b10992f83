/*
 * Carries one string status with a plain getter and setter; it is null until set.
 */
package com.torlavex.rxh2_pro.model;

/**
 * 红包领取状态
 */
public class RedReceiveStatusBean {
    private String redReceiveStatus;

    public String getRedReceiveStatus() {
        return redReceiveStatus;
    }

    public void setRedReceiveStatus(String redReceiveStatus) {
        this.redReceiveStatus = redReceiveStatus;
    }
}
