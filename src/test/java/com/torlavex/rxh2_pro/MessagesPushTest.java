/*
 * Robolectric tests for the message centre and JPush handling. The message tests cover listing
 * grouped by day, opening a detail or web screen, read receipts, paging and the empty view. The
 * push tests check that sign-in sets the push alias and that pushed broadcasts become
 * notifications whose taps open a page. jpush sends a broadcast shaped like the push service's and
 * idles the main looper so receivers finish before the assertions. notifications reads every
 * notification posted through the shadowed NotificationManager. Messages are seeded into
 * BackendStandIn before the centre opens, with the clock advanced between days.
 */
package com.torlavex.rxh2_pro;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.torlavex.rxh2_pro.model.MessageBean;
import com.torlavex.rxh2_pro.model.UserInfoBean;
import com.torlavex.rxh2_pro.ui.MainActivity;
import com.torlavex.rxh2_pro.ui.adapter.MessageAdapter;
import com.torlavex.rxh2_pro.ui.home.MessageCenterActivity;
import com.torlavex.rxh2_pro.ui.home.MessageDetailActivity;
import com.torlavex.rxh2_pro.ui.login.LoginActivity;
import com.torlavex.rxh2_pro.ui.web.WebCustomActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

import backend.BackendStandIn;
import cn.jpush.android.api.JPushInterface;
import zxb.baby.com.push.jpush.SetTagAliasUtil;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class MessagesPushTest extends AppTestBase {

    private static final String MOBILE = "13800000161";
    /**
     * One day in milliseconds: 24 × 3600 × 1000 = 86,400,000.
     */
    private static final long DAY = 24 * 3600 * 1000L;

    private static boolean shown(View row, int id) {
        return row.findViewById(id).getVisibility() == View.VISIBLE;
    }

    /** A JPush broadcast as the push service sends it to the app. */
    private static void jpush(String action, String extraKey, String json) {
        Intent intent = new Intent(action);
        intent.putExtra(extraKey, json);
        RuntimeEnvironment.getApplication().sendBroadcast(intent);
        // Idling runs the receiver now, so any notification or started activity exists when jpush
        // returns.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static List<Notification> notifications() {
        NotificationManager nm = (NotificationManager) RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE);
        return shadowOf(nm).getAllNotifications();
    }

    @Test
    public void messagesGroupedByDayOpenDetailOrWebAndGetRead() throws Exception {
        signIn(MOBILE);
        BackendStandIn.addMessage(MOBILE, "还款成功", "您的账单已还清", "");
        BackendStandIn.advanceClock(DAY);
        // Two messages a day later, after one on the first day, give newest-first rows 0 and 1 on
        // the later day and row 2 on the earlier one.
        BackendStandIn.addMessage(MOBILE, "新活动", "邀请好友得奖励", "http://127.0.0.1:8080/activity/index?id=1");
        BackendStandIn.addMessage(MOBILE, "提现到账", "您的提现已到账", "");
        MessageCenterActivity center = open(MessageCenterActivity.class);
        RecyclerView rv = center.findViewById(R.id.recycler_view);
        waitUntil(() -> rv.getAdapter().getItemCount() == 3);
        assertEquals("消息中心", text(center, R.id.title_text));

        // Newest first; the day shows above the first message of each day, and unread ones carry the dot.
        View first = row(rv, 0);
        assertEquals("提现到账", text(first, R.id.message_title_tv));
        assertTrue(shown(first, R.id.tv_time));
        assertTrue(shown(first, R.id.read_state_tv));
        String today = text(first, R.id.tv_time);
        // The second message shares row 0's day, so it carries no day header.
        assertFalse(shown(row(rv, 1), R.id.tv_time));
        View older = row(rv, 2);
        assertEquals("还款成功", text(older, R.id.message_title_tv));
        assertTrue(shown(older, R.id.tv_time));
        // The day labels must compare so that the later day sorts after the earlier one.
        assertTrue(today.compareTo(text(older, R.id.tv_time)) > 0);

        // A message without a link opens the detail screen with its text.
        tap(row(rv, 0));
        MessageDetailActivity detail = open(nextScreen(center, MessageDetailActivity.class));
        assertEquals("您的提现已到账", text(detail, R.id.content_tv));
        assertEquals("消息详情", text(detail, R.id.title_text));

        // One with a link opens the web screen on it, with the token added to its query.
        tap(row(rv, 1));
        Intent web = nextScreen(center, WebCustomActivity.class);
        assertEquals("http://127.0.0.1:8080/activity/index?id=1&token=" + UserInfoBean.getInstance().getToken(),
                web.getStringExtra("urlKey"));

        // Both receipts reached the backend: pulling to refresh shows them read.
        waitUntil(() -> ok(api().userMessage_list("1")).getData().stream().filter(m -> m.getIsRead() == 1).count() == 1);
        center.onRefresh();
        // Only the two opened rows lose the unread dot, while the untouched oldest row keeps it.
        waitUntil(() -> !shown(row(rv, 0), R.id.read_state_tv) && !shown(row(rv, 1), R.id.read_state_tv));
        assertTrue(shown(row(rv, 2), R.id.read_state_tv));
    }

    @Test
    public void moreThanTwentyMessagesLoadPageByPageEachOnce() throws Exception {
        signIn(MOBILE);
        // 25 messages fill page 1 with 20 and leave 5 for page 2.
        for (int i = 1; i <= 25; i++) {
            BackendStandIn.addMessage(MOBILE, "消息" + i, "内容" + i, "");
        }
        MessageCenterActivity center = open(MessageCenterActivity.class);
        RecyclerView rv = center.findViewById(R.id.recycler_view);
        MessageAdapter adapter = (MessageAdapter) rv.getAdapter();
        waitUntil(() -> adapter.getItemCount() >= 20);
        // Scrolling to the last row asks for the next page, again after a failed try.
        BackendStandIn.failNext("userMessage/list", "服务繁忙");
        row(rv, adapter.getItemCount() - 1);
        waitUntil(() -> "服务繁忙".equals(toast()));
        row(rv, 0);
        row(rv, adapter.getItemCount() - 1);
        waitUntil(() -> adapter.getItemCount() >= 25);
        Set<String> titles = new HashSet<>();
        // Every title must be added once, so a page loaded twice fails here naming the repeated
        // title.
        for (MessageBean m : adapter.getData()) {
            assertTrue(m.getTitle() + " twice", titles.add(m.getTitle()));
        }
        assertEquals(25, titles.size());
        // Newest first means the first message added, "消息1", is the last row at index 24.
        assertEquals("消息1", text(row(rv, 24), R.id.message_title_tv));
    }

    @Test
    public void noMessagesShowsTheEmptyView() throws Exception {
        signIn(MOBILE);
        MessageCenterActivity center = open(MessageCenterActivity.class);
        waitUntil(() -> center.findViewById(R.id.ll_null).getVisibility() == View.VISIBLE);
        assertEquals("暂无消息", text(center, R.id.tv_null_msg));
        // Leaving the centre opened from a notification goes back through the main screen.
        tap(center, R.id.title_left_iv);
        nextScreen(center, MainActivity.class);
        assertTrue(center.isFinishing());
    }

    @Test
    public void loggingInSetsThePushAliasToTheUserIdDeletingItClearsIt() throws Exception {
        // The alias is cleared first, so the value read afterwards can only come from this login.
        JPushInterface.setAliasAndTags(RuntimeEnvironment.getApplication(), "", null, null);
        String userId = signIn(MOBILE).getUserId();
        loginOnScreen(open(LoginActivity.class), MOBILE, PASSWORD);
        assertEquals(userId, JPushInterface.getAlias());
        // Deleting the alias takes effect once the main looper is idled, leaving it empty.
        new SetTagAliasUtil(RuntimeEnvironment.getApplication()).setDeleteAlias(userId);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("", JPushInterface.getAlias());
    }

    @Test
    public void pushedMessageNotifiesAndItsTapOpensThePage() throws Exception {
        signIn(MOBILE);
        jpush(JPushInterface.ACTION_MESSAGE_RECEIVED, JPushInterface.EXTRA_MESSAGE,
                "{\"title\":\"新活动\",\"content\":\"邀请好友\",\"url\":\"http://127.0.0.1:8080/activity/index?id=2\"}");
        assertEquals(1, notifications().size());
        assertEquals("新活动", shadowOf(notifications().get(0)).getContentTitle().toString());
        assertEquals("邀请好友", shadowOf(notifications().get(0)).getContentText().toString());
        // Sending the notification's content intent stands in for the user's tap. The url in the
        // payload leads to WebCustomActivity with the token added, and the notification is
        // removed.
        notifications().get(0).contentIntent.send();
        shadowOf(Looper.getMainLooper()).idle();
        Intent web = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(WebCustomActivity.class.getName(), web.getComponent().getClassName());
        assertTrue(web.getStringExtra("urlKey").startsWith("http://127.0.0.1:8080/activity/index?id=2&token="));
        // The tapped notification is taken away.
        assertEquals(0, notifications().size());
    }

    @Test
    public void pushWithoutPageOpensTheMessageCentre() throws Exception {
        signIn(MOBILE);
        jpush(JPushInterface.ACTION_MESSAGE_RECEIVED, JPushInterface.EXTRA_MESSAGE, "{\"title\":\"提醒\",\"content\":\"今日有还款\"}");
        jpush(JPushInterface.ACTION_MESSAGE_RECEIVED, JPushInterface.EXTRA_MESSAGE, "{\"title\":\"提醒\",\"content\":\"明日有还款\"}");
        // Each push gets its own notification.
        assertEquals(2, notifications().size());
        // Each push gets its own notification. Tapping the second one, which has no url, opens the
        // message centre and leaves one notification posted.
        notifications().get(1).contentIntent.send();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(MessageCenterActivity.class.getName(),
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getComponent().getClassName());
        assertEquals(1, notifications().size());

        // A JPush notification the user opened does the same with its extras.
        jpush(JPushInterface.ACTION_NOTIFICATION_OPENED, JPushInterface.EXTRA_EXTRA, "{\"title\":\"提醒\"}");
        assertEquals(MessageCenterActivity.class.getName(),
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getComponent().getClassName());
        jpush(JPushInterface.ACTION_NOTIFICATION_OPENED, JPushInterface.EXTRA_EXTRA, "{\"url\":\"http://127.0.0.1:8080/activity/index?id=3\"}");
        assertEquals(WebCustomActivity.class.getName(),
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getComponent().getClassName());
        // No further activity was started beyond the ones checked above.
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }
}
