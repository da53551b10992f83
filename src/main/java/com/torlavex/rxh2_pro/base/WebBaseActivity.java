/*
 * Base for screens that show pages in a Tencent X5 web view. initView builds the web view with the
 * progress bar and title text, wires pull-to-refresh to reload, exposes a JavaScript bridge and
 * adds the view to the fl container. Lifecycle calls and file-chooser results are forwarded to the
 * web view. Link taps go either to system apps by scheme or back into the same view. Back
 * navigation walks web history first, then leaves, opening MainActivity when needed.
 */
package com.torlavex.rxh2_pro.base;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.torlavex.rxh2_pro.R;
import com.torlavex.rxh2_pro.javascript.JsJavaInterface;
import com.torlavex.rxh2_pro.manager.JumpManager;
import com.torlavex.rxh2_pro.model.UserInfoBean;
import com.torlavex.rxh2_pro.ui.MainActivity;
import com.torlavex.rxh2_pro.widget.tencentx5.X5WebView;
import com.githang.statusbar.StatusBarCompat;
import com.net.framework.help.utils.LogUtils;
import com.net.framework.help.utils.StringUtils;
import com.tencent.smtt.sdk.WebView;

/**
 * 类说名：腾讯X5webView内核
 */
public class WebBaseActivity extends BaseActivity implements X5WebView.LoadWebViewFinished,X5WebView.OnClickUrlListener{
    /**
     * ***********顶部*******************************
     */

    @Nullable
    @BindView(R.id.pb)
    public ProgressBar pb;
    @Nullable
    @BindView(R.id.fl)
    public FrameLayout fl;

    /**
     * ************顶部******************************
     */
    @BindView(R.id.title_left_iv)
    public ImageView titleLeftIv;
    @BindView(R.id.title_text)
    public TextView titleText;
    /*****************************************/
    public X5WebView web;
    public String currentUrl;

    @Override
    protected int getLayoutId() {
        return 0;
    }

    @Override
    protected void initView() {
        super.initView();
        // The status bar takes the title_bg color; the final true asks for a light bar with dark
        // icons.
        StatusBarCompat.setStatusBarColor(WebBaseActivity.this, getResources().getColor(R.color.title_bg), true);
        // Sets the refresh listener before mSwipeRefreshLayout is handed to the web view.
        enabledRefresh();
        web = new X5WebView(WebBaseActivity.this, pb, WebBaseActivity.this, titleText, "");
        web.setOnClickUrlListener(WebBaseActivity.this);
        web.setSwipeRefreshLayout(mSwipeRefreshLayout);
        JsJavaInterface jsInterface = new JsJavaInterface(WebBaseActivity.this);
        // Registered under the name android, so page scripts reach JsJavaInterface through
        // window.android.
        web.addJavascriptInterface(jsInterface, "android");
        web.getView().setOverScrollMode(View.OVER_SCROLL_ALWAYS);
        fl.addView(web);
    }

    @Override
    public void onRefresh() {
        // Pull-to-refresh reloads the current page; onWebViewFinished then stops the spinner.
        web.reload();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @OnClick({R.id.title_left_iv})
    public void onViewClicked() {
        superiorBack();
    }

    @Override
    public void onStartLoadUrl(String url) {
    }

    @Override
    public void onWebViewFinished(String url) {
        LogUtils.println("当前的URL地址====="+url);
        // Keeps the last fully loaded URL in currentUrl and ends any running refresh.
        currentUrl = url;
        swipeRefreshLayoutRefreshing();
    }

    @Override
    public void onStop() {
        super.onStop();
        if (web != null) {
            web.stopLoading();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (null != web) {
            // Pausing and resuming the web view with the activity keeps its timers and media from
            // running while the screen is in the background.
            web.onPause();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (null != web) {
            LogUtils.println("进入刷新onResume");
            web.onResume();
        }
    }

    @Override
    protected void onDestroy() {
        // The web view is destroyed after the base class has cleared subscriptions and left
        // AppManager.
        super.onDestroy();
        if (null != web) {
            web.destroy();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == X5WebView.FILE_CHOOSER) {
            // The chosen Uri is passed on, or null when the picker was cancelled or returned no
            // data, so the chooser is answered either way.
            web.onFileChosen(resultCode == RESULT_OK && data != null ? data.getData() : null);
        }
    }

    public void webBack() {
        // Posted to the web view's queue; at the first history entry it falls back to superiorBack
        // instead of going back.
        web.post(new Runnable() {
            @Override
            public void run() {
                if (web.canGoBack()) {
                    web.goBack();
                } else {
                    superiorBack();
                }
            }
        });
    }

    public void superiorBack() {
        if(!AppManager.getAppManager().isHasActivity(MainActivity.class)&& UserInfoBean.getInstance().isLogin()){
            JumpManager.getInstance().jumpFromTo(WebBaseActivity.this,MainActivity.class);
        }//MainActivity不在栈中且已登录时先进入MainActivity，然后关闭当前页面
        // killActivity removes this screen from the AppManager list at once, then finishes it.
        AppManager.getAppManager().killActivity(WebBaseActivity.this);
    }

    @Override
    public void onUrlLoading(WebView webView, String url) {//web的url点击回调接口
        LogUtils.println("点击了===="+url);
        // For example, tel:123 opens the dialer through ACTION_VIEW and sms:123 goes through
        // ACTION_SENDTO. A link that StringUtils.isUrl accepts loads in place, and anything else
        // is ignored.
        if(url.startsWith("mailto:") || url.startsWith("geo:") || url.startsWith("tel:")){
            startLink(new Intent(Intent.ACTION_VIEW,Uri.parse(url)));
        }else if (url.startsWith("smsto:") || url.startsWith("sms:")) {
            startLink(new Intent(Intent.ACTION_SENDTO, Uri.parse(url)));
        }else{
            if(StringUtils.isUrl(url)){
                web.loadUrl(url);
            }
        }
    }

    /**
     * Opens the link in the app that handles it; with no such app on the device the tap does nothing.
     */
    private void startLink(Intent intent) {
        try {
            startActivity(intent);
        } catch (ActivityNotFoundException e) {
            //设备上没有能打开该链接的应用
        }
    }
}
