/*
 * Static helpers for the push setup: they check an alias or tag string against the allowed
 * character set, and they ask the connectivity service whether any network is active.
 */
package zxb.baby.com.push.jpush;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import java.util.regex.Pattern;

/**
 * 别名/标签校验与网络判断
 */
public class ExampleUtil {

    // 只允许字母, 数字, 汉字, 下划线与 @!#$&*+=.|
    private static final Pattern TAG_ALIAS = Pattern.compile("^[\u4E00-\u9FA50-9a-zA-Z_@!#$&*+=.|]+$");

    public static boolean isValidTagAndAlias(String s) {
        // matches() must consume the whole string, and the + in the pattern needs at least one
        // character, so an empty string is rejected.
        return TAG_ALIAS.matcher(s).matches();
    }

    public static boolean isConnected(Context context) {
        ConnectivityManager conn = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = conn.getActiveNetworkInfo();
        // A null active network and a network that exists but is not connected both give false.
        return info != null && info.isConnected();
    }
}
