/*
 * Robolectric tests that drive CardListActivity through collecting money against BackendStandIn.
 * The first test builds a verified user with a pay password and two credit cards, puts the first
 * card on a repayment plan, collects with the other, and checks the order that BackendStandIn
 * records. It then repeats the collection through the backend's next-step dialog. The second test
 * walks the collect button's checks one toast at a time, then the branch with no pay password,
 * then a card deleted while the screen is paused. chooseMerchant is shared by both tests: it runs
 * CashMainActivity and feeds its result back by hand.
 */
package com.torlavex.rxh2_pro;

import android.app.Dialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.torlavex.rxh2_pro.ui.cash.CardListActivity;
import com.torlavex.rxh2_pro.ui.cash.CashMainActivity;
import com.torlavex.rxh2_pro.ui.mine.ChangePayPwd1Activity;
import com.torlavex.rxh2_pro.ui.web.WebCustomActivity;
import com.torlavex.rxh2_pro.utils.RSAUtil;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.LocalDate;
import java.util.List;
import java.util.Map;

import backend.BackendStandIn;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Issue 9, job 5: fast collection (极速收款). */
public class FastCollectionTest extends AppTestBase {

    /**
     * Both tests sign in with this number, and the per-user records in BackendStandIn, such as
     * cashOrders, are read back under the same key.
     */
    static final String MOBILE = "13900000905";

    @Test
    public void collectWithAFreeCreditCardAndAMerchant() throws Exception {
        signIn(MOBILE);
        verify(MOBILE, "张三", "6222021234567654321");
        setPayPassword(MOBILE, "123456");
        addCreditCard(MOBILE, "10001", "6225880011112222");
        addCreditCard(MOBILE, "10002", "6228480033334444");
        // the first card gets a repayment plan starting tomorrow
        BackendStandIn.setVipLevel(MOBILE, 1);
        // Entry 0 of the credit-card list is the card shown in row 0 with "(2222)". The plan ties
        // that card up, so tapping row 0 later is refused.
        String busy = ok(api().bankcard_creditcardlist()).get(0).getCardId() + "";
        // The plan calls run in the order check, create, begin. The start date is tomorrow, and
        // beginplan takes the pay password RSA-encrypted.
        ok(api().plan_checkplan("2", busy, "1000", "1", "5000"));
        ok(api().plan_createplan(busy, "1000", "1", "5000", LocalDate.now().plusDays(1).toString(), "1"));
        ok(api().plan_beginplan(RSAUtil.encryptByPublicKey("123456"), "2"));

        CardListActivity cash = open(CardListActivity.class);
        RecyclerView cards = cash.findViewById(R.id.recycler_view);
        // Both the adapter and the debit-card label are awaited so the asserts below don't race
        // the screen's loads.
        waitUntil(() -> cards.getAdapter() != null && !text(cash, R.id.tv_card_code).isEmpty());
        // The label ends with the last four digits of the verified debit card: 6222021234567654321
        // gives 4321.
        assertEquals("招商银行（4321)", text(cash, R.id.tv_card_code));
        assertEquals(2, cards.getAdapter().getItemCount());
        assertEquals("工商银行", rowText(cards, 0, R.id.bankname_tv));
        // The row shows the holder name and the card's last four digits: 6225880011112222 gives
        // 2222.
        assertEquals("张三(2222)", rowText(cards, 0, R.id.cardinfo_tv));
        tap(row(cards, 0));
        assertEquals("该信用卡不可用", toast());
        // Row 1 is the card ending 4444, which is the one the order later records as bankLastNum.
        tap(row(cards, 1));
        chooseMerchant(cash, 0);
        assertEquals("超市/便利店", text(cash, R.id.tv_merchant));
        // 300 lies inside the 100–5000 limit that the second test checks. The backend stores it as
        // "300.00".
        type(cash, R.id.et_money, "300");
        tap(cash, R.id.tv_gathering);
        // Tapping collect with a merchant, an amount and a pay password set opens the keypad
        // fragment instead of sending the order directly.
        assertEquals(View.VISIBLE, cash.findViewById(R.id.fragment_container).getVisibility());
        // The order is sent only after all six pay-password digits are typed.
        pressKeys(cash, "123456");
        Intent web = nextScreen(cash, WebCustomActivity.class);
        assertTrue(web.getStringExtra("urlKey").contains("cashPlan/pay?orderId="));
        List<?> orders = (List<?>) BackendStandIn.user(MOBILE).get("cashOrders");
        assertEquals("300.00", ((Map<?, ?>) orders.get(0)).get("amount"));
        assertEquals("4444", ((Map<?, ?>) orders.get(0)).get("bankLastNum"));

        // the backend asks for a further step first: its dialog's button sends the same order again
        BackendStandIn.setCashNextStep("请先完成银联快捷认证");
        tap(cash, R.id.tv_gathering);
        pressKeys(cash, "123456");
        // The wait is for an alert that has tv_alert_msg, not just for any latest dialog.
        waitUntil(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(R.id.tv_alert_msg) != null);
        Dialog next = ShadowDialog.getLatestDialog();
        assertEquals("请先完成银联快捷认证", ((TextView) next.findViewById(R.id.tv_alert_msg)).getText().toString());
        assertEquals("下一步", ((TextView) next.findViewById(R.id.btn_alert_neg)).getText().toString());
        tap(next.findViewById(R.id.btn_alert_neg));
        nextScreen(cash, WebCustomActivity.class);
        // Two orders exist in total after the first collection and the next-step round.
        assertEquals(2, ((List<?>) BackendStandIn.user(MOBILE).get("cashOrders")).size());
    }

    @Test
    public void collectionChecksGiveTheirToastsInOrder() throws Exception {
        signIn(MOBILE);
        verify(MOBILE, "张三", "6222021234567654321");
        CardListActivity cash = open(CardListActivity.class);
        // A visible ll_null means the card list loaded empty, because this user has no credit card
        // yet.
        waitUntil(() -> cash.findViewById(R.id.ll_null).getVisibility() == View.VISIBLE);
        // The checks run in a fixed order: merchant, amount, limit, then cards. Each toast below
        // proves that the earlier checks passed.
        tap(cash, R.id.tv_gathering);
        assertEquals("请先选择商户", toast());
        chooseMerchant(cash, 1);
        tap(cash, R.id.tv_gathering);
        assertEquals("请输入收款金额", toast());
        // "." counts as entered, so it fails the limit check rather than the empty-amount check.
        type(cash, R.id.et_money, ".");
        tap(cash, R.id.tv_gathering);
        assertEquals("交易限额100~5000元", toast());
        type(cash, R.id.et_money, "5001");
        tap(cash, R.id.tv_gathering);
        assertEquals("交易限额100~5000元", toast());
        // 5000 passes, so the upper bound is inclusive and the check moves on to the card list.
        type(cash, R.id.et_money, "5000");
        tap(cash, R.id.tv_gathering);
        assertEquals("无可用信用卡", toast());

        // with a card but no pay password: the set-password screen
        addCreditCard(MOBILE, "10003", "6227000055556666");
        // A fresh screen is built through a controller so that it loads the newly added card and
        // can be paused and resumed later.
        ActivityController<CardListActivity> screen = Robolectric.buildActivity(CardListActivity.class).setup();
        CardListActivity again = screen.get();
        waitUntil(() -> again.findViewById(R.id.ll_null).getVisibility() == View.GONE);
        chooseMerchant(again, 1);
        type(again, R.id.et_money, "100");
        tap(again, R.id.tv_gathering);
        // With a card but no pay password, the set-password screen opens with pwdType 0. No keypad
        // shows and no order is made.
        assertEquals(0, nextScreen(again, ChangePayPwd1Activity.class).getIntExtra("pwdType", -1));
        assertEquals(View.GONE, again.findViewById(R.id.fragment_container).getVisibility());
        assertTrue(((List<?>) BackendStandIn.user(MOBILE).get("cashOrders")).isEmpty());
        // the card is removed meanwhile: back on the screen, it is no longer the one chosen
        ok(api().bankcard_creditcarddelete(ok(api().bankcard_creditcardlist()).get(0).getCardId() + ""));
        // Pausing and resuming makes the screen load its cards again, and it shows ll_null.
        screen.pause().resume();
        waitUntil(() -> again.findViewById(R.id.ll_null).getVisibility() == View.VISIBLE);
        // The same toast was shown earlier, so toasts are cleared to make sure the assert sees the
        // new one.
        ShadowToast.reset();
        tap(again, R.id.tv_gathering);
        assertEquals("无可用信用卡", toast());
    }

    /** Picks a merchant in CashMainActivity and hands its answer back. */
    private static void chooseMerchant(CardListActivity cash, int position) {
        // Tapping the merchant row starts CashMainActivity for a result. Its intent is kept so the
        // answer can be matched to it.
        tap(cash, R.id.rl_merchant);
        Intent request = nextScreen(cash, CashMainActivity.class);
        CashMainActivity merchants = open(request);
        RecyclerView list = merchants.findViewById(R.id.recycler_view);
        waitUntil(() -> list.getAdapter() != null);
        // Tapping a row picks that merchant, which finishes the list screen with a result.
        tap(row(list, position));
        assertTrue(merchants.isFinishing());
        // Robolectric does not carry a finished activity's result back, so the code, the data and
        // the original request are handed to the collection screen here.
        shadowOf(cash).receiveResult(request, shadowOf(merchants).getResultCode(), shadowOf(merchants).getResultIntent());
    }
}
