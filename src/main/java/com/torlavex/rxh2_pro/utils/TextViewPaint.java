/*
 * Static helpers that strike through or underline a TextView's text.
 */
package com.torlavex.rxh2_pro.utils;

import android.graphics.Paint;
import android.text.Html;
import android.widget.TextView;

public class TextViewPaint {


    /**
     * 中划线
     * @param textView
     */
    public static void paintStrike(TextView textView){
        // setFlags replaces every existing paint flag, leaving only strike-through and anti-alias.
        textView.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG|Paint.ANTI_ALIAS_FLAG);
        textView.getPaint().setAntiAlias(true);
    }

    /**
     * 下划线
     * @param textView
     */
    public static void paintuUnderline(TextView textView,String str){
        textView.setText(Html.fromHtml("<u>" +str +"</u>"));
    }



    /**
     * 下划线
     * @param textView
     */
    public static void paintuUnderline(TextView textView){
        // setFlags here keeps only the underline flag, which clears anti-alias, so the next line
        // turns it back on.
        textView.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        textView.getPaint().setAntiAlias(true);
    }
}
