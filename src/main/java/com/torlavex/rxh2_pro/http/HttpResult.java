/*
 * Generic envelope Gson fills from each response: status code, message text, typed payload.
 */
package com.torlavex.rxh2_pro.http;

/**
 * 统一返回数据格式
 *
 * {@link retrofit2.Retrofit}
 */
public class HttpResult<T> {

    /**
     * 访问成功与否标记
     */
    public int code;

    public String message;

    /**
     * 访问成功之后返回的Json主要内容  无数据可以不对应
     */
    public T result;
}
