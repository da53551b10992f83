/*
 * Maps the device manufacturer reported by Build to a push Target value.
 */
package com.net.framework.help.rom;

import android.os.Build;

/**
 * 按手机厂商判断推送目标
 */
public class RomUtil {

    public static Target rom() {
        String maker = Build.MANUFACTURER.toLowerCase();
        // The match is on the lower-cased name, so "HUAWEI" and "Honor" both give EMUI. Any maker
        // not listed falls through to OTHER.
        switch (maker) {
            case "xiaomi":
                return Target.MIUI;
            case "huawei":
            case "honor":
                return Target.EMUI;
            case "meizu":
                return Target.FLYME;
            case "oppo":
                return Target.COLOROS;
            case "vivo":
                return Target.FUNTOUCHOS;
            default:
                return Target.OTHER;
        }
    }
}
