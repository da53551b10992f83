/*
 * A web page screen that reads a URL and a refresh flag from the intent that started it, loads the
 * URL into the inherited web view when the view is built, and reloads the page on every resume
 * while the flag is true.
 */
package com.torlavex.rxh2_pro.ui.web;

import com.torlavex.rxh2_pro.R;
import com.torlavex.rxh2_pro.base.WebBaseActivity;
import com.net.framework.help.utils.LogUtils;
import com.net.framework.help.utils.StringUtils;

public class WebCustomActivity extends WebBaseActivity {
    public String url;
    public boolean isRefresh = false;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_web_custom;
    }

    @Override
    protected void initView() {
        super.initView();
        // getExtras() returns null when the intent carries no extras, so callers must always put
        // at least the URL extra or this line throws.
        url = getIntent().getExtras().getString("urlKey");
        isRefresh = getIntent().getBooleanExtra("isRefresh_Key",false);
        LogUtils.println("URL地址====" + url);
        // A blank or missing URL skips loading, which leaves the web view empty.
        if (!StringUtils.isBlank(url)) {
            web.loadUrl(url);
        }
    }

    @Override
    protected void onResume() {
        if (isRefresh){
            web.reload();
        }
        super.onResume();
    }
}
