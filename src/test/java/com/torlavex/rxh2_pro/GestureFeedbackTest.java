/*
 * Tests of the gesture lock screens and the feedback screen. draw turns cell indexes into one
 * touch gesture over LockPatternView. nextStart rebuilds UserInfoBean from storage so that
 * SplashActivity behaves as at app start and asks for the stored pattern. The stored pattern is
 * kept in SharedPreferencesHelp under the user id, and the tests read it there. The feedback tests
 * add pictures through ImageBox's popup, answering each camera or album request with a JPEG
 * written by the test, then check the feedback record in BackendStandIn.
 */
package com.torlavex.rxh2_pro;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.star.lockpattern.widget.LockPatternView;
import com.torlavex.rxh2_pro.manager.SharedPreferencesHelp;
import com.torlavex.rxh2_pro.model.UserInfoBean;
import com.torlavex.rxh2_pro.ui.MainActivity;
import com.torlavex.rxh2_pro.ui.login.LoginActivity;
import com.torlavex.rxh2_pro.ui.login.SplashActivity;
import com.torlavex.rxh2_pro.ui.mine.CreateGestureActivity;
import com.torlavex.rxh2_pro.ui.mine.GestureLoginActivity;
import com.torlavex.rxh2_pro.ui.mine.MySuggestActivity;
import com.torlavex.rxh2_pro.widget.ImageBox;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.lang.reflect.Field;
import java.time.Duration;
import java.util.List;
import java.util.Map;

import backend.BackendStandIn;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The gesture lock (job 6) and feedback with pictures (job 7). */
public class GestureFeedbackTest extends AppTestBase {

    private static final String MOBILE = "13800000031";
    /** Cells by index (row * 3 + column): an L down the left column and along the bottom row. */
    private static final int[] PATTERN = {0, 3, 6, 7, 8};

    @Test
    public void gestureSetThenUnlocksAtNextStart() throws Exception {
        signIn(MOBILE);
        CreateGestureActivity create = open(CreateGestureActivity.class);
        // The first drawing is only remembered and the screen asks for it again. The second,
        // identical drawing saves it and finishes the screen.
        draw(create, PATTERN);
        assertEquals("请再次绘制解锁图案", text(create, R.id.messageTv));
        draw(create, PATTERN);
        assertEquals("手势密码设置成功", toast());
        assertTrue(create.isFinishing());

        nextStart();
        SplashActivity splash = open(SplashActivity.class);
        GestureLoginActivity unlock = open(nextScreen(splash, GestureLoginActivity.class));
        // Four cells pass the length rule, so the refusal is for the wrong pattern, and the screen
        // stays open.
        draw(unlock, 0, 1, 2, 5);
        assertEquals("手势密码错误，请重新绘制", text(unlock, R.id.messageTv));
        assertFalse(unlock.isFinishing());
        draw(unlock, PATTERN);
        nextScreen(unlock, MainActivity.class);
        assertTrue(unlock.isFinishing());
    }

    @Test
    public void forgottenGestureEndsTheSession() throws Exception {
        signIn(MOBILE);
        String userId = UserInfoBean.getInstance().getUserId();
        // Any non-empty value under the user id gives the unlock screen a stored pattern to
        // forget.
        SharedPreferencesHelp.getInstance(RuntimeEnvironment.getApplication()).setValue(userId, "pattern");
        GestureLoginActivity unlock = open(GestureLoginActivity.class);
        tap(unlock, R.id.forgetGestureBtn);
        assertEquals("手势密码已清除，请重新登录", toast());
        nextScreen(unlock, LoginActivity.class);
        assertTrue(unlock.isFinishing());
        assertFalse(UserInfoBean.getInstance().isLogin());
        // Forgetting the pattern leaves an empty value under the user id and signs the user out.
        assertEquals("", SharedPreferencesHelp.getInstance(RuntimeEnvironment.getApplication()).getValue(userId, ""));
    }

    @Test
    public void gestureRules() throws Exception {
        signIn(MOBILE);
        CreateGestureActivity create = open(CreateGestureActivity.class);
        // Three cells fall below the minimum of four and are refused before anything is
        // remembered.
        draw(create, 0, 1, 2);
        assertEquals("至少连接4个点，请重新绘制", text(create, R.id.messageTv));
        draw(create, PATTERN);
        // The first drawing was accepted, and this different one fails the confirmation, so no
        // pattern is stored.
        draw(create, 2, 1, 0, 3);
        assertEquals("与上次绘制不一致，请重新绘制", text(create, R.id.messageTv));
        assertFalse(create.isFinishing());
        assertEquals("", SharedPreferencesHelp.getInstance(create).getValue(UserInfoBean.getInstance().getUserId(), ""));
    }

    @Test
    public void feedbackWithPicturesIsSubmitted() throws Exception {
        signIn(MOBILE);
        grantCamera();
        MySuggestActivity suggest = open(MySuggestActivity.class);
        ImageBox box = suggest.findViewById(R.id.image_box);
        String camera = addPicture(suggest, R.id.tv_paizhao);
        String album = addPicture(suggest, R.id.tv_xiangce);
        // The three children are two pictures plus the add slot, which always follows the
        // pictures.
        assertEquals(3, laidOut(box).getChildCount());
        assertTrue(((ViewGroup) box.getChildAt(0)).getChildAt(0) instanceof ImageView);

        // The first picture is deleted, a third is taken.
        ((ViewGroup) laidOut(box).getChildAt(0)).getChildAt(1).performClick();
        // After the delete, the album picture moves to the front.
        assertEquals(album, box.getAllImages().get(0));
        String third = addPicture(suggest, R.id.tv_paizhao);
        // The new camera picture gets a different address from the deleted one.
        assertNotEquals(camera, third);

        type(suggest, R.id.editText, "还款计划希望能导出");
        type(suggest, R.id.editText2, MOBILE);
        tap(suggest, R.id.submit_suggest_bt);
        // Submission is asynchronous, so the test waits for the screen to finish before reading
        // the toast.
        waitUntil(suggest::isFinishing);
        assertEquals("反馈已提交，感谢您的使用", toast());
        @SuppressWarnings("unchecked")
        Map<String, Object> feedback = ((List<Map<String, Object>>) BackendStandIn.user(MOBILE).get("feedbacks")).get(0);
        assertEquals("还款计划希望能导出", feedback.get("content"));
        assertEquals(MOBILE, feedback.get("contact"));
        // pic joins the picture addresses with "," in the order the box shows them.
        assertEquals(album + "," + third, feedback.get("pic"));
    }

    @Test
    public void feedbackRules() throws Exception {
        signIn(MOBILE);
        MySuggestActivity suggest = open(MySuggestActivity.class);
        tap(suggest, R.id.submit_suggest_bt);
        assertEquals("请输入您要反馈的内容", toast());
        type(suggest, R.id.editText, "建议");
        tap(suggest, R.id.submit_suggest_bt);
        assertEquals("请输入您的手机号", toast());
        // Seven digits are refused with the same toast as an empty field.
        type(suggest, R.id.editText2, "1380000");
        tap(suggest, R.id.submit_suggest_bt);
        assertEquals("请输入您的手机号", toast());

        // Without the camera and storage permissions no picture is taken.
        ImageBox box = suggest.findViewById(R.id.image_box);
        // With no pictures, child 0 is the add slot.
        tap(((ViewGroup) laidOut(box).getChildAt(0)).getChildAt(0));
        tap(showingPopup().getContentView().findViewById(R.id.tv_paizhao));
        assertEquals("你拒绝了拍照所需要的权限", toast());
        // A refused permission starts no camera activity and sends no feedback.
        assertNull(shadowOf(suggest).getNextStartedActivityForResult());
        assertFalse(suggest.isFinishing());
        assertTrue(((List<?>) BackendStandIn.user(MOBILE).get("feedbacks")).isEmpty());
    }

    /** Draws the cells (row * 3 + column) over the pattern view's 3×3 grid with one touch. */
    private static void draw(Activity activity, int... cells) {
        LockPatternView view = activity.findViewById(R.id.lockPatternView);
        long down = SystemClock.uptimeMillis();
        // The loop runs cells.length + 1 times. The last pass is the UP event, and Math.min holds
        // it on the final cell. With {0, 3} the events are DOWN at 0, MOVE at 3, UP at 3.
        for (int i = 0; i <= cells.length; i++) {
            int cell = cells[Math.min(i, cells.length - 1)];
            int action = i == 0 ? MotionEvent.ACTION_DOWN : i == cells.length ? MotionEvent.ACTION_UP : MotionEvent.ACTION_MOVE;
            // Each cell maps to the centre of its third of the view. Cell 7 is column 1, row 2, so
            // x = 1.5·width/3 and y = 2.5·height/3.
            float x = (cell % 3 + 0.5f) * view.getWidth() / 3, y = (cell / 3 + 0.5f) * view.getHeight() / 3;
            // All events share one down time and step 20 ms apart, so the view reads them as one
            // gesture.
            MotionEvent event = MotionEvent.obtain(down, down + i * 20, action, x, y, 0);
            view.dispatchTouchEvent(event);
            event.recycle();
        }
        // The looper is advanced 700 ms so callbacks the screens post with a delay after a gesture
        // have run before the asserts.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(700));
    }

    /** A new start of the app: the session is read back from storage, as AppContext.onCreate does. */
    private static void nextStart() throws Exception {
        Field field = UserInfoBean.class.getDeclaredField("userInfoBean");
        field.setAccessible(true);
        // null is passed as the target because userInfoBean is a static field.
        field.set(null, null);
        UserInfoBean.getInstance().getAccess();
    }

    /** Adds a picture through the sheet's camera or album choice; returns its address on the stand-in. */
    private static String addPicture(MySuggestActivity suggest, int choice) throws Exception {
        ImageBox box = suggest.findViewById(R.id.image_box);
        int count = box.getAllImages().size();
        // Tapping the slot after the current pictures opens the sheet, and choice picks camera or
        // album on it.
        tap(((ViewGroup) laidOut(box).getChildAt(count)).getChildAt(0));
        tap(showingPopup().getContentView().findViewById(choice));
        Intent request = shadowOf(suggest).getNextStartedActivityForResult().intent;
        File picture;
        if (MediaStore.ACTION_IMAGE_CAPTURE.equals(request.getAction())) {
            Uri output = request.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
            // The camera is told where to write through EXTRA_OUTPUT. The JPEG goes to that file
            // name in the external pictures folder, and the result carries no data, as from a real
            // camera.
            picture = new File(suggest.getExternalFilesDir(Environment.DIRECTORY_PICTURES), output.getLastPathSegment());
            writeJpeg(picture);
            shadowOf(suggest).receiveResult(request, Activity.RESULT_OK, null);
        } else {
            assertEquals(Intent.ACTION_PICK, request.getAction());
            // Album pictures are numbered by count, so each gets a new file in the cache folder.
            // The result's data is its file URI.
            picture = new File(suggest.getCacheDir(), "album" + count + ".jpg");
            writeJpeg(picture);
            shadowOf(suggest).receiveResult(request, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture)));
        }
        // The upload is asynchronous, so the test waits for the box to hold one more picture.
        waitUntil(() -> box.getAllImages().size() == count + 1);
        return box.getAllImages().get(count);
    }

    /**
     * Measures the box at a width of 1080 and a height of at most 1920, then lays it out, so its
     * children have positions before one is picked by index and tapped.
     */
    private static ImageBox laidOut(ImageBox box) {
        box.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.AT_MOST));
        box.layout(0, 0, 1080, box.getMeasuredHeight());
        return box;
    }
}
