/*
 * Drives the account screens end to end under Robolectric against BackendStandIn, as a user would.
 * The tests type into fields, tap buttons, wait for the next started activity, and then check the
 * toasts, the session held in UserInfoBean and the users the backend stored. When a test only
 * needs an account that already exists, helpers from AppTestBase register it or sign it in
 * directly. str, back and exitStatus are package-level static helpers that other test classes
 * import.
 */
package com.torlavex.rxh2_pro;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.os.Looper;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.zxing.activity.CaptureActivity;
import com.torlavex.rxh2_pro.manager.SharedPreferencesHelp;
import com.torlavex.rxh2_pro.model.CreditCardUrlBean;
import com.torlavex.rxh2_pro.model.UserInfoBean;
import com.torlavex.rxh2_pro.ui.MainActivity;
import com.torlavex.rxh2_pro.ui.home.InputSmsCodeActivity;
import com.torlavex.rxh2_pro.ui.login.BundPhoneActivity;
import com.torlavex.rxh2_pro.ui.login.ForgetPwdActivity;
import com.torlavex.rxh2_pro.ui.login.LoginActivity;
import com.torlavex.rxh2_pro.ui.login.RegisterActivity;
import com.torlavex.rxh2_pro.ui.login.SplashActivity;
import com.torlavex.rxh2_pro.ui.mine.ChangeLoginPwdActivity;
import com.torlavex.rxh2_pro.ui.mine.ChangePayPwd1Activity;
import com.torlavex.rxh2_pro.ui.mine.GestureLoginActivity;
import com.torlavex.rxh2_pro.utils.RSAUtil;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.security.Permission;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import backend.BackendStandIn;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The account jobs: start, register, log in, forgotten password, third-party sign-in, session end, SMS-code countdowns. */
public class AccountJobsTest extends AppTestBase {

    /**
     * Runs in addition to the base class's after-method. It sets null for every platform, so
     * whatever sign-in user a test installed does not reach the next test.
     */
    @After
    public void noSignInUsers() {
        for (SHARE_MEDIA platform : SHARE_MEDIA.values()) {
            UMShareAPI.setTestUser(platform, null);
        }
    }

    @Test
    public void splashFadesInThenRoutesBySession() throws Exception {
        ActivityController<SplashActivity> splash = Robolectric.buildActivity(SplashActivity.class).create();
        Animation fade = splash.get().findViewById(R.id.iv_bg).getAnimation();
        assertTrue(fade instanceof AlphaAnimation);
        assertEquals(3000, fade.getDuration());
        // The clock is read before start, so the check below measures from the fade's beginning.
        // waitForNextActivity moves the looper clock in 100 ms steps, so the routing can only
        // appear once the clock has passed the 3000 ms fade.
        long start = SystemClock.uptimeMillis();
        splash.start().postCreate(null).resume().visible();
        nextScreen(splash.get(), LoginActivity.class);
        assertTrue("routed before the fade ended", SystemClock.uptimeMillis() - start >= 3000);
        assertTrue(splash.get().isFinishing());

        // With a session and no value stored under the user's id, the splash routes to home.
        signIn("13800000101");
        nextScreen(open(SplashActivity.class), MainActivity.class);

        // A value stored under the user's id makes the splash route to gesture login instead of
        // home.
        SharedPreferencesHelp.getInstance(RuntimeEnvironment.getApplication())
                .setValue(UserInfoBean.getInstance().getUserId(), "0,1,2,5,8");
        nextScreen(open(SplashActivity.class), GestureLoginActivity.class);
    }

    @Test
    public void registerWithScannedInviteCodeThenHome() throws Exception {
        // The first user only supplies an invite code. It is registered straight on the backend
        // and leaves no session here.
        register("13800000201", "");
        String invite = String.valueOf(BackendStandIn.user("13800000201").get("inviteCode"));
        LoginActivity login = open(LoginActivity.class);
        tap(login, R.id.tv_register);
        RegisterActivity reg = open(nextScreen(login, RegisterActivity.class));
        type(reg, R.id.et_phone_num, "13800000202");
        tap(reg, R.id.bt_getcode);
        // After the code is sent, the label changes to the resend text followed by a bracketed
        // countdown.
        waitUntil(() -> text(reg, R.id.bt_getcode).startsWith(str(R.string.regain_send_text) + "("));
        assertEquals(str(R.string.verification_code_send_success_text), toast());
        assertFalse("the button counts down", reg.findViewById(R.id.bt_getcode).isClickable());
        type(reg, R.id.et_phone_code, BackendStandIn.lastSmsCode("13800000202"));
        type(reg, R.id.et_phone_pwd, PASSWORD);

        // Without both permissions the scan tap only shows a toast, so the permissions are granted
        // before tapping.
        grantCamera();
        tap(reg, R.id.iv_saomiao_ma);
        Intent scan = nextScreen(reg, CaptureActivity.class);
        // Answers the scanner's request with the invite code as the scan result, which the screen
        // copies into its invite field.
        shadowOf(reg).receiveResult(scan, CaptureActivity.RESULT_CODE_QR_SCAN,
                new Intent().putExtra(CaptureActivity.INTENT_EXTRA_KEY_QR_SCAN, invite));
        assertEquals(invite, text(reg, R.id.et_phone_ma));

        tap(reg, R.id.button_submit);
        nextScreen(reg, MainActivity.class);
        assertTrue(UserInfoBean.getInstance().isLogin());
        assertEquals("13800000202", UserInfoBean.getInstance().getMobile());
        // The backend stores the scanned code as the new user's regCode, which shows the invite
        // field was sent with the registration.
        assertEquals(invite, BackendStandIn.user("13800000202").get("regCode"));
    }

    @Test
    public void logInThenTheTokenRidesOnLaterRequests() throws Exception {
        register("13800000301", "");
        // A profit of 12.5 must be shown as 12.50 on the home screen, with two decimals, and only
        // a request that carries the token can fetch it.
        BackendStandIn.addProfit("13800000301", 12.5);
        LoginActivity login = open(LoginActivity.class);
        MainActivity main = open(loginOnScreen(login, "13800000301", PASSWORD));
        assertTrue(login.isFinishing());
        // The session's token equals the one the backend stores for the user.
        assertEquals(BackendStandIn.user("13800000301").get("token"), UserInfoBean.getInstance().getToken());
        // the home screen's earnings come from a call that needs the token
        waitUntil(() -> "12.50".equals(text(main, R.id.tv_total_revenue)));
    }

    @Test
    public void forgottenPasswordIsReplaced() throws Exception {
        register("13800000401", "");
        LoginActivity login = open(LoginActivity.class);
        tap(login, R.id.tv_forget_pwd);
        ForgetPwdActivity forget = open(nextScreen(login, ForgetPwdActivity.class));
        // Replaces the password through the SMS-code form. Afterwards the old password must be
        // refused and the new one accepted.
        submitWithSmsCode(forget, "13800000401", "newpass99");
        waitUntil(forget::isFinishing); // back on the login screen beneath
        assertEquals(str(R.string.modify_success_text), toast());

        type(login, R.id.et_phone_num, "13800000401");
        type(login, R.id.et_phone_pwd, PASSWORD);
        tap(login, R.id.button_login);
        // The old password now gets the backend's wrong-password message.
        waitUntil(() -> "密码错误".equals(toast()));
        loginOnScreen(login, "13800000401", "newpass99");
    }

    @Test
    public void weChatSignInBindsAPhoneThenSignsStraightIn() throws Exception {
        // A package with this name counts as the client being installed. Without it, the button
        // only shows the not-installed toast.
        PackageInfo weChat = new PackageInfo();
        weChat.packageName = "com.tencent.mm";
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(weChat);
        // The sign-in returns this openid. Because no account is bound to it yet, the user is sent
        // to the phone-binding screen, with the sign-in data as JSON under json_Key.
        UMShareAPI.setTestUser(SHARE_MEDIA.WEIXIN, Collections.singletonMap("openid", "wx-openid-501"));
        LoginActivity login = open(LoginActivity.class);
        tap(login, R.id.iv_wechat_login);
        Intent bind = nextScreen(login, BundPhoneActivity.class);
        assertEquals("请先绑定手机号", toast());
        assertTrue(bind.getStringExtra("json_Key").contains("wx-openid-501"));

        BundPhoneActivity bund = open(bind);
        submitWithSmsCode(bund, "13800000501", PASSWORD);
        nextScreen(bund, MainActivity.class);
        assertTrue(UserInfoBean.getInstance().isLogin());
        // Binding stores the openid as the new user's thirdId, so the second sign-in below matches
        // it and goes straight to home.
        assertEquals("wx-openid-501", BackendStandIn.user("13800000501").get("thirdId"));

        LoginActivity next = open(LoginActivity.class);
        tap(next, R.id.iv_wechat_login);
        nextScreen(next, MainActivity.class);
        assertEquals("13800000501", UserInfoBean.getInstance().getMobile());
    }

    @Test
    public void endedSessionClearsItAndOpensLogin() throws Exception {
        signIn("13800000701");
        // logging in elsewhere ends this session's token: the next request is answered with 1003
        api().user_login("13800000701", RSAUtil.encryptByPublicKey(PASSWORD)).blockingFirst();
        // Opening home sends a request with the stale token. Its refusal empties the session's
        // token, clears the login flag and starts the login screen with a toast.
        MainActivity main = open(MainActivity.class);
        nextScreen(main, LoginActivity.class);
        assertEquals("登录已失效，请重新登录", toast());
        assertFalse(UserInfoBean.getInstance().isLogin());
        assertEquals("", UserInfoBean.getInstance().getToken());

        // the same after registering: no login screen is left behind the home screen
        LoginActivity login = open(LoginActivity.class);
        tap(login, R.id.tv_register);
        RegisterActivity reg = open(nextScreen(login, RegisterActivity.class));
        submitWithSmsCode(reg, "13800000703", PASSWORD);
        Intent home = nextScreen(reg, MainActivity.class);
        // Logs in from outside again, which makes the session that registration left behind stale,
        // just as in the first half.
        api().user_login("13800000703", RSAUtil.encryptByPublicKey(PASSWORD)).blockingFirst();
        nextScreen(open(home), LoginActivity.class);
        assertEquals("登录已失效，请重新登录", toast());
        assertFalse(UserInfoBean.getInstance().isLogin());
    }

    @Test
    public void backTwiceWithinTwoSecondsExits() throws Exception {
        signIn("13800000702");
        for (Class<? extends Activity> cls : Arrays.<Class<? extends Activity>>asList(LoginActivity.class, MainActivity.class)) {
            Activity screen = open(cls);
            // First press: no exit is requested. Only the hint toast appears, and the screen stays
            // open.
            assertNull(exitStatus(() -> back(screen)));
            assertEquals(str(R.string.app_out_hint), toast());
            assertFalse(screen.isFinishing());
            // No looper time passes between the two presses, so the second one falls inside two
            // seconds. It asks System.exit for status 0 and finishes the screen.
            assertEquals(Integer.valueOf(0), exitStatus(() -> back(screen)));
            assertTrue(screen.isFinishing());
        }
    }

    /** Each screen's SMS-code countdown (a tick a second, on a thread of its timer's own) stops with the screen. */
    @Test
    public void smsCountdownsStopWhenTheirScreensAreDestroyed() throws Exception {
        signIn("13800000801");
        // Every screen receives the same extra, a CreditCardUrlBean whose extra.mobile is the
        // signed-in user's number. Gson reads this JSON leniently, so the unquoted keys and single
        // quotes parse.
        Intent extra = new Intent().putExtra("extra_key", new Gson().fromJson("{extra:{mobile:'13800000801'}}", CreditCardUrlBean.class));
        List<Class<? extends Activity>> screens = Arrays.asList(RegisterActivity.class, BundPhoneActivity.class,
                ForgetPwdActivity.class, ChangeLoginPwdActivity.class, ChangePayPwd1Activity.class, InputSmsCodeActivity.class);
        // One number for each of the first three screens, typed below. The other screens get no
        // typed number.
        String[] mobiles = {"13800000802", "13800000803", "13800000801"};
        List<ActivityController<? extends Activity>> opened = new ArrayList<>();
        List<TextView> labels = new ArrayList<>();
        for (int i = 0; i < screens.size(); i++) {
            opened.add(Robolectric.buildActivity(screens.get(i), new Intent(extra).setClass(RuntimeEnvironment.getApplication(), screens.get(i))).setup());
            Activity screen = opened.get(i).get();
            // The first four screens name their countdown label bt_getcode and the last two name
            // it get_authcode_tv.
            labels.add(screen.findViewById(i < 4 ? R.id.bt_getcode : R.id.get_authcode_tv));
            if (i < 3) type(screen, R.id.et_phone_num, mobiles[i]);
            if (i < 5) tap(labels.get(i)); // the last counts down from its start
        }
        // A label ends in "s)" only once its countdown is showing, so this waits until all six are
        // counting.
        waitUntil(() -> labels.stream().allMatch(label -> label.getText().toString().endsWith("s)")));
        // Destroys every screen while its countdown is still running.
        opened.forEach(screen -> screen.pause().stop().destroy());
        shadowOf(Looper.getMainLooper()).idle(); // ticks sent before they closed
        List<String> shown = new ArrayList<>();
        labels.forEach(label -> shown.add(label.getText().toString()));
        // 1.5 s of real time gives any timer still running at least one tick on its own thread.
        // The idle then delivers what that tick posted, so each label must still read as it did
        // when its screen closed.
        Thread.sleep(1500);
        shadowOf(Looper.getMainLooper()).idle();
        for (int i = 0; i < screens.size(); i++) {
            assertEquals(screens.get(i).getSimpleName(), shown.get(i), labels.get(i).getText().toString());
        }
    }

    // ------------------------------------------------------------------ helpers

    static String str(int id) {
        return RuntimeEnvironment.getApplication().getString(id);
    }

    static void back(Activity screen) {
        // Calls onKeyDown directly with a key-down event only. There is no key-up and no dispatch
        // through the window.
        screen.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
    }

    /** Runs the action and returns the status it asked System.exit for (the JVM goes on), or null. */
    @SuppressWarnings("removal")
    static Integer exitStatus(Runnable action) {
        // An array, so the anonymous manager can write the status back to this method.
        Integer[] status = {null};
        SecurityManager before = System.getSecurityManager();
        // The replacement manager allows every permission except exit. For exit it records the
        // code and throws, so the JVM is not stopped.
        System.setSecurityManager(new SecurityManager() {
            @Override
            public void checkPermission(Permission perm) {
            }

            @Override
            public void checkExit(int code) {
                status[0] = code;
                throw new SecurityException("exit " + code);
            }
        });
        try {
            action.run();
        } finally {
            // Restored in finally, so the previous manager is back even when the action throws.
            System.setSecurityManager(before);
        }
        // Stays null when the action never called System.exit.
        return status[0];
    }

    /** Fills a phone, SMS-code and password form (register, phone binding, forgotten password) and submits it. */
    private static void submitWithSmsCode(Activity screen, String mobile, String password) throws Exception {
        type(screen, R.id.et_phone_num, mobile);
        tap(screen, R.id.bt_getcode);
        // Waits for the code-sent toast, so the backend already holds the code when lastSmsCode
        // reads it.
        waitUntil(() -> str(R.string.verification_code_send_success_text).equals(toast()));
        type(screen, R.id.et_phone_code, BackendStandIn.lastSmsCode(mobile));
        type(screen, R.id.et_phone_pwd, password);
        tap(screen, R.id.button_submit);
    }
}
