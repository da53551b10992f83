/*
 * Exposes three methods to JavaScript in a WebBaseActivity's page, each turning a page call into
 * native navigation from that activity.
 */
package com.torlavex.rxh2_pro.javascript;

import android.webkit.JavascriptInterface;

import com.torlavex.rxh2_pro.base.AppManager;
import com.torlavex.rxh2_pro.base.WebBaseActivity;
import com.torlavex.rxh2_pro.manager.JumpActivitys;
import com.torlavex.rxh2_pro.manager.JumpManager;
import com.torlavex.rxh2_pro.ui.home.AddVisaCardActivity;
import com.torlavex.rxh2_pro.ui.home.MyShareActivity;
import com.net.framework.help.utils.LogUtils;

/**
 * Description : JS 交互类
 */
public class JsJavaInterface {

    private WebBaseActivity activity;

    public JsJavaInterface(WebBaseActivity activity) {
        this.activity = activity;

    }


    /**
     * JS 调用返回并进入自动还款列表
     */
    @JavascriptInterface
    public final void backToRoot() {
        // Order matters: AddVisaCardActivity is finished first, then the web activity steps back,
        // then the auto-repay list opens only if it is not already open.
        LogUtils.println("进入js" + "backToRoot===");
        AppManager.getAppManager().finishActivity(AddVisaCardActivity.class);
        activity.superiorBack();
        JumpActivitys.jumpAutoRepayList(activity);
    }


    /**
     * JS 调用返回上一级
     */
    @JavascriptInterface
    public final void superiorBack() {
        activity.superiorBack();
    }


    /**
     * JS 调用分享界面
     */
    @JavascriptInterface
    public final void sharePosters() {
       // Opens MyShareActivity as a new task, with the web activity as the starting context.
       JumpManager.getInstance().jumpFromTo(activity, MyShareActivity.class);
    }


}
