/*
 * Drives the credit-card screens end to end under Robolectric against BackendStandIn: the card
 * list, the add and edit forms, the auto-repay plan screen and the channel picker. Each test
 * starts from realUser. It then either fills screens by taps, or seeds a card and a plan through
 * the api calls in addCard and startPlan so the screen under test opens with known data. Each
 * screen is opened from the Intent the previous screen fired, so taps follow a user's path.
 * Results of picker screens are handed back with receiveResult. The static helpers are shared with
 * PlanJobsTest, so their seeded values are relied on there too.
 */
package com.torlavex.rxh2_pro;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.google.gson.Gson;
import com.torlavex.rxh2_pro.model.CreditCardListBean;
import com.torlavex.rxh2_pro.model.UpLoadingAddVisaCardRequestBean;
import com.torlavex.rxh2_pro.ui.home.AddVisaCardActivity;
import com.torlavex.rxh2_pro.ui.home.AutoRepayListActivity;
import com.torlavex.rxh2_pro.ui.home.AutoRepayPlanActivity;
import com.torlavex.rxh2_pro.ui.home.EditVisaCardActivity;
import com.torlavex.rxh2_pro.ui.home.LoadCardUrlHtmlActivity;
import com.torlavex.rxh2_pro.ui.home.SelectStoreActivity;
import com.torlavex.rxh2_pro.utils.CalendarUtil;
import com.torlavex.rxh2_pro.utils.RSAUtil;
import com.torlavex.rxh2_pro.ui.web.WebCustomActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Map;

import backend.BackendStandIn;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Issue 8, jobs 1-4: adding, editing and deleting credit cards, the auto-repay list and plan overview, channels. */
public class CardJobsTest extends AppTestBase {

    /**
     * MOBILE is the signed-in account whose BackendStandIn record cards() reads; CARD_MOBILE is
     * the phone number stored on the card; PAY is the pay password startPlan sets and sends
     * encrypted.
     */
    static final String MOBILE = "13800001301", CARD_MOBILE = "13900000001", PAY = "135790";

    @Test
    public void addCardFieldByField() throws Exception {
        realUser();
        // setup() takes the list through create, start and resume so it loads its cards; the empty
        // view turning visible shows that the load is done.
        ActivityController<AutoRepayListActivity> screen = Robolectric.buildActivity(AutoRepayListActivity.class).setup();
        AutoRepayListActivity list = screen.get();
        waitUntil(() -> list.findViewById(R.id.ll_null).getVisibility() == View.VISIBLE);
        tap(list, R.id.title_right_iv);
        AddVisaCardActivity add = open(nextScreen(list, AddVisaCardActivity.class));
        // The list is paused and stopped while the add screen covers it, so the restart below
        // checks that returning reloads the rows.
        screen.pause().stop();
        // The holder name is prefilled from the real-name check, not typed.
        assertEquals("张三", text(add, R.id.username_et));
        fillCard(add, "6225880112345678", true);
        // The number is shown in groups of four. The day pickers are indexed from day 1:
        // fillCard's index 4 gives bill day 05 and index 22 gives due day 23.
        assertEquals("6225 8801 1234 5678", text(add, R.id.visa_cardnumber_et));
        assertEquals("工商银行", text(add, R.id.select_bankname_tv));
        assertEquals("03/30", text(add, R.id.select_vaild_day_tv));
        assertEquals("05", text(add, R.id.select_billdate_tv));
        assertEquals("23", text(add, R.id.select_repay_date_tv));
        tap(add, R.id.submit_bt);
        waitUntil(add::isFinishing);
        assertEquals("信用卡添加成功", toast());
        // Restarting and resuming the same list instance brings it back on screen, where it must
        // show the card added meanwhile.
        screen.restart().start().resume(); // back on the list, which is still open
        RecyclerView rv = list.findViewById(R.id.recycler_view);
        waitUntil(() -> rowCount(rv) == 1);
        assertEquals("工商银行", rowText(rv, 0, R.id.bankname_tv));
        assertEquals("张三(5678)", rowText(rv, 0, R.id.cardinfo_tv));
        // The credit line is the 50000 typed in fillCard; the bill day shows as 5 here but as 05
        // on the form.
        assertEquals("50000", rowText(rv, 0, R.id.creditline_tv));
        assertEquals("5", rowText(rv, 0, R.id.bill_date_tv));
        assertEquals("23", rowText(rv, 0, R.id.repay_date_tv));
        // A card with no plan yet offers to make one.
        assertEquals("制定计划", rowText(rv, 0, R.id.card_state_tv));
        // The form shows validity as MM/yy, but the stored record keeps yyyy-MM.
        assertEquals("2030-03", cards().get(0).get("validity"));
    }

    @Test
    public void addCardAnsweredWithPageOrUrl() throws Exception {
        realUser();
        AddVisaCardActivity add = open(AddVisaCardActivity.class);
        // Without checks, fillCard fills every field in one pass with no failed submits.
        fillCard(add, "6225880112345678", false);
        // The next add-card reply carries an HTML page instead of plain success, so the add screen
        // opens LoadCardUrlHtmlActivity.
        BackendStandIn.setCardNextStep("pageUrl", "<p>bind</p>");
        tap(add, R.id.submit_bt);
        LoadCardUrlHtmlActivity page = open(nextScreen(add, LoadCardUrlHtmlActivity.class));
        assertEquals("银行卡页面", text(page, R.id.title_text));
        List<android.webkit.WebView> web = new ArrayList<>();
        collect(page.getWindow().getDecorView(), android.webkit.WebView.class, web);
        // The page's HTML is loaded as data into the first WebView found in its view tree.
        assertEquals("<p>bind</p>", shadowOf(web.get(0)).getLastLoadDataWithBaseURL().data);
        BackendStandIn.setCardNextStep("url", "http://127.0.0.1:8080/bank/bind");
        // A different number is typed because the first one is already stored; the other fields
        // keep their values for the second submit.
        type(add, R.id.visa_cardnumber_et, "6225880112340000");
        tap(add, R.id.submit_bt);
        // With a url answer the add screen starts WebCustomActivity with the address under
        // "urlKey" and stays open.
        assertEquals("http://127.0.0.1:8080/bank/bind", nextScreen(add, WebCustomActivity.class).getStringExtra("urlKey"));
        assertFalse(add.isFinishing());
        // Each submit stored a card even though neither finished the add screen.
        assertEquals(2, cards().size());
    }

    @Test
    public void editAndDeleteCard() throws Exception {
        realUser();
        // addCard seeds the card through the api, so the plan screen opens without going through
        // the form.
        CreditCardListBean card = addCard();
        AutoRepayPlanActivity plan = open(planIntent(card));
        // No plan exists yet, so the plan screen shows its no-data view.
        waitUntil(() -> plan.findViewById(R.id.nodata_tv).getVisibility() == View.VISIBLE);
        // The Intent is kept so the same editor can be reopened later for the delete.
        Intent editing = more(plan, R.id.tv_plan_edit, EditVisaCardActivity.class);
        EditVisaCardActivity edit = open(editing);
        assertEquals("6225 8801 1234 5678", text(edit, R.id.visa_cardnumber_et));
        // addCard's bank id 10000 shows as this bank name; the editor shows validity as yyyy-MM,
        // unlike the add form.
        assertEquals("招商银行", text(edit, R.id.select_bankname_tv));
        assertEquals("2030-03", text(edit, R.id.select_vaild_day_tv));
        assertEquals("50000", text(edit, R.id.total_amount_et));
        assertEquals(CARD_MOBILE, text(edit, R.id.moblenumber_et));
        // With the credit line cleared, save fails on that field first and shows its toast.
        type(edit, R.id.total_amount_et, "");
        tap(edit, R.id.save_card_tv);
        assertEquals("请输入信用额度", toast());
        type(edit, R.id.total_amount_et, "60000");
        tap(edit, R.id.select_repay_date_tv);
        // Index 24 on the due-day picker gives day 25, as the row check below confirms.
        pick(24);
        tap(edit, R.id.save_card_tv);
        waitUntil(edit::isFinishing);
        assertEquals("修改成功", toast());
        // A successful save also closes the plan screen that opened the editor.
        assertTrue(plan.isFinishing());
        AutoRepayListActivity list = open(AutoRepayListActivity.class);
        RecyclerView rv = list.findViewById(R.id.recycler_view);
        waitUntil(() -> rowCount(rv) == 1);
        assertEquals("60000", rowText(rv, 0, R.id.creditline_tv));
        assertEquals("25", rowText(rv, 0, R.id.repay_date_tv));

        // Reopening the kept Intent gives an editor for the same card.
        EditVisaCardActivity again = open(editing);
        tap(again, R.id.title_right_tv);
        // Delete asks for confirmation in a popup; only its ok button sends the request.
        View confirm = latestPopup().getContentView();
        assertEquals("删除信用卡", text(confirm, R.id.tv_tatle_text));
        tap(confirm.findViewById(R.id.ok_tv));
        waitUntil(again::isFinishing);
        assertEquals("删除成功", toast());
        assertTrue(cards().isEmpty());
    }

    @Test
    public void autoRepayListAndPlanOverview() throws Exception {
        realUser();
        CreditCardListBean card = addCard();
        // startPlan puts the card mid-plan: 1000 repaid over two days on channel B.
        startPlan(card);
        AutoRepayListActivity list = open(AutoRepayListActivity.class);
        RecyclerView cardRows = list.findViewById(R.id.recycler_view);
        waitUntil(() -> rowCount(cardRows) == 1);
        assertEquals("执行中", rowText(cardRows, 0, R.id.card_state_tv));
        tap(row(cardRows, 0));
        AutoRepayPlanActivity plan = open(nextScreen(list, AutoRepayPlanActivity.class));
        // The title is the bank name followed by the card's last four digits.
        assertEquals("招商银行(5678)", text(plan, R.id.title_text));
        // The plan state and the channel name fill in separately, so the test waits for both.
        waitUntil(() -> "待执行".equals(text(plan, R.id.plan_state_tv)) && "快捷通道B".equals(text(plan, R.id.tv_store_name)));
        assertEquals("1000.00", text(plan, R.id.plan_repay_money_tv));
        assertEquals("800.00", text(plan, R.id.card_balance_tv));
        // Each day takes 503.95 out and puts 500.00 back, a fee of 3.95 a day, so 7.90 over the
        // two days.
        assertEquals("7.90", text(plan, R.id.total_poundage_tv));
        assertEquals("2天2期", text(plan, R.id.plan_deploy_tv));
        assertEquals("2期", text(plan, R.id.surplus_plan_num_tv));
        // The create-plan button is hidden while a plan runs.
        assertEquals(View.GONE, plan.findViewById(R.id.creat_plan_bt).getVisibility());
        RecyclerView steps = plan.findViewById(R.id.recycler_view);
        // Two days with one consumption and one repayment each give four steps.
        assertEquals(4, rowCount(steps));
        assertEquals("-503.95", rowText(steps, 0, R.id.plan_money_tv));
        assertEquals("+500.00", rowText(steps, 1, R.id.plan_money_tv));
        assertEquals("待执行", rowText(steps, 1, R.id.plan_state_tv));
        // the card cannot be edited while its plan runs
        tapMore(plan, R.id.tv_plan_edit);
        assertEquals("计划执行中，暂不能编辑卡片信息", toast());
    }

    @Test
    public void chooseChannel() throws Exception {
        realUser();
        CreditCardListBean card = addCard();
        AutoRepayPlanActivity plan = open(planIntent(card));
        // Before any choice the plan screen shows the first channel.
        waitUntil(() -> "快捷通道A".equals(text(plan, R.id.tv_store_name)));
        tap(plan, R.id.rl_select_store);
        // The Intent is kept so the picker's result can be delivered back against it.
        Intent choosing = nextScreen(plan, SelectStoreActivity.class);
        SelectStoreActivity store = open(choosing);
        RecyclerView rv = store.findViewById(R.id.recycler_view);
        waitUntil(() -> rowCount(rv) == 3);
        // Expected name and verification state per row, in list order.
        String[][] shown = {{"快捷通道A", "未验证"}, {"快捷通道B", "免验证"}, {"大额通道", "未验证"}};
        for (int i = 0; i < 3; i++) {
            assertEquals(shown[i][0], rowText(rv, i, R.id.tv_name));
            assertEquals(shown[i][1], rowText(rv, i, R.id.tv_state));
        }
        // Picking a row finishes the picker with RESULT_OK straight away.
        tap(row(rv, 1));
        assertTrue(store.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(store).getResultCode());
        // Robolectric does not deliver results between activities itself, so the picker's result
        // Intent is passed to the plan screen here.
        shadowOf(plan).receiveResult(choosing, Activity.RESULT_OK, shadowOf(store).getResultIntent());
        assertEquals("快捷通道B", text(plan, R.id.tv_store_name));
    }

    // ---------------------------------------------------------------- helpers (PlanJobsTest uses them too)

    /** A signed-in user who passed the real-name check. */
    static void realUser() throws Exception {
        // Signs in, then passes the real-name check with a name and a debit card number.
        signIn(MOBILE);
        verify(MOBILE, "张三", "6222020000000001");
    }

    /** Adds a card as AddVisaCardActivity sends it. Bill and due day are today's day of the month, so the
     * plan calendar offers the four weeks or more up to the next due day, whatever today is. */
    static CreditCardListBean addCard() throws Exception {
        UpLoadingAddVisaCardRequestBean b = new UpLoadingAddVisaCardRequestBean();
        // Today's day of the month, for example "17", is used as both bill day and due day.
        String day = String.valueOf(Calendar.getInstance().get(Calendar.DAY_OF_MONTH));
        b.setCardNumber("6225880112345678");
        b.setBankId("10000");
        b.setValidity("2030-03");
        b.setcVN2("123");
        b.setCreditLine("50000");
        b.setBillDate(day);
        b.setDueDate(day);
        b.setMobile(CARD_MOBILE);
        // The request body is the bean as JSON, encrypted with RSAUtil's public key as the form
        // sends it; ok() makes the reply's failure fail the test.
        ok(api().bankcard_addCreditCard(RSAUtil.encryptByPublicKey(new Gson().toJson(b))));
        // With one card per test user, the first listed card is the one just added.
        return ok(api().bankcard_creditcardlist()).get(0);
    }

    /** A member with a pay password starts a plan on channel B: repay 1000 from a balance of 800 on the
     * first two days the calendar offers, one consumption a day. */
    static void startPlan(CreditCardListBean card) throws Exception {
        // The plan calls run as a member at level 1 who has a pay password.
        BackendStandIn.setVipLevel(MOBILE, 1);
        setPayPassword(MOBILE, PAY);
        // getDayAfterList gives days as yyyyMMdd, the form dashed expects; the first two become
        // the plan days.
        List<String> days = CalendarUtil.getDayAfterList(card.getBillDate(), card.getDueDate());
        String id = "" + card.getCardId();
        // The plan is checked, then created with the two dashed days joined by a comma, then begun
        // with the encrypted pay password, in that order.
        ok(api().plan_checkplan("2", id, "1000.0", "2", "800.0"));
        ok(api().plan_createplan(id, "1000.0", "2", "800.0", dashed(days.get(0)) + "," + dashed(days.get(1)), "1"));
        ok(api().plan_beginplan(RSAUtil.encryptByPublicKey(PAY), "2"));
    }

    /**
     * Turns yyyyMMdd into yyyy-MM-dd from characters 0–3, 4–5 and 6 on. Input shorter than six
     * characters throws StringIndexOutOfBoundsException.
     */
    static String dashed(String yyyyMMdd) {
        return yyyyMMdd.substring(0, 4) + "-" + yyyyMMdd.substring(4, 6) + "-" + yyyyMMdd.substring(6);
    }

    @SuppressWarnings("unchecked")
    static List<Map<String, Object>> cards() {
        // The unchecked cast relies on BackendStandIn keeping a user's cards as a list of maps
        // under "cards".
        return (List<Map<String, Object>>) BackendStandIn.user(MOBILE).get("cards");
    }

    static Intent planIntent(CreditCardListBean card) {
        // The card goes in as a Serializable extra under "CreditCardListBean", the key the plan
        // screen reads.
        return new Intent(RuntimeEnvironment.getApplication(), AutoRepayPlanActivity.class).putExtra("CreditCardListBean", card);
    }

    /** Taps an entry of the plan screen's "more" popup. */
    static void tapMore(AutoRepayPlanActivity plan, int item) {
        // The title icon opens the popup; the newest popup is the one just opened.
        tap(plan, R.id.title_right_iv);
        tap(latestPopup().getContentView().findViewById(item));
    }

    /** Picks an entry of the plan screen's "more" popup and returns the screen it starts. */
    static Intent more(AutoRepayPlanActivity plan, int item, Class<?> next) {
        tapMore(plan, item);
        // Returns the Intent the popup entry started, so the caller can open that screen.
        return nextScreen(plan, next);
    }

    /** Fills AddVisaCardActivity in the code's order; with checks, a submit before each field gives its toast. */
    private static void fillCard(AddVisaCardActivity add, String number, boolean checks) {
        // The toasts follow the form's validation order. Submitting before each field is filled
        // shows the toast for the first field still missing.
        String[] toasts = {"请输入信用卡卡号", "请选择所属银行", "请选择有效期", "请输入卡背面的CVN2码", "请输入信用额度",
                "请选择账单日", "请选择还款日", "请输入银行预留手机号"};
        for (int step = 0; step < toasts.length; step++) {
            if (checks) {
                tap(add, R.id.submit_bt);
                assertEquals(toasts[step], toast());
            }
            switch (step) {
                case 0:
                    type(add, R.id.visa_cardnumber_et, number);
                    break;
                case 1: // the banks come from the stand-in: the picker shows them once they have arrived
                    // pickOnceLoaded waits until the picker can offer entries, then chooses index
                    // 1.
                    pickOnceLoaded(add, R.id.select_bankname_tv, 1);
                    break;
                case 2:
                    tap(add, R.id.select_vaild_day_tv);
                    // The validity picker has two wheels, each given its own index.
                    pick(2, 12);
                    break;
                case 3:
                    type(add, R.id.svn2_et, "123");
                    break;
                case 4:
                    type(add, R.id.total_amount_et, "50000");
                    break;
                case 5:
                    tap(add, R.id.select_billdate_tv);
                    pick(4);
                    break;
                case 6:
                    tap(add, R.id.select_repay_date_tv);
                    pick(22);
                    break;
                default:
                    type(add, R.id.moblenumber_et, CARD_MOBILE);
            }
        }
    }
}
