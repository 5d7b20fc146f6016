/*
 * Tests the in-app update flow started by MainActivity. With the last check moved five hours back,
 * the main screen must ask the server for apk info and offer a newer version. Confirming starts
 * ApkUpdateService with the apk URL. The service downloads through FileDownloader's service, bound
 * here by hand, and shows a progress notification first, then one whose tap installs the saved
 * file. A second run with a URL missing on the server must clear the notification, toast a failure
 * and stop the service. When the stub server reports the same version code, no dialog may appear.
 */
package com.zenlevio.services;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlertDialog;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.widget.TextView;

import com.liulishuo.filedownloader.FileDownloader;
import com.liulishuo.filedownloader.services.FileDownloadService;
import com.zenlevio.BackendTest;
import com.zenlevio.TestSupport;
import com.zenlevio.activitys.main.MainActivity;
import com.zenlevio.sutils.SpUtil;

import io.reactivex.rxjava3.plugins.RxJavaPlugins;
import io.reactivex.rxjava3.schedulers.Schedulers;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/** J5: MainActivity's update check offers a newer apk, ApkUpdateService downloads it and offers to install it; a failed download ends. */
@RunWith(RobolectricTestRunner.class)
public class ApkUpdateTest extends BackendTest {
    /**
     * The id under which the update service posts its download notification; both the progress and
     * the result notification use it.
     */
    private static final int NOTIFY_ID = 14027;
    private Application app;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        // Grants the camera and storage permissions up front, so MainActivity's startup does not
        // stop at a permission request.
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
        // Sets the last update time to 18,000,000 ms (5 × 60 × 60 × 1000), that is five hours,
        // before now.
        SpUtil.setAppUpdateTime(System.currentTimeMillis() - 5 * 60 * 60 * 1000L);
    }

    @Test
    public void newerVersionIsDownloadedAndOfferedForInstall() throws Exception {
        Robolectric.buildActivity(MainActivity.class).setup();
        // The version check runs off the main thread, so the test polls for the dialog.
        TestSupport.waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("有新版本安装包,是否更新APP", shadowOf(dialog).getMessage().toString());
        // Confirming the dialog starts the update service; idling runs the code that starts it.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent start;
        // Other services may start first, so started services are skipped until ApkUpdateService's
        // intent comes up.
        do {
            start = shadowOf(app).getNextStartedService();
        } while (!start.getComponent().getClassName().equals(ApkUpdateService.class.getName()));
        // The apk URL travels in the "data" extra.
        assertEquals("http://m.portal.example/app/app/mobile/apk/zenlevio-2.0.apk", start.getStringExtra("data"));

        // the host runs FileDownloader's own service (its AAR declares it) and binds it
        Intent fd = new Intent(app, FileDownloadService.SeparateProcessService.class);
        FileDownloadService downloader = Robolectric.buildService(FileDownloadService.SeparateProcessService.class, fd).create().get();
        // Robolectric does not bind services on its own; this maps the bind intent to the created
        // downloader's binder.
        shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(fd, fd.getComponent(), downloader.onBind(fd));
        // Runs onCreate and then onStartCommand with flags 0 and start id 1, as the system would
        // for the intent above.
        Robolectric.buildService(ApkUpdateService.class, start).create().startCommand(0, 1);
        NotificationManager nm = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        List<Notification> shown = new ArrayList<>();
        // Each pass advances the main looper and records every distinct notification seen. It
        // stops at the first one that has a tap intent.
        TestSupport.waitFor(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20)); // FileDownloader hands over every 10 ms
            Notification n = shadowOf(nm).getNotification(NOTIFY_ID);
            if (n != null && !shown.contains(n)) shown.add(n);
            return n != null && n.contentIntent != null;
        });
        // The first recorded notification is the ongoing progress one.
        assertTrue((shown.get(0).flags & Notification.FLAG_ONGOING_EVENT) != 0); // the progress one first

        File apk = new File(app.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS), "zenlevio.apk");
        byte[] bytes = Files.readAllBytes(apk.toPath());
        // The stub serves 4096 bytes, and a valid apk, being a ZIP archive, starts with 'P'.
        assertEquals(4096, bytes.length);
        assertEquals('P', bytes[0]);
        // The install notification's pending intent holds an intent for the package installer's
        // MIME type, pointing at the saved file.
        Intent install = shadowOf(shadowOf(nm).getNotification(NOTIFY_ID).contentIntent).getSavedIntents()[0];
        assertEquals("application/vnd.android.package-archive", install.getType());
        assertTrue(install.getData().toString(), install.getData().getPath().endsWith("/zenlevio.apk"));

        // a later download that fails (the file is not on the server) ends its notification and the service
        start.putExtra("data", "http://m.portal.example/app/app/mobile/apk/zenlevio-9.9.apk");
        ApkUpdateService failing = Robolectric.buildService(ApkUpdateService.class, start).create().startCommand(0, 1).get();
        TestSupport.waitFor(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            // The failed run must stop itself; the loop keeps advancing the looper until it does.
            return shadowOf(failing).isStoppedBySelf();
        });
        assertNull(shadowOf(nm).getNotification(NOTIFY_ID));
        // The failure is reported to the user as a toast.
        assertEquals("更新包下载失败", ((TextView) ShadowToast.getLatestToast().getView().findViewById(android.R.id.message)).getText().toString());
        FileDownloader.getImpl().unBindService(); // the host unbinds the download service with the app
    }

    @Test
    public void sameVersionOffersNothing() {
        // Locks the stub server's data, since the server reads it on its own threads.
        synchronized (server.data()) {
            server.data().apk.versionCode = 1; // the manifest's versionCode
        }
        // With the IO scheduler on trampoline, the version request runs on the calling thread, so
        // the check is done once setup and idle return.
        RxJavaPlugins.setIoSchedulerHandler(s -> Schedulers.trampoline());
        try {
            Robolectric.buildActivity(MainActivity.class).setup();
            shadowOf(Looper.getMainLooper()).idle();
        } finally {
            // Restores the default schedulers even if setup throws, so other tests keep them.
            RxJavaPlugins.reset();
        }
        // The request was made but found no newer version, so no dialog was shown.
        assertNotNull(server.lastRequest("getApkInfo"));
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
    }
}
