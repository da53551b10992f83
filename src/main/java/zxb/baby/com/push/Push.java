/*
 * Static entry point over JPush. It wraps init, stop and resume, registration token lookup and
 * alias setting. A listener registered through setPushInterface is held by JPushReceiver and told
 * about pause and resume. pause and resume first check isPushStopped, so JPush is called and the
 * listener hears about it only when the state actually changes. getToken pairs the device ROM
 * target from RomUtil with the JPush registration ID.
 */
package zxb.baby.com.push;

import android.content.Context;

import cn.jpush.android.api.JPushInterface;

import com.net.framework.help.rom.RomUtil;
import com.net.framework.help.utils.LogUtils;

import zxb.baby.com.push.jpush.JPushReceiver;
import zxb.baby.com.push.jpush.SetTagAliasUtil;
import zxb.baby.com.push.module.TokenModel;
import zxb.baby.com.push.util.PushInterface;

/**
 * 消息推送主入口
 */

public class Push {

    /**
     * 注册监听
     * @param pushInterface
     */

    public static void setPushInterface(PushInterface pushInterface) {
        // A null listener is ignored, so any listener already registered stays in place.
        if (pushInterface != null) {
            JPushReceiver.registerInterface(pushInterface);
        }
    }

    /**
     * 注册
     */
    public static void register(Context context,boolean isDebug) {
        if (context != null) {
            JPushInterface.init(context);     		// 初始化 JPush
            // The debug flag is applied only together with init, when a context is given.
            JPushInterface.setDebugMode(isDebug); 	// 设置开启日志,发布时请关闭日志
        }
    }

    /**
     * 注销
     */
    public static void unregister(Context context) {
        if (context != null) {
            // The listener is cleared before stopping, so unlike pause this never calls onPaused.
            JPushReceiver.clearPushInterface();
            JPushInterface.stopPush(context);
        }
    }


    /**
     * 获取元素Token
     */
    public static TokenModel getToken(Context context) {
        // A null context gives a null TokenModel, not an empty one.
        if (context == null) return null;
        TokenModel tokenModel = new TokenModel();
        // The ROM only labels the token; the token itself is the JPush registration ID for every
        // ROM.
        tokenModel.setTarget(RomUtil.rom());
        tokenModel.setToken(JPushInterface.getRegistrationID(context));
        return tokenModel;
    }

    /**
     * 恢复推送
     */
    public static void resume(Context context) {
        // If push is already running, nothing happens and onResume is not called.
        if (context != null && JPushInterface.isPushStopped(context)) {
            JPushInterface.resumePush(context);
            // The listener may be missing if setPushInterface was never called or after
            // unregister.
            if (null != JPushReceiver.getPushInterface()) {
                JPushReceiver.getPushInterface().onResume(context);
            }
        }

    }

    /**
     * 暂停推送
     */
    public static void pause(Context context) {
        // If push is already stopped, nothing happens and onPaused is not called.
        if (context!=null&&!JPushInterface.isPushStopped(context)) {
            JPushInterface.stopPush(context);
            if (null != JPushReceiver.getPushInterface()) {
                JPushReceiver.getPushInterface().onPaused(context);
            }
        }
    }

    private static final String MIPUSH_APP_ID = "YOUR_MIPUSH_APP_ID";
    private static final String MIPUSH_APP_KEY = "YOUR_MIPUSH_APP_KEY";
    private static final String FLYME_APP_ID = "YOUR_FLYME_APP_ID";
    private static final String FLYME_APP_KEY = "YOUR_FLYME_APP_KEY";

    /**
     * 别名
     */
    public static void setAlias(Context context, String Alias) {
        LogUtils.println("别名================" + Alias);
        // A new SetTagAliasUtil is built on every call; none is kept between calls.
        SetTagAliasUtil setTagAliasUtil = new SetTagAliasUtil(context);
        setTagAliasUtil.setAlias(Alias);
    }

    /**
     * 撤销别名
     */
    public static void unsetAlias(Context context, String Alias) {
        LogUtils.println("撤销别名================");
        SetTagAliasUtil setTagAliasUtil = new SetTagAliasUtil(context);
        setTagAliasUtil.setDeleteAlias("");
    }
}
