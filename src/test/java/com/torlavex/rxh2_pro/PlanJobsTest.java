/*
 * Robolectric tests of the repayment-plan flow on one credit card, driving real activities.
 * BackendStandIn is used to set the member level, the next binding step and the clock, and to read
 * the latest SMS code. Shared setup comes from CardJobsTest (realUser, addCard, startPlan,
 * planIntent), so every test starts from a verified user holding a card. Screens fill in
 * asynchronously, so each check after a request waits with waitUntil on a visible text, popup or
 * row count. Taps that start activities are matched with nextScreen, and the resulting Intent is
 * opened explicitly when the next screen matters.
 */
package com.torlavex.rxh2_pro;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.torlavex.rxh2_pro.model.CreditCardListBean;
import com.torlavex.rxh2_pro.model.UserInfoBean;
import com.torlavex.rxh2_pro.model.UserPlanBean;
import com.torlavex.rxh2_pro.ui.home.AllPlanDetailListActivity;
import com.torlavex.rxh2_pro.ui.home.AutoRepayPlanActivity;
import com.torlavex.rxh2_pro.ui.home.CheckPreviousActivity;
import com.torlavex.rxh2_pro.ui.home.CreatAutoPlanActivity;
import com.torlavex.rxh2_pro.ui.home.InputSmsCodeActivity;
import com.torlavex.rxh2_pro.ui.home.LoadCardUrlHtmlActivity;
import com.torlavex.rxh2_pro.ui.home.MyPlanActivity;
import com.torlavex.rxh2_pro.ui.home.PlanDetailListActivity;
import com.torlavex.rxh2_pro.ui.home.SelectStoreActivity;
import com.torlavex.rxh2_pro.ui.mine.ChangePayPwd1Activity;
import com.torlavex.rxh2_pro.ui.mine.MyMemberActivity;
import com.torlavex.rxh2_pro.utils.CalendarUtil;
import com.torlavex.rxh2_pro.utils.RSAUtil;
import com.torlavex.rxh2_pro.widget.CalendarView;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import backend.BackendStandIn;

import static com.torlavex.rxh2_pro.CardJobsTest.CARD_MOBILE;
import static com.torlavex.rxh2_pro.CardJobsTest.MOBILE;
import static com.torlavex.rxh2_pro.CardJobsTest.PAY;
import static com.torlavex.rxh2_pro.CardJobsTest.addCard;
import static com.torlavex.rxh2_pro.CardJobsTest.more;
import static com.torlavex.rxh2_pro.CardJobsTest.planIntent;
import static com.torlavex.rxh2_pro.CardJobsTest.realUser;
import static com.torlavex.rxh2_pro.CardJobsTest.startPlan;
import static com.torlavex.rxh2_pro.CardJobsTest.tapMore;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Issue 8, jobs 5-8: channel binding, creating, stopping and reviewing repayment plans, the pay-password pad. */
public class PlanJobsTest extends AppTestBase {

    /**
     * Channel A needs binding: the first tap on create opens the HTML page set by setCardNextStep,
     * the second starts SMS binding, and only after binding does the third tap reach the creation
     * form for channel 1.
     */
    @Test
    public void bindChannelBeforeCreatingPlan() throws Exception {
        realUser();
        CreditCardListBean card = addCard();
        // Level 1 is set before the plan screen opens so that the member check on create passes;
        // planRules shows create leading to MyMemberActivity without it.
        BackendStandIn.setVipLevel(MOBILE, 1);
        AutoRepayPlanActivity plan = open(planIntent(card));
        // The store name appearing means the default channel is known before create is tapped.
        waitUntil(() -> "快捷通道A".equals(text(plan, R.id.tv_store_name)));
        BackendStandIn.setCardNextStep("pageUrl", "<p>verify</p>");
        tap(plan, R.id.creat_plan_bt);
        assertEquals("<p>verify</p>", nextScreen(plan, LoadCardUrlHtmlActivity.class).getStringExtra("con_Key"));

        tap(plan, R.id.creat_plan_bt);
        InputSmsCodeActivity sms = open(nextScreen(plan, InputSmsCodeActivity.class));
        assertEquals("+86  " + CARD_MOBILE, text(sms, R.id.phone_number_tv));
        // first is the code sent when the SMS screen opened; it is kept to show that a resend
        // replaces it and that the stale code is then refused.
        String first = BackendStandIn.lastSmsCode(CARD_MOBILE);
        // The label reads as a countdown in the eighties of seconds, e.g. "重新发送(89s)" matches the
        // 8\d pattern, and stays unclickable while it runs.
        waitUntil(() -> text(sms, R.id.get_authcode_tv).matches("重新发送\\(8\\ds\\)"));
        assertFalse(sms.findViewById(R.id.get_authcode_tv).isClickable());
        tap(sms, R.id.get_authcode_tv); // the countdown (90 s of real time) is not waited for
        // Waiting on the code changing, not on the label, is what shows a second code was issued.
        waitUntil(() -> !first.equals(BackendStandIn.lastSmsCode(CARD_MOBILE)));
        type(sms, R.id.init_authcode_et, first);
        tap(sms, R.id.next_bt);
        waitUntil(() -> "验证码错误".equals(toast()));
        type(sms, R.id.init_authcode_et, BackendStandIn.lastSmsCode(CARD_MOBILE));
        tap(sms, R.id.next_bt);
        // dialogText finds a dialog view by its text; confirming the success dialog finishes the
        // SMS screen.
        waitUntil(() -> dialogText("绑卡成功") != null);
        tap(dialogText("确定"));
        assertTrue(sms.isFinishing());

        tap(plan, R.id.creat_plan_bt);
        Intent create = nextScreen(plan, CreatAutoPlanActivity.class);
        // After binding, create goes straight to the form and passes the bound channel's id as a
        // string extra.
        assertEquals("1", create.getStringExtra("channelId"));
    }

    @Test
    public void createPlan() throws Exception {
        realUser();
        CreditCardListBean card = addCard();
        BackendStandIn.setVipLevel(MOBILE, 1);
        setPayPassword(MOBILE, PAY);
        AutoRepayPlanActivity plan = open(planIntent(card));
        waitUntil(() -> "快捷通道A".equals(text(plan, R.id.tv_store_name)));
        tap(plan, R.id.rl_select_store); // channel B needs no binding
        Intent choosing = nextScreen(plan, SelectStoreActivity.class);
        Activity store = open(choosing);
        RecyclerView channels = store.findViewById(R.id.recycler_view);
        // The store list holds three channels; row 1 is channel B, as the overview later confirms.
        waitUntil(() -> rowCount(channels) == 3);
        tap(row(channels, 1));
        // Robolectric does not deliver activity results by itself, so the store's result Intent is
        // handed back to the plan screen to make channel B the selection.
        shadowOf(plan).receiveResult(choosing, Activity.RESULT_OK, shadowOf(store).getResultIntent());
        tap(plan, R.id.creat_plan_bt);
        CreatAutoPlanActivity create = open(nextScreen(plan, CreatAutoPlanActivity.class));
        assertEquals("张三(5678)", text(create, R.id.user_name_tv));
        type(create, R.id.tv_repay_money, "1000");
        type(create, R.id.tv_card_balance, "800");
        // With 1000 to repay and 800 in the card the form shows 2 repayments, which is why two
        // consumption days are picked below.
        assertEquals("2", text(create, R.id.tv_repay_count));

        // The days CalendarUtil lists from the card's bill and due dates, as yyyyMMdd strings; the
        // test picks the first two.
        List<String> days = CalendarUtil.getDayAfterList(card.getBillDate(), card.getDueDate());
        tap(create, R.id.layout_select_date);
        PopupWindow dates = latestPopup();
        CalendarView calendar = dates.getContentView().findViewById(R.id.calendarView);
        tapDays(dates, new SimpleDateFormat("yyyyMMdd").format(new Date())); // today is never offered
        // Tapping today leaves the calendar's selection empty.
        assertTrue(calendar.getSelectedDates().isEmpty());
        tapDays(dates, days.get(0), days.get(1));
        tap(dates.getContentView().findViewById(R.id.submit_tv));
        // Each picked day is shown as its month and day, substring(4, 6) then substring(6), joined
        // with a dash, and the two days are separated by a comma.
        assertEquals(days.get(0).substring(4, 6) + "-" + days.get(0).substring(6) + ","
                + days.get(1).substring(4, 6) + "-" + days.get(1).substring(6), text(create, R.id.tv_select_date));

        tap(create, R.id.layout_select_plan);
        // Waits for a popup other than the date popup, so that latestPopup no longer returns the
        // old one.
        waitUntil(() -> latestPopup() != dates);
        RecyclerView templates = latestPopup().getContentView().findViewById(R.id.rv_consume_plan);
        assertEquals(4, rowCount(templates));
        tap(row(templates, 0));
        assertEquals("日消费1笔(消费金额50-20000)", text(create, R.id.tv_select_plan));
        PopupWindow chosen = latestPopup();
        tap(create, R.id.preview_plan_bt);
        waitUntil(() -> latestPopup() != chosen);
        View preview = latestPopup().getContentView();
        // The fee checks out against the detail rows below: each consumption is 503.95 against a
        // 500.00 repayment, and 2 × 3.95 = 7.90.
        String[] shown = {"1000.00", "2天", "800.00", "7.90", "2期"};
        int[] ids = {R.id.amount_tv, R.id.days_tv, R.id.balance_tv, R.id.total_poundage_tv, R.id.repay_conts_tv};
        for (int i = 0; i < ids.length; i++) {
            assertEquals(shown[i], text(preview, ids[i]));
        }
        tap(preview.findViewById(R.id.show_plan_detail_layout));
        PlanDetailListActivity detail = open(nextScreen(create, PlanDetailListActivity.class));
        RecyclerView steps = detail.findViewById(R.id.recycler_view);
        // Four rows are two days of a consumption followed by a repayment, so row 3 is the second
        // day's repayment and its time begins with that day in dashed form.
        assertEquals(4, rowCount(steps));
        assertEquals("-503.95", rowText(steps, 0, R.id.plan_money_tv));
        assertEquals("+500.00", rowText(steps, 1, R.id.plan_money_tv));
        assertEquals(CardJobsTest.dashed(days.get(1)), rowText(steps, 3, R.id.plan_time_tv).substring(0, 10));

        tap(preview.findViewById(R.id.excute_repayplan_bt));
        // Executing shows the pay-password pad in fragment_container instead of starting an
        // activity; the plan is created only once the full password has been pressed.
        assertEquals(View.VISIBLE, create.findViewById(R.id.fragment_container).getVisibility());
        pressKeys(create, PAY);
        waitUntil(create::isFinishing);
        assertEquals("计划创建成功", toast());
        AutoRepayPlanActivity overview = open(planIntent(card));
        // the plan and the channel list answer separately
        waitUntil(() -> "待执行".equals(text(overview, R.id.plan_state_tv)) && !text(overview, R.id.tv_store_name).isEmpty());
        assertEquals("快捷通道B", text(overview, R.id.tv_store_name));
        assertEquals("2天2期", text(overview, R.id.plan_deploy_tv));

        // after the first day's consumption and repayment the overview shows the amount consumed
        BackendStandIn.advanceClock(new SimpleDateFormat("yyyyMMdd").parse(days.get(0)).getTime() + 23 * 3600000L - System.currentTimeMillis());
        // A fresh plan screen is opened so that it loads the plan after the clock change.
        AutoRepayPlanActivity later = open(planIntent(card));
        waitUntil(() -> "500.00".equals(text(later, R.id.already_repay_tv)));
        assertEquals("504.0", text(later, R.id.already_poundage_tv));
    }

    @Test
    public void stopPlanAndLookBack() throws Exception {
        realUser();
        CreditCardListBean card = addCard();
        // The review rows below expect the plan from startPlan to be 1000.00 over 2天2期.
        startPlan(card);
        AutoRepayPlanActivity plan = open(planIntent(card));
        waitUntil(() -> "待执行".equals(text(plan, R.id.plan_state_tv)));
        // Stopping asks for the pay password on the pad in fragment_container before the plan's
        // state changes.
        tapMore(plan, R.id.tv_plan_stop);
        assertEquals(View.VISIBLE, plan.findViewById(R.id.fragment_container).getVisibility());
        pressKeys(plan, PAY);
        waitUntil(() -> "已终止".equals(text(plan, R.id.plan_state_tv)));
        assertEquals("计划已终止", toast());
        // Once the plan is stopped, the create button is visible again.
        assertEquals(View.VISIBLE, plan.findViewById(R.id.creat_plan_bt).getVisibility());

        CheckPreviousActivity previous = open(more(plan, R.id.tv_plan_check, CheckPreviousActivity.class));
        RecyclerView plans = previous.findViewById(R.id.recycler_view);
        waitUntil(() -> rowCount(plans) == 1);
        assertEquals("已终止", rowText(plans, 0, R.id.plan_state_tv));
        assertEquals("1000.00", rowText(plans, 0, R.id.amount_tv));
        assertEquals("2天2期", rowText(plans, 0, R.id.surplus_plan_num_tv));
        String today = new SimpleDateFormat("yyyy-MM-dd").format(new Date());
        // The created-time field joins a start and an end date with a dash; both are today here.
        assertEquals(today + "-" + today, rowText(plans, 0, R.id.plan_creat_time_tv));
        tap(row(plans, 0));
        Intent stepsOf = nextScreen(previous, AllPlanDetailListActivity.class);
        // The row passes its card id and plan id as int extras; the plan id is kept to compare
        // with the row in MyPlanActivity.
        assertEquals(card.getCardId(), stepsOf.getIntExtra("SELECT_CARDID", 0));
        AllPlanDetailListActivity detail = open(stepsOf);
        RecyclerView steps = detail.findViewById(R.id.recycler_view);
        waitUntil(() -> rowCount(steps) == 4);
        assertEquals("+500.00", rowText(steps, 3, R.id.plan_money_tv));
        // The stopped state reaches the single steps too: the last repayment row reads 已终止.
        assertEquals("已终止", rowText(steps, 3, R.id.plan_state_tv));

        MyPlanActivity mine = open(MyPlanActivity.class);
        RecyclerView all = mine.findViewById(R.id.recycler_view);
        waitUntil(() -> rowCount(all) == 1);
        assertEquals("招商银行", rowText(all, 0, R.id.bankname_tv));
        assertEquals("张三(5678)", rowText(all, 0, R.id.user_name_tv));
        assertEquals("已终止", rowText(all, 0, R.id.plan_state_tv));
        tap(row(all, 0));
        // Both lists open the same detail screen for the same plan; the -1 default keeps a missing
        // extra from matching the 0 default on the other side.
        assertEquals(stepsOf.getIntExtra("SELECT_PLANID", 0),
                nextScreen(mine, AllPlanDetailListActivity.class).getIntExtra("SELECT_PLANID", -1));
    }

    @Test
    public void myPlansShowEachStateInItsColour() throws Exception {
        realUser();
        for (int i = 0; i < 8; i++) {
            // The eight card numbers differ only in their last digit; the plan is started on entry
            // i of the card list fetched right after each add.
            addCreditCard(CARD_MOBILE, "10000", "622588011234560" + i);
            startPlan(ok(api().bankcard_creditcardlist()).get(i));
        }
        // The first plan of the user's list is stopped directly through the API, with the pay
        // password RSA-encrypted, so exactly one of the eight is stopped.
        UserPlanBean stopped = ok(api().plan_getuserplan()).get(0);
        ok(api().plan_stopplan(stopped.getPlan().getPlanId() + "", stopped.getPlan().getCardId() + "", RSAUtil.encryptByPublicKey(PAY)));
        MyPlanActivity mine = open(MyPlanActivity.class);
        RecyclerView all = mine.findViewById(R.id.recycler_view);
        waitUntil(() -> rowCount(all) == 8);
        // scrolled through on a screen two rows high, so that rows are recycled
        for (int i = 0; i < 8; i++) {
            // Measuring and laying out at 1080 × 300 after each scroll makes the RecyclerView bind
            // the row it scrolled to, so findViewHolderForAdapterPosition(i) has a holder to
            // return.
            all.scrollToPosition(i);
            all.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(300, View.MeasureSpec.EXACTLY));
            all.layout(0, 0, 1080, 300);
            TextView state = all.findViewHolderForAdapterPosition(i).itemView.findViewById(R.id.plan_state_tv);
            // Row 0 must be red and the other seven main_color; a reused holder that kept an
            // earlier colour would fail here, with the row's state text as the failure message.
            assertEquals(state.getText().toString(), mine.getResources().getColor(i == 0 ? R.color.red : R.color.main_color), state.getCurrentTextColor());
        }
    }

    @Test
    public void payPasswordPad() throws Exception {
        realUser();
        CreditCardListBean card = addCard();
        startPlan(card);
        AutoRepayPlanActivity plan = open(planIntent(card));
        waitUntil(() -> "待执行".equals(text(plan, R.id.plan_state_tv)));
        tapMore(plan, R.id.tv_plan_stop);
        // 1357 fills cells one to four, the fourth showing 7, and leaves the fifth empty.
        pressKeys(plan, "1357");
        assertEquals("7", text(plan, R.id.pay_pwd_4));
        assertEquals("", text(plan, R.id.pay_pwd_5));
        // After one backspace the test expects both the first and the fourth cells to be empty.
        pressKeys(plan, "<");
        for (int id : new int[]{R.id.pay_pwd_1, R.id.pay_pwd_4}) {
            assertEquals("", text(plan, id));
        }
        tap(plan, R.id.tv_forget_pwd);
        // The forgot link sends pwdType 1, while the no-password path in planRules sends 0.
        assertEquals(1, nextScreen(plan, ChangePayPwd1Activity.class).getIntExtra("pwdType", -1));
        tap(plan, R.id.iv_close);
        assertEquals(View.GONE, plan.findViewById(R.id.fragment_container).getVisibility());
        // Closing the pad hides it without stopping the plan, so no toast has been shown yet.
        assertEquals(0, ShadowToast.shownToastCount());

        tapMore(plan, R.id.tv_plan_stop);
        pressKeys(plan, PAY);
        // After all of PAY is pressed the sixth cell is already empty again, and exactly one toast
        // follows, the stop notice.
        assertEquals("", text(plan, R.id.pay_pwd_6));
        waitUntil(() -> "已终止".equals(text(plan, R.id.plan_state_tv)));
        assertEquals(1, ShadowToast.shownToastCount());
        assertEquals("计划已终止", toast());
    }

    @Test
    public void planRules() throws Exception {
        realUser();
        CreditCardListBean card = addCard();
        AutoRepayPlanActivity plan = open(planIntent(card));
        waitUntil(() -> "快捷通道A".equals(text(plan, R.id.tv_store_name)));
        // stopping needs a pay password; creating needs the member level
        assertEquals(0, more(plan, R.id.tv_plan_stop, ChangePayPwd1Activity.class).getIntExtra("pwdType", -1));
        tap(plan, R.id.creat_plan_bt);
        nextScreen(plan, MyMemberActivity.class);

        BackendStandIn.setVipLevel(MOBILE, 1);
        // The creation form is opened directly on channel 2, skipping the plan screen's member
        // check; setClass keeps planIntent's card extras.
        CreatAutoPlanActivity create = open(planIntent(card).setClass(RuntimeEnvironment.getApplication(),
                CreatAutoPlanActivity.class).putExtra("channelId", "2"));
        type(create, R.id.tv_repay_money, "."); // a lone decimal point reads as 0
        type(create, R.id.tv_card_balance, ".");
        tap(create, R.id.layout_select_plan);
        // The zero amount from the lone points is reported when templates are requested.
        assertEquals("请输入还款金额", toast());
        type(create, R.id.tv_repay_money, "10000");
        type(create, R.id.tv_card_balance, "500");
        // 6% of 10000 is 600, so a balance of 500 is refused as soon as it is typed.
        assertEquals("卡内余额不能低于还款金额的6%", toast());
        tap(create, R.id.preview_plan_bt);
        // The preview checks the pay password before the balance rule and opens
        // ChangePayPwd1Activity with pwdType 0; ShadowToast.reset lets the next toast be read on
        // its own.
        assertEquals("请先设置支付密码", toast());
        assertEquals(0, nextScreen(create, ChangePayPwd1Activity.class).getIntExtra("pwdType", -1));
        ShadowToast.reset();
        tap(create, R.id.layout_select_date);
        // The date picker applies the same 6% rule.
        assertEquals("卡内余额不能低于还款金额的6%", toast());
        type(create, R.id.tv_card_balance, "650");
        tap(create, R.id.layout_select_plan);
        // 650 passes 6% of 10000 but is below the 700 floor.
        assertEquals("卡内余额不能少于700元", toast());
        type(create, R.id.tv_repay_money, "40");
        type(create, R.id.tv_card_balance, "700");
        // 40 with 700 gives one repayment, and no consumption template is offered for it.
        assertEquals("1", text(create, R.id.tv_repay_count));
        tap(create, R.id.layout_select_plan);
        waitUntil(() -> "暂无可用的消费计划".equals(toast()));

        setPayPassword(MOBILE, PAY);
        type(create, R.id.tv_repay_money, "1000");
        type(create, R.id.tv_card_balance, "800");
        tap(create, R.id.preview_plan_bt);
        // With 1000 and 800 the form expects 2 days, and none are picked yet.
        assertEquals("所选消费日期数与还款次数不一致", toast());
        List<String> days = CalendarUtil.getDayAfterList(card.getBillDate(), card.getDueDate());
        tap(create, R.id.layout_select_date);
        PopupWindow dates = latestPopup();
        tap(dates.getContentView().findViewById(R.id.submit_tv));
        assertEquals("还未选择消费日期", toast());
        tapDays(dates, days.get(0));
        tap(dates.getContentView().findViewById(R.id.submit_tv));
        // One day against two repayments is refused, and nothing is written into the date field.
        assertEquals("请选择2个消费日期", toast());
        assertEquals("", text(create, R.id.tv_select_date));
        // a plan picked for other amounts is no longer chosen
        tap(create, R.id.layout_select_plan);
        waitUntil(() -> latestPopup() != dates);
        tap(row(latestPopup().getContentView().findViewById(R.id.rv_consume_plan), 0));
        type(create, R.id.tv_repay_money, "1100");
        // Changing the amount to 1100 clears the chosen template, so the preview asks for one
        // again even though the dates are set.
        assertEquals("", text(create, R.id.tv_select_plan));
        tap(create, R.id.layout_select_date);
        tapDays(dates, days.get(0), days.get(1));
        tap(dates.getContentView().findViewById(R.id.submit_tv));
        tap(create, R.id.preview_plan_bt);
        assertEquals("请选择消费计划", toast());

        // a member whose card's channels could not be listed (the card was removed meanwhile) is told so
        ok(api().bankcard_creditcarddelete(card.getCardId() + ""));
        UserInfoBean.getInstance().setVipLevel(1); // as the home screen keeps it for a member
        ShadowToast.reset();
        AutoRepayPlanActivity gone = open(planIntent(card));
        // Opening the plan screen for the deleted card is expected to raise two toasts before
        // create is tapped; waiting for both lets the check after the tap read the one the button
        // raises.
        waitUntil(() -> ShadowToast.shownToastCount() == 2);
        tap(gone, R.id.creat_plan_bt);
        assertEquals("暂无可用商户", toast());
    }

    // ---------------------------------------------------------------- helpers

    /** Taps days (yyyyMMdd) in the date popup's calendar, turning to each day's month first. */
    private static void tapDays(PopupWindow popup, String... days) {
        View root = popup.getContentView();
        CalendarView calendar = root.findViewById(R.id.calendarView);
        // The calendar gets a 700 px width and is laid out so that touch coordinates map to cells;
        // each of its 7 columns is then 100 px wide.
        calendar.measure(View.MeasureSpec.makeMeasureSpec(700, View.MeasureSpec.EXACTLY), View.MeasureSpec.UNSPECIFIED);
        calendar.layout(0, 0, 700, calendar.getMeasuredHeight());
        // Rows are taken as 40 dp high, converted to pixels with the display density.
        float cellHeight = 40 * calendar.getResources().getDisplayMetrics().density;
        for (String day : days) {
            String month = day.substring(0, 4) + "年" + day.substring(4, 6) + "月";
            while (!month.equals(text(root, R.id.txt_select_month))) {
                // Headers read as yyyy年MM月 with zero-padded months, so comparing the strings
                // orders them as dates and picks the arrow to tap.
                boolean later = month.compareTo(text(root, R.id.txt_select_month)) > 0;
                tap(root.findViewById(later ? R.id.img_select_next_month : R.id.img_select_last_month));
            }
            Calendar first = Calendar.getInstance();
            first.clear();
            first.set(Integer.parseInt(day.substring(0, 4)), Integer.parseInt(day.substring(4, 6)) - 1, 1);
            // Cells count from the grid's first square with Sunday first, since DAY_OF_WEEK is 1
            // on Sunday: for a month starting on a Wednesday (4), day 10 gives cell 3 + 9 = 12,
            // column 5, row 1.
            int cell = first.get(Calendar.DAY_OF_WEEK) - 1 + Integer.parseInt(day.substring(6)) - 1;
            for (int action : new int[]{MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP}) {
                // The touch lands at the cell's centre, x = 100 × (column + 0.5) and y = cell
                // height × (row + 1.5), one extra row above the first week; cell 12 gives x = 550
                // and y = 2.5 cell heights. Down then up makes a full tap.
                calendar.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, 100 * (cell % 7 + 0.5f), cellHeight * (cell / 7 + 1.5f), 0));
            }
        }
    }
}
