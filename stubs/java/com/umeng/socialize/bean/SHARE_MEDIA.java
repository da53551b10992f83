// Stand-in for Umeng share's bean.SHARE_MEDIA, written from this app's calls.
package com.umeng.socialize.bean;

/**
 * Only three platforms exist here; Umeng's enum has many more.
 */
public enum SHARE_MEDIA {
    WEIXIN, QQ, SINA
}
