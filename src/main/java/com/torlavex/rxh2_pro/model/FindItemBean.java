/*
 * Mutable discover-page entry: a name plus an int src, both read and set through plain accessors.
 */
package com.torlavex.rxh2_pro.model;

/**
 * 发现页入口
 */
public class FindItemBean {

    private String name;
    private int src;

    public String getName() { return name; }
    public void setName(String name) { this.name = name; }
    public int getSrc() { return src; }
    public void setSrc(int src) { this.src = src; }
}
