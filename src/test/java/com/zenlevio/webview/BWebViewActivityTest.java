/*
 * Opens BWebViewActivity with intents built as the app list builds them and checks what the screen
 * does with its WebView: the URL and headers it loads and how it answers the chrome and view
 * clients' callbacks. It also checks the report the screen sends on close. A second test feeds
 * HTML through the "data" extra and checks how links in it are rewritten.
 */
package com.zenlevio.webview;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.zenlevio.BackendTest;
import com.zenlevio.R;
import com.zenlevio.TestSupport;
import com.zenlevio.activitys.webview.BWebViewActivity;
import com.zenlevio.configs.API;
import com.zenlevio.stubserver.BackendServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowWebView;

/** J11: an app opens in the web app screen with the user's id and token, shows title and progress, reports its time. */
@RunWith(RobolectricTestRunner.class)
public class BWebViewActivityTest extends BackendTest {
    /**
     * The expected first load is this URL with "?userId=" and the signed-in id appended.
     */
    private static final String APP_URL = "http://app.example/apps/meeting/index.html";

    @Test
    public void opensAppWithUserAndTokenAndReportsTimeOnClose() {
        TestSupport.login(server, "u1001");
        // as the app list builds it (NewNavTab0Adapter, IndexMoreAppAdapter)
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), BWebViewActivity.class)
                .putExtra("url", APP_URL).putExtra("appid", "a03");
        ActivityController<BWebViewActivity> controller = Robolectric.buildActivity(BWebViewActivity.class, intent).setup();
        BWebViewActivity activity = controller.get();
        WebView webView = activity.findViewById(R.id.appWebView);
        ShadowWebView web = shadowOf(webView);
        assertEquals(APP_URL + "?userId=u1001", web.getLastLoadedUrl());
        // The token travels as an extra TOKEN header on the load, not in the URL.
        assertEquals("tk-u1001-7f3a", web.getLastAdditionalHttpHeaders().get("TOKEN"));

        // the engine reports progress and the page's title
        ProgressBar progress = activity.findViewById(R.id.webview_progress);
        web.getWebChromeClient().onProgressChanged(webView, 40);
        assertEquals(40, progress.getProgress());
        web.getWebChromeClient().onReceivedTitle(webView, "会议室预约");
        web.getWebChromeClient().onProgressChanged(webView, 100);
        // At 100 the bar is hidden rather than left full.
        assertEquals(View.GONE, progress.getVisibility());
        assertEquals("会议室预约", ((TextView) activity.findViewById(R.id.title_text)).getText().toString());

        // a link in the page is loaded by the screen once, not again by the engine
        assertTrue(web.getWebViewClient().shouldOverrideUrlLoading(webView, "http://app.example/apps/meeting/book.html"));
        assertEquals("http://app.example/apps/meeting/book.html", web.getLastLoadedUrl());
        // a link to another site goes to the system browser, away from the app's bridges
        assertTrue(web.getWebViewClient().shouldOverrideUrlLoading(webView, "http://www.other.example/a.html"));
        // Unchanged: the other site's link was not loaded in this WebView.
        assertEquals("http://app.example/apps/meeting/book.html", web.getLastLoadedUrl());
        Intent browser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, browser.getAction());
        assertEquals("http://www.other.example/a.html", browser.getDataString());

        controller.pause().stop().destroy();
        // The report arrives only after destroy and not at once, so the test polls for it.
        TestSupport.waitFor(() -> server.lastRequest("monitorApp") != null);
        BackendServer.Request report = server.lastRequest("monitorApp");
        assertEquals("u1001", report.params.get("userId"));
        assertEquals("a03", report.params.get("appId"));
        // time must be digits only, for example "12", with no sign or decimal point.
        assertTrue(report.params.get("time").matches("\\d+"));
        // Locked on the server's data object while reading the user's recent list, whose first
        // entry is the app just closed.
        synchronized (server.data()) {
            assertEquals("a03", server.data().user("u1001").recent.get(0));
        }
    }

    @Test
    public void contentLinksGetTheNewsHostOnlyWhereTheyStartWithSlash() {
        String content = "<p><a href=\"/news/1.html\">1</a> <a href=\"#top\">top</a> <a href=\"mailto:a@b.example\">mail</a></p>";
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), BWebViewActivity.class).putExtra("data", content);
        WebView webView = Robolectric.buildActivity(BWebViewActivity.class, intent).setup().get().findViewById(R.id.appWebView);
        String shown = shadowOf(webView).getLastLoadDataWithBaseURL().data;
        // Only the href starting with "/" gets API.NEWS_HOST in front, so "/news/1.html" becomes
        // NEWS_HOST + "/news/1.html"; the shown HTML is the failure message.
        assertTrue(shown, shown.contains("href=\"" + API.NEWS_HOST + "/news/1.html\""));
        // Fragment and mailto links are left as written.
        assertTrue(shown, shown.contains("href=\"#top\"") && shown.contains("href=\"mailto:a@b.example\""));
    }
}
