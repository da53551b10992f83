/*
 * Base for the screen tests. Each test gets an emptied backend and fresh app singletons, drives
 * activities through Robolectric with these helpers, and ends by waiting for open requests and
 * cancelling the screens' timers. Time on the main looper only moves when a helper idles it, so
 * waitUntil, waitForNextActivity and tap are what let posted work, toasts and started activities
 * show up. Requests run on their own threads and are awaited through the HTTP clients'
 * running-call counts. The backend helpers go through the app's own Retrofit service and client,
 * so they send the session's token just as the screens do.
 */
package com.torlavex.rxh2_pro;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Looper;
import android.support.v4.content.FileProvider;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.NumberPicker;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.google.gson.Gson;
import com.torlavex.rxh2_pro.base.AppManager;
import com.torlavex.rxh2_pro.http.HttpApi;
import com.torlavex.rxh2_pro.http.HttpFindMethods;
import com.torlavex.rxh2_pro.http.HttpMethods;
import com.torlavex.rxh2_pro.http.HttpResult;
import com.torlavex.rxh2_pro.http.HttpService;
import com.torlavex.rxh2_pro.manager.SharedPreferencesHelp;
import com.torlavex.rxh2_pro.model.LoginBean;
import com.torlavex.rxh2_pro.model.UpLoadingAddVisaCardRequestBean;
import com.torlavex.rxh2_pro.model.UploadingUserRealInfoRequestBean;
import com.torlavex.rxh2_pro.model.UserInfoBean;
import com.torlavex.rxh2_pro.ui.MainActivity;
import com.torlavex.rxh2_pro.ui.login.LoginActivity;
import com.torlavex.rxh2_pro.utils.RSAUtil;
import com.torlavex.rxh2_pro.widget.VirtualKeyboardView;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.function.BooleanSupplier;

import backend.BackendStandIn;
import io.reactivex.Flowable;
import okhttp3.OkHttpClient;
import retrofit2.Retrofit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Screens under Robolectric against the backend stand-in: helpers to drive them as a user would. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {

    /**
     * The password every helper registers and logs in with. Tests type it on the login screen.
     */
    public static final String PASSWORD = "abc12345";

    /** Each test is a fresh start of the app: the backend stand-in is emptied, the app's singletons and the
     * support library's FileProvider path cache (it keeps a previous test's folders) dropped. */
    @Before
    public void freshStart() throws Exception {
        BackendStandIn.start();
        // Emptied after starting, so every test begins with no users and no sent codes from
        // earlier tests.
        BackendStandIn.reset();
        // Clears each static field whose type is the class itself, which is where these singletons
        // keep their instance, so the previous test's instance is dropped.
        for (Class<?> cls : new Class<?>[]{UserInfoBean.class, SharedPreferencesHelp.class, AppManager.class}) {
            for (Field field : cls.getDeclaredFields()) {
                if (Modifier.isStatic(field.getModifiers()) && field.getType() == cls) {
                    field.setAccessible(true);
                    field.set(null, null);
                }
            }
        }
        // A private static field, so it is read through reflection. Clearing the map drops the
        // folders cached for an earlier test's app.
        Field paths = FileProvider.class.getDeclaredField("sCache");
        paths.setAccessible(true);
        ((Map<?, ?>) paths.get(null)).clear();
    }

    /** Each test ends as the app's process would: its requests have answered on the main looper, and the countdown
     * timers its screens start (they tick on threads of their own and outlive the screen) are stopped, so that nothing
     * reaches the next test's main looper. */
    @After
    public void endProcess() throws Exception {
        // Requests are awaited first, because their answers can still open screens that start
        // timers, so timers are searched only after the answers have landed.
        requestsAnswered();
        // AppManager's own list of open activities. It may be null, in which case an empty list is
        // walked.
        Field list = AppManager.class.getDeclaredField("listActivity");
        list.setAccessible(true);
        List<?> screens = (List<?>) list.get(AppManager.getAppManager());
        for (Object screen : screens == null ? new ArrayList<>() : screens) {
            for (Field field : screen.getClass().getDeclaredFields()) {
                // Only fields declared on the screen's own class are searched, since
                // getDeclaredFields does not include superclass fields.
                if (field.getType() == Timer.class) {
                    field.setAccessible(true);
                    Timer timer = (Timer) field.get(screen);
                    if (timer != null) timer.cancel();
                }
            }
        }
    }

    /** Waits until every request the app sent has answered and the answers reached its screens. */
    private static void requestsAnswered() throws InterruptedException {
        // Both HTTP clients must have no running call at the same moment.
        waitUntil(() -> runningCalls(HttpMethods.getInstance()) + runningCalls(HttpFindMethods.getInstance()) == 0);
        // A short real pause lets an io thread that just finished post its answer, and the idle
        // then delivers that answer to the screen.
        Thread.sleep(100);
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static int runningCalls(Object methods) {
        try {
            Field retrofit = methods.getClass().getDeclaredField("retrofit");
            retrofit.setAccessible(true);
            // Takes the retrofit's call factory as the OkHttpClient, whose dispatcher counts the
            // calls still running. A missing field fails the test.
            return ((OkHttpClient) ((Retrofit) retrofit.get(methods)).callFactory()).dispatcher().runningCallsCount();
        } catch (ReflectiveOperationException e) {
            throw new RuntimeException(e);
        }
    }

    // ---------------------------------------------------------------- the backend, through the app's own client

    /** The app's own HttpService and client (HttpMethods'), which sends the session's token as the app does: for
     * what a test does outside the screen under test. */
    public static HttpService api() {
        HttpMethods methods = HttpMethods.getInstance();
        return methods.getRetrofit(methods.getOkHttpClient(), HttpApi.BASE_URL).create(HttpService.class);
    }

    /** The same, sending this token instead: for a user other than the session's. */
    public static HttpService apiAs(String token) {
        HttpMethods methods = HttpMethods.getInstance();
        // This interceptor is added after the app's own, so it runs later, and header() replaces
        // any token header set before it.
        return methods.getRetrofit(methods.getOkHttpClient().newBuilder().addInterceptor(
                chain -> chain.proceed(chain.request().newBuilder().header("token", token).build())).build(),
                HttpApi.BASE_URL).create(HttpService.class);
    }

    /** Waits for the call's answer, checks it succeeded (else its message fails the test) and returns its result. */
    public static <T> T ok(Flowable<HttpResult<T>> call) {
        HttpResult<T> result = call.blockingFirst();
        // Any code other than 0 fails the test with the result's message.
        assertEquals(result.message, 0, result.code);
        return result.result;
    }

    /** Registers a user on the backend with this invite code ("" for none), keeping no session here (as if done on
     * another phone); returns the answer, which holds the new user's token. */
    public static LoginBean register(String mobile, String regCode) throws Exception {
        // The reg type asks for a registration code, which lastSmsCode then reads back from the
        // backend.
        ok(api().sms_authcode(mobile, "reg"));
        return ok(api().user_register(mobile, BackendStandIn.lastSmsCode(mobile), RSAUtil.encryptByPublicKey(PASSWORD),
                regCode, "3", ""));
    }

    /** Logs in and keeps the session the way LoginActivity does (the session then holds the user's current flags). */
    public static LoginBean login(String mobile) throws Exception {
        LoginBean bean = ok(api().user_login(mobile, RSAUtil.encryptByPublicKey(PASSWORD)));
        // Mirrors LoginActivity: the login flag is set first, then the access data from the
        // answer.
        UserInfoBean.getInstance().setLogin(true);
        UserInfoBean.getInstance().setAccess(bean);
        return bean;
    }

    /** Registers a user on the backend and keeps the session the way LoginActivity does after logging in. */
    public static LoginBean signIn(String mobile) throws Exception {
        register(mobile, "");
        return login(mobile);
    }

    /** Verifies the session's user (identity and debit card, as BandDebitCardActivity sends them), then logs in
     * again so the session knows. */
    public static void verify(String mobile, String name, String cardNumber) throws Exception {
        sendIdentity(api(), mobile, name, cardNumber);
        login(mobile);
        // The new login refreshes the session's flags, after which isAuth must read "0".
        assertEquals("0", UserInfoBean.getInstance().getIsAuth());
    }

    /** Sends a user's identity and debit card (of 招商银行) through this client as BandDebitCardActivity does. */
    public static void sendIdentity(HttpService api, String mobile, String name, String cardNumber) throws Exception {
        UploadingUserRealInfoRequestBean bean = new UploadingUserRealInfoRequestBean();
        bean.setName(name);
        bean.setNum("110101198502023456");
        bean.setIssue("杭州市公安局");
        bean.setStartDate("20160101");
        bean.setEndDate("20360101");
        bean.setCardNumber(cardNumber);
        bean.setBankName("招商银行");
        bean.setBankId(10000);
        bean.setMobile(mobile);
        // The whole bean is sent as one argument: JSON, encrypted with the public key.
        ok(api.user_realauth(RSAUtil.encryptByPublicKey(new Gson().toJson(bean))));
    }

    /** Sets the session's user's pay password through the calls ChangePayPwd1Activity and ChangePayPwd2Activity
     * make, and keeps it in the session as ChangePayPwd2Activity does. */
    public static void setPayPassword(String mobile, String password) throws Exception {
        // The uppwd type asks for the code that the pay-password change checks.
        ok(api().sms_authcode(mobile, "uppwd"));
        ok(api().user_updatepaypassword(RSAUtil.encryptByPublicKey(password), mobile, BackendStandIn.lastSmsCode(mobile)));
        // Set in the session directly, since no screen ran here to record it.
        UserInfoBean.getInstance().setHavePayPassword("0");
    }

    /** Adds a credit card of the session's user through the call AddVisaCardActivity makes (bill day 5, due day 25). */
    public static void addCreditCard(String mobile, String bankId, String number) throws Exception {
        UpLoadingAddVisaCardRequestBean card = new UpLoadingAddVisaCardRequestBean();
        card.setCardNumber(number);
        card.setBankId(bankId);
        card.setValidity("12/28");
        card.setcVN2("123");
        card.setCreditLine("50000");
        card.setBillDate("5");
        card.setDueDate("25");
        card.setMobile(mobile);
        ok(api().bankcard_addCreditCard(RSAUtil.encryptByPublicKey(new Gson().toJson(card))));
    }

    // ---------------------------------------------------------------- screens

    /** Runs the main looper (and its clock) until the condition holds, while the io threads answer. */
    public static void waitUntil(BooleanSupplier condition) {
        // The bound is ten seconds of real time, not looper time.
        long end = System.currentTimeMillis() + 10000;
        while (!condition.getAsBoolean()) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            // Each round moves the looper clock 50 ms, so delayed posts fire, and sleeps 20 ms of
            // real time, so io threads can post their answers.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }
        // A last idle runs whatever became due while the final check ran.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The next activity the app started within a few seconds of its clock, or null. */
    public static Intent waitForNextActivity(Activity from) {
        // 100 rounds of 100 ms looper time: up to 10 s on the app's clock, with about 1 s of real
        // sleep.
        for (int i = 0; i < 100; i++) {
            // Started activities are queued, and each call takes the oldest one not yet taken, so
            // a test sees starts in the order they happened.
            Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            if (next != null) return next;
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }
        return null;
    }

    @SuppressWarnings("unchecked")
    public static <T extends Activity> T open(Intent intent) {
        try {
            // The Intent must name its component, because the class is loaded from that name.
            Class<T> cls = (Class<T>) Class.forName(intent.getComponent().getClassName());
            // setup runs create, start, postCreate, resume and visible, so the returned screen is
            // fully shown.
            return Robolectric.buildActivity(cls, intent).setup().get();
        } catch (ClassNotFoundException e) {
            throw new RuntimeException(e);
        }
    }

    public static <T extends Activity> T open(Class<T> cls) {
        return Robolectric.buildActivity(cls, new Intent(RuntimeEnvironment.getApplication(), cls)).setup().get();
    }

    /** Taps a view and lets ButterKnife's click debouncing reset. */
    public static void tap(View view) {
        // Fails when the view has no click listener to call.
        assertTrue(view.performClick());
        shadowOf(Looper.getMainLooper()).idle();
    }

    public static void tap(Activity activity, int id) {
        tap(activity.findViewById(id));
    }

    /**
     * Sets the text directly, so text watchers fire but no key events are sent.
     */
    public static void type(Activity activity, int id, String text) {
        ((TextView) activity.findViewById(id)).setText(text);
    }

    public static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    public static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    public static String toast() {
        // This is the latest toast across the whole app. A step that shows no toast leaves the
        // previous text in place.
        return ShadowToast.getTextOfLatestToast();
    }

    /** Waits for the next screen the app starts and checks its class. */
    public static Intent nextScreen(Activity from, Class<?> expected) {
        Intent next = waitForNextActivity(from);
        assertTrue("no screen started", next != null);
        // Compares class names, because the Intent only carries the component's name.
        assertEquals(expected.getName(), next.getComponent().getClassName());
        return next;
    }

    /** Logs in on the login screen and returns the home screen's Intent. */
    public static Intent loginOnScreen(LoginActivity login, String mobile, String password) {
        type(login, R.id.et_phone_num, mobile);
        type(login, R.id.et_phone_pwd, password);
        tap(login, R.id.button_login);
        return nextScreen(login, MainActivity.class);
    }

    /** Presses keys of the pay-password pad on this screen: digits, "<" for the delete key. */
    public static void pressKeys(Activity screen, String keys) {
        GridView pad = ((VirtualKeyboardView) screen.findViewById(R.id.vkview)).getGridView();
        for (char key : keys.toCharArray()) {
            // Maps a key to a pad position: digits 1 to 9 go to 0 to 8, 0 goes to 10 and "<" to
            // 11. For example, "5" gives 4 and "0" gives 10.
            int position = key == '<' ? 11 : key == '0' ? 10 : key - '1';
            // Passes the position as both the position and the id.
            pad.performItemClick(pad.getChildAt(position), position, position);
        }
        // One idle after all the keys, so their effects are delivered together.
        shadowOf(Looper.getMainLooper()).idle();
    }

    // ---------------------------------------------------------------- the device

    /** Grants the storage and camera permissions the app asks for before it takes or scans a picture. */
    public static void grantCamera() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.CAMERA);
    }

    /** Writes a small real JPEG to the file and returns its path. */
    public static String writeJpeg(File file) throws IOException {
        Bitmap bitmap = Bitmap.createBitmap(64, 40, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.GRAY);
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        return file.getAbsolutePath();
    }

    // ---------------------------------------------------------------- lists

    /** How many rows the list's adapter holds (0 before it has one). */
    public static int rowCount(RecyclerView list) {
        return list.getAdapter() == null ? 0 : list.getAdapter().getItemCount();
    }

    /** Lays the list out as on a 1080x1920 screen (again, after its adapter changed). */
    public static RecyclerView laidOut(RecyclerView list) {
        // Exact 1080x1920 specs force this size whatever the parent would allow.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        return list;
    }

    /** The row the list shows at this adapter position, scrolled to and laid out as on a 1080x1920 screen. */
    public static View row(RecyclerView list, int position) {
        // Laid out before scrolling, so the scroll has a size to work in, and again after, so the
        // holder at the position is bound.
        laidOut(list).scrollToPosition(position);
        RecyclerView.ViewHolder holder = laidOut(list).findViewHolderForAdapterPosition(position);
        assertTrue("no row " + position, holder != null);
        return holder.itemView;
    }

    public static String rowText(RecyclerView list, int position, int id) {
        return text(row(list, position), id);
    }

    // ---------------------------------------------------------------- dialogs and popups

    /** Adds the views of this class in the tree under the view to the list, in the tree's order. */
    public static <T extends View> void collect(View view, Class<T> cls, List<T> found) {
        // Depth-first, each parent before its children, which gives the tree's order.
        if (cls.isInstance(view)) found.add(cls.cast(view));
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            collect(((ViewGroup) view).getChildAt(i), cls, found);
        }
    }

    /** The text view showing exactly this text in the latest dialog, or null. */
    public static TextView dialogText(String text) {
        List<TextView> found = new ArrayList<>();
        collect(ShadowDialog.getLatestDialog().getWindow().getDecorView(), TextView.class, found);
        // contentEquals compares the shown CharSequence, styled or not, with the plain text.
        found.removeIf(t -> !text.contentEquals(t.getText()));
        // When several views match, the first in tree order is returned.
        return found.isEmpty() ? null : found.get(0);
    }

    /** The wheels of the latest (picker) dialog. */
    public static List<NumberPicker> pickerWheels() {
        List<NumberPicker> found = new ArrayList<>();
        collect(ShadowDialog.getLatestDialog().getWindow().getDecorView(), NumberPicker.class, found);
        return found;
    }

    /** Turns the wheels of the open picker to these entries and taps "确定". */
    public static void pick(int... entries) {
        for (int i = 0; i < entries.length; i++) {
            // Wheel i gets entry i. Wheels beyond the entries given keep their current value.
            pickerWheels().get(i).setValue(entries[i]);
        }
        tap(dialogText("确定"));
    }

    /** Opens the picker of the view until it offers option `index` (its options come from the backend), then
     * picks that option. */
    public static void pickOnceLoaded(Activity activity, int id, int index) {
        // Each round reopens the picker. While the options have not loaded, the first wheel's max
        // is below the index, so the dialog is closed and the next round tries again.
        waitUntil(() -> {
            tap(activity, id);
            if (pickerWheels().get(0).getMaxValue() >= index) return true;
            ShadowDialog.getLatestDialog().dismiss();
            return false;
        });
        // Picks on the dialog the last round left open. The index is applied to the first wheel
        // only.
        pick(index);
    }

    /** The popup window the app showed last (it may have closed since), or null. */
    public static PopupWindow latestPopup() {
        // Robolectric records the popup even after it closes, so this may return one that is no
        // longer showing.
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
    }

    /** The popup window the app showed last, which must be showing. */
    public static PopupWindow showingPopup() {
        PopupWindow popup = latestPopup();
        assertTrue(popup.isShowing());
        return popup;
    }
}
