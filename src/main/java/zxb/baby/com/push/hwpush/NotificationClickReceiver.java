/*
 * Handles broadcasts from Huawei push notifications. It first dismisses the notification whose id
 * is carried in the "type" extra. On a click action it then forwards the parcelled MessageDean
 * from the "extras" extra to the listener held by JPushReceiver. A cancel action does nothing
 * beyond that dismissal.
 */
package zxb.baby.com.push.hwpush;

import android.app.NotificationManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.net.framework.help.utils.LogUtils;

import zxb.baby.com.push.jpush.JPushReceiver;
import zxb.baby.com.push.module.MessageDean;

public class NotificationClickReceiver extends BroadcastReceiver {
    public final static String NOTIFICATION_CLICKED = "notification_clicked";
    public final static String NOTIFICATION_CANCELLED = "notification_cancelled";
    public final static String TYPE = "type";

    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        // The "type" extra carries the notification id; the default -1 means none was sent, and
        // nothing is cancelled.
        int notifyId = intent.getIntExtra(TYPE, -1);
        if (-1 != notifyId) {
            NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
            manager.cancel(notifyId);
        }
        // Dismissal happens before this check, so it applies to both actions.
        if (action.equals(NOTIFICATION_CLICKED)) {
            LogUtils.println("点击了华为的推送通知=======");
            MessageDean message = intent.getParcelableExtra("extras");
            // Clicks go to the listener Push.setPushInterface registered on JPushReceiver. A
            // missing "extras" message is forwarded as null.
            if (JPushReceiver.getPushInterface() != null) {
                JPushReceiver.getPushInterface().onMessageClicked(context, message);
            }
        } else if (action.equals(NOTIFICATION_CANCELLED)) {
        }
    }
}
