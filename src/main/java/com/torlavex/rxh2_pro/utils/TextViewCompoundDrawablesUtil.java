/*
 * Puts one drawable resource on a chosen side of a TextView. The drawable is sized to its
 * intrinsic bounds, and the other three sides are cleared in the same call.
 */
package com.torlavex.rxh2_pro.utils;

import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.widget.TextView;

/**
 * 给 TextView 的一边设置图标(其他三边清空)
 */
public class TextViewCompoundDrawablesUtil {

    public static void setCompoundDrawables(TextView textView, int drawableRes, TextGravity gravity) {
        Drawable drawable = ContextCompat.getDrawable(textView.getContext(), drawableRes);
        // setCompoundDrawables draws nothing without bounds, so they are set to the drawable's
        // intrinsic size first.
        drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
        // Exactly one slot gets the drawable; passing null to the rest removes any icons set there
        // before.
        textView.setCompoundDrawables(gravity == TextGravity.LEFT ? drawable : null,
                gravity == TextGravity.TOP ? drawable : null,
                gravity == TextGravity.RIGHT ? drawable : null,
                gravity == TextGravity.BOTTOM ? drawable : null);
    }
}
