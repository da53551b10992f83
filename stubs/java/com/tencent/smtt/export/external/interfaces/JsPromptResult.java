// Stand-in for Tencent X5 (TBS) export.external.interfaces.JsPromptResult, written from this app's calls.
package com.tencent.smtt.export.external.interfaces;

/** The answer to a page's prompt. */
public interface JsPromptResult extends JsResult {
    void confirm(String result);
}
