/*
 * Sets a fixed title and renders HTML text taken from the launching intent in the inherited
 * WebView.
 */
package com.torlavex.rxh2_pro.ui.home;

import com.torlavex.rxh2_pro.R;
import com.torlavex.rxh2_pro.base.WebBaseActivity;

/**
 * 展示服务端返回的 html（CreditCardUrlBean 的 pageUrl，经 con_Key 传入的是 html 内容而不是地址）
 */
public class LoadCardUrlHtmlActivity extends WebBaseActivity {

    @Override
    protected int getLayoutId() {
        return R.layout.activity_web_custom;
    }

    @Override
    protected void initView() {
        super.initView();
        titleText.setText("银行卡页面");
        // The intent must carry extras, because getExtras() returns null otherwise and the
        // getString call fails.
        String html = getIntent().getExtras().getString("con_Key");
        // With a null base URL, relative links in the HTML have no site to resolve against.
        web.loadDataWithBaseURL(null, html, "text/html", "utf-8", null);
    }
}
