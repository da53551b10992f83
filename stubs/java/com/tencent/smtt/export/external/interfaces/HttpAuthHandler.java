// Stand-in for Tencent X5 (TBS) export.external.interfaces.HttpAuthHandler, written from this app's calls.
package com.tencent.smtt.export.external.interfaces;

/** Answers a page's HTTP authentication request. */
public interface HttpAuthHandler {
    void proceed(String username, String password);

    void cancel();
}
