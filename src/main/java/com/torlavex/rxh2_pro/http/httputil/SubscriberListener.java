/*
 * Receives a request's results or error code, tagged with the request's code.
 */
package com.torlavex.rxh2_pro.http.httputil;

/**
 * Http请求结果回调
 */
public interface SubscriberListener<T> {
    /**
     * 请求出错时回调
     *
     * @param httpCode 接口和其他各种情况异常状态码
     */
    void onError(int httpCode);

    void onNext(T result, int httpCode);
}
