/*
 * Pairs the module and method names a page's bridge call is matched on with the action a subclass
 * supplies; both names are set once in the constructor and only read afterwards.
 */
package com.torlavex.rxh2_pro.widget.tencentx5;

/**
 * 一个JS桥接方法：页面以“模块名+方法名”调用时由X5WebView回调onCallMethod。
 */
public abstract class SecurityJsBridgeBundle {
    private String jsBlockName;
    private String methodName;

    public SecurityJsBridgeBundle(String jsBlockName, String methodName) {
        this.jsBlockName = jsBlockName;
        this.methodName = methodName;
    }

    public String getJsBlockName() {
        return jsBlockName;
    }

    public String getMethodName() {
        return methodName;
    }

    /**
     * Takes no arguments and returns nothing, so a page's call can only trigger the action and
     * cannot pass data in through this method.
     */
    public abstract void onCallMethod();
}
