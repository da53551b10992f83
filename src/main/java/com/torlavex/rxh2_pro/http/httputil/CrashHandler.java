/*
 * Process-wide uncaught-exception handler that logs each crash with the package and thread name.
 * It then hands the crash to whichever handler was installed before it. getInstance installs it
 * once; later calls return the same instance and ignore their context.
 */
package com.torlavex.rxh2_pro.http.httputil;

import android.content.Context;
import android.util.Log;

/**
 * 未捕获异常处理: 记录崩溃日志后交给原来的处理器(系统默认会结束进程)
 */
public class CrashHandler implements Thread.UncaughtExceptionHandler {

    private static final String TAG = "CrashHandler";
    private static CrashHandler instance;

    private final Context context;
    private final Thread.UncaughtExceptionHandler defaultHandler;

    private CrashHandler(Context context) {
        // Keeps the application context, so the handler does not hold on to the activity it was
        // created from.
        this.context = context.getApplicationContext();
        // Captured before being replaced, so chaining reaches the previous handler rather than
        // this one.
        defaultHandler = Thread.getDefaultUncaughtExceptionHandler();
        Thread.setDefaultUncaughtExceptionHandler(this);
    }

    public static synchronized CrashHandler getInstance(Context context) {
        if (instance == null) {
            instance = new CrashHandler(context);
        }
        return instance;
    }

    @Override
    public void uncaughtException(Thread thread, Throwable ex) {
        Log.e(TAG, "崩溃 " + context.getPackageName() + " 线程 " + thread.getName(), ex);
        if (defaultHandler != null) {
            defaultHandler.uncaughtException(thread, ex);
        }
    }
}
