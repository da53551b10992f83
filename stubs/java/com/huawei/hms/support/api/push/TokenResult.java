// Stand-in for Huawei HMS 2.x support.api.push.TokenResult, written from this app's calls.
package com.huawei.hms.support.api.push;

/** No HMS here, so a token request brings no token. */
public class TokenResult {
}
