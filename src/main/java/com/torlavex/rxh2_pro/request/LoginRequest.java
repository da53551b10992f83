package com.torlavex.rxh2_pro.request;

import com.torlavex.rxh2_pro.base.BaseActivity;
import com.torlavex.rxh2_pro.http.HttpMethods;
import com.net.framework.help.utils.LogUtils;

/**
 * Forwards a third-party authorization result to login. The type code chosen by each public method
 * must match the values the server expects: 2, 3 or 4.
 */
public class LoginRequest {

    private BaseActivity activity;

    public LoginRequest(BaseActivity activity) {
        this.activity = activity;
    }

    /**
     * 微信授权登录
     *
     * @param jsonParam 获取到的json数据
     */
    public void weChatLogin(String jsonParam) {
        login("2", jsonParam);
    }

    /**
     * QQ授权登录
     *
     * @param jsonParam 获取到的json数据
     */
    public void qqLogin(String jsonParam) {
        login("3", jsonParam);
    }

    /**
     * 微博授权登录
     *
     * @param jsonParam 获取到的json数据
     */
    public void weiboLogin(String jsonParam) {
        login("4", jsonParam);
    }

    /**
     * 授权登录
     *
     * @param thirdPartyType 授权类型  2=微信  3=qq  4=微博
     * @param jsonParam      获取到的json数据
     */
    private void login(String thirdPartyType, String jsonParam) {
        // 授权数据含第三方令牌，不写入日志
        LogUtils.println("授权数据====" + thirdPartyType);
        // jsonParam is passed on unchanged. Only the type code is logged above.
        HttpMethods.getInstance().thirdPartyLogin(activity, activity.getComp(), activity, thirdPartyType,
                jsonParam);
    }

}
