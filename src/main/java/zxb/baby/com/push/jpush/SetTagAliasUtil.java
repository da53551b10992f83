/*
 * Validates tags and aliases and posts them to a Handler, whose handleMessage calls
 * JPushInterface.setAliasAndTags with the shared tagAliasCallback. The message code chooses alias
 * only, tags only, or an empty alias that deletes. On code 0 the callback reports to
 * JPushReceiver's listener. On code 6002 it re-queues the same request after 60 seconds if
 * ExampleUtil reports a connection. Any other code is only logged. A blank alias in the callback
 * is taken to mean a tag result.
 */
package zxb.baby.com.push.jpush;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

import cn.jpush.android.api.JPushInterface;
import cn.jpush.android.api.TagAliasCallback;

import com.net.framework.help.utils.LogUtils;
import com.net.framework.help.utils.StringUtils;

import java.util.LinkedHashSet;
import java.util.Set;

public class SetTagAliasUtil {
    /**
     * These codes become msg.what and select the branch in handleMessage.
     */
    private static final int MSG_SET_ALIAS = 1001;
    private static final int MSG_SET_TAGS = 1002;
    public static final int ACTION_DELETE = 1003;
    private Context context;

    public SetTagAliasUtil(Context context) {
        this.context = context;
    }

    /**
     * 设置tag，多个tag以逗号分隔
     */
    public void setTag(String tags) {
        if (StringUtils.isBlank(tags)) {
            LogUtils.println("设置的tag为空");
            return;
        }
        // For example, "a,b,a" becomes the ordered set {a, b}: order is kept and duplicates
        // collapse. One invalid item aborts the whole call and sends nothing.
        String[] sArray = tags.split(",");
        Set<String> tagSet = new LinkedHashSet<>();
        for (String sTagItme : sArray) {
            if (!ExampleUtil.isValidTagAndAlias(sTagItme)) {
                LogUtils.println("设置的tag格式不对");
                return;
            }
            tagSet.add(sTagItme);
        }
        mHandler.sendMessage(mHandler.obtainMessage(MSG_SET_TAGS, tagSet));
    }

    public void setDeleteAlias(String alias) {
        // Not validated: whatever alias is given, the device's alias is cleared.
        mHandler.sendMessage(mHandler.obtainMessage(ACTION_DELETE, alias));
    }

    public void setAlias(String alias) {
        // Only null is rejected here; any other value goes on to format validation.
        if (alias == null) {
            LogUtils.println("设置的alias为空");
            return;
        }

        if (!ExampleUtil.isValidTagAndAlias(alias)) {
            LogUtils.println("设置的alias格式不对");
            return;
        }

        mHandler.sendMessage(mHandler.obtainMessage(MSG_SET_ALIAS, alias));
    }

    private final TagAliasCallback tagAliasCallback = new TagAliasCallback() {

        @Override
        public void gotResult(int code, String alias, Set<String> tags) {
            switch (code) {
                case 0:
                    // Tag and alias successes both go to onAlias; a blank alias marks a tag
                    // result.
                    JPushReceiver.getPushInterface().onAlias(context, alias);
                    LogUtils.println(StringUtils.isBlank(alias) ? "设置的tag成功" : "设置的alias成功");
                    break;
                case 6002:
                    LogUtils.println(StringUtils.isBlank(alias) ? "由于超时未能设定tag，60s后重试" : "由于超时未能设定alias，60s后重试");
                    if (ExampleUtil.isConnected(context)) {
                        if (StringUtils.isBlank(alias)) {
                            // The tags from the callback are resent after 1000 * 60 = 60000 ms; a
                            // repeated 6002 keeps retrying every minute while connected.
                            mHandler.sendMessageDelayed(mHandler.obtainMessage(MSG_SET_TAGS, tags), 1000 * 60);
                        } else {
                            mHandler.sendMessageDelayed(mHandler.obtainMessage(MSG_SET_ALIAS, alias), 1000 * 60);
                        }
                    } else {
                        LogUtils.println("网络不可用");
                    }
                    break;
                default:
                    LogUtils.println(StringUtils.isBlank(alias) ? "设置tag遇到未知错误，errorCode=" + code : "设置alias遇到未知错误，errorCode=" + code);
                    break;
            }
        }
    };

    /**
     * The no-argument Handler binds to the creating thread's Looper, so this object must be built
     * on a thread that has one.
     */
    private final Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case MSG_SET_ALIAS:
                    JPushInterface.setAliasAndTags(context, (String) msg.obj, null, tagAliasCallback);
                    break;
                case ACTION_DELETE:
                    // An empty alias removes the device's alias from the push service.
                    JPushInterface.setAliasAndTags(context, "", null, tagAliasCallback);
                    break;
                case MSG_SET_TAGS:
                    // obj is the tag set posted by setTag or by the timeout retry.
                    JPushInterface.setAliasAndTags(context, null, (Set<String>) msg.obj, tagAliasCallback);
                    break;
            }
        }
    };
}
