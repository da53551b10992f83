/*
 * Routes the X5 kernel's touch and scroll callbacks to X5WebView's tbs_* methods along two paths.
 * The kernel calls this extension's overrides, and the web view calls the callback client the
 * constructor registers on it. Both paths end in the same callbackClient, which forwards each call
 * unchanged and returns the web view's own answer. The constructor must store the web view before
 * it registers the client, because every client method dereferences the web view.
 */
package com.torlavex.rxh2_pro.widget.tencentx5;

import android.view.MotionEvent;
import android.view.View;

import com.tencent.smtt.export.external.extension.proxy.ProxyWebViewClientExtension;
import com.tencent.smtt.sdk.WebViewCallbackClient;

/**
 * X5内核的事件扩展：把内核回调的触摸、滚动事件转交给X5WebView的tbs_*方法处理
 * （下拉刷新是否可用就在tbs_onOverScrolled中判断）。
 */
public class X5WebViewEventHandler extends ProxyWebViewClientExtension {
    /**
     * The only target of every forward. It is set once, in the constructor, before the client is
     * registered.
     */
    private X5WebView webView;

    /**
     * Built in the field initializer, which runs before the constructor body, so it already exists
     * when the constructor registers it. It reads webView at each call instead of capturing it, so
     * every forward goes to the view stored in the field.
     */
    private WebViewCallbackClient callbackClient = new WebViewCallbackClient() {
        @Override
        public boolean onTouchEvent(MotionEvent event, View view) {
            // Returns the web view's boolean unchanged, so whether the event counts as handled is
            // decided entirely by tbs_onTouchEvent.
            return webView.tbs_onTouchEvent(event, view);
        }

        @Override
        public boolean overScrollBy(int deltaX, int deltaY, int scrollX, int scrollY, int scrollRangeX, int scrollRangeY, int maxOverScrollX, int maxOverScrollY, boolean isTouchEvent, View view) {
            return webView.tbs_overScrollBy(deltaX, deltaY, scrollX, scrollY, scrollRangeX, scrollRangeY, maxOverScrollX, maxOverScrollY, isTouchEvent, view);
        }

        @Override
        public void computeScroll(View view) {
            webView.tbs_computeScroll(view);
        }

        @Override
        public void onOverScrolled(int scrollX, int scrollY, boolean clampedX, boolean clampedY, View view) {
            webView.tbs_onOverScrolled(scrollX, scrollY, clampedX, clampedY, view);
        }

        @Override
        public void onScrollChanged(int l, int t, int oldl, int oldt, View view) {
            webView.tbs_onScrollChanged(l, t, oldl, oldt, view);
        }

        @Override
        public boolean dispatchTouchEvent(MotionEvent ev, View view) {
            return webView.tbs_dispatchTouchEvent(ev, view);
        }

        @Override
        public boolean onInterceptTouchEvent(MotionEvent ev, View view) {
            return webView.tbs_onInterceptTouchEvent(ev, view);
        }
    };

    public X5WebViewEventHandler(X5WebView webView) {
        this.webView = webView;
        // The order matters here: webView is assigned first, so a callback that arrives through
        // the registered client never finds a null view.
        this.webView.setWebViewCallbackClient(callbackClient);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event, View view) {
        // Each extension override delegates to the same client, so a kernel callback and a web
        // view callback reach identical tbs_* code, and the two paths cannot drift apart.
        return callbackClient.onTouchEvent(event, view);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev, View view) {
        return callbackClient.onInterceptTouchEvent(ev, view);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev, View view) {
        return callbackClient.dispatchTouchEvent(ev, view);
    }

    @Override
    public boolean overScrollBy(int deltaX, int deltaY, int scrollX, int scrollY, int scrollRangeX, int scrollRangeY, int maxOverScrollX, int maxOverScrollY, boolean isTouchEvent, View view) {
        return callbackClient.overScrollBy(deltaX, deltaY, scrollX, scrollY, scrollRangeX, scrollRangeY, maxOverScrollX, maxOverScrollY, isTouchEvent, view);
    }

    @Override
    public void onScrollChanged(int l, int t, int oldl, int oldt, View view) {
        callbackClient.onScrollChanged(l, t, oldl, oldt, view);
    }

    @Override
    public void onOverScrolled(int scrollX, int scrollY, boolean clampedX, boolean clampedY, View view) {
        callbackClient.onOverScrolled(scrollX, scrollY, clampedX, clampedY, view);
    }

    @Override
    public void computeScroll(View view) {
        callbackClient.computeScroll(view);
    }
}
