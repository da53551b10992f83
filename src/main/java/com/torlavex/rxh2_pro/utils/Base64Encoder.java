/*
 * Calls Android's Base64 with only NO_WRAP set, so padding and the standard alphabet stay.
 */
package com.torlavex.rxh2_pro.utils;

import android.util.Base64;

/**
 * 标准 Base64 编码, 不换行
 */
public class Base64Encoder {

    public static String encode(byte[] data) {
        return Base64.encodeToString(data, Base64.NO_WRAP);
    }
}
