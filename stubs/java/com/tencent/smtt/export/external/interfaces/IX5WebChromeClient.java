// Stand-in for Tencent X5 (TBS) export.external.interfaces.IX5WebChromeClient, written from this app's calls.
package com.tencent.smtt.export.external.interfaces;

public interface IX5WebChromeClient {

    /** Tells the web view that the full-screen custom view was closed. */
    interface CustomViewCallback {
        void onCustomViewHidden();
    }
}
