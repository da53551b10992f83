/*
 * Adds no members; all behaviour is inherited from the share callback superclass.
 */
package com.library.social;

import com.umeng.socialize.media.WBShareCallBackActivity;

public class WBShareActivity extends WBShareCallBackActivity {
}
