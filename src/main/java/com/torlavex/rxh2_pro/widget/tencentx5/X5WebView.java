/*
 * Wraps the Tencent X5 web view so that one component loads pages, shows their progress and title,
 * and coordinates with a pull-to-refresh container. The constructors store the optional progress
 * bar, title view, fixed title and finish listener, then call init, which installs the page client
 * and chrome client held in fields, applies the web settings and registers the long-press
 * listener. Page events pass through the client to OnClickUrlListener and LoadWebViewFinished.
 * Script dialogs and a prompt-based bridge go through the chrome client, which looks up bundles
 * registered with addJavascriptBridge. The tbs_ hooks report scroll positions and decide from them
 * whether the SwipeRefreshLayout may start a refresh.
 */
package com.torlavex.rxh2_pro.widget.tencentx5;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.net.Uri;
import android.os.Message;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.torlavex.rxh2_pro.R;
import com.torlavex.rxh2_pro.dialog.AlertDialog;
import com.torlavex.rxh2_pro.dialog.CustomSimpleDialog;
import com.torlavex.rxh2_pro.utils.UIUtils;
import com.net.framework.help.utils.LogUtils;
import com.net.framework.help.utils.StringUtils;
import com.tencent.smtt.export.external.interfaces.HttpAuthHandler;
import com.tencent.smtt.export.external.interfaces.IX5WebChromeClient;
import com.tencent.smtt.export.external.interfaces.JsPromptResult;
import com.tencent.smtt.export.external.interfaces.JsResult;
import com.tencent.smtt.export.external.interfaces.WebResourceResponse;
import com.tencent.smtt.sdk.ValueCallback;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;

import java.util.HashMap;
import java.util.Map;

/**
 * Description :X5内核的webView
 */
public class X5WebView extends WebView {
    private TextView toolbarTitle;//标题
    private String titleName;//标题名称
    private ProgressBar progressBar;
    private CustomSimpleDialog customSimpleDialog;
    private LoadWebViewFinished loadWebViewFinished;//网页加载完毕
    private OnScrollChangedCallback onScrollChangedCallback;
    /**
     * Keys have the form "block" + block name + "-method" + method name; addJavascriptBridge
     * creates the map on first use and fills it, and onJsPrompt reads it, so it stays null until a
     * bridge is added.
     */
    private Map<String, Object> mJsBridges;
    /**
     * Static, so setSmallWebViewEnabled changes popup handling in onCreateWindow for every
     * instance at once, including ones already created.
     */
    private static boolean isSmallWebViewDisplayed = false;
    private String longClickUrl;//长按图片
    private OnClickUrlListener onClickUrlListener;//uri点击事件
    public final static int FILE_CHOOSER = 0;//文件的
    /**
     * Holds the page's upload callback from openFileChooser until onFileChosen delivers a result,
     * then is cleared so one chooser is answered once.
     */
    private ValueCallback<Uri> uploadFile;//等待选择文件的上传框
    private SwipeRefreshLayout swipeRefreshLayout;
    /**
     * Starts true; tbs_onOverScrolled combines it with the scroll position, and setPullDownRefresh
     * pushes it to the refresh layout only when it changes.
     */
    private boolean isEnabledPullDown = true;//是开启下拉刷新
    /**
     * Used for dialogs, for APK intents and, cast to Activity, for the window progress feature, so
     * the context should be an Activity.
     */
    private Context context;

    /**
     * Without a progress bar or title view, progress updates and title changes are skipped.
     */
    public X5WebView(Context context) {
        super(context);
        init(context);
    }

    /**
     * 在xml中引用X5WebView就会执行
     *
     * @param context
     * @param attrs
     */
    @SuppressLint("SetJavaScriptEnabled")
    public X5WebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    /**
     * The views are assigned before init so that init can already restyle the progress bar's
     * drawable.
     */
    public X5WebView(Context context, ProgressBar progressBar, TextView toolbarTitle) {
        super(context);
        this.toolbarTitle = toolbarTitle;
        this.progressBar = progressBar;
        init(context);
    }

    /**
     * titleName and the listener are set after init returns; this is enough because they are read
     * only in onPageFinished, which runs once a page finishes loading.
     */
    public X5WebView(Context context, ProgressBar progressBar, LoadWebViewFinished loadWebViewFinished, TextView toolbarTitle, String titleName) {
        this(context, progressBar, toolbarTitle);
        this.titleName = titleName;
        this.loadWebViewFinished = loadWebViewFinished;
    }

    public void setOnScrollChangedCallback(OnScrollChangedCallback onScrollChangedCallback) {
        this.onScrollChangedCallback = onScrollChangedCallback;
    }

    /**
     * 设置长按图片的事件
     *
     * @param view
     * @return
     */
    @Override
    public boolean onLongClick(View view) {
        LogUtils.println("进入长按的事件========");
        HitTestResult htr = this.getHitTestResult();
        if (htr.getType() == HitTestResult.IMAGE_TYPE) {//是否选中图片
        }
        // Returning false leaves the long press unconsumed, so default handling still runs.
        return false;
    }

    /**
     * When the value actually changes, the refresh layout is used directly, so
     * setSwipeRefreshLayout must be called first; passing true while it is already true does
     * nothing.
     */
    public void setPullDownRefresh(boolean isEnabledPullDown) {
        LogUtils.println("是否允许下拉刷新===" + isEnabledPullDown);
        if (this.isEnabledPullDown != isEnabledPullDown) {
            this.isEnabledPullDown = isEnabledPullDown;
            swipeRefreshLayout.setEnabled(isEnabledPullDown);
        }
    }

    public void setOnClickUrlListener(OnClickUrlListener onClickUrlListener) {
        this.onClickUrlListener = onClickUrlListener;
    }

    public void setSwipeRefreshLayout(SwipeRefreshLayout swipeRefreshLayout) {
        this.swipeRefreshLayout = swipeRefreshLayout;
    }

    /**
     * client and chromeClient are instance field initializers, which Java runs after super() and
     * before this body, so both are already set when they are installed below.
     */
    private void init(Context context) {
        this.context = context;
        if (progressBar != null) {
            progressBar.setProgressDrawable(UIUtils.getDrawable(R.drawable.progress_bar_states));//setStyle
        }
        this.setWebViewClientExtension(new X5WebViewEventHandler(this));//只有设置了该handler之后 ，回调函数才有效
        /*不使用webView自带的设置*/
        this.setWebViewClient(client);
        /*使用webView自带的设置*/
        this.setWebChromeClient(chromeClient);
        initWebViewSettings();
        this.getView().setClickable(true);
        this.getView().setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return false;
            }
        });
        // Makes onLongClick of this class receive long presses on the view.
        this.setOnLongClickListener(this);//长按事件
    }

    private void setTitle(String title) {
        // A blank title leaves whatever text the toolbar already shows.
        if (!StringUtils.isBlank(title)) {
            if (toolbarTitle != null) {
                toolbarTitle.setText(title);
            }
        }
    }

    private CustomSimpleDialog getInitCustomSimpleDialog() {
        // Created once and reused, so every alert shares a single dialog.
        if (customSimpleDialog == null) {
            customSimpleDialog = new CustomSimpleDialog(context);
        }
        return customSimpleDialog;
    }

    /**
     * 初始化webview的属性
     */
    private void initWebViewSettings() {
        WebSettings webSetting = this.getSettings();
        webSetting.setJavaScriptEnabled(true);
        webSetting.setJavaScriptCanOpenWindowsAutomatically(true);
        webSetting.setAppCacheEnabled(true);
        webSetting.setDomStorageEnabled(true);
        webSetting.setGeolocationEnabled(true);
        // Long.MAX_VALUE means the application cache is not size-limited by this setting.
        webSetting.setAppCacheMaxSize(Long.MAX_VALUE);//设置应用缓存的最大尺寸
        webSetting.setPluginState(WebSettings.PluginState.ON_DEMAND);
        webSetting.setRenderPriority(WebSettings.RenderPriority.HIGH);
        webSetting.setCacheMode(WebSettings.LOAD_DEFAULT);//默认缓存模式
    }

    /**
     * webview弹出新窗口的时候是否打开小窗口进行显示
     *
     * @param enabled
     */
    public static void setSmallWebViewEnabled(boolean enabled) {
        // Affects windows opened later by any instance, because the flag is static.
        isSmallWebViewDisplayed = enabled;
    }

    /**
     * Hands the file chosen for FILE_CHOOSER (null if none) to the page's upload field.
     */
    public void onFileChosen(Uri uri) {
        // Without a pending chooser, or on a second call, nothing happens.
        if (uploadFile != null) {
            uploadFile.onReceiveValue(uri);
            uploadFile = null;
        }
    }

    /**
     * Javascript桥接，添加一个Javascript桥接。
     *
     * @param jsBridgeBundle
     */
    @SuppressWarnings("SuspiciousMethodCalls")
    public void addJavascriptBridge(SecurityJsBridgeBundle jsBridgeBundle) {
        if (mJsBridges == null) {
            mJsBridges = new HashMap<String, Object>(5);
        }

        if (jsBridgeBundle != null) {
            // For block "user" and method "login" the key is "blockuser-methodlogin"; adding the
            // same pair again replaces the earlier bundle.
            String key = "block" + jsBridgeBundle.getJsBlockName() + "-method" + jsBridgeBundle.getMethodName();
            mJsBridges.put(key, jsBridgeBundle);
        }
    }

    /**
     * Javascript与Java的桥接调用
     *
     * @param methodName
     * @param blockName
     * @return
     */
    @SuppressWarnings("SuspiciousMethodCalls")
    private boolean onJsPrompt(String methodName, String blockName) {
        // Must be built exactly as in addJavascriptBridge, or registered bridges are never found.
        String key = "block" + blockName + "-method" + methodName;
        boolean isPromt = false;
        // An unknown pair returns false, which the chrome client passes back to the engine as
        // unhandled.
        if (mJsBridges != null && mJsBridges.containsKey(key)) {
            SecurityJsBridgeBundle jsBridgeBundle = (SecurityJsBridgeBundle) mJsBridges.get(key);
            jsBridgeBundle.onCallMethod();
            isPromt = true;
        }
        return isPromt;
    }

    /**
     * 判断是否是JS模块提示
     *
     * @param msg
     * @return
     */
    private boolean isMsgPrompt(String msg) {
        if (msg != null) {
            // Only messages with this exact leading prefix are treated as bridge calls; null
            // counts as no bridge call.
            return msg.startsWith("local_js_bridge::");
        }
        return false;
    }

    /***
     * 不使用webView自带的设置
     ***/
    private WebViewClient client = new WebViewClient() {
        /**
         * 防止加载网页时调起系统浏览器
         */
        @Override
        public boolean shouldOverrideUrlLoading(WebView webView, String url) {
            // Returning true on every path means the view never navigates by itself: a load
            // happens only if the listener performs it, and with no listener or a blank URL the
            // click is dropped.
            if (onClickUrlListener != null && !StringUtils.isBlank(url)) {
                // Any URL containing ".apk" anywhere, such as one ending in "a.apk?v=1", goes to
                // the system as an ACTION_VIEW intent instead of the listener.
                if (url.contains(".apk")) {
                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                    context.startActivity(intent);
                } else {
                    onClickUrlListener.onUrlLoading(webView, url);
                }
            }
            return true;
        }


        @Override
        public void onReceivedHttpAuthRequest(WebView webView, HttpAuthHandler httpAuthHandler, String s, String s1) {
        }

        @Override
        public void onLoadResource(WebView view, String url) {
            super.onLoadResource(view, url);
        }

        @Override
        public void onPageFinished(WebView webView, String url) {
            // The finish listener runs first, then the progress bar is hidden, then the title is
            // resolved.
            if (loadWebViewFinished != null) {
                loadWebViewFinished.onWebViewFinished(url);
            }
            if (progressBar != null) {
                progressBar.setVisibility(GONE);
            }
            // The page title is cleared when it is blank, when StringUtils.isUrl accepts it, or
            // when it contains "appsite.example", so an address is never shown as the title.
            String realTitle = webView.getTitle();
            if (StringUtils.isBlank(realTitle)) {
                realTitle = "";
            } else {
                if (StringUtils.isUrl(realTitle) || realTitle.contains("appsite.example")) {
                    realTitle = "";
                }
            }
            LogUtils.println("标题====" + realTitle + "**");
            // A fixed titleName from the five-argument constructor always wins; otherwise an empty
            // realTitle leaves the toolbar text unchanged.
            setTitle(StringUtils.isBlank(titleName) ? realTitle : titleName);
            super.onPageFinished(webView, url);
        }

        @Override
        public void onPageStarted(WebView webView, String url, Bitmap bitmap) {
            if (onClickUrlListener != null) {
                // The listener hears of the load before the base client handles it.
                onClickUrlListener.onStartLoadUrl(url);
            }
            super.onPageStarted(webView, url, bitmap);
        }

        @Override
        public void onReceivedError(WebView webView, int errorCode, String description, String failingUrl) {
            LogUtils.println("加载失败errorCode:-----------" + errorCode);
            super.onReceivedError(webView, errorCode, description, failingUrl);
        }

        @Override
        public WebResourceResponse shouldInterceptRequest(WebView webView, String url) {
            return super.shouldInterceptRequest(webView, url);
        }
    };

    /***
     * 使用webView自带的设置，实现了对alert，comfirm，prompt的处理，同时也处理了标准的web事件以及android定制化的事件，如：historyUrlVisited,
     * onJsPrompt等。当功能较复杂的时候我们最好重载它，这对我们做一些确定事件的处理非常有用.
     */
    private WebChromeClient chromeClient = new WebChromeClient() {
        private IX5WebChromeClient.CustomViewCallback callback;
        private View myVideoView;
        private View myNormalView;

        //MONITOR LOAD PROGRESS
        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            // The engine reports 0 to 100 while the window progress feature uses 0 to 10000, hence
            // the factor: 45 becomes 4500.
            if (progressBar != null) {
                ((Activity) context).getWindow().setFeatureInt(Window.FEATURE_PROGRESS, newProgress * 100);
                progressBar.setVisibility(View.VISIBLE);
                progressBar.setProgress(newProgress);
                progressBar.postInvalidate();
                // At 100 the bar is hidden again in the same call that just showed it.
                if (newProgress == 100) {
                    progressBar.setVisibility(GONE);
                }
            }
        }

        /***********
         * 视频
         **********************/
        @Override
        public void onShowCustomView(View view, IX5WebChromeClient.CustomViewCallback customViewCallback) {
            // For fullscreen video, the web view is taken out of its parent and the video view is
            // put in the same parent; both views and the callback are kept so onHideCustomView can
            // reverse the swap.
            ViewGroup parent = (ViewGroup) X5WebView.this.getParent();
            parent.removeView(X5WebView.this);
            parent.addView(view);
            myVideoView = view;
            myNormalView = X5WebView.this;
            callback = customViewCallback;
        }

        @Override
        public void onHideCustomView() {
            if (callback != null) {
                // The engine is told the custom view closed; clearing the callback keeps a
                // repeated hide from reporting it twice.
                callback.onCustomViewHidden();
                callback = null;
            }
            if (myVideoView != null) {
                // Restores the web view into the video view's parent; it is added at the end of
                // that parent's children, not at its former index.
                ViewGroup parent = (ViewGroup) myVideoView.getParent();
                parent.removeView(myVideoView);
                parent.addView(myNormalView);
            }
        }

        @Override
        public void onReceivedTitle(WebView web, String title) {
            super.onReceivedTitle(web, title);
        }

        /***
         * 使用H5的prompd弹窗
         *
         * @param view
         * @param url
         * @param message
         * @param defaultValue
         * @param result
         * @return
         */
        @Override
        public boolean onJsPrompt(WebView view, String url, String message, String defaultValue, JsPromptResult result) {
            // For message "local_js_bridge::share" with default value "page", the method is
            // "share" and the block "page", giving key "blockpage-methodshare".
            if (isMsgPrompt(message)) {//检测是否包含我们自己的函数，如果包含则调用，否则进行弹窗
                // The message is the bridge prefix and the method's name, the default value the block's name.
                boolean isPromt = X5WebView.this.onJsPrompt(message.substring(message.indexOf("::") + 2), defaultValue);
                if (isPromt) {
                    // Confirming completes the script's prompt call only when a registered bridge
                    // ran.
                    result.confirm();
                }
                return isPromt;
            }
            return super.onJsPrompt(view, url, message, defaultValue, result);
        }

        /***
         * 使用H5的alert弹窗
         *
         * @param view
         * @param url
         * @param message
         * @param result
         * @return
         */
        @Override
        public boolean onJsAlert(WebView view, String url, String message, final JsResult result) {
            // The alert is confirmed right after the dialog is requested, so the script continues
            // without waiting for the user to close it.
            getInitCustomSimpleDialog().getSimpleSingleBtn(null, R.string.btn_confirm_text, message, null);
            result.confirm();
            return true;
        }

        /***
         * 使用H5的confirm弹窗
         ***
         * @param view
         * @param url
         * @param message
         * @param result
         * @return
         */
        @Override
        public boolean onJsConfirm(WebView view, String url, String message, final JsResult result) {
            // The positive button confirms, while the negative button and dismissing the dialog
            // cancel, so the script's confirm call gets a result either way.
            AlertDialog alertDialog = new AlertDialog(context).builder();
            alertDialog.setTitle(null).setMsg(message).setPositiveButton(UIUtils.getString(R.string.btn_confirm_text), new OnClickListener() {
                @Override
                public void onClick(View v) {
                    result.confirm();
                }
            }).setNegativeButton(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    result.cancel();
                }
            }).dismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialog) {
                    result.cancel();
                }
            });
            alertDialog.show();
            return true;
        }

        @Override
        public void openFileChooser(ValueCallback<Uri> filePathCallback, String acceptType, String captureType) {
            // Requests any openable content of any MIME type; the hosting activity must pass the
            // result for request code FILE_CHOOSER to onFileChosen, or the page's upload field
            // never gets an answer.
            Intent i = new Intent(Intent.ACTION_GET_CONTENT);
            i.addCategory(Intent.CATEGORY_OPENABLE);
            i.setType("*/*");
            // Kept until the screen hands back the chosen file with onFileChosen.
            uploadFile = filePathCallback;
            ((Activity) X5WebView.this.getContext()).startActivityForResult(Intent.createChooser(i, "choose files"), FILE_CHOOSER);
        }

        @Override
        public boolean onCreateWindow(WebView view, boolean isDialog, boolean isUserGesture, Message resultMsg) {
            // When popups are disabled, returning false tells the engine no window was created.
            if (isSmallWebViewDisplayed) {
                WebView.WebViewTransport transport = (WebView.WebViewTransport) resultMsg.obj;
                // The popup is a plain web view that paints a green label over the top-left corner
                // of its content after drawing it.
                WebView smallWebView = new WebView(X5WebView.this.getContext()) {
                    @Override
                    protected void onDraw(Canvas canvas) {
                        super.onDraw(canvas);
                        Paint paint = new Paint();
                        paint.setColor(Color.GREEN);
                        paint.setTextSize(15);
                        canvas.drawText("新建窗口", 10, 10, paint);
                    }
                };
                // Links inside the popup load in the popup itself.
                smallWebView.setWebViewClient(new WebViewClient() {
                    @Override
                    public boolean shouldOverrideUrlLoading(WebView webView, String url) {
                        webView.loadUrl(url);
                        return true;
                    }
                });
                // Fixed at 400 by 600 pixels, centered and added as a child of this web view, so
                // it overlays the page.
                FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(400, 600);
                lp.gravity = Gravity.CENTER;
                X5WebView.this.addView(smallWebView, lp);

                // The engine must receive the new view through the transport before resultMsg is
                // sent; sending the message completes the window request.
                transport.setWebView(smallWebView);
                resultMsg.sendToTarget();
                return true;
            }
            return false;
        }
    };


    public boolean tbs_dispatchTouchEvent(MotionEvent event, View view) {
        // Forwards the event unchanged to the base implementation.
        return super.super_dispatchTouchEvent(event);
    }

    public boolean tbs_onInterceptTouchEvent(MotionEvent event, View view) {
        // Interception is left to the base implementation.
        return super.super_onInterceptTouchEvent(event);
    }

    public interface OnScrollChangedCallback {
        public void onScroll(int dx, int dy);
    }

    /**
     * 当点击uri
     */
    public interface OnClickUrlListener {
        /**
         * 当加载于uri路径时
         *
         * @param webView
         * @param uri
         */
        void onUrlLoading(WebView webView, String uri);

        /**
         * 当正在加载uri时
         *
         * @param uri
         */
        void onStartLoadUrl(String uri);

    }

    /**
     * 当网页加载完毕调用的接口
     */
    public interface LoadWebViewFinished {
        /**
         * 网页加载完毕
         *
         * @param url url路径
         */
        void onWebViewFinished(String url);
    }

    protected void tbs_onScrollChanged(int l, int t, int oldl, int oldt, View view) {
        // The callback gets the new horizontal and vertical scroll positions l and t, not the
        // change from oldl and oldt.
        super_onScrollChanged(l, t, oldl, oldt);
        if (onScrollChangedCallback != null) {
            onScrollChangedCallback.onScroll(l, t);
        }
    }

    protected void tbs_onOverScrolled(int scrollX, int scrollY, boolean clampedX, boolean clampedY, View view) {
        if (swipeRefreshLayout != null) {
            // Refresh is allowed only while the page sits at its top and pull-down is enabled; at
            // scrollY 120 it is disabled, so a downward drag scrolls the page instead of starting
            // a refresh.
            if (scrollY == 0 && isEnabledPullDown) {
                swipeRefreshLayout.setEnabled(true);
            } else {
                swipeRefreshLayout.setEnabled(false);
            }
        }
        super_onOverScrolled(scrollX, scrollY, clampedX, clampedY);
    }

    protected void tbs_computeScroll(View view) {
        // Scroll computation is left to the base implementation.
        super_computeScroll();
    }

    protected boolean tbs_overScrollBy(int deltaX, int deltaY, int scrollX, int scrollY, int scrollRangeX, int scrollRangeY, int maxOverScrollX, int maxOverScrollY, boolean isTouchEvent, View view) {
        // Passes every value through, so overscroll limits stay the base behavior.
        return super_overScrollBy(deltaX, deltaY, scrollX, scrollY, scrollRangeX, scrollRangeY, maxOverScrollX, maxOverScrollY, isTouchEvent);
    }

    protected boolean tbs_onTouchEvent(MotionEvent event, View view) {
        // On lift the view is laid out again with its top at 0, keeping its left, right and bottom
        // edges, before the base touch handling runs.
        if (event.getAction() == MotionEvent.ACTION_UP) {
            layout(getLeft(), 0, getRight(), getBottom());
        }
        return super_onTouchEvent(event);
    }
}
