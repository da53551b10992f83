/*
 * Read-only permission flags; both code and power must equal 1.
 */
package com.torlavex.rxh2_pro.model;

/**
 * 用户权限; code 1 且 power 1 可创建计划
 */
public class PowerBean {

    private int code;
    private int power;

    public int getCode() { return code; }
    public int getPower() { return power; }
}
