/*
 * Opens the help page in the inherited web view. The address is URL_INDEX with the member
 * parameters joined on by HttpUrlJoint.
 */
package com.torlavex.rxh2_pro.ui.mine;

import com.torlavex.rxh2_pro.R;
import com.torlavex.rxh2_pro.base.WebBaseActivity;
import com.torlavex.rxh2_pro.http.HttpApi;
import com.torlavex.rxh2_pro.jump.JumpReality;
import com.torlavex.rxh2_pro.utils.HttpUrlJoint;

/**
 * 帮助中心：帮助页（带 token），与“我的”页面的呼叫中心是同一页面
 */
public class MyHelpCenterActivity extends WebBaseActivity {

    @Override
    protected int getLayoutId() {
        return R.layout.activity_web_custom;
    }

    @Override
    protected void initView() {
        super.initView();
        // Loads only after the base setup in super.initView() has run.
        web.loadUrl(HttpUrlJoint.getUrl(HttpApi.URL_INDEX, JumpReality.jumpMemberParams()));
    }
}
