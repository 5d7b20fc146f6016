/*
 * Covers page 1 of the main screen, where a BWebView sits as the first child of m_content_View and
 * an error view replaces it while logged out. setUp idles the main looper for 50 ms before each
 * test. open() builds MainActivity and taps tab 1, and webView() fetches the page's web view. The
 * tests follow login and logout switching the two views, and check the JavaScript bridges
 * registered as webApp, webUI and webview. They also check that an activity result is handed back
 * as a javascript: URL, that the token cookie goes only to same-host downloads, how link loads are
 * kept in the page, the push refresh, and that Back goes back inside the page.
 */
package com.zenlevio.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.CookieManager;

import com.allavex.NotifyMsgManager;
import com.aurelhubert.ahbottomnavigation.AHBottomNavigation;
import com.norlenia.oauthsdk.OauthActivity;
import com.ui.webview.BWebView;
import com.zenlevio.BackendTest;
import com.zenlevio.Applica;
import com.zenlevio.R;
import com.zenlevio.TestSupport;
import com.zenlevio.activitys.QRCodeActivity;
import com.zenlevio.activitys.main.MainActivity;
import com.zenlevio.activitys.webview.jsinterfaces.JSFunction;
import com.zenlevio.activitys.webview.jsinterfaces.JSUI;
import com.zenlevio.activitys.webview.jsinterfaces.JsInteractionWebApp;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWebView;

import java.time.Duration;

/** J10: the ZNX tab (page 1) of the main screen, logged out and logged in. */
@RunWith(RobolectricTestRunner.class)
public class ZNXFragmentTest extends BackendTest {
    /**
     * The start page; also the URL the token cookie is set for.
     */
    private static final String ZNX_URL = "http://app.example/static/znx/index.html#/";
    private ActivityController<MainActivity> controller;
    private MainActivity activity;

    @Before
    public void setUp() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50)); // Applica's start: the session restore
    }

    @After
    public void tearDown() {
        controller.pause().stop().destroy();
    }

    @Test
    public void loggedOutShowsTheErrorViewWhoseButtonLogsIn() {
        open();
        assertEquals(View.VISIBLE, activity.findViewById(R.id.m_error_View).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.m_content_View).getVisibility());
        activity.findViewById(R.id.m_error_Btn).performClick();
        assertEquals(OauthActivity.class.getName(), shadowOf(RuntimeEnvironment.getApplication())
                .getNextStartedActivity().getComponent().getClassName());

        // Login happens while the screen is already open, so the error view must give way to the
        // page without reopening.
        Applica app = TestSupport.login(server, "u1001"); // notice 5: the page
        assertEquals(View.GONE, activity.findViewById(R.id.m_error_View).getVisibility());
        assertEquals(ZNX_URL, shadowOf(webView()).getLastLoadedUrl());
        // Logging out is only seen after idling the main looper, which lets the change reach the
        // views.
        app.setUser(null); // notice 6: the error view again
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.VISIBLE, activity.findViewById(R.id.m_error_View).getVisibility());
    }

    @Test
    public void loggedInLoadsThePageWithItsBridgesAndBackGoesBackInThePage() {
        TestSupport.login(server, "u1001");
        open();
        ShadowWebView page = shadowOf(webView());
        assertEquals(ZNX_URL, page.getLastLoadedUrl());
        // The webApp bridge hands the page the logged-in user's id.
        assertEquals("u1001", ((JsInteractionWebApp) page.getJavascriptInterface("webApp")).getUserId());
        ((JSUI) page.getJavascriptInterface("webUI")).showToast("你好");
        // The toast is counted only after idling, so the bridge's call reaches the UI through the
        // main looper.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, ShadowToast.shownToastCount());

        // a bridge's screen for a result: the answer goes back to the page
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        ((JSFunction) page.getJavascriptInterface("webview")).scanQrCode("onScan");
        shadowOf(Looper.getMainLooper()).idle();
        ShadowActivity.IntentForResult scan = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(QRCodeActivity.class.getName(), scan.intent.getComponent().getClassName());
        // A result whose qr_content is "X1" turns into loading "javascript:onScan('X1')". The
        // callback name given to scanQrCode wraps the scanned text.
        shadowOf(activity).receiveResult(scan.intent, Activity.RESULT_OK, new Intent().putExtra("qr_content", "X1"));
        assertEquals("javascript:onScan('X1')", page.getLastLoadedUrl());

        // a download from the page carries the start page's token cookie
        CookieManager.getInstance().setCookie(ZNX_URL, "X-TOKEN-ZNX=tk-z");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // onDownloadStart takes URL, user agent, content disposition, MIME type and length. Only
        // the URL matters here, so the others are empty or zero.
        page.getDownloadListener().onDownloadStart("http://app.example/files/report.txt", "", "", "", 0);
        TestSupport.waitFor(() -> server.lastRequest("/files/report.txt") != null);
        // The download to the start page's host carries the cookie value "tk-z" in the x-token-znx
        // header.
        assertEquals("tk-z", server.lastRequest("/files/report.txt").headers.get("x-token-znx"));
        // one from another host goes without it
        page.getDownloadListener().onDownloadStart("http://www.portal.example/files/other.txt", "", "", "", 0);
        TestSupport.waitFor(() -> server.lastRequest("/files/other.txt") != null);
        assertNull(server.lastRequest("/files/other.txt").headers.get("x-token-znx"));

        // a link on the page's own host opens in the page; one to another site does not
        page.getWebViewClient().shouldOverrideUrlLoading(webView(), "http://app.example/static/znx/index.html#/msg");
        assertEquals("http://app.example/static/znx/index.html#/msg", page.getLastLoadedUrl());
        page.getWebViewClient().shouldOverrideUrlLoading(webView(), "http://www.portal.example/news.html");
        assertEquals("http://app.example/static/znx/index.html#/msg", page.getLastLoadedUrl());

        // A push for all users makes the page call window.refreshUnread() through a javascript:
        // URL.
        NotifyMsgManager.getInstance().notifyMessageForAll(0, null); // a push: unread counts on the start page
        assertEquals("javascript:window.refreshUnread()", page.getLastLoadedUrl());

        // While the page can go back, Back calls goBack once and the bar stays on tab 1 instead of
        // changing tab.
        page.setCanGoBack(true); // the user has followed a link in the page
        activity.onBackPressed();
        assertEquals(1, page.getGoBackInvocations());
        assertEquals(1, ((AHBottomNavigation) activity.findViewById(R.id.mainNav)).getCurrentItem());
    }

    /**
     * Tests rely on the tab's views existing right after this click, with no looper idle.
     */
    private void open() {
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        activity = controller.get();
        ((AHBottomNavigation) activity.findViewById(R.id.mainNav)).getViewAtPosition(1).performClick();
    }

    /**
     * The page's BWebView is the first child of the content view.
     */
    private BWebView webView() {
        return (BWebView) ((ViewGroup) activity.findViewById(R.id.m_content_View)).getChildAt(0);
    }
}
