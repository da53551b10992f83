/*
 * Builds a GET URL by appending the entries of a map as query parameters. Values are URL-encoded
 * with UTF-8 and keys are appended unchanged.
 */
package com.torlavex.rxh2_pro.utils;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.Map;

/**
 * 拼接 url 参数
 */
public class HttpUrlJoint {

    /**
     * 把 params 作为查询参数加到 url 后: url 已有 "?" 时用 "&" 接, 否则用 "?"; 值按 UTF-8 编码
     */
    public static String getUrl(String url, Map<String, Object> params) {
        StringBuilder sb = new StringBuilder(url);
        // Chooses the first separator; for example, "a?x=1" plus {y=2} gives "a?x=1&y=2", while
        // "a" gives "a?y=2". An empty map returns url unchanged.
        boolean first = !url.contains("?");
        for (Map.Entry<String, Object> entry : params.entrySet()) {
            // A null value becomes the text "null" through String.valueOf. Entries follow the
            // map's iteration order.
            sb.append(first ? "?" : "&").append(entry.getKey()).append("=").append(encode(String.valueOf(entry.getValue())));
            first = false;
        }
        return sb.toString();
    }

    private static String encode(String value) {
        try {
            return URLEncoder.encode(value, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            // Java requires every platform to support UTF-8, so in practice this unencoded
            // fallback is not reached.
            return value;
        }
    }
}
