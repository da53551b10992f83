/*
 * Drives the settings, login-password and pay-password screens end to end through AppTestBase
 * helpers, against BackendStandIn. BackendStandIn keeps each user's record, the newest version and
 * the last SMS code sent. Each test signs in, opens a screen, taps and types into its views, and
 * waits for asynchronous replies. It then checks the toasts, the started intents and the stored
 * record. Order matters: sign in before opening a screen, and request a code and wait for it
 * before reading lastSmsCode.
 */
package com.torlavex.rxh2_pro;

import android.app.AlertDialog;
import android.content.Intent;

import com.allenliu.versionchecklib.core.VersionDialogActivity;
import com.torlavex.rxh2_pro.manager.SharedPreferencesHelp;
import com.torlavex.rxh2_pro.model.UserInfoBean;
import com.torlavex.rxh2_pro.ui.login.LoginActivity;
import com.torlavex.rxh2_pro.ui.mine.AboutUsActivity;
import com.torlavex.rxh2_pro.ui.mine.AuthenticationIdentityActivity;
import com.torlavex.rxh2_pro.ui.mine.ChangeLoginPwdActivity;
import com.torlavex.rxh2_pro.ui.mine.ChangePayPwd1Activity;
import com.torlavex.rxh2_pro.ui.mine.ChangePayPwd2Activity;
import com.torlavex.rxh2_pro.ui.mine.CreateGestureActivity;
import com.torlavex.rxh2_pro.ui.mine.HintCardActivity;
import com.torlavex.rxh2_pro.ui.mine.MySettingActivity;
import com.torlavex.rxh2_pro.ui.mine.MySuggestActivity;
import com.torlavex.rxh2_pro.ui.mine.PassWordManagerActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import java.io.File;
import java.io.FileOutputStream;

import backend.BackendStandIn;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Settings (job 3), the login password (job 4) and the pay password (job 5). */
public class SettingsPasswordTest extends AppTestBase {

    /**
     * All tests use this mobile, and each test signs in again itself.
     */
    private static final String MOBILE = "13800000021";

    @Test
    public void settingsShowCacheAndNewerVersion() throws Exception {
        signIn(MOBILE);
        // A 2048-byte file is written into the app's cache directory before the screen opens, so
        // the size shown ("2KB") includes it.
        File cached = new File(RuntimeEnvironment.getApplication().getCacheDir(), "page.cache");
        try (FileOutputStream out = new FileOutputStream(cached)) {
            out.write(new byte[2048]);
        }
        // The newest version is set before the screen opens so that its check sees a newer
        // version. The last argument is the force flag, which is off here.
        BackendStandIn.setNewestVersion(69, "1.6.9", "修复若干问题", false);
        MySettingActivity setting = open(MySettingActivity.class);
        assertEquals("2KB", text(setting, R.id.cache_show_tv));
        // The version label is filled in by an asynchronous request, so the test waits for it
        // rather than asserting at once.
        waitUntil(() -> text(setting, R.id.tv_version_state).equals("有新版本,点击升级！"));

        // With a newer version known, the version row starts the library's dialog activity, whose
        // alert shows the server's message.
        tap(setting, R.id.setting_rl8);
        open(nextScreen(setting, VersionDialogActivity.class));
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("修复若干问题", shadowOf(dialog).getMessage().toString());
        assertEquals("检测到新版本", shadowOf(dialog).getTitle().toString());

        // Clearing deletes the cached file and empties the size label to "" rather than showing
        // zero.
        tap(setting, R.id.clear_cache_layout);
        assertEquals("缓存已清空", toast());
        assertEquals("", text(setting, R.id.cache_show_tv));
        assertFalse(cached.exists());
    }

    @Test
    public void settingsOpenTheirScreens() throws Exception {
        signIn(MOBILE);
        MySettingActivity setting = open(MySettingActivity.class);
        // With no newer version set, the label shows the up-to-date text and the version row
        // starts nothing.
        waitUntil(() -> text(setting, R.id.tv_version_state).equals("已经是最新版本"));
        tap(setting, R.id.setting_rl8);
        assertNull(shadowOf(setting).getNextStartedActivity());

        // Gesture: none stored opens the drawing screen; a stored one is cleared.
        tap(setting, R.id.hand_password_layout);
        nextScreen(setting, CreateGestureActivity.class);
        SharedPreferencesHelp prefs = SharedPreferencesHelp.getInstance(setting);
        // A gesture is stored under the user id key so that the next tap takes the clearing path:
        // toast, value reset to "", and no screen started.
        prefs.setValue(UserInfoBean.getInstance().getUserId(), "pattern");
        tap(setting, R.id.hand_password_layout);
        assertEquals("手势密码已清除", toast());
        assertEquals("", prefs.getValue(UserInfoBean.getInstance().getUserId(), ""));
        assertNull(shadowOf(setting).getNextStartedActivity());

        tap(setting, R.id.hintcard_layout);
        nextScreen(setting, HintCardActivity.class);
        tap(setting, R.id.about_us_layout);
        nextScreen(setting, AboutUsActivity.class);
        tap(setting, R.id.suggest_tickling_layout);
        nextScreen(setting, MySuggestActivity.class);

        // Password settings are for verified users only.
        tap(setting, R.id.password_set_layout);
        // An unverified user gets a toast and is sent to identity verification. After verify, the
        // same row opens the password manager.
        assertEquals("请先进行实名认证!", toast());
        nextScreen(setting, AuthenticationIdentityActivity.class);
        verify(MOBILE, "张三", "6222020000001234");
        tap(setting, R.id.password_set_layout);
        nextScreen(setting, PassWordManagerActivity.class);
    }

    @Test
    public void logOutEndsTheSession() throws Exception {
        signIn(MOBILE);
        MySettingActivity setting = open(MySettingActivity.class);
        // Logging out starts the login screen, finishes settings, clears the local login flag and
        // removes this mobile's server token.
        tap(setting, R.id.logout_tv);
        nextScreen(setting, LoginActivity.class);
        assertTrue(setting.isFinishing());
        assertFalse(UserInfoBean.getInstance().isLogin());
        assertNull(BackendStandIn.user(MOBILE).get("token"));
    }

    @Test
    public void loginPasswordChangesAndTheNewOneLogsIn() throws Exception {
        signIn(MOBILE);
        ChangeLoginPwdActivity change = open(ChangeLoginPwdActivity.class);
        // The code is requested first and the test waits until one exists, so lastSmsCode is
        // non-null when typed.
        tap(change, R.id.bt_getcode);
        waitUntil(() -> BackendStandIn.lastSmsCode(MOBILE) != null);
        type(change, R.id.input_old_pwd, PASSWORD);
        type(change, R.id.input_new_pwd, "newpass99");
        type(change, R.id.input_new2_pwd, "newpass99");
        type(change, R.id.input_verfcode, BackendStandIn.lastSmsCode(MOBILE));
        tap(change, R.id.change_pwd_bt);
        // The screen finishing marks success, and the toast is read only after that.
        waitUntil(change::isFinishing);
        assertEquals("密码修改成功", toast());

        // Logging in with the new password on a fresh login screen proves that the server stored
        // it.
        loginOnScreen(open(LoginActivity.class), MOBILE, "newpass99");
    }

    @Test
    public void loginPasswordRules() throws Exception {
        signIn(MOBILE);
        ChangeLoginPwdActivity change = open(ChangeLoginPwdActivity.class);
        // Each row holds the old password, new password, repeat, code and expected toast. The
        // first five rows each break one local check. The last row passes those checks and fails
        // only on the old password.
        String[][] cases = {
                {"", "newpass99", "newpass99", "1234", "请输入密码"},
                {PASSWORD, "short", "short", "1234", "密码不能少于6位"},
                {PASSWORD, "newpass99", "newpass98", "1234", "两次输入的新密码不一致"},
                {PASSWORD, "newpass99", "newpass99", "", "请输入验证码"},
                {PASSWORD, "newpass99", "newpass99", "12", "验证码格式不正确"},
                {"wrongpass", "newpass99", "newpass99", "1234", "原密码错误"}};
        for (String[] c : cases) {
            type(change, R.id.input_old_pwd, c[0]);
            type(change, R.id.input_new_pwd, c[1]);
            type(change, R.id.input_new2_pwd, c[2]);
            type(change, R.id.input_verfcode, c[3]);
            tap(change, R.id.change_pwd_bt);
            // The test waits for the expected toast because the last case needs a server reply.
            waitUntil(() -> c[4].equals(toast()));
        }
        // No row finished the screen or changed the stored password.
        assertFalse(change.isFinishing());
        assertEquals(PASSWORD, BackendStandIn.user(MOBILE).get("password"));
    }

    @Test
    public void payPasswordIsSetThenOffersChange() throws Exception {
        signIn(MOBILE);
        // Pay-password settings need a verified user, so verification comes first.
        verify(MOBILE, "张三", "6222020000001234");
        PassWordManagerActivity manager = open(PassWordManagerActivity.class);
        tap(manager, R.id.pay_pwd_layout);
        Intent first = nextScreen(manager, ChangePayPwd1Activity.class);
        // pwdType is 0 while no pay password exists, giving the "set" title. Once one is stored,
        // the same row passes 1 and the title changes.
        assertEquals(0, first.getIntExtra("pwdType", -1));
        ChangePayPwd1Activity step1 = open(first);
        assertEquals("设置交易密码", text(step1, R.id.title_text));
        assertEquals(MOBILE, text(step1, R.id.phone_number_tv));
        tap(step1, R.id.get_authcode_tv);
        // The label changes once the code has been sent; only then is lastSmsCode read.
        waitUntil(() -> text(step1, R.id.get_authcode_tv).equals("验证码已发送"));
        String code = BackendStandIn.lastSmsCode(MOBILE);
        type(step1, R.id.init_authcode_et, code);
        tap(step1, R.id.next_bt);
        Intent second = nextScreen(step1, ChangePayPwd2Activity.class);
        // The code typed in step one reaches step two as the "auth_code" extra.
        assertEquals(code, second.getStringExtra("auth_code"));

        ChangePayPwd2Activity step2 = open(second);
        // Seven keys are pressed into six boxes. The sixth box shows "0" and "123450" is stored,
        // so the seventh key is ignored.
        pressKeys(step2, "1234509");
        assertEquals("0", text(step2, R.id.pay_pwd_6));
        tap(step2, R.id.next_bt);
        waitUntil(step2::isFinishing);
        assertEquals("交易密码设置成功！", toast());
        assertEquals("123450", BackendStandIn.user(MOBILE).get("payPassword"));

        tap(manager, R.id.pay_pwd_layout);
        Intent again = nextScreen(manager, ChangePayPwd1Activity.class);
        assertEquals(1, again.getIntExtra("pwdType", -1));
        assertEquals("修改交易密码", text(open(again), R.id.title_text));
    }

    @Test
    public void payPasswordRules() throws Exception {
        signIn(MOBILE);
        ChangePayPwd1Activity step1 = open(ChangePayPwd1Activity.class);
        // With an empty code, step one shows a toast and starts no next screen.
        tap(step1, R.id.next_bt);
        assertEquals("请输入验证码", toast());
        assertNull(shadowOf(step1).getNextStartedActivity());

        // Step two is opened directly with a code the server will refuse.
        ChangePayPwd2Activity step2 = open(new Intent(step1, ChangePayPwd2Activity.class).putExtra("auth_code", "0000"));
        pressKeys(step2, "12345");
        tap(step2, R.id.next_bt);
        assertEquals("请输入支付密码", toast());
        pressKeys(step2, "<");
        // After the short submit and one "<", the first box is empty, so no digits remain.
        assertEquals("", text(step2, R.id.pay_pwd_1));
        pressKeys(step2, "123456");
        tap(step2, R.id.next_bt);
        // Six digits pass the local check and go to the server, which rejects the code.
        waitUntil(() -> "验证码错误或已失效".equals(toast()));
        pressKeys(step2, "<12"); // cleared, then too few again
        tap(step2, R.id.next_bt);
        assertEquals("请输入支付密码", toast());
        assertFalse(step2.isFinishing());
        // Nothing was stored after all the failures.
        assertNull(BackendStandIn.user(MOBILE).get("payPassword"));
    }
}
