/*
 * Robolectric tests for MyMemberActivity's three membership rows, the pay sheet and Alipay flow
 * behind the first row, UpgradeAgentActivity's application form, and MyShareActivity's poster
 * sharing. PayTask's test result status is static and shared between tests, so it is cleared after
 * each one. The Alipay result is observed through ShadowLog entries under the tag "msp". Orders
 * and applications are read back from BackendStandIn's user map. All tests share one mobile number
 * and sign in afresh.
 */
package com.torlavex.rxh2_pro;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.alipay.sdk.app.PayTask;
import com.torlavex.rxh2_pro.http.HttpApi;
import com.torlavex.rxh2_pro.ui.home.MyShareActivity;
import com.torlavex.rxh2_pro.ui.mine.MyMemberActivity;
import com.torlavex.rxh2_pro.ui.mine.UpgradeAgentActivity;

import org.junit.After;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import java.io.File;
import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;

import backend.BackendStandIn;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Membership levels and their purchase (jobs 1) and the share posters (job 2). */
public class MemberShareTest extends AppTestBase {

    private static final String MOBILE = "13800000011";

    @After
    public void unpaid() {
        // Clearing the status after each test keeps a "9000" set in one test from paying in the
        // next.
        PayTask.setTestResultStatus(null);
    }

    @Test
    public void levelOnePaysThroughAlipayOnlyWhenPaid() throws Exception {
        signIn(MOBILE);
        MyMemberActivity member = open(MyMemberActivity.class);
        // rows waits until all three membership rows are laid out before the test reads any of
        // them.
        RecyclerView rv = rows(member, 3);
        assertEquals("钻石会员", rowText(rv, 0, R.id.vip_name_tv));
        assertEquals("开通", rowText(rv, 0, R.id.vip_open_bt));
        // The third row is applied for rather than paid.
        assertEquals("申请", rowText(rv, 2, R.id.vip_open_bt));

        // The pay sheet's share choice opens the posters.
        tap(rv.getChildAt(0).findViewById(R.id.vip_open_bt));
        tap(showingPopup().getContentView().findViewById(R.id.tv_share));
        nextScreen(member, MyShareActivity.class);

        // Alipay answers unpaid: an order waits on the backend, the level stays.
        tap(rv.getChildAt(0).findViewById(R.id.vip_open_bt));
        tap(showingPopup().getContentView().findViewById(R.id.tv_zhifubao));
        waitUntil(() -> !ShadowLog.getLogsForTag("msp").isEmpty());
        // The first "msp" log line must carry the 6001 status. The order is kept as "unpaid" and
        // the level stays 0.
        assertTrue(ShadowLog.getLogsForTag("msp").get(0).msg.contains("6001"));
        assertEquals(0, BackendStandIn.user(MOBILE).get("vipLevel"));
        assertEquals("unpaid", orders().get(0).get("state"));
        assertEquals("开通", rowText(rv, 0, R.id.vip_open_bt));

        // Paid: the backend gives the level once the order is there (the main looper, which would take
        // Alipay's answer, stands still meanwhile), and the reloaded list shows it held.
        PayTask.setTestResultStatus("9000");
        tap(rv.getChildAt(0).findViewById(R.id.vip_open_bt));
        // performClick is called directly so the main looper does not run. The Alipay answer stays
        // queued while backendUntil waits for the second order to appear.
        assertTrue(showingPopup().getContentView().findViewById(R.id.tv_zhifubao).performClick());
        backendUntil(() -> orders().size() == 2);
        // The level is granted on the backend side once both orders exist. The row then reads
        // "已开通" after the list reloads, while row 1 is still "开通".
        BackendStandIn.setVipLevel(MOBILE, 1);
        waitUntil(() -> "已开通".equals(rowText(rv, 0, R.id.vip_open_bt)));
        assertEquals("开通", rowText(rv, 1, R.id.vip_open_bt));
    }

    @Test
    public void levelTwoPaysDirectlyAndLevelThreeApplies() throws Exception {
        signIn(MOBILE);
        MyMemberActivity member = open(MyMemberActivity.class);
        RecyclerView rv = rows(member, 3);

        // The second level skips the pay sheet and goes straight to Alipay, so no popup is shown
        // and the order is stored with grade 2.
        tap(rv.getChildAt(1).findViewById(R.id.vip_open_bt));
        waitUntil(() -> !ShadowLog.getLogsForTag("msp").isEmpty());
        assertNull(latestPopup());
        assertEquals(2, orders().get(0).get("grade"));
        assertEquals(0, BackendStandIn.user(MOBILE).get("vipLevel"));

        tap(rv.getChildAt(2).findViewById(R.id.vip_open_bt));
        UpgradeAgentActivity agent = open(nextScreen(member, UpgradeAgentActivity.class));
        assertEquals(MOBILE, text(agent, R.id.user_phone_tv));
        type(agent, R.id.init_wx_num, "wx_rxh");
        type(agent, R.id.init_qq_num, "12345678");
        type(agent, R.id.init_address, "上海");
        type(agent, R.id.init_company, "某某公司");
        type(agent, R.id.init_money, "团队分润");
        // Submitting with every field filled finishes the form and stores the values under
        // "agentApplication" with the keys checked below.
        tap(agent, R.id.submit_bt);
        waitUntil(agent::isFinishing);
        assertEquals("申请提交成功，请耐心等待审核", toast());
        @SuppressWarnings("unchecked")
        Map<String, Object> application = (Map<String, Object>) BackendStandIn.user(MOBILE).get("agentApplication");
        assertEquals("wx_rxh", application.get("wechat"));
        assertEquals("12345678", application.get("qqNumber"));
        assertEquals("某某公司", application.get("companyName"));
        assertEquals("团队分润", application.get("comment"));
    }

    @Test
    public void agentFormAsksForEachEmptyField() throws Exception {
        signIn(MOBILE);
        UpgradeAgentActivity agent = open(UpgradeAgentActivity.class);
        int[] fields = {R.id.init_wx_num, R.id.init_qq_num, R.id.init_address, R.id.init_company, R.id.init_money};
        String[] toasts = {"请输入微信号", "请输入QQ号", "请输入所在地区", "请输入公司名称", "请输入您的期望"};
        // Each submit is made with field i still empty and must show that field's own toast.
        // Filling the field with "  x " then lets the next submit reach the following field.
        for (int i = 0; i < fields.length; i++) {
            tap(agent, R.id.submit_bt);
            assertEquals(toasts[i], toast());
            type(agent, fields[i], "  x ");
        }
        // The loop never submits after the last field is filled, so the form stays open and
        // nothing is stored.
        assertFalse(agent.isFinishing());
        assertNull(BackendStandIn.user(MOBILE).get("agentApplication"));
    }

    @Test
    public void posterSharesToWeChatAndCopiesTheLink() throws Exception {
        signIn(MOBILE);
        MyShareActivity share = open(MyShareActivity.class);
        RecyclerView rv = rows(share, 3);
        // Tapping the second poster saves its image, then shows the share sheet.
        tap(rv.getChildAt(1));
        waitUntil(() -> latestPopup() != null);
        View sheet = showingPopup().getContentView();
        File poster = posterFile(share);
        assertTrue(poster.length() > 0);

        // WeChat chat and timeline go to the WeChat SDK, which finds no WeChat app here and opens nothing.
        tap(sheet.findViewById(R.id.share_layout_1));
        tap(sheet.findViewById(R.id.share_layout_2));
        // Both WeChat choices must reach the SDK's sendReq and fail there, giving exactly two such
        // log lines and no started activity.
        long sent = ShadowLog.getLogsForTag("MicroMsg.SDK.WXApiImplV10").stream()
                .filter(l -> l.msg.startsWith("sendReq failed")).count();
        assertEquals(2, sent);
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        assertFalse(share.isFinishing());

        tap(sheet.findViewById(R.id.share_layout_3));
        assertEquals("链接已复制到剪贴板", toast());
        ClipboardManager cm = (ClipboardManager) share.getSystemService(Context.CLIPBOARD_SERVICE);
        // The copied link is the register page with the user's invite code as regCode.
        assertEquals(HttpApi.BASE_URL + "register?regCode=" + BackendStandIn.user(MOBILE).get("inviteCode"),
                cm.getText().toString());

        // A poster removed since it was made is not sent.
        assertTrue(poster.delete());
        tap(sheet.findViewById(R.id.share_layout_1));
        assertEquals("图片不存在，请重新选择", toast());
    }

    private static RecyclerView rows(Activity activity, int count) {
        RecyclerView rv = activity.findViewById(R.id.recycler_view);
        // laidOut lays the list out first, so getChildCount counts real rows rather than zero.
        waitUntil(() -> laidOut(rv).getChildCount() == count);
        return rv;
    }

    @SuppressWarnings("unchecked")
    private static List<Map<String, Object>> orders() {
        return (List<Map<String, Object>>) BackendStandIn.user(MOBILE).get("vipOrders");
    }

    /** Waits on the backend alone, without running the app's main looper. */
    private static void backendUntil(BooleanSupplier condition) throws InterruptedException {
        // Polls at most 500 times at 20 ms, about 10 s, then asserts once more so a timeout fails
        // with "timed out".
        for (int i = 0; i < 500 && !condition.getAsBoolean(); i++) {
            Thread.sleep(20);
        }
        assertTrue("timed out", condition.getAsBoolean());
    }

    private static File posterFile(Activity activity) {
        // Exactly one poster is expected in the pictures directory, so the file found is the one
        // just shared.
        File[] files = activity.getExternalFilesDir(android.os.Environment.DIRECTORY_PICTURES).listFiles();
        assertEquals(1, files.length);
        return files[0];
    }
}
