/*
 * Turns a pushed MessageDean into a system notification with title, content, default sound and
 * defaults. Both tapping and swiping it away send a broadcast to NotificationClickReceiver. A
 * static counter numbers each notification. That number is used as the notification id, as the
 * PendingIntent request code and as the "type" extra, so each new message is added instead of
 * replacing the last one.
 */
package zxb.baby.com.push;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.media.RingtoneManager;
import android.net.Uri;
import android.support.v4.app.NotificationCompat;

import zxb.baby.com.push.hwpush.NotificationClickReceiver;
import zxb.baby.com.push.module.MessageDean;

/**
 * 通知
 */
public class MessageDispose {

    /**
     * Created lazily on the first getInstance call and then shared.
     */
    private static MessageDispose messageDispose = null;

    public static MessageDispose getInstance() {
        if (messageDispose == null) {
            messageDispose = new MessageDispose();
        }
        return messageDispose;
    }

    /**
     * Shared by every call and starts at 0 each time the process starts.
     */
    private static int NOTIF_CONNECTED = 0;

    public void notifyView(Context context, MessageDean message, int icRes) {
        // Post-increment: the first call uses 0, the next 1, and so on.
        int nowNotif = NOTIF_CONNECTED++;
        Intent clickIntent = new Intent(context, NotificationClickReceiver.class);
        clickIntent.setAction("notification_clicked");
        clickIntent.putExtra("extras", message);
        clickIntent.putExtra("type", nowNotif);
        // 每条通知使用各自的 requestCode，避免复用旧的 PendingIntent 及其 extras
        PendingIntent contentIntent = PendingIntent.getBroadcast(context, nowNotif, clickIntent, PendingIntent.FLAG_ONE_SHOT);

        // It carries the same number as the click intent so the receiver can match both broadcasts
        // to one notification.
        Intent dismissIntent = new Intent(context, NotificationClickReceiver.class);
        dismissIntent.setAction("notification_cancelled");
        dismissIntent.putExtra("type", nowNotif);
        // The action differs from the click intent, so the same request code still yields a
        // separate PendingIntent; FLAG_ONE_SHOT lets each fire only once.
        PendingIntent dismissPendingIntent = PendingIntent.getBroadcast(context, nowNotif, dismissIntent, PendingIntent.FLAG_ONE_SHOT);

        Uri soundUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);

        NotificationCompat.Builder notificationBuilder = new NotificationCompat.Builder(context)
                .setDefaults(Notification.DEFAULT_ALL)
                .setSmallIcon(icRes)
                .setContentTitle(message.getTitle())
                .setContentText(message.getContent())
                .setSound(soundUri)
                .setContentIntent(contentIntent)
                .setDeleteIntent(dismissPendingIntent);

        //发送该通知
        NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        // Posting under the counter value means an earlier notification with a smaller id stays
        // visible.
        notificationManager.notify(nowNotif, notificationBuilder.build());
    }
}
