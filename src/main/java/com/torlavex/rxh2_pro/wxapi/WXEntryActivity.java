/*
 * Adds no members; all behaviour comes from the inherited WXCallbackActivity.
 */
package com.torlavex.rxh2_pro.wxapi;

import com.umeng.socialize.weixin.view.WXCallbackActivity;

public class WXEntryActivity extends WXCallbackActivity {
}
