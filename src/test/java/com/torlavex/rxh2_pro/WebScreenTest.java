/*
 * Tests WebCustomActivity and its X5WebView through Robolectric's ShadowWebView: page URL and
 * title, link interception, the "android" JavaScript interface, prompt bridges, file-chooser
 * results, and back navigation. The helpers reach the underlying WebView through web.web.getView()
 * and fire page events by calling the registered WebViewClient and WebChromeClient directly.
 * Started intents are read back latest first, so each check follows the action that caused it.
 */
package com.torlavex.rxh2_pro;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.webkit.JsPromptResult;
import android.webkit.WebView;

import com.torlavex.rxh2_pro.http.HttpApi;
import com.torlavex.rxh2_pro.javascript.JsJavaInterface;
import com.torlavex.rxh2_pro.jump.JumpReality;
import com.torlavex.rxh2_pro.manager.JumpManager;
import com.torlavex.rxh2_pro.model.UserInfoBean;
import com.torlavex.rxh2_pro.ui.MainActivity;
import com.torlavex.rxh2_pro.ui.home.AddVisaCardActivity;
import com.torlavex.rxh2_pro.ui.home.AutoRepayListActivity;
import com.torlavex.rxh2_pro.ui.home.MessageCenterActivity;
import com.torlavex.rxh2_pro.ui.home.MyShareActivity;
import com.torlavex.rxh2_pro.ui.web.WebCustomActivity;
import com.torlavex.rxh2_pro.widget.tencentx5.SecurityJsBridgeBundle;
import com.torlavex.rxh2_pro.widget.tencentx5.X5WebView;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowWebView;

import java.lang.reflect.Field;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class WebScreenTest extends AppTestBase {

    private static final String MOBILE = "13800000162";
    /**
     * A page on the app's own server, used wherever its content does not matter.
     */
    private static final String PAGE = HttpApi.BASE_URL + "activity/index?id=1";

    private static WebView page(WebCustomActivity web) {
        // All shadow calls go through this view, which is the one the page clients were registered
        // on.
        return (WebView) web.web.getView();
    }

    private static WebCustomActivity openWeb(String url) {
        return open(new Intent(RuntimeEnvironment.getApplication(), WebCustomActivity.class).putExtra("urlKey", url));
    }

    /** The page reports its title and finishes loading, as a real page does. */
    private static void pageLoaded(WebCustomActivity web, String url, String title) {
        ShadowWebView shadow = shadowOf(page(web));
        // The title is reported before the load finishes, the same order a real page follows.
        shadow.getWebChromeClient().onReceivedTitle(page(web), title);
        shadow.getWebViewClient().onPageFinished(page(web), url);
    }

    /** A link the user taps on the page; the app takes over every one. */
    private static void click(WebCustomActivity web, String url) {
        // The app must claim every URL (return true), including those it then loads itself. Idling
        // runs whatever it posted.
        assertTrue(shadowOf(page(web)).getWebViewClient().shouldOverrideUrlLoading(page(web), url));
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void assertOpens(WebCustomActivity web, String action, String url) {
        // Reads the latest start, so a check made right after a click sees that click's intent.
        Intent next = shadowOf(web).getNextStartedActivity();
        assertEquals(action, next.getAction());
        assertEquals(Uri.parse(url), next.getData());
    }

    @Test
    public void callCentreOpensTheAppsPageWithTokenAndItsTitle() throws Exception {
        String token = signIn(MOBILE).getToken();
        MainActivity main = open(MainActivity.class);
        tap(main, R.id.tv_my);
        tap(main, R.id.rl_call_center);
        WebCustomActivity web = open(nextScreen(main, WebCustomActivity.class));
        // The expected address is the index page with the session token added as a query
        // parameter.
        String url = HttpApi.URL_INDEX + "?token=" + token;
        assertEquals(url, shadowOf(page(web)).getLastLoadedUrl());
        pageLoaded(web, url, "帮助中心");
        assertEquals("帮助中心", text(web, R.id.title_text));
        // A page without a title of its own (the view reports its address) leaves the title as it was.
        pageLoaded(web, PAGE, PAGE);
        assertEquals("帮助中心", text(web, R.id.title_text));
    }

    @Test
    public void linksGoToTheirAppsOthersLoadInPlace() {
        WebCustomActivity web = openWeb(PAGE);
        // tel, mailto and geo links use ACTION_VIEW and sms uses ACTION_SENDTO, each carrying the
        // exact link as its data.
        click(web, "tel:4000000000");
        assertOpens(web, Intent.ACTION_VIEW, "tel:4000000000");
        click(web, "sms:10086");
        assertOpens(web, Intent.ACTION_SENDTO, "sms:10086");
        click(web, "mailto:help@example.com");
        assertOpens(web, Intent.ACTION_VIEW, "mailto:help@example.com");
        click(web, "geo:31.2,121.4");
        assertOpens(web, Intent.ACTION_VIEW, "geo:31.2,121.4");
        // An installer link goes to the system too.
        click(web, "http://127.0.0.1:8080/download/app.apk");
        assertOpens(web, Intent.ACTION_VIEW, "http://127.0.0.1:8080/download/app.apk");

        // An ordinary address on the server loads into the same view instead of starting an
        // activity.
        click(web, HttpApi.BASE_URL + "activity/rule");
        assertEquals(HttpApi.BASE_URL + "activity/rule", shadowOf(page(web)).getLastLoadedUrl());
        // Anything that is no address is ignored.
        click(web, "javascript:void(0)");
        assertEquals(HttpApi.BASE_URL + "activity/rule", shadowOf(page(web)).getLastLoadedUrl());
        // The ignored javascript: link started no activity either.
        assertNull(shadowOf(web).getNextStartedActivity());
    }

    @Test
    public void jsBridgeBackToRootClosesTheCardFormAndOpensTheRepayList() throws Exception {
        signIn(MOBILE);
        AddVisaCardActivity form = open(AddVisaCardActivity.class);
        WebCustomActivity web = openWeb(PAGE);
        // The bridge object is registered on the page under the name "android".
        JsJavaInterface js = (JsJavaInterface) shadowOf(page(web)).getJavascriptInterface("android");
        // backToRoot finishes both the card form opened earlier and the web screen. Newest first,
        // the repay list comes before MainActivity, so it was started after the main screen.
        js.backToRoot();
        assertTrue(form.isFinishing());
        assertTrue(web.isFinishing());
        // The repayment list (the latest screen started), above the main screen that was not open.
        nextScreen(web, AutoRepayListActivity.class);
        nextScreen(web, MainActivity.class);

        // sharePosters opens the poster screen.
        WebCustomActivity share = openWeb(PAGE);
        ((JsJavaInterface) shadowOf(page(share)).getJavascriptInterface("android")).sharePosters();
        // sharePosters starts the poster screen and leaves the web screen open.
        nextScreen(share, MyShareActivity.class);
        assertFalse(share.isFinishing());
    }

    @Test
    public void eachJumpCarriesOnlyItsOwnExtrasAndFlags() {
        WebCustomActivity web = openWeb(PAGE);
        // Three jumps are started in order, then read back newest first.
        JumpReality.jumpWeb(web, PAGE);
        JumpManager.getInstance().jumpFromTo(web, MainActivity.class);
        JumpManager.getInstance().jumpFromResult(web, MessageCenterActivity.class, 7);
        // The latest first.
        Intent forResult = nextScreen(web, MessageCenterActivity.class);
        // jumpFromResult adds no extras and no NEW_TASK flag, jumpFromTo adds no extras, and
        // jumpWeb puts only the URL under "urlKey".
        assertNull(forResult.getExtras());
        assertEquals(0, forResult.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK);
        assertNull(nextScreen(web, MainActivity.class).getExtras());
        assertEquals(PAGE, nextScreen(web, WebCustomActivity.class).getStringExtra("urlKey"));
    }

    @Test
    public void bridgePromptsRunTheirBridgeAndUploadsGetTheChosenFile() throws Exception {
        WebCustomActivity web = openWeb(PAGE);
        boolean[] called = {false, false};
        // A prompt whose message is "local_js_bridge::" plus a method name is routed to the
        // matching bundle's onCallMethod. The prompt is confirmed (called[1]) and onJsPrompt
        // returns true.
        web.web.addJavascriptBridge(new SecurityJsBridgeBundle("page", "share") {
            @Override
            public void onCallMethod() {
                called[0] = true;
            }
        });
        assertTrue(shadowOf(page(web)).getWebChromeClient().onJsPrompt(page(web), PAGE, "local_js_bridge::share", "page",
                new JsPromptResult(result -> called[1] = result.getResult())));
        assertTrue(called[0] && called[1]);

        // The X5 chrome client is held in a private field, so reflection is needed to call
        // openFileChooser on it.
        Field client = X5WebView.class.getDeclaredField("chromeClient");
        client.setAccessible(true);
        Uri[] chosen = {null};
        ((com.tencent.smtt.sdk.WebChromeClient) client.get(web.web)).openFileChooser(uri -> chosen[0] = uri, "*/*", "");
        Uri file = Uri.parse("content://media/external/images/1");
        // The chooser starts a picker. Feeding RESULT_OK back with a content URI delivers that URI
        // to the callback passed in.
        shadowOf(web).receiveResult(shadowOf(web).getNextStartedActivity(), Activity.RESULT_OK, new Intent().setData(file));
        assertEquals(file, chosen[0]);
    }

    @Test
    public void backGoesThroughTheMainScreenOnlyWhenItIsMissingAndSignedIn() throws Exception {
        // Signed out: back (and the page's superiorBack) only closes the screen.
        WebCustomActivity web = openWeb(PAGE);
        ((JsJavaInterface) shadowOf(page(web)).getJavascriptInterface("android")).superiorBack();
        // When signed out, superiorBack finishes the screen and starts nothing.
        assertTrue(web.isFinishing());
        assertNull(shadowOf(web).getNextStartedActivity());

        // Signed in, opened on its own (e.g. from a notification): back opens the main screen first.
        signIn(MOBILE);
        // Signed in with no main screen open, back finishes the web screen and starts
        // MainActivity.
        web = openWeb(PAGE);
        tap(web, R.id.title_left_iv);
        assertTrue(web.isFinishing());
        nextScreen(web, MainActivity.class);

        // With the main screen open underneath, back just closes the web screen.
        open(MainActivity.class);
        // Clears the start left over from opening the main screen, so the check below sees only
        // what back starts.
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        web = openWeb(PAGE);
        tap(web, R.id.title_left_iv);
        assertTrue(web.isFinishing());
        assertNull(shadowOf(web).getNextStartedActivity());
        // Back never signs the user out.
        assertTrue(UserInfoBean.getInstance().isLogin());
    }
}
