// Stand-in for JPush's JPushInterface, written from this app's calls. No push service is contacted.
package cn.jpush.android.api;

import android.content.Context;

import java.util.Set;
import java.util.UUID;

/**
 * Keeps the push state locally: init gives a registration id, stop/resume switch the stopped
 * flag, setAliasAndTags records the alias and answers code 0 at once.
 */
public class JPushInterface {
    public static final String ACTION_REGISTRATION_ID = "cn.jpush.android.intent.REGISTRATION";
    public static final String ACTION_MESSAGE_RECEIVED = "cn.jpush.android.intent.MESSAGE_RECEIVED";
    public static final String ACTION_NOTIFICATION_RECEIVED = "cn.jpush.android.intent.NOTIFICATION_RECEIVED";
    public static final String ACTION_NOTIFICATION_OPENED = "cn.jpush.android.intent.NOTIFICATION_OPENED";
    public static final String EXTRA_REGISTRATION_ID = "cn.jpush.android.REGISTRATION_ID";
    public static final String EXTRA_TITLE = "cn.jpush.android.TITLE";
    public static final String EXTRA_MESSAGE = "cn.jpush.android.MESSAGE";
    public static final String EXTRA_EXTRA = "cn.jpush.android.EXTRA";

    private static volatile String registrationId = "";
    private static volatile boolean stopped;
    private static volatile String alias;

    public static void init(Context context) {
        if (registrationId.isEmpty()) {
            // The id is made here at once from a random UUID; the real init registers with the
            // JPush servers, and the id arrives later with the ACTION_REGISTRATION_ID broadcast.
            registrationId = UUID.randomUUID().toString().replace("-", "");
        }
    }

    /**
     * Empty body here; in the real SDK this turns its debug logging on or off.
     */
    public static void setDebugMode(boolean debug) {
    }

    /** "" until init. */
    public static String getRegistrationID(Context context) {
        return registrationId;
    }

    public static void stopPush(Context context) {
        stopped = true;
    }

    public static void resumePush(Context context) {
        stopped = false;
    }

    public static boolean isPushStopped(Context context) {
        return stopped;
    }

    /** Records the alias (a null alias leaves it as it was, "" clears it); tags are not kept. */
    public static void setAliasAndTags(Context context, String alias, Set<String> tags, TagAliasCallback callback) {
        if (alias != null) {
            JPushInterface.alias = alias;
        }
        if (callback != null) {
            callback.gotResult(0, alias, tags);
        }
    }

    /** Test hook: the alias last set through setAliasAndTags (null if none). */
    public static String getAlias() {
        return alias;
    }
}
