package com.torlavex.rxh2_pro.thirdparty;

import com.umeng.socialize.bean.SHARE_MEDIA;

/**
 * 第三方数据回调监听
 */

public interface ThirdPartyListener {

    /**
     * 获取到第三方授权后的数据
     */
    void onThirdPartyData(SHARE_MEDIA share_media, String thirdPartyData);

}
