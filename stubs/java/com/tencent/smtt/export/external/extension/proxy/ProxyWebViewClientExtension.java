// Stand-in for Tencent X5 (TBS) export.external.extension.proxy.ProxyWebViewClientExtension, written from this app's calls.
package com.tencent.smtt.export.external.extension.proxy;

import android.view.MotionEvent;
import android.view.View;

import com.tencent.smtt.export.external.extension.interfaces.IX5WebViewClientExtension;

/**
 * A base for an IX5WebViewClientExtension with the web view's touch and scroll hooks (defaults: not
 * handled). Here the web view itself hands these events to the WebViewCallbackClient set with
 * WebView.setWebViewCallbackClient.
 */
public class ProxyWebViewClientExtension implements IX5WebViewClientExtension {

    public boolean onTouchEvent(MotionEvent event, View view) {
        return false;
    }

    public boolean onInterceptTouchEvent(MotionEvent ev, View view) {
        return false;
    }

    public boolean dispatchTouchEvent(MotionEvent ev, View view) {
        return false;
    }

    public boolean overScrollBy(int deltaX, int deltaY, int scrollX, int scrollY, int scrollRangeX, int scrollRangeY,
                                int maxOverScrollX, int maxOverScrollY, boolean isTouchEvent, View view) {
        return false;
    }

    public void onScrollChanged(int l, int t, int oldl, int oldt, View view) {
    }

    public void onOverScrolled(int scrollX, int scrollY, boolean clampedX, boolean clampedY, View view) {
    }

    public void computeScroll(View view) {
    }
}
