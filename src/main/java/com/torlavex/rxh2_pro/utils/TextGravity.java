/*
 * Names the four sides text can be placed against.
 */
package com.torlavex.rxh2_pro.utils;

public enum TextGravity {
    LEFT,
    TOP,
    RIGHT,
    BOTTOM;
}
