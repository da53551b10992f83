/*
 * Connects to Huawei Mobile Services for push through a lazily created singleton that acts as the
 * client's connection, failure and update listener. register builds a HuaweiApiClient with the
 * push API and connects. onConnected then requests a token, and when that request returns,
 * pass-through message delivery is switched on. The client, token and alias are static fields
 * shared by all callers. Token deletion and state queries return early unless the client is
 * connected, and they run on new threads. Suspended connections reconnect at once, and
 * user-resolvable failures start a resolution guarded by mResolvingError.
 */
package zxb.baby.com.push.hwpush;

import android.content.Context;
import android.text.TextUtils;

import com.huawei.hms.api.ConnectionResult;
import com.huawei.hms.api.HuaweiApiAvailability;
import com.huawei.hms.api.HuaweiApiClient;
import com.huawei.hms.support.api.client.PendingResult;
import com.huawei.hms.support.api.client.ResultCallback;
import com.huawei.hms.support.api.push.HuaweiPush;
import com.huawei.hms.support.api.push.TokenResult;
import com.net.framework.help.utils.LogUtils;
import com.net.framework.help.utils.StringUtils;

import java.util.HashMap;
import java.util.Map;

public class HWPushClient implements HuaweiApiClient.ConnectionCallbacks,
        HuaweiApiClient.OnConnectionFailedListener, HuaweiApiAvailability.OnUpdateListener {
    /**
     * Request code handed to resolveError for the resolution flow.
     */
    private static final int REQUEST_RESOLVE_ERROR = 1001;
    public static HuaweiApiClient huaweiApiClient;
    public static String token;
    public static String alias;
    /**
     * Set when a resolution starts; no method here resets it, so later failures are only logged.
     */
    private boolean mResolvingError = false;
    private static HWPushClient hwPushClient;

    public static HWPushClient getInstance() {
        if (hwPushClient == null) {
            hwPushClient = new HWPushClient();
        }
        return hwPushClient;
    }

    public void register(Context context) {
        // Each call builds a new client and overwrites the static one that every other method
        // uses.
        huaweiApiClient = new HuaweiApiClient.Builder(context)
                .addApi(HuaweiPush.PUSH_API).addConnectionCallbacks(this)
                .addOnConnectionFailedListener(this).build();
        huaweiApiClient.connect();
    }


    /**
     * HMS连接成功回调方法
     */
    @Override
    public void onConnected() {
        LogUtils.println("onConnected, 连接: " + huaweiApiClient.isConnected());
        getToken();
    }

    /**
     * 连接中断时重新连接
     */
    @Override
    public void onConnectionSuspended(int errorCode) {
        LogUtils.println("废弃连接, 原因: " + errorCode + ", 连接: " + huaweiApiClient.isConnected());
        // Reconnects immediately on every suspension, whatever the error code.
        huaweiApiClient.connect();
    }

    /**
     * HMS连接失败回调方法
     */
    @Override
    public void onConnectionFailed(ConnectionResult result) {
        LogUtils.println("连接失败, 错误码: " + result.getErrorCode());
        // 保证明确出错之后才进行的解析,避免循环进行的情况
        if (!mResolvingError) {
            int errCode = result.getErrorCode();
            HuaweiApiAvailability availability = HuaweiApiAvailability.getInstance();
            // Only errors the SDK marks as user-resolvable start a resolution; other errors are
            // only logged.
            if (availability.isUserResolvableError(errCode)) {
                mResolvingError = true;
                availability.resolveError(null, errCode, REQUEST_RESOLVE_ERROR, this);
            }
        }
    }

    @Override
    public void onUpdateFailed(ConnectionResult result) {
        LogUtils.println("更新失败, 错误码: " + result.getErrorCode());
    }

    public void getToken() {
        if (!isConnected()) {
            LogUtils.println("获取token失败，没有连接");
        } else {
            PendingResult<TokenResult> tokenResult = HuaweiPush.HuaweiPushApi.getToken(huaweiApiClient);
            tokenResult.setResultCallback(new ResultCallback<TokenResult>() {
                @Override
                public void onResult(TokenResult result) {
                    // The token result is not read; any result just switches pass-through messages
                    // on.
                    setPassByMsg(true);
                }
            });
        }
    }

    /**
     * 是否已连接HMS
     */
    public static boolean isConnected() {
        // Static, so callers can check the connection without the singleton.
        return huaweiApiClient != null && huaweiApiClient.isConnected();
    }

    public void delToken(final String deltoken) {
        if (huaweiApiClient == null || !huaweiApiClient.isConnected()) {
            LogUtils.println("删除token失败, 没有连接HMS");
            return;
        }

        // 在子线程中删除token
        new Thread() {
            @Override
            public void run() {
                try {
                    // An empty token is refused inside the thread, and exceptions from deleteToken
                    // are logged and swallowed, so the caller learns of neither.
                    if (!TextUtils.isEmpty(deltoken) && null != huaweiApiClient) {
                        HuaweiPush.HuaweiPushApi.deleteToken(huaweiApiClient, deltoken);
                    } else {
                        LogUtils.println("删除的token值是无效的.");
                    }
                } catch (Exception e) {
                    LogUtils.println("删除token抛异常： " + e.toString());
                }
            }
        }.start();
    }

    public void getState() {
        if (!isConnected()) {
            LogUtils.println("获取推送状态失败, 没有连接HMS.");
            return;
        }
        new Thread() {
            @Override
            public void run() {
                // The pending state result is not read here.
                HuaweiPush.HuaweiPushApi.getPushState(huaweiApiClient);
            }
        }.start();
    }

    public void setTag() {
        // A blank static alias skips tagging; otherwise the alias is sent as the single tag
        // "name".
        if (StringUtils.isBlank(alias)) return;
        Map<String, String> tag = new HashMap<String, String>();
        tag.put("name", alias);
        HuaweiPush.HuaweiPushApi.setTags(huaweiApiClient, tag);
    }

    public void setPassByMsg(boolean flag) {
        LogUtils.println("设置华为透传消息开关===" + flag);
        // Uses the static client with no connection check of its own.
        HuaweiPush.HuaweiPushApi.enableReceiveNormalMsg(huaweiApiClient, flag);
    }
}
