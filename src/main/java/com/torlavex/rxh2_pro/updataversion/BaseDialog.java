/*
 * Applies the given theme and layout in the constructor, so its views exist as soon as the dialog
 * is created.
 */
package com.torlavex.rxh2_pro.updataversion;

import android.app.Dialog;
import android.content.Context;

/**
 * 指定样式和布局的对话框（版本更新弹窗使用）。点击外部不关闭，避免强制更新时误关。
 */
public class BaseDialog extends Dialog {

    public BaseDialog(Context context, int theme, int layoutRes) {
        super(context, theme);
        setContentView(layoutRes);
        setCanceledOnTouchOutside(false);
    }
}
