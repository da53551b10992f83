// Stand-in for Umeng share's PlatformConfig, written from this app's calls.
package com.umeng.socialize;

/** The platforms' app keys: nothing signs in through them here, so they are not kept. */
public class PlatformConfig {

    public static void setWeixin(String appId, String appSecret) {
    }

    public static void setSinaWeibo(String appKey, String appSecret, String redirectUrl) {
    }

    public static void setQQZone(String appId, String appKey) {
    }
}
