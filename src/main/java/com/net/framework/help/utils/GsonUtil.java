/*
 * Converts objects to and from JSON through one shared Gson instance with default settings.
 */
package com.net.framework.help.utils;

import com.google.gson.Gson;

/**
 * 对象与 JSON 互转
 */
public class GsonUtil {

    private static final Gson gson = new Gson();

    public static String parserTToJson(Object object) {
        return gson.toJson(object);
    }

    public static <T> T parserTFromJson(String json, Class<T> clazz) {
        return gson.fromJson(json, clazz);
    }

    /**
     * Makes the same call as parserTFromJson, so either method gives the same result.
     */
    public static <T> T parseJsonWithGson(String json, Class<T> clazz) {
        return gson.fromJson(json, clazz);
    }
}
