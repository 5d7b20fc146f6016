/*
 * Drives the OAuth sign-in page from Applica.login() under Robolectric and checks what each
 * outcome leaves behind: the current user, the saved user string, the push alias and tags, and the
 * notices the NotifyMsgManager singleton delivers. Each test registers a listener that records
 * notice types into a list, opens the page, and plays the script's call into the "oauth2" bridge
 * from a separate thread. It then runs the main looper so that work handed to the main thread
 * finishes before the asserts. A second Applica built on the same base context checks that a saved
 * sign-in is read back at start.
 */
package com.zenlevio.session;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.webkit.WebView;
import android.widget.TextView;

import com.allavex.NotifyMsgManager;
import com.allavex.OnNotifyMessageListener;
import com.norlenia.oauthsdk.OauthActivity;
import com.norlenia.oauthsdk.R;
import com.zenlevio.BackendTest;
import com.zenlevio.Applica;
import com.zenlevio.TestSupport;
import com.zenlevio.sutils.SpUtil;

import cn.jpush.android.api.JPushInterface;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Set;
import java.util.function.Consumer;

/** J2: sign-in through the OAuth page, its restore at the next start, a bad answer, cancel, and logout. */
@RunWith(RobolectricTestRunner.class)
public class LoginTest extends BackendTest {
    private Applica app;
    /**
     * Types of every notice delivered while a test runs, in order; tests compare the list whole,
     * so List.of(5) means exactly one notice, of type 5.
     */
    private final List<Integer> notices = new ArrayList<>();
    private final OnNotifyMessageListener listener = (type, data) -> notices.add(type);

    @Before
    public void setUp() {
        app = (Applica) RuntimeEnvironment.getApplication();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100)); // Applica's delayed initUser
        // The manager is reached through getInstance, so a listener outlives its test; registering
        // here and removing it in tearDown keeps one test's notices out of the next test's list.
        NotifyMsgManager.getInstance().registerObserver(listener);
    }

    @After
    public void tearDown() {
        NotifyMsgManager.getInstance().unRegisterObserver(listener);
    }

    /** Applica.login() opens the sign-in page of the stand-in. */
    private OauthActivity openSignInPage() {
        app.login();
        // login() only starts an activity; the started intent is taken from the application's
        // shadow and used to build the page, so the page sees the same extras.
        Intent intent = shadowOf(app).getNextStartedActivity();
        OauthActivity page = Robolectric.buildActivity(OauthActivity.class, intent).setup().get();
        WebView web = page.findViewById(R.id.webview);
        assertTrue(shadowOf(web).getLastLoadedUrl().startsWith("http://oauth-ids.example/oauth2/oauth/authorize?"));
        return page;
    }

    /** Plays the page's script: it calls the registered "oauth2" object, on a bridge thread as a WebView does. */
    private void pageCalls(OauthActivity page, Consumer<OauthActivity.JsToJavaAuthorize> call) throws Exception {
        WebView web = page.findViewById(R.id.webview);
        // The page registers its bridge under the name "oauth2"; the shadow hands back that object
        // so the test can call it as the script would.
        OauthActivity.JsToJavaAuthorize oauth2 = (OauthActivity.JsToJavaAuthorize) shadowOf(web).getJavascriptInterface("oauth2");
        Thread bridge = new Thread(() -> call.accept(oauth2));
        bridge.start();
        bridge.join();
        // Work the bridge hands to the main thread runs only when the looper is idled, so the
        // asserts after pageCalls see its results.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void signInSetsSavesAnnouncesAndIsRestoredAtNextStart() throws Exception {
        OauthActivity page = openSignInPage();
        pageCalls(page, oauth2 -> oauth2.responseOAuth2UserInfo(server.userJson("u1001")));

        assertTrue(page.isFinishing());
        assertEquals("u1001", app.getCurrentUserId());
        assertEquals(List.of(5), notices);
        assertEquals("u1001", JPushInterface.currentAlias());
        assertEquals(Set.of("u1001"), JPushInterface.currentTags());
        // The saved user string holds the token, and the next Applica reads it back below.
        assertTrue(SpUtil.getUser().contains("tk-u1001-7f3a"));

        // the next start: a new Applica reads what this one saved
        Applica next = new Applica();
        // attachBaseContext is called through reflection to give the new Applica the same base
        // context, and with it the same saved preferences.
        ReflectionHelpers.callInstanceMethod(next, "attachBaseContext", ClassParameter.from(Context.class, app.getBaseContext()));
        next.onCreate();
        // The new Applica's delayed start work needs the same 100 ms as in setUp before its user
        // is set.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        assertEquals("u1001", next.getCurrentUserId());
        assertEquals("tk-u1001-7f3a", next.getUserToken());
        assertEquals("u1001", JPushInterface.currentAlias());
    }

    @Test
    public void pageLinksOpenOnlyOnTheSignInHosts() {
        OauthActivity page = openSignInPage();
        WebView web = page.findViewById(R.id.webview);
        String signIn = shadowOf(web).getLastLoadedUrl();
        shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, "http://www.portal.example/help.html");
        // A link to a host other than the sign-in one is refused: the last loaded URL stays the
        // sign-in page.
        assertEquals(signIn, shadowOf(web).getLastLoadedUrl());
        shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, "http://oauth-ids.example/oauth2/oauth/authorize?change=2");
        assertEquals("http://oauth-ids.example/oauth2/oauth/authorize?change=2", shadowOf(web).getLastLoadedUrl());
    }

    @Test
    public void badAnswerCountsAsLoggedOut() throws Exception {
        OauthActivity page = openSignInPage();
        // An answer for the user "nobody" is handled as a failed sign-in: no current user, a type
        // 6 notice, and push stopped.
        pageCalls(page, oauth2 -> oauth2.responseOAuth2UserInfo(server.userJson("nobody")));
        assertTrue(page.isFinishing());
        assertNull(app.getCurrentUser());
        assertEquals(List.of(6), notices);
        assertTrue(JPushInterface.isPushStopped(app));
    }

    @Test
    public void cancelJustCloses() throws Exception {
        OauthActivity page = openSignInPage();
        pageCalls(page, OauthActivity.JsToJavaAuthorize::responseOAuth2Cancel);
        assertTrue(page.isFinishing());
        assertNull(app.getCurrentUser());
        // Cancel sends no notice at all, unlike the bad answer, which sends 6.
        assertTrue(notices.isEmpty());
    }

    @Test
    public void expiredSessionLogsOutAndOpensTheSignInPage() {
        TestSupport.login(server, "u1001");
        // Drops the notice sent by the sign-in, so the list holds only what the expiry sends.
        notices.clear();
        app.setUserOverdue();
        // 700 ms of looper time is enough here for the toast, the logout notice and the start of
        // the sign-in page to have all happened.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(700));
        assertEquals("登录失效，请重新登录!", ((TextView) ShadowToast.getLatestToast().getView().findViewById(android.R.id.message)).getText().toString());
        assertEquals(List.of(6), notices);
        // After logout the id reads as an empty string, not null.
        assertEquals("", app.getCurrentUserId());
        assertEquals(OauthActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void logoutClearsTheUserAndSendsNotice6() {
        TestSupport.login(server, "u1001");
        notices.clear();
        // Setting a null user is the logout path.
        app.setUser(null);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(List.of(6), notices);
        assertEquals("", SpUtil.getUser());
        assertEquals("", app.getCurrentUserId());
        assertTrue(JPushInterface.currentTags().isEmpty());
        assertTrue(JPushInterface.isPushStopped(app));
    }
}
