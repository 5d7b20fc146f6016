/*
 * Follows one download started from a page in BWebViewActivity. The download listener makes a HEAD
 * request carrying the token from the page's cookie, then starts DownloadService, which fetches
 * the file through FileDownloader into the media store's Download folder. The service then posts a
 * notification that opens the file. The test plays the system's part by binding FileDownloader's
 * service and registering the media store provider. A last download from another site checks that
 * it is fetched without the token.
 */
package com.zenlevio.webview;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.provider.MediaStore;
import android.webkit.CookieManager;
import android.webkit.WebView;

import com.liulishuo.filedownloader.FileDownloader;
import com.liulishuo.filedownloader.services.FileDownloadService;
import com.zenlevio.BackendTest;
import com.zenlevio.R;
import com.zenlevio.TestSupport;
import com.zenlevio.activitys.webview.BWebViewActivity;
import com.zenlevio.services.DownloadService;
import com.zenlevio.stubhost.MediaStoreProvider;
import com.zenlevio.stubserver.BackendServer;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowWebView;

import java.io.File;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Duration;

/** J14: a page's download goes through the token cookie, a HEAD for the name and DownloadService into Download. */
@RunWith(RobolectricTestRunner.class)
public class WebDownloadTest extends BackendTest {
    @After
    public void tearDown() {
        FileDownloader.getImpl().unBindService(); // the host unbinds the download service with the app
    }

    @Test
    public void pageDownloadLandsInDownloadWithNotificationThatOpensIt() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        TestSupport.login(server, "u1001");
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // the host's part: the media store, and FileDownloader's service bound as the system would bind it
        Robolectric.setupContentProvider(MediaStoreProvider.class, MediaStore.AUTHORITY);
        // bindService for FileDownloader's separate-process service returns the binder of a
        // service set up in this process, so FileDownloader can connect.
        shadowOf(app).setComponentNameAndServiceForBindService(
                new ComponentName(app, FileDownloadService.SeparateProcessService.class),
                Robolectric.setupService(FileDownloadService.SeparateProcessService.class).onBind(new Intent()));

        Intent intent = new Intent(app, BWebViewActivity.class)
                .putExtra("url", "http://app.example/apps/oa/index.html").putExtra("appid", "a01");
        BWebViewActivity activity = Robolectric.buildActivity(BWebViewActivity.class, intent).setup().get();
        WebView webView = activity.findViewById(R.id.appWebView);
        ShadowWebView web = shadowOf(webView);
        // the page has loaded and its server has set the download token cookie; the user taps a file link
        CookieManager.getInstance().setCookie("http://app.example/", "X-TOKEN-ZNX=tk-u1001-7f3a");
        web.getWebViewClient().onPageFinished(webView, webView.getUrl());
        // Arguments are URL, user agent, content disposition, MIME type and length; both strings
        // are left empty.
        web.getDownloadListener().onDownloadStart("http://app.example/files/report.txt", "", "", "text/plain", 41);

        Intent[] start = new Intent[1];
        // Drains the started-service queue on each poll and keeps the DownloadService intent,
        // passing over any other service started meanwhile; a one-element array lets the lambda
        // set it.
        TestSupport.waitFor(() -> {
            for (Intent i; (i = shadowOf(app).getNextStartedService()) != null; ) {
                if (i.getComponent().getClassName().equals(DownloadService.class.getName())) start[0] = i;
            }
            return start[0] != null;
        });
        BackendServer.Request head = server.lastRequest("/files/report.txt");
        assertEquals("HEAD", head.method);
        assertEquals("tk-u1001-7f3a", head.headers.get("x-token-znx"));

        // Runs the service the way the system would for that intent: create, then one start
        // command.
        Robolectric.buildService(DownloadService.class, start[0]).create().startCommand(0, 1);
        NotificationManager nm = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        Notification[] done = new Notification[1];
        TestSupport.waitFor(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50)); // FileDownloader posts its callbacks delayed
            for (Notification n : shadowOf(nm).getAllNotifications()) {
                // Matches the finished notification by its title, the file name followed by a
                // completion text.
                if ("report.txt下载已完成".equals(String.valueOf(n.extras.getCharSequence(Notification.EXTRA_TITLE)))) done[0] = n;
            }
            return done[0] != null;
        });
        // The file fetch itself, after the HEAD, carries the token too.
        assertEquals("tk-u1001-7f3a", server.lastRequest("/files/report.txt").headers.get("x-token-znx"));
        String content = server.data().files.get("report.txt");
        File file = new File(MediaStoreProvider.downloadDir(), "report.txt");
        // The saved file must equal what the server holds, compared as UTF-8 text.
        assertEquals(content, new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8));

        // The notification's tap intent is a VIEW of a content URI that reads back the same text.
        Intent open = shadowOf(done[0].contentIntent).getSavedIntent();
        assertEquals(Intent.ACTION_VIEW, open.getAction());
        try (InputStream in = app.getContentResolver().openInputStream(open.getData())) {
            assertEquals(content, new String(in.readAllBytes(), StandardCharsets.UTF_8));
        }

        // a file on another site gets no session token
        web.getDownloadListener().onDownloadStart("http://www.other.example/files/report.txt", "", "", "text/plain", 41);
        // lastRequest is keyed by path, which both hosts share, so the wait is for that request's
        // host to change to the other site.
        TestSupport.waitFor(() -> "www.other.example".equals(server.lastRequest("/files/report.txt").host));
        assertEquals(null, server.lastRequest("/files/report.txt").headers.get("x-token-znx"));
    }
}
