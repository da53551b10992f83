/*
 * Checks the account screens' local input rules and how they show the backend's refusals. In these
 * tests no session is kept and no next screen opens. Local checks are read from the latest toast
 * right after a tap. The backend's refusals arrive asynchronously, so those are awaited through
 * waitUntil.
 */
package com.torlavex.rxh2_pro;

import android.content.pm.PackageInfo;
import android.view.View;

import com.torlavex.rxh2_pro.model.UserInfoBean;
import com.torlavex.rxh2_pro.ui.login.ForgetPwdActivity;
import com.torlavex.rxh2_pro.ui.login.LoginActivity;
import com.torlavex.rxh2_pro.ui.login.RegisterActivity;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import backend.BackendStandIn;

import static com.torlavex.rxh2_pro.AccountJobsTest.str;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

/** The account screens' own input checks and the server's refusals they show. */
public class AccountRulesTest extends AppTestBase {

    @Test
    public void registerChecksPhoneCodeAndPasswordThenTheServersCode() {
        RegisterActivity reg = open(RegisterActivity.class);
        // Each row gives phone, code, password and the expected toast. Each row breaks only the
        // first rule still unmet: an empty phone, a 10-digit phone, an empty code, a 3-digit code,
        // an empty password, a 5-character password. So the rows also fix the order in which the
        // screen checks.
        String[][] steps = {
                {"", "", "", str(R.string.phone_is_null)},
                {"1380000061", "", "", str(R.string.phone_is_err)},
                {"13800000611", "", "", str(R.string.code_is_null)},
                {"13800000611", "123", "", str(R.string.code_is_err)},
                {"13800000611", "123456", "", str(R.string.pwd_is_null)},
                {"13800000611", "123456", "abc12", str(R.string.pwd_is_err)},
        };
        for (String[] step : steps) {
            type(reg, R.id.et_phone_num, step[0]);
            type(reg, R.id.et_phone_code, step[1]);
            type(reg, R.id.et_phone_pwd, step[2]);
            tap(reg, R.id.button_submit);
            assertEquals(step[3], toast());
        }
        // all rules kept, but no code was sent to this phone: the server's message
        type(reg, R.id.et_phone_pwd, PASSWORD);
        tap(reg, R.id.button_submit);
        waitUntil(() -> "验证码错误或已失效".equals(toast()));
        // The refused registration creates no user on the backend and no session here.
        assertNull(BackendStandIn.user("13800000611"));
        assertFalse(UserInfoBean.getInstance().isLogin());

        // the scanner needs the camera and storage permissions
        tap(reg, R.id.iv_saomiao_ma);
        assertEquals(str(R.string.open_camera_permission_text), toast());
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }

    @Test
    public void loginButtonLookAndTheServersRefusals() throws Exception {
        register("13800000612", "");
        LoginActivity login = open(LoginActivity.class);
        View button = login.findViewById(R.id.button_login);
        type(login, R.id.et_phone_num, "13800000612");
        // With only the phone typed, the button shows the disabled background. It switches once
        // the password field is filled.
        assertEquals(R.drawable.login_bg_disabled, shadowOf(button.getBackground()).getCreatedFromResId());
        type(login, R.id.et_phone_pwd, "wrongpass");
        assertEquals(R.drawable.btn_login_bg, shadowOf(button.getBackground()).getCreatedFromResId());

        tap(button);
        waitUntil(() -> "密码错误".equals(toast()));
        // A number that was never registered gets a different refusal from a wrong password, and
        // neither one opens a screen.
        type(login, R.id.et_phone_num, "13800000613");
        type(login, R.id.et_phone_pwd, PASSWORD);
        tap(button);
        waitUntil(() -> "该手机号未注册".equals(toast()));
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        assertFalse(UserInfoBean.getInstance().isLogin());
    }

    @Test
    public void forgottenPasswordWithAWrongCodeKeepsTheOldOne() throws Exception {
        register("13800000614", "");
        ForgetPwdActivity forget = open(ForgetPwdActivity.class);
        type(forget, R.id.et_phone_num, "13800000614");
        // A code that was never sent, so the backend refuses it and the stored password must stay
        // the same.
        type(forget, R.id.et_phone_code, "000000");
        type(forget, R.id.et_phone_pwd, "newpass99");
        tap(forget, R.id.button_submit);
        waitUntil(() -> "验证码错误或已失效".equals(toast()));
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        assertEquals(PASSWORD, BackendStandIn.user("13800000614").get("password"));
    }

    @Test
    public void thirdPartyButtonsNeedTheirClientAndItsConsent() {
        LoginActivity login = open(LoginActivity.class);
        // No client package is installed yet, so each button only shows its not-installed toast.
        tap(login, R.id.iv_wechat_login);
        assertEquals("您的手机上未安装微信~", toast());
        tap(login, R.id.iv_qq_login);
        assertEquals("您的手机上未安装QQ~", toast());
        tap(login, R.id.iv_weibo_login);
        assertEquals("您的手机上未安装微博~", toast());

        // QQ installed, but its sign-in gives no user: the refusal is shown, the loading dialog closes and
        // nothing opens
        PackageInfo qq = new PackageInfo();
        qq.packageName = "com.tencent.mobileqq";
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(qq);
        // A null test user makes the sign-in return no user.
        UMShareAPI.setTestUser(SHARE_MEDIA.QQ, null);
        tap(login, R.id.iv_qq_login);
        waitUntil(() -> "授权登录失败：未授权".equals(toast()));
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }
}
