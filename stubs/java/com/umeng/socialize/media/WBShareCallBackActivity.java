// Stand-in for Umeng share's media.WBShareCallBackActivity, written from this app's calls.
package com.umeng.socialize.media;

import android.app.Activity;
import android.os.Bundle;

/** Weibo's share callback screen: with no Weibo client here there is no callback to take, so it closes. */
public class WBShareCallBackActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        finish();
    }
}
