/*
 * Read-only profit summary kept as strings; HomeFragment shows yesterdayShare and allShare
 * directly as text.
 */
package com.torlavex.rxh2_pro.model;

/**
 * 收益: 余额, 昨日分润, 累计分润
 */
public class MyProfitBean {

    private String yue;
    private String yesterdayShare;
    private String allShare;

    public String getYue() { return yue; }
    public String getYesterdayShare() { return yesterdayShare; }
    public String getAllShare() { return allShare; }
}
