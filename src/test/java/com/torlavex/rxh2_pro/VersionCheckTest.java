/*
 * Checks that the login and main screens start CustomVersionDialogActivity only when
 * BackendStandIn reports a newer version: 69 and 70 open it, 68 does not. The dialog shows the
 * server's message, and the force flag hides its cancel row. Cancelling on the main screen closes
 * only the dialog activity and keeps a later main screen from checking again. Since that state is
 * static, @After restores it.
 */
package com.torlavex.rxh2_pro;

import android.app.Activity;
import android.app.Dialog;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.torlavex.rxh2_pro.ui.MainActivity;
import com.torlavex.rxh2_pro.ui.login.LoginActivity;
import com.torlavex.rxh2_pro.updataversion.CustomVersionDialogActivity;

import org.junit.After;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import backend.BackendStandIn;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Version check: a newer version on the server opens the update dialog on the login and main screens. */
public class VersionCheckTest extends AppTestBase {

    /** The dialog's settings and the main screen's check flag are static: later tests start from the defaults. */
    @After
    public void defaults() {
        // Restored to true so that a cancel in one test cannot stop the next test's main screen
        // from checking.
        MainActivity.isVisitUpdate = true;
        CustomVersionDialogActivity.isForceUpdate = false;
        CustomVersionDialogActivity.Msg = "";
    }

    @Test
    public void loginScreenOffersANewerVersion() {
        BackendStandIn.setNewestVersion(69, "1.6.9", "修复了已知问题", false);
        Dialog dialog = updateDialog(open(LoginActivity.class));
        assertEquals("修复了已知问题", ((TextView) dialog.findViewById(R.id.tv_msg)).getText().toString());
        // A non-forced update keeps cancel visible; the forced one below hides it with GONE.
        assertEquals(View.VISIBLE, dialog.findViewById(R.id.ll_cancel).getVisibility());
    }

    @Test
    public void forcedUpdateOnTheMainScreenHidesCancel() throws Exception {
        signIn("13800000601");
        BackendStandIn.setNewestVersion(70, "1.7.0", "必须更新后使用", true);
        Dialog dialog = updateDialog(open(MainActivity.class));
        assertEquals("必须更新后使用", ((TextView) dialog.findViewById(R.id.tv_msg)).getText().toString());
        assertEquals(View.GONE, dialog.findViewById(R.id.ll_cancel).getVisibility());
    }

    @Test
    public void cancelStopsTheMainScreensCheck() throws Exception {
        signIn("13800000602");
        BackendStandIn.setNewestVersion(69, "1.6.9", "新版本", false);
        MainActivity main = open(MainActivity.class);
        CustomVersionDialogActivity offer = open(nextScreen(main, CustomVersionDialogActivity.class));
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Cancel dismisses the dialog and finishes its own activity only.
        tap(dialog.findViewById(R.id.versionchecklib_version_dialog_cancel));
        assertFalse(dialog.isShowing());
        assertTrue(offer.isFinishing());
        assertFalse("cancel closes no other screen", main.isFinishing());
        // A fresh main screen starts nothing, because the check stays off after the cancel.
        assertNoScreenStarts(open(MainActivity.class));
    }

    @Test
    public void noDialogUnlessTheVersionIsNewer() throws Exception {
        // Version 68 is not newer, so the login screen must start nothing.
        BackendStandIn.setNewestVersion(68, "1.6.8", "当前版本", false);
        assertNoScreenStarts(open(LoginActivity.class));
    }

    /** Lets the screen's requests be answered (the stand-in answers within milliseconds) and checks it opened nothing. */
    private static void assertNoScreenStarts(Activity screen) throws InterruptedException {
        // Polls for 1.5 seconds, idling the main looper every 20 ms so that replies from other
        // threads are delivered. It asserts on every pass, so a late start also fails.
        for (long end = System.currentTimeMillis() + 1500; System.currentTimeMillis() < end; Thread.sleep(20)) {
            shadowOf(Looper.getMainLooper()).idle();
            assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        }
    }

    private static Dialog updateDialog(Activity from) {
        // The started intent is opened because the dialog appears only once its activity runs.
        open(nextScreen(from, CustomVersionDialogActivity.class));
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        return dialog;
    }
}
