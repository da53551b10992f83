/*
 * Robolectric tests that drive MainActivity's four tabs and the screens they lead to, checked
 * against the state held by BackendStandIn. Each test signs in its own mobile number, seeds
 * profits, messages, VIP levels or red packets before opening any screen, then waits for the views
 * to reflect that state. It then taps entries and checks the intent the activity starts next. The
 * helpers at the end find a tab's fragment by its tag, scroll a list to a row, search a view tree
 * for a text, and make a cash-out bill row through the API.
 */
package com.torlavex.rxh2_pro;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.torlavex.rxh2_pro.dialog.RedPacketDialog;
import com.torlavex.rxh2_pro.dialog.RedPacketResultDialog;
import com.torlavex.rxh2_pro.http.HttpApi;
import com.torlavex.rxh2_pro.model.UserInfoBean;
import com.torlavex.rxh2_pro.ui.BillFragment;
import com.torlavex.rxh2_pro.ui.FindFragment;
import com.torlavex.rxh2_pro.ui.HomeFragment;
import com.torlavex.rxh2_pro.ui.MainActivity;
import com.torlavex.rxh2_pro.ui.MyFragment;
import com.torlavex.rxh2_pro.ui.cash.CardListActivity;
import com.torlavex.rxh2_pro.ui.find.CreditCardHintActivity;
import com.torlavex.rxh2_pro.ui.home.AutoRepayListActivity;
import com.torlavex.rxh2_pro.ui.home.MessageCenterActivity;
import com.torlavex.rxh2_pro.ui.home.MyPlanActivity;
import com.torlavex.rxh2_pro.ui.home.MyShareActivity;
import com.torlavex.rxh2_pro.ui.mine.AboutUsActivity;
import com.torlavex.rxh2_pro.ui.mine.AuthenticationIdentityActivity;
import com.torlavex.rxh2_pro.ui.mine.HintCardActivity;
import com.torlavex.rxh2_pro.ui.mine.MyEarningsActivity;
import com.torlavex.rxh2_pro.ui.mine.MyMemberActivity;
import com.torlavex.rxh2_pro.ui.mine.MySettingActivity;
import com.torlavex.rxh2_pro.ui.mine.MyTeamActivity;
import com.torlavex.rxh2_pro.ui.web.WebCustomActivity;
import com.torlavex.rxh2_pro.utils.RSAUtil;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.List;
import java.util.Map;

import backend.BackendStandIn;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** MainActivity's tabs: home, bill, my (and settings' card hints, about). */
public class MainTabsTest extends AppTestBase {

    @Test
    public void tabsSwitchFragmentsAndHighlightTheSelectedTab() throws Exception {
        signIn("13800000101");
        MainActivity main = open(MainActivity.class);
        // These three arrays run in parallel and are indexed by tab position 0 to 3, the same
        // position frag appends to the fragment tag.
        int[] tabs = {R.id.tv_home, R.id.tv_bill, R.id.tv_find, R.id.tv_my};
        int[] icons = {R.drawable.icon_home_select, R.drawable.icon_bill_select, R.drawable.ic_find_p, R.drawable.icon_mine_select};
        Class<?>[] kinds = {HomeFragment.class, BillFragment.class, FindFragment.class, MyFragment.class};
        // The order 1, 2, 3, 0 leaves the default home tab first, then visits every other tab, and
        // ends back on home, so each tab is checked after a different predecessor.
        for (int i : new int[]{1, 2, 3, 0}) {
            tap(main, tabs[i]);
            for (int j = 0; j < 4; j++) {
                TextView tab = main.findViewById(tabs[j]);
                // Exactly one tab, the one just tapped, must have the blue text and its select
                // icon as the top drawable (index 1 of getCompoundDrawables); every other tab must
                // have neither.
                assertEquals(j == i, tab.getCurrentTextColor() == main.getResources().getColor(R.color.text_blue));
                assertEquals(j == i, shadowOf(tab.getCompoundDrawables()[1]).getCreatedFromResId() == icons[j]);
                Fragment f = frag(main, j);
                // A tab that has never been shown has no fragment yet, so a null fragment counts
                // as not visible.
                assertEquals(j == i, f != null && f.isVisible());
            }
            assertTrue(kinds[i].isInstance(frag(main, i)));
        }

        // Recreated (as on rotation) while the find tab shows: the first tab shows alone.
        ActivityController<MainActivity> again = Robolectric.buildActivity(MainActivity.class).setup();
        tap(again.get(), R.id.tv_find);
        // Recreating while the find tab is selected must bring back only position 0, so the loop
        // below expects j == 0 alone to be visible.
        MainActivity recreated = again.recreate().get();
        for (int j = 0; j < 4; j++) {
            assertEquals(j == 0, frag(recreated, j) != null && frag(recreated, j).isVisible());
        }
    }

    @Test
    public void homeShowsTheUsersLevelRevenueMessagesAndOpensItsEntries() throws Exception {
        String m = "13800000102";
        String token = signIn(m).getToken();
        // Level 1 is expected to mark only the first level as opened: tv_y_1 reads "已开通" and
        // tv_y_2 reads "未开通".
        BackendStandIn.setVipLevel(m, 1);
        BackendStandIn.addProfit(m, 12.5);
        BackendStandIn.advanceClock(86400000L);
        // Worked numbers: 12.5 plus 3 gives the total of 15.50. tv_revenue must still show 12.50,
        // the profit added before the one-day clock advance.
        BackendStandIn.addProfit(m, 3);
        // addMessage returns the message id, which is kept to send its read receipt further down.
        int msg = BackendStandIn.addMessage(m, "通知", "内容", "");
        MainActivity main = open(MainActivity.class);
        View home = frag(main, 0).getView();
        // The three conditions are polled together because they come from separate responses that
        // may arrive in any order.
        waitUntil(() -> "15.50".equals(text(home, R.id.tv_total_revenue)) && "已开通".equals(text(home, R.id.tv_y_1))
                && home.findViewById(R.id.show_isread_iv).getVisibility() == View.VISIBLE);
        assertEquals("12.50", text(home, R.id.tv_revenue));
        assertEquals("钻石会员", text(home, R.id.vip1_name_tv));
        assertEquals("代理商", text(home, R.id.vip3_name_tv));
        assertEquals("未开通", text(home, R.id.tv_y_2));
        assertEquals(View.VISIBLE, home.findViewById(R.id.show_isread_iv).getVisibility());

        // the banners turn every 5 s; a tap opens the shown banner's page with the token
        ViewPager pager = (ViewPager) ((ViewGroup) home.findViewById(R.id.convenientBanner)).getChildAt(0);
        // There are three banners, so page indices run 0 to 2.
        assertEquals(3, pager.getAdapter().getCount());
        // Example: if page 2 shows now, the next page is (2 + 1) % 3 = 0.
        int shown = (pager.getCurrentItem() + 1) % 3;
        // Idling the main looper for 5000 ms lets the banner timer turn exactly one page.
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(5000));
        assertEquals(shown, pager.getCurrentItem());
        for (int i = 0; i < pager.getChildCount(); i++) {
            // ViewPager child order does not follow page order. Children are laid out side by side
            // at page offsets, so the child whose left edge equals shown × width is the page on
            // screen.
            if (pager.getChildAt(i).getLeft() == shown * pager.getWidth()) tap(pager.getChildAt(i));
        }
        // Banner ids are 1-based, so page `shown` opens id shown + 1, with the session token
        // appended as a second query parameter.
        assertEquals(HttpApi.BASE_URL + "activity/index?id=" + (shown + 1) + "&token=" + token,
                nextScreen(main, WebCustomActivity.class).getStringExtra("urlKey"));

        // the unread dot goes once the message is read and home shows again
        api().usermessage_receipt(String.valueOf(msg)).blockingFirst();
        // Leaving home and returning is what makes home fetch the unread state again.
        tap(main, R.id.tv_bill);
        tap(main, R.id.tv_home);
        waitUntil(() -> home.findViewById(R.id.show_isread_iv).getVisibility() == View.GONE);

        int[] entries = {R.id.layout_auto_repay, R.id.layout_quick_consume, R.id.layout_my_plan, R.id.layout_my_share,
                R.id.layout_msg, R.id.bt_up_member};
        Class<?>[] screens = {AutoRepayListActivity.class, CardListActivity.class, MyPlanActivity.class, MyShareActivity.class,
                MessageCenterActivity.class, MyMemberActivity.class};
        // the fast-collection entry is labelled by the screen it opens
        assertEquals("极速收款", ((TextView) ((ViewGroup) home.findViewById(R.id.layout_quick_consume)).getChildAt(1)).getText().toString());
        // Each entry is tapped in turn. nextScreen must find the matching activity in screens[i],
        // which keeps the two arrays aligned.
        for (int i = 0; i < entries.length; i++) {
            tap(home.findViewById(entries[i]));
            nextScreen(main, screens[i]);
        }
    }

    @Test
    public void aWaitingRedPacketOpensItsDialogWhichReceivesOrCloses() throws Exception {
        String m = "13800000103";
        signIn(m);
        // A waiting packet makes MainActivity start RedPacketDialog as its next screen.
        BackendStandIn.setRedPacket(m, 8.88);
        MainActivity main = open(MainActivity.class);
        RedPacketDialog dialog = open(nextScreen(main, RedPacketDialog.class));
        // Receiving opens the result dialog, finishes this one, and removes the packet from the
        // user. Its 8.88 becomes the "yue" value as the text "8.88".
        tap(dialog, R.id.tv_get);
        nextScreen(dialog, RedPacketResultDialog.class);
        assertTrue(dialog.isFinishing());
        assertNull(BackendStandIn.user(m).get("redPacket"));
        assertEquals("8.88", BackendStandIn.user(m).get("yue"));

        BackendStandIn.setRedPacket(m, 5);
        RedPacketDialog again = open(RedPacketDialog.class);
        // Closing leaves the packet untouched, so it is still stored as the double 5.0.
        tap(again, R.id.ib_close);
        assertTrue(again.isFinishing());
        assertEquals(5.0, BackendStandIn.user(m).get("redPacket"));
    }

    @Test
    public void billListsTheUsersRowsPagedAndRefreshes() throws Exception {
        String m = "13800000104";
        signIn(m);
        // With 21 profit rows plus the cash-out row, the user has 22 bills. The first page holds
        // 20 of them and the second holds the other 2.
        for (int i = 0; i < 21; i++) BackendStandIn.addProfit(m, 1);
        // The cash-out is made last, so it is the newest row and shows first with its amount
        // negated and the card's last four digits.
        cashOut(m, "6225880000001234", "10000", "300");
        MainActivity main = open(MainActivity.class);
        tap(main, R.id.tv_bill);
        BillFragment bill = (BillFragment) frag(main, 1);
        RecyclerView rv = bill.recyclerView;
        waitUntil(() -> rv.getAdapter().getItemCount() == 20);
        View first = scrolledRow(rv, 0);
        assertEquals("招商银行", text(first, R.id.bill_explain_tv));
        assertEquals("-300.0", text(first, R.id.bill_amount_tv));
        assertEquals("尾号1234", text(first, R.id.tv_bill_tail));
        assertEquals("+1.0", text(scrolledRow(rv, 1), R.id.bill_amount_tv));
        // Profit rows have no card, so their tail text is empty.
        assertEquals("", text(scrolledRow(rv, 1), R.id.tv_bill_tail));
        assertEquals(View.GONE, bill.ll_null.getVisibility());

        // the last row of page 1 brings page 2, again after a failed try
        BackendStandIn.failNext("bill/getBill", "服务繁忙");
        scrolledRow(rv, 19);
        waitUntil(() -> "服务繁忙".equals(toast()));
        scrolledRow(rv, 0);
        scrolledRow(rv, 19);
        waitUntil(() -> rv.getAdapter().getItemCount() == 22);

        // pull to refresh (from the top of the list) reloads page 1
        BackendStandIn.advanceClock(60000);
        BackendStandIn.addProfit(m, 9);
        scrolledRow(rv, 0);
        // A refresh replaces the list with page 1 alone, so the count drops back from 22 to 20 and
        // the newest row is the +9.0 profit.
        bill.onRefresh();
        waitUntil(() -> rv.getAdapter().getItemCount() == 20 && "+9.0".equals(text(scrolledRow(rv, 0), R.id.bill_amount_tv)));
    }

    @Test
    public void myTabShowsAVerifiedUserAndOpensItsEntries() throws Exception {
        String m = "13800000105";
        signIn(m);
        verify(m, "张三", "6222020000000000001");
        // Level 2 is expected to show as "皇冠会员" with the ic_my_vip_hj drawable on the My tab.
        BackendStandIn.setVipLevel(m, 2);
        MainActivity main = open(MainActivity.class);
        // Waiting on home's level-2 flag makes sure the user info has loaded before the My tab is
        // read.
        waitUntil(() -> "已开通".equals(text(frag(main, 0).getView(), R.id.tv_y_2)));
        tap(main, R.id.tv_my);
        View my = frag(main, 3).getView();
        assertEquals("张三", text(my, R.id.tv_user_name));
        assertEquals("已认证", text(my, R.id.tv_realname));
        assertEquals(View.GONE, my.findViewById(R.id.tv_go_realname).getVisibility());
        assertEquals("皇冠会员", text(my, R.id.tv_vip_level));
        assertEquals(R.drawable.ic_my_vip_hj, shadowOf(((ImageView) my.findViewById(R.id.iv_vip_c)).getDrawable()).getCreatedFromResId());

        // Both rl_vip_upgrade and tv_vip_level lead to MyMemberActivity.
        int[] entries = {R.id.rl_my_earnings, R.id.rl_my_team, R.id.rl_vip_upgrade, R.id.tv_vip_level, R.id.rl_about, R.id.rl_my_setting};
        Class<?>[] screens = {MyEarningsActivity.class, MyTeamActivity.class, MyMemberActivity.class, MyMemberActivity.class,
                AboutUsActivity.class, MySettingActivity.class};
        for (int i = 0; i < entries.length; i++) {
            tap(my.findViewById(entries[i]));
            nextScreen(main, screens[i]);
        }
        tap(my.findViewById(R.id.rl_call_center));
        // The call-centre entry opens URL_INDEX with the current session's token as its only query
        // parameter.
        assertEquals(HttpApi.URL_INDEX + "?token=" + UserInfoBean.getInstance().getToken(), nextScreen(main, WebCustomActivity.class).getStringExtra("urlKey"));

        // the hotline asks first, then dials
        tap(my.findViewById(R.id.rl_customer_hotline));
        PopupWindow pop = showingPopup();
        assertEquals("立即拨打给400-000-0000", text(pop.getContentView(), R.id.tv_content));
        tap(pop.getContentView().findViewById(R.id.ok_tv));
        Intent dial = waitForNextActivity(main);
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:400-000-0000", dial.getDataString());
        assertFalse(pop.isShowing());
    }

    @Test
    public void settingsCardHintsOpenTheirTextsAndAboutShowsNameAndVersion() throws Exception {
        signIn("13800000106");
        MySettingActivity settings = open(MySettingActivity.class);
        tap(settings, R.id.hintcard_layout);
        HintCardActivity hints = open(nextScreen(settings, HintCardActivity.class));
        RecyclerView rv = hints.findViewById(R.id.recycler_view);
        // The hint list always has five rows, one for each CreditCardHintActivity description
        // constant in descs.
        assertEquals(5, rv.getAdapter().getItemCount());
        String[] descs = {CreditCardHintActivity.credit_card_hint_1, CreditCardHintActivity.credit_card_hint_2,
                CreditCardHintActivity.credit_card_hint_3, CreditCardHintActivity.credit_card_hint_4, CreditCardHintActivity.credit_card_hint_5};
        for (int i = 0; i < 5; i++) {
            View r = scrolledRow(rv, i);
            tap(r);
            Intent intent = nextScreen(hints, CreditCardHintActivity.class);
            // The title passed on is the row's own displayed title, while the description is
            // looked up by row position.
            assertEquals(text(r, R.id.tv_hint_title), intent.getStringExtra("title_Key"));
            assertEquals(descs[i], intent.getStringExtra("desc_Key"));
            // Only the last hint is opened in full, to check that the activity shows both extras
            // it was given.
            if (i == 4) {
                CreditCardHintActivity hint = open(intent);
                assertEquals("信用卡的额度是怎么确定的？", text(hint, R.id.tv_title));
                assertEquals(descs[4], text(hint, R.id.tv_desc));
            }
        }

        AboutUsActivity about = open(AboutUsActivity.class);
        // The version line is built from BuildConfig.VERSION_NAME, so the check follows the build.
        assertEquals("版本号：V" + BuildConfig.VERSION_NAME, text(about, R.id.tv_version));
        // The app name can sit anywhere in the layout, so the whole decor view is searched for it.
        assertTrue(hasText(about.getWindow().getDecorView(), about.getString(R.string.app_name)));
    }

    // ------------------------------------------------------------------ rules and error paths

    @Test
    public void anUnverifiedUserIsSentToVerificationWithTheHint() throws Exception {
        String m = "13800000107";
        signIn(m);
        MainActivity main = open(MainActivity.class);
        tap(main, R.id.tv_my);
        View my = frag(main, 3).getView();
        // Without a verified real name, the name field falls back to the mobile number.
        assertEquals(m, text(my, R.id.tv_user_name));
        assertEquals("未认证", text(my, R.id.tv_realname));
        assertEquals(View.VISIBLE, my.findViewById(R.id.tv_go_realname).getVisibility());
        // Earnings and team are both refused for an unverified user: each shows the toast and
        // sends the user to AuthenticationIdentityActivity.
        for (int id : new int[]{R.id.rl_my_earnings, R.id.rl_my_team}) {
            // The toast is reset so each pass checks the toast from its own tap rather than one
            // left over from before.
            ShadowToast.reset();
            tap(my.findViewById(id));
            assertEquals("请先进行实名认证", toast());
            nextScreen(main, AuthenticationIdentityActivity.class);
        }
        tap(my.findViewById(R.id.tv_go_realname));
        nextScreen(main, AuthenticationIdentityActivity.class);
        tap(my.findViewById(R.id.iv_user));
        // Tapping the avatar of an unverified user starts no screen at all.
        assertNull(waitForNextActivity(main));
    }

    @Test
    public void emptyBillNoRedPacketAndBackOnceOnlyWarns() throws Exception {
        String m = "13800000108";
        signIn(m);
        MainActivity main = open(MainActivity.class);
        tap(main, R.id.tv_bill);
        BillFragment bill = (BillFragment) frag(main, 1);
        waitUntil(() -> bill.ll_null.getVisibility() == View.VISIBLE);
        assertEquals("暂无账单记录", bill.tv_null_msg.getText().toString());
        assertEquals(0, bill.recyclerView.getAdapter().getItemCount());
        // With no red packet waiting, opening MainActivity starts no dialog.
        assertNull(waitForNextActivity(main));

        // receiving when no packet waits keeps the dialog with the stand-in's message
        RedPacketDialog dialog = open(RedPacketDialog.class);
        tap(dialog, R.id.tv_get);
        // The toast text comes from the backend's failure message when no packet waits, and the
        // dialog stays open.
        waitUntil(() -> "暂无可领取的红包".equals(toast()));
        assertFalse(dialog.isFinishing());
        assertNull(waitForNextActivity(dialog));

        // the first back press only warns
        assertTrue(main.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
        assertEquals("再按一次退出程序", toast());
        assertFalse(main.isFinishing());
    }

    // ------------------------------------------------------------------ helpers

    static Fragment frag(MainActivity main, int position) {
        // Tags are this prefix plus the tab position. The result is null for a tab whose fragment
        // was never added.
        return main.getSupportFragmentManager().findFragmentByTag("rxh2_visapro" + position);
    }

    /** The row's view at this adapter position, scrolled to by the list itself and laid out in the screen's own
     * size (unlike row, which lays the list out as on a 1080x1920 screen). */
    static View scrolledRow(RecyclerView rv, int position) {
        rv.scrollToPosition(position);
        // The 100 ms idle lets the scroll and the following layout pass run, so the holder for the
        // position exists.
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(100));
        RecyclerView.ViewHolder holder = rv.findViewHolderForAdapterPosition(position);
        // A null holder means the position was never bound, and the assertion message names the
        // position that failed.
        assertTrue("no row " + position, holder != null);
        return holder.itemView;
    }

    /**
     * Depth-first search through the view tree. The loop's condition checks `instanceof
     * ViewGroup`, so a leaf view that is not a matching TextView ends at false.
     */
    static boolean hasText(View v, String text) {
        if (v instanceof TextView && text.equals(((TextView) v).getText().toString())) return true;
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            if (hasText(((ViewGroup) v).getChildAt(i), text)) return true;
        }
        return false;
    }

    /** A verified user with a pay password and this credit card cashes out (a bill row of type 1). */
    @SuppressWarnings("unchecked")
    static void cashOut(String mobile, String cardNumber, String bankId, String money) throws Exception {
        verify(mobile, "张三", "6222020000000000001");
        setPayPassword(mobile, "123456");
        addCreditCard(mobile, bankId, cardNumber);
        // The card just added is the user's only card, so index 0 gives its cardId.
        Object cardId = ((List<Map<String, Object>>) BackendStandIn.user(mobile).get("cards")).get(0).get("cardId");
        // The pay password goes to createcCash encrypted by RSAUtil, matching the one set just
        // above.
        ok(api().createcCash(String.valueOf(cardId), bankId, "5411", RSAUtil.encryptByPublicKey("123456"), money));
    }
}
