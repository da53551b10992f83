/*
 * Lets callers assign the result of findViewById to the type they need without a cast; a wrong
 * type fails with ClassCastException at the assignment.
 */
package com.torlavex.rxh2_pro.utils;

import android.view.View;

/**
 * 按 id 查找子控件, 返回调用处需要的类型
 */
public class ViewFindUtils {

    @SuppressWarnings("unchecked")
    public static <T extends View> T find(View view, int id) {
        return (T) view.findViewById(id);
    }
}
