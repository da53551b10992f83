/*
 * Tests of MainActivity's find tab and the screens it opens, built on MainTabsTest's frag and
 * scrolledRow helpers. Each test signs in with its own number and keeps the token, because most of
 * the web addresses checked end with token=. Paged lists are tested with BackendStandIn.failNext:
 * one page request fails with a toast, the list keeps its 20 rows, and scrolling away and back to
 * the end asks for the page again. web reads the address the next WebCustomActivity is given, and
 * touch taps rows of lists that take clicks through an item touch listener.
 */
package com.torlavex.rxh2_pro;

import android.content.Intent;
import android.os.SystemClock;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.torlavex.rxh2_pro.http.HttpApi;
import com.torlavex.rxh2_pro.model.UserInfoBean;
import com.torlavex.rxh2_pro.ui.MainActivity;
import com.torlavex.rxh2_pro.ui.find.BankServerActivity;
import com.torlavex.rxh2_pro.ui.find.BankServerDetailActivity;
import com.torlavex.rxh2_pro.ui.find.ContentInfoActivity;
import com.torlavex.rxh2_pro.ui.find.CreditCardApplyActivity;
import com.torlavex.rxh2_pro.ui.find.MoreCardApplyActivity;
import com.torlavex.rxh2_pro.ui.home.MessageCenterActivity;
import com.torlavex.rxh2_pro.ui.web.WebCustomActivity;

import org.junit.Test;

import backend.BackendStandIn;

import static android.os.Looper.getMainLooper;
import static com.torlavex.rxh2_pro.MainTabsTest.frag;
import static com.torlavex.rxh2_pro.MainTabsTest.scrolledRow;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** The find tab: banners, the grid and the screens it opens. */
public class FindTabTest extends AppTestBase {

    @Test
    public void findTabBannersAndGridOpenTheirScreens() throws Exception {
        String token = signIn("13800000201").getToken();
        MainActivity main = open(MainActivity.class);
        tap(main, R.id.tv_find);
        // Fragment index 2 is the find tab that tv_find selects.
        View find = frag(main, 2).getView();
        assertEquals("发现", text(find, R.id.title_text));
        // The ViewPager is the banner's first child. Its three pages arrive from the backend,
        // hence the wait.
        ViewPager pager = (ViewPager) ((ViewGroup) find.findViewById(R.id.convenientBanner)).getChildAt(0);
        waitUntil(() -> pager.getAdapter() != null && pager.getAdapter().getCount() == 3);
        tap(pager.getChildAt(0));
        // The first banner carries id 1, and the page opens at BASE_URL with the token appended.
        assertEquals(HttpApi.BASE_URL + "activity/index?id=1&token=" + token, web(main));

        RecyclerView grid = find.findViewById(R.id.g_recyclerView);
        assertEquals(8, grid.getAdapter().getItemCount());
        String t = "token=" + token;
        // Entry i is what grid cell i opens: a Class is a screen, a String is the exact web
        // address. URL_INVITEDBINDCARD gets the user id in place of "$" and is joined with "&", so
        // it already carries a query. The other addresses start their query with "?".
        Object[] opens = {MessageCenterActivity.class, ContentInfoActivity.class,
                HttpApi.URL_INVITEDBINDCARD.replace("$", UserInfoBean.getInstance().getUserId()) + "&" + t,
                CreditCardApplyActivity.class, HttpApi.URL_LOANSSHOP + "?" + t, HttpApi.URL_CREDITQUERY + "?" + t,
                BankServerActivity.class, HttpApi.URL_INDEX + "?" + t};
        // Each tap is checked before the next, so every cell is matched against its own started
        // activity.
        for (int i = 0; i < opens.length; i++) {
            tap(scrolledRow(grid, i));
            if (opens[i] instanceof Class) {
                nextScreen(main, (Class<?>) opens[i]);
            } else {
                assertEquals(opens[i], web(main));
            }
        }
    }

    @Test
    public void newsPagesAndOpensAnArticleWithTheToken() throws Exception {
        String token = signIn("13800000202").getToken();
        ContentInfoActivity news = open(ContentInfoActivity.class);
        RecyclerView rv = news.findViewById(R.id.recycler_view);
        // The first page holds 20 of 25 articles, newest first, so row 0 is issue 25.
        waitUntil(() -> rv.getAdapter().getItemCount() == 20);
        assertEquals("信用卡提额技巧（第25期）", text(scrolledRow(rv, 0), R.id.tv_title));
        BackendStandIn.failNext("content/getContentList", "服务繁忙");
        // Scrolling to row 19, the last one, asks for page 2, which fails once here.
        scrolledRow(rv, 19);
        waitUntil(() -> "服务繁忙".equals(toast())); // page 2 failed; scrolling to the end again asks anew
        // Going back to the top and down again asks for page 2 a second time, which brings the
        // last 5 rows: 20 + 5 = 25.
        scrolledRow(rv, 0);
        scrolledRow(rv, 19);
        waitUntil(() -> rv.getAdapter().getItemCount() == 25);
        assertEquals("账单日与还款日（第1期）", text(scrolledRow(rv, 24), R.id.tv_title));
        // The last row is issue 1, so the detail address carries id=1.
        touch(rv, 24);
        assertEquals(HttpApi.BASE_FIND_URL + "content/detail?id=1&token=" + token, web(news));
    }

    @Test
    public void cardApplyOpensApplyAndProgressAndMoreCardsPage() throws Exception {
        String token = signIn("13800000203").getToken();
        CreditCardApplyActivity apply = open(CreditCardApplyActivity.class);
        RecyclerView rv = apply.findViewById(R.id.recycler_view);
        waitUntil(() -> rv.getAdapter().getItemCount() == 20);
        View first = scrolledRow(rv, 0);
        assertEquals("招商银行信用卡", text(first, R.id.tv_name));
        // Only some rows show the fl_tuijian badge: row 0 shows it, row 3 doesn't.
        assertEquals(View.VISIBLE, first.findViewById(R.id.fl_tuijian).getVisibility());
        assertEquals(View.GONE, scrolledRow(rv, 3).findViewById(R.id.fl_tuijian).getVisibility());
        tap(first.findViewById(R.id.tv_apply));
        // The bankId follows the row position: row 0 gives 10000, and row 29 later gives 10029.
        assertEquals(HttpApi.BASE_FIND_URL + "apply/index?bankId=10000&token=" + token, web(apply));
        tap(first.findViewById(R.id.tv_apply_progress));
        assertEquals(HttpApi.BASE_FIND_URL + "apply/query?bankId=10000&token=" + token, web(apply));

        // A refresh while the server is out of order ends its spinner too.
        BackendStandIn.setDown(true);
        apply.mSwipeRefreshLayout.setRefreshing(true);
        apply.onRefresh();
        waitUntil(() -> !apply.mSwipeRefreshLayout.isRefreshing());
        // The server is brought back up so the next screen loads normally.
        BackendStandIn.setDown(false);

        tap(apply, R.id.tv_more_card);
        MoreCardApplyActivity more = open(nextScreen(apply, MoreCardApplyActivity.class));
        RecyclerView all = more.findViewById(R.id.recycler_view);
        waitUntil(() -> all.getAdapter().getItemCount() == 20);
        BackendStandIn.failNext("apply/getApplyList", "服务繁忙");
        scrolledRow(all, 19);
        waitUntil(() -> "服务繁忙".equals(toast()));
        scrolledRow(all, 0);
        scrolledRow(all, 19);
        // A second page of 10 brings the list from 20 to 30.
        waitUntil(() -> all.getAdapter().getItemCount() == 30);
        tap(scrolledRow(all, 29).findViewById(R.id.tv_apply));
        assertEquals(HttpApi.BASE_FIND_URL + "apply/index?bankId=10029&token=" + token, web(more));
    }

    @Test
    public void bankServicesListFifteenBanksAndComposeTheServiceSms() throws Exception {
        signIn("13800000204");
        BankServerActivity banks = open(BankServerActivity.class);
        RecyclerView rv = banks.findViewById(R.id.recycler_view);
        // All 15 bank rows are present right after opening, with no wait.
        assertEquals(15, rv.getAdapter().getItemCount());
        assertEquals("中国邮政储蓄银行", text(scrolledRow(rv, 14), R.id.tv_title));
        // Row 2 is the bank whose details are checked next.
        touch(rv, 2);
        BankServerDetailActivity bank = open(nextScreen(banks, BankServerDetailActivity.class));
        assertEquals("交通银行", text(bank, R.id.title_text));
        assertEquals("客服电话：95559", text(bank, R.id.tv_call));
        assertEquals("服务热线：400-800-9888", text(bank, R.id.tv_hotline));
        RecyclerView sms = bank.findViewById(R.id.recycler_view);
        assertEquals(3, sms.getAdapter().getItemCount());
        View limit = scrolledRow(sms, 1);
        assertEquals("查询可用额度", text(limit, R.id.tv_sms_function));
        tap(limit.findViewById(R.id.iv_send_msg));
        // The SMS intent leaves the app, so it is read as the next started activity without naming
        // a screen class.
        Intent send = waitForNextActivity(bank);
        assertEquals(Intent.ACTION_SENDTO, send.getAction());
        // The message goes to the bank's customer number shown in tv_call, and its body is the
        // code of function row 1.
        assertEquals("smsto:95559", send.getDataString());
        assertEquals("CC额度#", send.getStringExtra("sms_body"));
    }

    /** The address the next web page opens. */
    private static String web(android.app.Activity from) {
        return nextScreen(from, WebCustomActivity.class).getStringExtra("urlKey");
    }

    /** A finger tap on a row of a list that takes taps through an item touch listener. */
    private static void touch(RecyclerView rv, int position) {
        View v = scrolledRow(rv, position);
        // The row's centre is taken in the list's coordinates, because a child's left and top are
        // relative to its parent RecyclerView.
        float x = v.getLeft() + v.getWidth() / 2f, y = v.getTop() + v.getHeight() / 2f;
        long now = SystemClock.uptimeMillis();
        // DOWN and UP fall on the same point 50 ms apart, so the touch listener sees a tap, not a
        // scroll or a long press.
        rv.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        rv.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
        // Idling the main looper runs whatever the tap posted before the caller looks for the next
        // screen.
        shadowOf(getMainLooper()).idle();
    }
}
