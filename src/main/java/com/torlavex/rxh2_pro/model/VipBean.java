/*
 * Read-only membership level. HomeFragment takes the grade of the last entry with isMine 0 as the
 * user's level and shows names for grades 1 to 3.
 */
package com.torlavex.rxh2_pro.model;

/**
 * 会员等级; grade 0-3 (3=代理), isMine 0=当前等级
 */
public class VipBean {

    private int vipId;
    private String name;
    private String content;
    private int grade;
    private int isMine;

    public int getVipId() { return vipId; }
    public String getName() { return name; }
    public String getContent() { return content; }
    public int getGrade() { return grade; }
    public int getIsMine() { return isMine; }
}
