/*
 * Serializable city whose id is kept as a string, so comparing it with an int id needs parsing
 * first.
 */
package com.torlavex.rxh2_pro.model;

import java.io.Serializable;

/**
 * 开户城市
 */
public class CityBean implements Serializable {

    private static final long serialVersionUID = 1L;

    private String id;
    private String name;

    public String getId() { return id; }
    public String getName() { return name; }
}
