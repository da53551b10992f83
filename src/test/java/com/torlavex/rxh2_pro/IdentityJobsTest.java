/*
 * Tests of identity verification. AuthenticationIdentityActivity collects front, back and
 * hand-held ID photos, and BackendStandIn.setIdCard decides what the card recognition returns for
 * each side. The filled request then goes to BandDebitCardActivity, whose submission records
 * realInfo and debitCard for the user. Camera screens are answered by hand: the test fires
 * MyCameraViewActivity's surface callbacks itself, or returns a JPEG it wrote as the result. A
 * second test reads a verified user back on AuthenRealSuccessActivity, and the third walks the
 * refusal toasts in the order the screens check them.
 */
package com.torlavex.rxh2_pro;

import android.app.Activity;
import android.content.Intent;
import android.graphics.PixelFormat;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.SurfaceHolder;
import android.view.View;

import com.torlavex.rxh2_pro.model.UploadingUserRealInfoRequestBean;
import com.torlavex.rxh2_pro.ui.MainActivity;
import com.torlavex.rxh2_pro.ui.home.AddVisaCardActivity;
import com.torlavex.rxh2_pro.ui.mine.AuthenRealSuccessActivity;
import com.torlavex.rxh2_pro.ui.mine.AuthenticationIdentityActivity;
import com.torlavex.rxh2_pro.ui.mine.BandDebitCardActivity;
import com.torlavex.rxh2_pro.ui.readcamera.MyCameraViewActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSurfaceView;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

import backend.BackendStandIn;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Issue 9, jobs 1–2: identity verification and the verified identity. */
public class IdentityJobsTest extends AppTestBase {

    static final String MOBILE = "13900000901";

    @Test
    public void verifyIdentityWithIdCardPhotosAndDebitCard() throws Exception {
        signIn(MOBILE);
        grantCamera();
        // Side "1" holds the fields shown after the front photo, name and number. Side "2" holds
        // those shown after the back photo, issuer and dates.
        BackendStandIn.setIdCard("1", fields("name", "张三", "sex", "男", "nationality", "汉", "birth", "19900101",
                "address", "北京市东城区", "num", "110101199001011234"));
        BackendStandIn.setIdCard("2", fields("issue", "北京市公安局东城分局", "startDate", "20150101", "endDate", "20350101"));
        AuthenticationIdentityActivity auth = open(AuthenticationIdentityActivity.class);
        // Submitting with nothing reports the front photo first.
        tap(auth, R.id.title_right_tv);
        assertEquals("请上传身份证正面照片", toast());

        // front: the camera screen takes the picture and hands its path back
        tap(auth, R.id.identity_front_layout);
        Intent camera = nextScreen(auth, MyCameraViewActivity.class);
        assertEquals("请将身份证正面放入框内", camera.getStringExtra("FROM_AUTHENTICATIONIDENTITY"));
        MyCameraViewActivity cam = open(camera);
        ShadowSurfaceView.FakeSurfaceHolder holder = shadowOf((android.view.SurfaceView) cam.findViewById(R.id.cameraSurfaceView))
                .getFakeSurfaceHolder();
        // The surface callbacks are fired by hand, and a 1080×1920 surface is then reported, so
        // the camera screen has a surface before the shutter is tapped.
        for (SurfaceHolder.Callback callback : holder.getCallbacks()) {
            callback.surfaceCreated(holder);
        }
        holder.emitSurfaceChanged(PixelFormat.RGBA_8888, 1080, 1920);
        tap(cam, R.id.takePic);
        assertTrue(cam.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(cam).getResultCode());
        Intent photo = shadowOf(cam).getResultIntent();
        writeJpeg(new File(photo.getStringExtra("FROM_MYCARERAVIEW"))); // the shadow camera's picture has no bytes
        shadowOf(auth).receiveResult(camera, Activity.RESULT_OK, photo);
        // Recognition is asynchronous, so the test waits for the number from side "1" to appear.
        waitUntil(() -> text(auth, R.id.identity_number_tv).equals("110101199001011234"));
        assertEquals("张三", text(auth, R.id.realname_tv));
        tap(auth, R.id.title_right_tv);
        assertEquals("请上传身份证反面照片", toast());

        // back
        tap(auth, R.id.identity_verso_layout);
        camera = nextScreen(auth, MyCameraViewActivity.class);
        assertEquals("请将身份证反面放入框内", camera.getStringExtra("FROM_AUTHENTICATIONIDENTITY"));
        // The back photo skips the camera screen. writeJpeg's result is handed back as the path
        // extra, in the same form the camera screen returns.
        shadowOf(auth).receiveResult(camera, Activity.RESULT_OK,
                new Intent().putExtra("FROM_MYCARERAVIEW", writeJpeg(new File(auth.getCacheDir(), "back.jpg"))));
        // The validity field shows side "2"'s endDate, and my_address_tv shows its issuer.
        waitUntil(() -> text(auth, R.id.validity_tv).equals("20350101"));
        assertEquals("北京市公安局东城分局", text(auth, R.id.my_address_tv));
        tap(auth, R.id.title_right_tv);
        assertEquals("请上传手持身份证照片", toast());

        // hand-held photo through the system camera, written to the file the app named
        tap(auth, R.id.holdidcardurl_iv);
        Intent capture = waitForNextActivity(auth);
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, capture.getAction());
        Uri output = capture.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        // The system camera is told where to write through EXTRA_OUTPUT. The JPEG goes to that
        // file name in the external pictures folder, and the result carries no data.
        writeJpeg(new File(auth.getExternalFilesDir(Environment.DIRECTORY_PICTURES), output.getLastPathSegment()));
        shadowOf(auth).receiveResult(capture, Activity.RESULT_OK, null);
        settle();
        tap(auth, R.id.title_right_tv);
        Intent next = nextScreen(auth, BandDebitCardActivity.class);
        // Once all three photos are in, submitting hands over to the debit-card form and finishes
        // this screen.
        assertTrue(auth.isFinishing());

        BandDebitCardActivity band = open(next);
        assertEquals("张三", text(band, R.id.username_tv));
        // Position 1 in the bank picker, once its list has loaded, is the bank the asserts below
        // expect.
        pickOnceLoaded(band, R.id.select_bank_tv, 1);
        assertEquals("工商银行", text(band, R.id.select_bank_tv));
        type(band, R.id.edit_cardnum, "6222021234567890123");
        type(band, R.id.edit_phoneNum, MOBILE);
        tap(band, R.id.submit_bt);
        nextScreen(band, AddVisaCardActivity.class);
        assertEquals("实名认证成功", toast());
        // The stored record shows what the debit-card form sent: the recognised name and the card
        // typed.
        Map<String, Object> user = BackendStandIn.user(MOBILE);
        assertEquals("张三", ((Map<?, ?>) user.get("realInfo")).get("name"));
        assertEquals("工商银行", ((Map<?, ?>) user.get("debitCard")).get("bankName"));
        assertEquals("6222021234567890123", ((Map<?, ?>) user.get("debitCard")).get("cardNumber"));

        MainActivity main = open(MainActivity.class);
        tap(main, R.id.tv_my);
        assertEquals("已认证", text(main, R.id.tv_realname));
        assertEquals("张三", text(main, R.id.tv_user_name));
        assertEquals(View.GONE, main.findViewById(R.id.tv_go_realname).getVisibility());
    }

    @Test
    public void verifiedIdentityShowsStoredDetails() throws Exception {
        signIn(MOBILE);
        // verify supplies the stored ID details checked below, and the card number whose last four
        // digits, 3210, are shown.
        verify(MOBILE, "李四", "6222029876543210");
        AuthenRealSuccessActivity real = open(AuthenRealSuccessActivity.class);
        waitUntil(() -> !text(real, R.id.band_card_num).isEmpty());
        assertEquals("李四", text(real, R.id.realname_tv));
        assertEquals("110101198502023456", text(real, R.id.identity_number));
        assertEquals("杭州市公安局", text(real, R.id.address_tv));
        assertEquals("20360101", text(real, R.id.validity_tv));
        assertEquals("招商银行", text(real, R.id.tv_name));
        assertTrue(text(real, R.id.band_card_num).endsWith("3210"));
    }

    @Test
    public void identityChecksGiveTheirToasts() throws Exception {
        signIn(MOBILE);
        // permissions denied: no camera opens for any of the three photos
        AuthenticationIdentityActivity auth = open(AuthenticationIdentityActivity.class);
        // Without granted permissions, each of the three photo triggers shows the refusal toast.
        // The application's shadow sees no activity started.
        for (int id : new int[]{R.id.identity_front_layout, R.id.identity_verso_layout, R.id.holdidcardurl_iv}) {
            tap(auth, id);
            assertEquals("您拒绝了拍照权限，无法拍照", toast());
            assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        }
        // a picture the OCR cannot read leaves the front missing
        grantCamera();
        tap(auth, R.id.identity_front_layout);
        Intent camera = nextScreen(auth, MyCameraViewActivity.class);
        // No setIdCard answer is given for this file, so recognition fails and the front stays
        // missing.
        shadowOf(auth).receiveResult(camera, Activity.RESULT_OK,
                new Intent().putExtra("FROM_MYCARERAVIEW", writeJpeg(new File(auth.getCacheDir(), "front.jpg"))));
        waitUntil(() -> "身份证识别失败，请重新拍摄".equals(toast()));
        tap(auth, R.id.title_right_tv);
        assertEquals("请上传身份证正面照片", toast());

        // the debit card form: card number, then phone, then bank
        UploadingUserRealInfoRequestBean bean = new UploadingUserRealInfoRequestBean();
        bean.setName("张三");
        BandDebitCardActivity band = open(new Intent(RuntimeEnvironment.getApplication(), BandDebitCardActivity.class)
                .putExtra("UploadingUserRealInfoRequestBean", bean));
        tap(band, R.id.submit_bt);
        assertEquals("请输入银行卡号", toast());
        type(band, R.id.edit_cardnum, "6222021234567890123");
        tap(band, R.id.submit_bt);
        assertEquals("请输入手机号", toast());
        // Seven digits are present but not 11, so this refusal differs from the empty-phone one.
        type(band, R.id.edit_phoneNum, "1390000");
        tap(band, R.id.submit_bt);
        assertEquals("请输入正确的11位手机号", toast());
        type(band, R.id.edit_phoneNum, MOBILE);
        tap(band, R.id.submit_bt);
        assertEquals("请选择开户银行", toast());
        // No refused step records anything for the user.
        assertNull(BackendStandIn.user(MOBILE).get("realInfo"));
    }

    // ---------------------------------------------------------------- helpers

    private static Map<String, String> fields(String... kv) {
        // Arguments are read as key, value pairs. An odd count throws at kv[i + 1].
        Map<String, String> m = new HashMap<>();
        for (int i = 0; i < kv.length; i += 2) {
            m.put(kv[i], kv[i + 1]);
        }
        return m;
    }

    /** Lets the request just sent finish: its loading dialog shows and goes away. */
    private static void settle() {
        // Idling first runs the posted work that shows the loading dialog. The wait then holds
        // until no dialog is showing.
        shadowOf(Looper.getMainLooper()).idle();
        waitUntil(() -> ShadowDialog.getLatestDialog() == null || !ShadowDialog.getLatestDialog().isShowing());
    }
}
