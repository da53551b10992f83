/*
 * Callback the loading dialog uses to report that the user cancelled it.
 */
package com.torlavex.rxh2_pro.http.httputil;

/**
 * 取消监听的接口
 */
public interface ProgressCancelListener {
    void onCancelProgress();
}
