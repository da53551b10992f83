// Stand-in for Huawei HMS 2.x support.api.push.HuaweiPush, written from this app's calls.
package com.huawei.hms.support.api.push;

import com.huawei.hms.api.HuaweiApiClient;
import com.huawei.hms.support.api.client.PendingResult;

import java.util.Map;

/** The push API of HMS, which is not on this device: requests get empty answers and change nothing. */
public class HuaweiPush {
    public static final Object PUSH_API = "HuaweiPush.API";
    public static final HuaweiPushApi HuaweiPushApi = new HuaweiPushApi();

    public static class HuaweiPushApi {
        public PendingResult<TokenResult> getToken(HuaweiApiClient client) {
            return new PendingResult<>(new TokenResult());
        }

        public void deleteToken(HuaweiApiClient client, String token) {
        }

        public void getPushState(HuaweiApiClient client) {
        }

        public void setTags(HuaweiApiClient client, Map<String, String> tags) {
        }

        public void enableReceiveNormalMsg(HuaweiApiClient client, boolean enable) {
        }
    }
}
