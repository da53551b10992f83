// Stand-in for Tencent X5 (TBS) export.external.interfaces.JsResult, written from this app's calls.
package com.tencent.smtt.export.external.interfaces;

/** The answer to a page's alert or confirm. */
public interface JsResult {
    void confirm();

    void cancel();
}
