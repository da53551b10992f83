/*
 * Runs the app's static helper rules under Robolectric without a backend. It covers validators
 * that show a toast on failure, the blank, URL and list string helpers, float money formatting and
 * arithmetic, loose entity value conversions, bank-id lookup and TextView paint flags. The last
 * test covers the activity list and the cancelling of the loading dialog. `check` folds each
 * validator's verdict and the latest toast into one string, so one assertion checks both the
 * boolean and the message. Because it resets the toast shadow every time, each call sees only its
 * own toast. Tests share only the application context and the AppManager singleton, which the last
 * test empties before using it.
 */
package com.torlavex.rxh2_pro;

import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.os.Looper;
import android.text.Spanned;
import android.text.style.UnderlineSpan;
import android.widget.TextView;

import com.net.framework.help.utils.StringUtils;
import com.torlavex.rxh2_pro.base.AppManager;
import com.torlavex.rxh2_pro.http.httputil.ProgressSubscriber;
import com.torlavex.rxh2_pro.model.BankInfoBean;
import com.torlavex.rxh2_pro.utils.EntityUtil;
import com.torlavex.rxh2_pro.utils.FindBankInfoFromBankId;
import com.torlavex.rxh2_pro.utils.FloatDecimalUtil;
import com.torlavex.rxh2_pro.ui.web.WebCustomActivity;
import com.torlavex.rxh2_pro.utils.TextViewPaint;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.math.BigDecimal;
import java.sql.Timestamp;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

import io.reactivex.Flowable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The rules the account and money screens rest on: input checks, number and date conversions, bank lookup. */
@RunWith(RobolectricTestRunner.class)
public class RulesTest {

    /**
     * Robolectric's application context: used to resolve string resources and to build the views
     * and intents the tests need.
     */
    private final Context context = RuntimeEnvironment.getApplication();

    /** The check's verdict and the toast it showed (null for none). */
    private String check(boolean verdict) {
        // Only the latest toast is read, and it is read before the reset. The result is therefore
        // exactly "true", "false", or "false:" plus the message. For example, a ten-digit phone
        // gives "false:" followed by the phone_is_err string.
        String shown = ShadowToast.shownToastCount() == 0 ? null : ShadowToast.getTextOfLatestToast();
        // Without this reset, a passing check that comes after a failing one would still report
        // the failing one's message.
        ShadowToast.reset();
        return verdict + (shown == null ? "" : ":" + shown);
    }

    /**
     * Expectations are resolved from the app's own resources, so they follow the displayed strings
     * instead of copying them.
     */
    private String s(int id) {
        return context.getString(id);
    }

    @Test
    public void phoneCodeAndPasswordRulesToastWhatIsWrong() {
        // Empty and null phones both count as missing rather than malformed, and neither throws.
        assertEquals("false:" + s(R.string.phone_is_null), check(StringUtils.isPhone(context, "")));
        assertEquals("false:" + s(R.string.phone_is_null), check(StringUtils.isPhone(context, null)));
        // Ten and twelve digits are both rejected while eleven passes, so the rule is an exact
        // length, not a minimum.
        assertEquals("false:" + s(R.string.phone_is_err), check(StringUtils.isPhone(context, "1380013800")));
        assertEquals("false:" + s(R.string.phone_is_err), check(StringUtils.isPhone(context, "138001380000")));
        assertEquals("true", check(StringUtils.isPhone(context, "13800138000")));

        assertEquals("false:" + s(R.string.code_is_null), check(StringUtils.isCodeLegal(context, "")));
        // Boundary for the SMS code: three digits fail and four pass.
        assertEquals("false:" + s(R.string.code_is_err), check(StringUtils.isCodeLegal(context, "123")));
        assertEquals("true", check(StringUtils.isCodeLegal(context, "1234")));

        assertEquals("false:" + s(R.string.pwd_is_null), check(StringUtils.isPwdLegal(context, "")));
        // Boundary for the login password: five characters fail and six pass.
        assertEquals("false:" + s(R.string.pwd_is_err), check(StringUtils.isPwdLegal(context, "abc12")));
        assertEquals("true", check(StringUtils.isPwdLegal(context, "abc123")));

        // An empty pay password reuses the login password's "missing" message rather than a
        // message of its own.
        assertEquals("false:" + s(R.string.pwd_is_null), check(StringUtils.isPayPwd(context, "")));
        // The pay password needs exactly six characters: five and seven are both rejected with the
        // same message.
        assertEquals("false:" + s(R.string.paypwd_is_err), check(StringUtils.isPayPwd(context, "12345")));
        assertEquals("false:" + s(R.string.paypwd_is_err), check(StringUtils.isPayPwd(context, "1234567")));
        assertEquals("true", check(StringUtils.isPayPwd(context, "123456")));

        // For invite codes only emptiness is shown being rejected; any non-empty value here
        // passes.
        assertEquals("false:" + s(R.string.invite_is_null), check(StringUtils.isInviteCode(context, "")));
        assertEquals("true", check(StringUtils.isInviteCode(context, "10001")));
    }

    @Test
    public void blankUrlLastFourAndListJoining() {
        // isBlank treats null, empty, whitespace-only and the literal word "null" as nothing. "
        // null " with padding and "0" count as content.
        for (String blank : new String[]{null, "", "   ", "null"}) {
            assertTrue(blank, StringUtils.isBlank(blank));
        }
        assertFalse(StringUtils.isBlank(" null "));
        assertFalse(StringUtils.isBlank("0"));
        // isEmpty also takes whitespace as empty, but unlike isBlank it treats the word "null" as
        // content.
        assertTrue(StringUtils.isEmpty(" "));
        assertFalse("only isBlank takes \"null\" for nothing", StringUtils.isEmpty("null"));

        // An address needs a scheme, and http, https and ftp are all accepted. A host with no dot
        // (localhost) fails, as does a host without a scheme, and null returns false instead of
        // throwing.
        assertTrue(StringUtils.isUrl("http://www.example.com/index?id=1"));
        assertTrue(StringUtils.isUrl("https://m.example.cn"));
        assertTrue(StringUtils.isUrl("ftp://files.example.org/a.apk"));
        assertFalse(StringUtils.isUrl("www.example.com"));
        assertFalse(StringUtils.isUrl("http://localhost"));
        assertFalse(StringUtils.isUrl(null));

        // cutLastFour gives the last four characters, or the whole string when it is shorter than
        // four.
        assertEquals("7890", StringUtils.cutLastFour("6222021234567890"));
        assertEquals("123", StringUtils.cutLastFour("123"));

        // Null and empty lists both give "". Elements are joined with single commas and no
        // trailing comma.
        assertEquals("", StringUtils.listToString(null));
        assertEquals("", StringUtils.listToString(Collections.<String>emptyList()));
        assertEquals("a.png", StringUtils.listToString(Collections.singletonList("a.png")));
        assertEquals("a.png,b.png,c.png", StringUtils.listToString(Arrays.asList("a.png", "b.png", "c.png")));
    }

    @Test
    public void moneyFormattingAndArithmetic() {
        // The float overload always prints two decimals: 0.5 gives "0.50" and 0 gives "0.00".
        assertEquals("0.50", FloatDecimalUtil.getFormatValue(0.5f));
        assertEquals("1234.50", FloatDecimalUtil.getFormatValue(1234.5f));
        assertEquals("0.00", FloatDecimalUtil.getFormatValue(0f));
        // The String overload prints in Java's default double form instead: "" gives "0.0", "3"
        // gives "3.0", and "12.5" is unchanged.
        assertEquals("0.0", FloatDecimalUtil.getFormatValue(""));
        assertEquals("3.0", FloatDecimalUtil.getFormatValue("3"));
        assertEquals("12.5", FloatDecimalUtil.getFormatValue("12.5"));

        // A delta of 0 demands bit-exact float results, so each operation must come back as
        // exactly the float literal expected.
        assertEquals(0.3f, FloatDecimalUtil.add(0.1f, 0.2f), 0f);
        assertEquals(1.25f, FloatDecimalUtil.sub(1.5f, 0.25f), 0f);
        assertEquals(0.3f, FloatDecimalUtil.mul(0.1f, 3f), 0f);
        assertEquals(0.25f, FloatDecimalUtil.div(1f, 4f), 0f);
        // A non-terminating quotient such as 10/3 must equal plain float division 10f / 3f bit for
        // bit.
        assertEquals(10f / 3f, FloatDecimalUtil.div(10f, 3f), 0f);
        assertEquals(0.1f, FloatDecimalUtil.div(1f, 10f), 0f);
    }

    @Test
    public void entityValueConversions() throws Exception {
        // For longs, null gives null and a blank string gives 0. A BigDecimal is truncated, so
        // 12.9 gives 12.
        assertNull(EntityUtil.getLongValue(null));
        assertEquals(Long.valueOf(0), EntityUtil.getLongValue(" "));
        assertEquals(Long.valueOf(42), EntityUtil.getLongValue("42"));
        assertEquals(Long.valueOf(7), EntityUtil.getLongValue(7));
        assertEquals(Long.valueOf(12), EntityUtil.getLongValue(new BigDecimal("12.9")));

        // For doubles, null gives null while an empty string gives 0.0.
        assertNull(EntityUtil.getDoubleValue(null));
        assertEquals(0.0, EntityUtil.getDoubleValue(""), 0);
        assertEquals(2.5, EntityUtil.getDoubleValue("2.5"), 0);
        assertEquals(3.0, EntityUtil.getDoubleValue(3), 0);

        // Integers use -999 for null instead of null. Decimals truncate toward zero: "12.7" gives
        // 12, "-3.9" gives -3, and 4.6 gives 4.
        assertEquals(Integer.valueOf(-999), EntityUtil.getIntegerValue(null));
        assertEquals(Integer.valueOf(12), EntityUtil.getIntegerValue("12.7"));
        assertEquals(Integer.valueOf(-3), EntityUtil.getIntegerValue("-3.9"));
        assertEquals(Integer.valueOf(4), EntityUtil.getIntegerValue(new BigDecimal("4.6")));

        // For floats, null and the word "null" both give 0 rather than null.
        assertEquals(0f, EntityUtil.getFloatValue(null), 0);
        assertEquals(0f, EntityUtil.getFloatValue("null"), 0);
        assertEquals(1.5f, EntityUtil.getFloatValue("1.5"), 0);

        // The expected instant is parsed in the JVM's default zone. getStringValue must therefore
        // format both Timestamp and Date back into the same 19-character pattern.
        SimpleDateFormat full = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        long t = full.parse("2024-03-05 10:20:30").getTime();
        assertNull(EntityUtil.getStringValue(null));
        assertEquals("5", EntityUtil.getStringValue(5));
        assertEquals("2024-03-05 10:20:30", EntityUtil.getStringValue(new Timestamp(t)));
        assertEquals("2024-03-05 10:20:30", EntityUtil.getStringValue(new java.util.Date(t)));

        // getDateValue accepts a 19-character full stamp, a 10-character date (trimmed first, as
        // the padded input shows) and a millisecond long. The 8-character "2024-3-5" and null both
        // give null.
        assertEquals(t, EntityUtil.getDateValue("2024-03-05 10:20:30").getTime());
        assertEquals(new SimpleDateFormat("yyyy-MM-dd").parse("2024-03-05").getTime(),
                EntityUtil.getDateValue(" 2024-03-05 ").getTime());
        assertEquals(t, EntityUtil.getDateValue(t).getTime());
        assertNull("only 10 or 19 characters are dates", EntityUtil.getDateValue("2024-3-5"));
        assertNull(EntityUtil.getDateValue(null));
    }

    @Test
    public void bankIdsNameTheirBank() {
        // Ids 10000 and 10029 are the two ends of the mapped range, and each has its own name and
        // icon.
        BankInfoBean first = FindBankInfoFromBankId.FindBankInfo(10000);
        assertEquals("招商银行", first.getBankName());
        assertEquals(R.mipmap.icon_zsyh, first.getBankIcon());
        assertEquals("大连银行", FindBankInfoFromBankId.FindBankInfo(10029).getBankName());

        // Sets keep only distinct values, so a size of 30 proves that no two ids in 10000..10029
        // share a name or an icon.
        Set<String> names = new HashSet<>();
        Set<Integer> icons = new HashSet<>();
        for (int id = 10000; id <= 10029; id++) {
            BankInfoBean bank = FindBankInfoFromBankId.FindBankInfo(id);
            names.add(bank.getBankName());
            icons.add(bank.getBankIcon());
        }
        assertEquals("thirty banks, each its own", 30, names.size());
        assertEquals(30, icons.size());
        // Zero, a negative id, the id just below the range and the id just above it all fall back
        // to one default name and the icon_wzyh icon.
        for (int other : new int[]{0, -1, 9999, 10030}) {
            BankInfoBean bank = FindBankInfoFromBankId.FindBankInfo(other);
            assertEquals("其他银行", bank.getBankName());
            assertEquals(R.mipmap.icon_wzyh, bank.getBankIcon());
        }
    }

    @Test
    public void underlineAndStrikeThrough() {
        TextView underlined = new TextView(context);
        // Strike-through is set first to show that paintuUnderline replaces the flags rather than
        // adding to them. The result is underline plus anti-alias, with strike-through gone.
        underlined.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
        TextViewPaint.paintuUnderline(underlined);
        assertEquals(Paint.UNDERLINE_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG, underlined.getPaintFlags());

        TextView struck = new TextView(context);
        TextViewPaint.paintStrike(struck);
        assertEquals(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG, struck.getPaintFlags());

        // The text overload sets the given text unchanged and marks it with exactly one
        // UnderlineSpan.
        TextView html = new TextView(context);
        TextViewPaint.paintuUnderline(html, "去实名");
        Spanned text = (Spanned) html.getText();
        assertEquals("去实名", text.toString());
        assertEquals(1, text.getSpans(0, text.length(), UnderlineSpan.class).length);
    }

    @Test
    public void screenListAndLoadingDialogServeEveryScreen() {
        // An emptied screen list (as after a forced update) answers as empty.
        AppManager.getAppManager().finishAllActivity();
        // After finishAllActivity, lookups answer false and null. killActivity on an absent class
        // returns without throwing.
        assertFalse(AppManager.getAppManager().isHasActivity(WebCustomActivity.class));
        assertNull(AppManager.getAppManager().getActivity(WebCustomActivity.class));
        AppManager.getAppManager().killActivity(WebCustomActivity.class);

        // Back on the loading dialog cancels the request of the screen that shows it, not only the first's.
        Intent page = new Intent(context, WebCustomActivity.class).putExtra("urlKey", "http://127.0.0.1/");
        WebCustomActivity first = Robolectric.buildActivity(WebCustomActivity.class, page).setup().get();
        WebCustomActivity second = Robolectric.buildActivity(WebCustomActivity.class, page).setup().get();
        // The first subscriber's source emits at once and completes. The second's never emits, so
        // only the second screen's request is still open when back is pressed.
        Flowable.just("").subscribe(new ProgressSubscriber<>(first, first, 1));
        ProgressSubscriber<Object> pending = new ProgressSubscriber<>(second, second, 1);
        Flowable.never().subscribe(pending);
        // Idling runs posted main-thread work, so the dialog is showing before the latest dialog
        // is fetched.
        shadowOf(Looper.getMainLooper()).idle();
        ShadowDialog.getLatestDialog().onBackPressed();
        shadowOf(Looper.getMainLooper()).idle();
        // This fails if back on the dialog disposed only the first screen's subscriber.
        assertTrue(pending.isDisposed());
    }
}
