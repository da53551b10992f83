// Stand-in for Tencent X5 (TBS) sdk.WebViewCallbackClient, written from this app's calls.
package com.tencent.smtt.sdk;

import android.view.MotionEvent;
import android.view.View;

/**
 * Set with WebView.setWebViewCallbackClient: the page view's touch and scroll events come here
 * instead of to the view; the client calls the WebView's super_* methods for the view's own handling.
 */
public interface WebViewCallbackClient {
    boolean onTouchEvent(MotionEvent event, View view);

    boolean overScrollBy(int deltaX, int deltaY, int scrollX, int scrollY, int scrollRangeX, int scrollRangeY,
                         int maxOverScrollX, int maxOverScrollY, boolean isTouchEvent, View view);

    void computeScroll(View view);

    void onOverScrolled(int scrollX, int scrollY, boolean clampedX, boolean clampedY, View view);

    void onScrollChanged(int l, int t, int oldl, int oldt, View view);

    boolean dispatchTouchEvent(MotionEvent ev, View view);

    boolean onInterceptTouchEvent(MotionEvent ev, View view);
}
