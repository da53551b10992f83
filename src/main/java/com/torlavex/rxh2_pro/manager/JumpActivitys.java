/*
 * Opens the auto-repay list only when AppManager tracks no AutoRepayListActivity, so repeated
 * calls never stack a second copy.
 */
package com.torlavex.rxh2_pro.manager;

import android.content.Context;

import com.torlavex.rxh2_pro.base.AppManager;
import com.torlavex.rxh2_pro.ui.home.AutoRepayListActivity;

public class JumpActivitys {


    /**
     * 进入自动列表
     *
     * @param activity
     */
    public static void jumpAutoRepayList(Context activity) {
        if (!AppManager.getAppManager().isHasActivity(AutoRepayListActivity.class)) {
            JumpManager.getInstance().jumpFromTo(activity, AutoRepayListActivity.class);
        }
    }
}
