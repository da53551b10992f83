/*
 * Static string helpers with no shared state. There are blank and empty checks, a URL pattern
 * test, a last-four-characters cut, and comma joining of a list. The form validators each check
 * one field and return false on the first failed rule, after showing a short toast with a library
 * string resource. On success they return true and show nothing.
 */
package com.net.framework.help.utils;

import android.content.Context;
import android.text.TextUtils;

import com.example.zxb.library_frameworkhelp.R;

import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class StringUtils {

    /* 判断是否为空 */
    public static boolean isBlank(String data) {
        if (data == null || data.trim().length() == 0)
            return true;
        // The literal text "null" also counts as blank, so a value that was turned into a string
        // from null is rejected; isEmpty does not do this.
        if ("null".equals(data))
            return true;
        return false;
    }

    /**
     * 是否为空
     *
     * @param s
     * @return
     */
    public static boolean isEmpty(String s) {
        // Unlike isBlank, the text "null" is not empty here: "  " gives true, "null" gives false.
        return null == s || "".equals(s.trim()) ? true : false;
    }

    /**
     * 是否是连接
     *
     * @param url
     * @return
     */
    public static boolean isUrl(String url) {
        boolean flag = false;
        if (!isBlank(url)) {
            Pattern p = Pattern.compile("(http|ftp|https)://(([a-zA-Z0-9]|-){1,}\\.){1,}[a-zA-Z0-9]{1,}-*");
            Matcher m = p.matcher(url);
            flag = m.find();
        }
        return flag;
    }
    /**
     * 截取最后四位
     */
    public static String cutLastFour(String cardId) {
        String last_fourDigit = "";
        int length = cardId.length();
        // For "6222021234" (length 10) this takes substring(6, 10), giving "1234"; strings of four
        // characters or fewer are returned whole, and a null cardId throws.
        if (length > 4) {
            last_fourDigit = cardId.substring(length - 4, length);
        } else {
            last_fourDigit = cardId;
        }
        return last_fourDigit;
    }
    /**
     * 手机号
     */
    public static boolean isPhone(Context mContext, String phone) {
        if (TextUtils.isEmpty(phone)) {
            ToastUtil.makeShortText(mContext, R.string.phone_is_null);
            return false;
        } else if (phone.length() != 11) {
            ToastUtil.makeShortText(mContext, R.string.phone_is_err);
            return false;
        }
        return true;
    }

    /**
     * 验证码
     */
    public static boolean isCodeLegal(Context mContext, String code) {
        if (TextUtils.isEmpty(code)) {
            ToastUtil.makeShortText(mContext, R.string.code_is_null);
            return false;
        } else if (code.length() < 4) {
            ToastUtil.makeShortText(mContext, R.string.code_is_err);
            return false;
        }
        return true;
    }

    /**
     * 密码
     */
    public static boolean isPwdLegal(Context mContext, String pwd) {
        if (TextUtils.isEmpty(pwd)) {
            ToastUtil.makeShortText(mContext, R.string.pwd_is_null);
            return false;
        } else if (pwd.length() < 6) {
            ToastUtil.makeShortText(mContext, R.string.pwd_is_err);
            return false;
        }
        return true;
    }


    /**
     * 支付密码
     */
    public static boolean isPayPwd(Context mContext, String pwd) {
        if (TextUtils.isEmpty(pwd)) {
            ToastUtil.makeShortText(mContext, R.string.pwd_is_null);
            return false;
        } else if (pwd.length() != 6) {
            ToastUtil.makeShortText(mContext, R.string.paypwd_is_err);
            return false;
        }
        return true;
    }

    /**
     * 邀请码
     */
    public static boolean isInviteCode(Context mContext, String inviteCode) {
        if (TextUtils.isEmpty(inviteCode)) {
            ToastUtil.makeShortText(mContext, R.string.invite_is_null);
            return false;
        }
        return true;
    }


    public static String listToString(List<String> list) {
        String imageArrayStr = "";
        if (list == null || list.size() == 0) {
            return imageArrayStr;
        } else {
            StringBuilder result = new StringBuilder();
            boolean flag = false;
            for (String s : list) {
                // flag is false only for the first element, so commas go between items: ["a","b"]
                // gives "a,b", and a one-item list gives no comma.
                if (flag) {
                    result.append(",");
                } else {
                    flag = true;
                }
                result.append(s);
            }
            return result.toString();
        }
    }

}
