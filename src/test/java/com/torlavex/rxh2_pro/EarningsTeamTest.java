/*
 * Covers earnings, withdrawal and the team screen under Robolectric against BackendStandIn.
 * Profits are seeded directly with addProfit and advanceClock, then MyEarningsActivity is driven
 * by taps. A withdrawal passes its checks in order: minimum amount, then pay password, then
 * settlement card city and branch; only then does the password pad send the request. Cities chosen
 * in CityListActivity are returned with receiveResult. The team test registers users with and
 * without the signed-in user's id as invite code and checks that only the invited ones are listed.
 */
package com.torlavex.rxh2_pro;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ListView;

import com.torlavex.rxh2_pro.model.BankCardBean;
import com.torlavex.rxh2_pro.ui.mine.ChangePayPwd1Activity;
import com.torlavex.rxh2_pro.ui.mine.CityListActivity;
import com.torlavex.rxh2_pro.ui.mine.MyEarningsActivity;
import com.torlavex.rxh2_pro.ui.mine.MyEarningsDetailActivity;
import com.torlavex.rxh2_pro.ui.mine.MyTeamActivity;
import com.torlavex.rxh2_pro.ui.mine.PerfectCardInfoActivity;
import com.torlavex.rxh2_pro.utils.RSAUtil;

import org.junit.Test;

import java.util.Map;

import backend.BackendStandIn;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Issue 9, jobs 3–4: earnings and withdrawal, the team. */
public class EarningsTeamTest extends AppTestBase {

    static final String MOBILE = "13900000903";

    @Test
    public void earningsAreWithdrawnToTheCompletedSettlementCard() throws Exception {
        signIn(MOBILE);
        verify(MOBILE, "张三", "6222021234567890123");
        setPayPassword(MOBILE, "123456");
        BackendStandIn.addProfit(MOBILE, 5.5);
        // One day passes between the profits, so 5.50 counts as yesterday while the balance holds
        // 5.50 + 7 = 12.50.
        BackendStandIn.advanceClock(86400000L);
        BackendStandIn.addProfit(MOBILE, 7);
        MyEarningsActivity earnings = open(MyEarningsActivity.class);
        waitUntil(() -> text(earnings, R.id.yue_tv).equals("12.50"));
        assertEquals("5.50", text(earnings, R.id.yesterday_tv));
        assertEquals("12.50", text(earnings, R.id.all_tv));

        // the settlement card has no city and branch yet
        tap(earnings, R.id.submit_bt);
        Intent next = nextScreen(earnings, PerfectCardInfoActivity.class);
        // The earnings screen passes the verified debit card to the form under "bankCard_Key".
        assertEquals("6222021234567890123", ((BankCardBean) next.getSerializableExtra("bankCard_Key")).getCardNumber());
        PerfectCardInfoActivity card = open(next);
        assertEquals("招商银行", text(card, R.id.tv_card_bank));
        tap(card, R.id.rl_card_city);
        Intent cityRequest = nextScreen(card, CityListActivity.class);
        CityListActivity cities = open(cityRequest);
        ListView list = cities.findViewById(R.id.listview);
        // The full city list must be loaded, more than one row, before filtering means anything.
        waitUntil(() -> list.getAdapter() != null && list.getAdapter().getCount() > 1);
        type(cities, R.id.et_s, "杭州");
        assertEquals(1, list.getAdapter().getCount());
        // With a null view and position 0, the first filtered row is chosen and the city screen
        // finishes with its result.
        list.performItemClick(null, 0, 0);
        assertTrue(cities.isFinishing());
        shadowOf(card).receiveResult(cityRequest, shadowOf(cities).getResultCode(), shadowOf(cities).getResultIntent());
        assertEquals("杭州市", text(card, R.id.tv_card_city));
        type(card, R.id.et_card_branch, "杭州西湖支行");
        tap(card, R.id.submit_bt);
        waitUntil(card::isFinishing);
        // The form's city and branch are saved to the user's debitCard record.
        Map<?, ?> debit = (Map<?, ?>) BackendStandIn.user(MOBILE).get("debitCard");
        assertEquals("杭州市", debit.get("cityName"));
        assertEquals("杭州西湖支行", debit.get("branchBank"));

        // now the pad opens and the whole balance is withdrawn
        tap(earnings, R.id.submit_bt);
        // With the card complete, the password pad is shown in fragment_container instead of
        // another form.
        waitUntil(() -> earnings.findViewById(R.id.fragment_container).getVisibility() == View.VISIBLE);
        pressKeys(earnings, "123456");
        waitUntil(() -> text(earnings, R.id.yue_tv).equals("0.00"));
        // The backend keeps the balance as the string "0.00".
        assertEquals("0.00", BackendStandIn.user(MOBILE).get("yue"));

        tap(earnings, R.id.title_right_tv);
        MyEarningsDetailActivity detail = open(nextScreen(earnings, MyEarningsDetailActivity.class));
        RecyclerView records = detail.findViewById(R.id.recycler_view);
        waitUntil(() -> records.getAdapter() != null);
        // Three records, newest first: the withdrawal, then the two profits. Amounts are shown
        // unpadded, so -12.5 rather than -12.50.
        assertEquals(3, records.getAdapter().getItemCount());
        assertEquals("提现", rowText(records, 0, R.id.earning_state_tv));
        assertEquals("-12.5", rowText(records, 0, R.id.earning_money_tv));
        assertEquals("收益", rowText(records, 1, R.id.earning_state_tv));
        assertEquals("+7.0", rowText(records, 1, R.id.earning_money_tv));
    }

    @Test
    public void withdrawalChecksGiveTheirToasts() throws Exception {
        signIn(MOBILE);
        verify(MOBILE, "张三", "6222021234567890123");
        // 4.99 is below the minimum, so submit stops at the amount check.
        BackendStandIn.addProfit(MOBILE, 4.99);
        MyEarningsActivity earnings = open(MyEarningsActivity.class);
        waitUntil(() -> text(earnings, R.id.yue_tv).equals("4.99"));
        tap(earnings, R.id.submit_bt);
        assertEquals("起提金额需大于5元", toast());

        // enough balance but no pay password: the set-password screen
        BackendStandIn.addProfit(MOBILE, 0.01);
        // A new screen instance loads the raised balance.
        MyEarningsActivity again = open(MyEarningsActivity.class);
        waitUntil(() -> text(again, R.id.yue_tv).equals("5.00"));
        tap(again, R.id.submit_bt);
        assertEquals("创建计划前请先设置支付密码", toast());
        // The set-password screen is started with pwdType 0.
        assertEquals(0, nextScreen(again, ChangePayPwd1Activity.class).getIntExtra("pwdType", -1));

        // the settlement card form: city first (a filter may match nothing), then branch
        setPayPassword(MOBILE, "123456");
        tap(again, R.id.submit_bt);
        PerfectCardInfoActivity card = open(nextScreen(again, PerfectCardInfoActivity.class));
        // With nothing filled in, the city check fires before the branch check.
        tap(card, R.id.submit_bt);
        assertEquals("请先选择开户地区", toast());
        tap(card, R.id.rl_card_city);
        Intent cityRequest = nextScreen(card, CityListActivity.class);
        CityListActivity cities = open(cityRequest);
        ListView list = cities.findViewById(R.id.listview);
        waitUntil(() -> list.getAdapter() != null && list.getAdapter().getCount() > 1);
        type(cities, R.id.et_s, "纽约");
        // A filter that matches no city leaves zero rows; clearing it brings the full list back.
        assertEquals(0, list.getAdapter().getCount());
        type(cities, R.id.et_s, "");
        // Picks the first city of the unfiltered list.
        list.performItemClick(null, 0, 0);
        shadowOf(card).receiveResult(cityRequest, shadowOf(cities).getResultCode(), shadowOf(cities).getResultIntent());
        tap(card, R.id.submit_bt);
        assertEquals("请输入支行名称", toast());

        // a wrong pay password leaves the balance
        BankCardBean bean = ok(api().query_debitCardList()).get(0);
        ok(api().edit_DebitCard(RSAUtil.encryptByPublicKey(
                "{\"cardId\":\"" + bean.getCardId() + "\",\"cityId\":\"1\",\"branchBank\":\"营业部\"}")));
        tap(again, R.id.submit_bt);
        waitUntil(() -> again.findViewById(R.id.fragment_container).getVisibility() == View.VISIBLE);
        pressKeys(again, "654321");
        waitUntil(() -> "支付密码错误".equals(toast()));
        // The wrong password leaves the balance unchanged in the backend and on screen.
        assertEquals("5.00", BackendStandIn.user(MOBILE).get("yue"));
        assertEquals("5.00", text(again, R.id.yue_tv));
    }

    @Test
    public void teamListsTheUsersRegisteredWithTheInviteCode() throws Exception {
        // The signed-in user's id is used as the invite code for the registrations below.
        String code = signIn(MOBILE).getUserId();
        MyTeamActivity empty = open(MyTeamActivity.class);
        // With no members, the no-data view shows its empty text.
        waitUntil(() -> empty.findViewById(R.id.no_data_tv).getVisibility() == View.VISIBLE);
        assertEquals("暂无团队成员", text(empty, R.id.no_data_tv));

        register("13900000904", code);
        sendIdentity(apiAs(register("13900000905", code).getToken()), "13900000905", "王五", "6222020000000001");
        // Registered with an empty invite code, so this user must not appear on the team.
        register("13900000906", "");
        MyTeamActivity team = open(MyTeamActivity.class);
        RecyclerView members = team.findViewById(R.id.recycler_view);
        waitUntil(() -> members.getAdapter() != null);
        assertEquals(View.GONE, team.findViewById(R.id.no_data_tv).getVisibility());
        // Only the two users registered with the code are listed.
        assertEquals(2, members.getAdapter().getItemCount());
        assertEquals("未实名", rowText(members, 0, R.id.user_name_tv));
        // A member without a verified name shows a placeholder, and the phone number with its
        // middle four digits masked.
        assertTrue(rowText(members, 0, R.id.message_content_tv).startsWith("139****0904"));
        assertEquals("王五", rowText(members, 1, R.id.user_name_tv));
    }
}
