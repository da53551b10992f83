/*
 * Global settings read at startup: a runtime log switch, a release flag copied from the build
 * config, the log tag, and keys for stored user data.
 */
package com.torlavex.rxh2_pro.base;

import com.torlavex.rxh2_pro.BuildConfig;

public class AppConfig {

    public static boolean showLog = true;
    /**
     * True in this build, so AppContext sets the logger to print nothing.
     */
    public static boolean EXTERNAL_RELEASE = BuildConfig.ENVIRONMENT;

    public static String YOUR_TAG = "任性还信用卡管家";  //自定义运行日志标签
    /***********用户信息**************/
    public static final String CURRENT_CARD_PATH = "CURRENT_CARD_PATH";
    public static final String ALL_CARD_INFO_TYPE = "ALL_CARD_INFO_TYPE";
    public static final String FIRST_OPEN = "first_open";
    public static final String USERINFO = "rxh_userinfo";
    public static final String FLATFORM = "android";
    /***SMM密钥**/
    public static final String VSMM_KEY = "YOUR_VSMM_KEY";

}
