// Stand-in for Tencent X5 (TBS) export.external.extension.interfaces.IX5WebViewClientExtension, written from this app's calls.
package com.tencent.smtt.export.external.extension.interfaces;

/** The X5 core's extra client; set with WebView.setWebViewClientExtension. */
public interface IX5WebViewClientExtension {
}
