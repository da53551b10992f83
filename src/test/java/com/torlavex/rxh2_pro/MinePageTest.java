/*
 * Robolectric tests of the "mine" tab page. Each test signs a user in through AppTestBase helpers,
 * hosts MineFragment inside a real MainActivity, and reads the page's texts by view id. Taps on
 * the page's rows are checked through the Intent the activity starts next, so each tap is followed
 * by one nextScreen or getNextStartedActivity read before the next tap. One test covers a verified
 * user, every entry and the phone popup. The other covers an unverified user who is redirected,
 * then verified while the page is paused.
 */
package com.torlavex.rxh2_pro;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.PopupWindow;

import com.torlavex.rxh2_pro.ui.MainActivity;
import com.torlavex.rxh2_pro.ui.MineFragment;
import com.torlavex.rxh2_pro.ui.mine.AuthenRealSuccessActivity;
import com.torlavex.rxh2_pro.ui.mine.AuthenticationIdentityActivity;
import com.torlavex.rxh2_pro.ui.mine.MyEarningsActivity;
import com.torlavex.rxh2_pro.ui.mine.MyHelpCenterActivity;
import com.torlavex.rxh2_pro.ui.mine.MyMemberActivity;
import com.torlavex.rxh2_pro.ui.mine.MyPiccActivity;
import com.torlavex.rxh2_pro.ui.mine.MySettingActivity;
import com.torlavex.rxh2_pro.ui.mine.MyTeamActivity;
import com.torlavex.rxh2_pro.ui.mine.UserCenterActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

public class MinePageTest extends AppTestBase {

    private static final String MOBILE = "13800000163";

    /** The main screen with MineFragment put in its fragment container, as the app hosts its tab pages. */
    private static MineFragment hostMine(MainActivity main) {
        // commitNow runs the transaction synchronously, so the fragment's view exists before the
        // first text lookup; a plain commit would leave getView() null until the main looper ran.
        MineFragment mine = MineFragment.newInstance();
        main.getSupportFragmentManager().beginTransaction().add(R.id.fl_container, mine, "mine").commitNow();
        return mine;
    }

    private static String text(MineFragment mine, int id) {
        return text(mine.getView(), id);
    }

    /**
     * Taps the row with the given id and returns the Intent that nextScreen reads for the given
     * screen, so the caller can open it or just drop it.
     */
    private static Intent tapEntry(MainActivity main, MineFragment mine, int id, Class<?> screen) {
        tap(mine.getView().findViewById(id));
        return nextScreen(main, screen);
    }

    @Test
    public void verifiedUserSeesNameAndStateAndEveryEntryOpensItsScreen() throws Exception {
        // verify runs after signIn for the same mobile and before MainActivity opens, so the
        // page's first render already shows the verified name and state.
        signIn(MOBILE);
        verify(MOBILE, "张三", "6222020000000000001");
        MainActivity main = open(MainActivity.class);
        MineFragment mine = hostMine(main);
        assertEquals("我的", text(mine, R.id.title_text));
        assertEquals("张三", text(mine, R.id.mine_nick_name_tv));
        assertEquals("已认证", text(mine, R.id.auth_state_tv));

        // Only the user-centre Intent is actually opened, to check that it shows the same name and
        // mobile; the other entries only need their target class.
        UserCenterActivity center = open(tapEntry(main, mine, R.id.layout_user_center, UserCenterActivity.class));
        assertEquals("张三", text(center, R.id.tv_user_name));
        assertEquals(MOBILE, text(center, R.id.tv_user_phone));
        // A verified user's identity row leads to AuthenRealSuccessActivity, while the unverified
        // test expects AuthenticationIdentityActivity from the same row.
        tapEntry(main, mine, R.id.layout_authentication_identity, AuthenRealSuccessActivity.class);
        tapEntry(main, mine, R.id.layout_my_earnings, MyEarningsActivity.class);
        tapEntry(main, mine, R.id.layout_my_team, MyTeamActivity.class);
        tapEntry(main, mine, R.id.layout_my_member, MyMemberActivity.class);
        tapEntry(main, mine, R.id.layout_my_picc, MyPiccActivity.class);
        tapEntry(main, mine, R.id.layout_my_help, MyHelpCenterActivity.class);
        tapEntry(main, mine, R.id.layout_my_setting, MySettingActivity.class);

        // The service line asks first, then opens the dialler on the number shown.
        assertEquals("400-000-0000", text(mine, R.id.service_phonum));
        // This first tap only shows a popup; no activity starts until ok_tv is pressed, which both
        // closes the popup and fires ACTION_DIAL with a tel: Uri.
        tap(mine.getView().findViewById(R.id.layout_my_service));
        PopupWindow pop = showingPopup();
        assertEquals("立即拨打给400-000-0000", text(pop.getContentView(), R.id.tv_content));
        tap(pop.getContentView().findViewById(R.id.ok_tv));
        assertFalse(pop.isShowing());
        Intent dial = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals(Uri.parse("tel:400-000-0000"), dial.getData());
    }

    @Test
    public void unverifiedUserIsSentToVerificationAndTheStateFollowsOnReturn() throws Exception {
        signIn(MOBILE);
        // Built through an ActivityController instead of open so that the test keeps a handle for
        // pause().resume() later, which drives the hosted fragment through a resume.
        ActivityController<MainActivity> screen = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity main = screen.get();
        MineFragment mine = hostMine(main);
        assertEquals("未认证", text(mine, R.id.auth_state_tv));
        // For an unverified user the same identity row opens the verification form instead of the
        // success screen.
        tapEntry(main, mine, R.id.layout_authentication_identity, AuthenticationIdentityActivity.class);
        // Earnings and team need verification: a hint, then the verification form.
        tapEntry(main, mine, R.id.layout_my_earnings, AuthenticationIdentityActivity.class);
        // toast() is read straight after each tap so that each hint is matched to its own row.
        assertEquals("请先进行实名认证!", toast());
        tapEntry(main, mine, R.id.layout_my_team, AuthenticationIdentityActivity.class);
        assertEquals("请先进行实名认证!", toast());
        // Cancelling the service popup only closes it.
        tap(mine.getView().findViewById(R.id.layout_my_service));
        PopupWindow pop = latestPopup();
        // delete_tv cancels the popup; the null next activity shows that no dial Intent was
        // queued.
        tap(pop.getContentView().findViewById(R.id.delete_tv));
        assertFalse(pop.isShowing());
        assertNull(shadowOf(main).getNextStartedActivity());

        // Verified elsewhere: the page shows the new name and state when the user comes back to it.
        verify(MOBILE, "李四", "6222020000000000001");
        // The same mine instance is read after the cycle, so the new name and state come from the
        // page refreshing its own views, not from a new fragment.
        screen.pause().resume();
        assertEquals("李四", text(mine, R.id.mine_nick_name_tv));
        assertEquals("已认证", text(mine, R.id.auth_state_tv));
        // title_left_iv is still GONE after the resume cycle.
        assertEquals(View.GONE, mine.getView().findViewById(R.id.title_left_iv).getVisibility());
    }
}
