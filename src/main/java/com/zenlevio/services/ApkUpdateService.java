/*
 * Started service that downloads an APK from the URL in the "data" extra and shows progress in one
 * custom notification. updateApk starts a FileDownloader task whose listener turns each pending,
 * progress and completed event into updateCustomNotify calls, and those rebuild the notification
 * through buildCustomNotification. On completion the notification becomes a tappable install
 * prompt and the service stops itself. On error the notification is removed, a toast is shown and
 * the service also stops. Nothing binds to it; onBind returns null.
 */
package com.zenlevio.services;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Environment;
import android.os.IBinder;
import android.text.TextUtils;
import android.view.View;
import android.widget.RemoteViews;

import androidx.core.app.NotificationCompat;

import com.blankj.utilcode.util.IntentUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.zenlevio.R;
import com.zenlevio.sutils.NotificationUtils;
import com.liulishuo.filedownloader.BaseDownloadTask;
import com.liulishuo.filedownloader.FileDownloadLargeFileListener;
import com.liulishuo.filedownloader.FileDownloader;

public class ApkUpdateService extends Service {

    /**
     * Fixed file name, so each download overwrites the same file.
     */
    private static final String APK_NAME = "zenlevio.apk";
    private Context mContext;
    private NotificationManager mNotifyManager;
    /**
     * A single ID shared by every update, so each notify replaces the same notification and cancel
     * removes it.
     */
    private static final int NOTIFY_ID = 14027;

    public ApkUpdateService() {
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        mContext = this;
        // FileDownloader must be set up before getImpl is used in updateApk.
        FileDownloader.setup(this);
        mNotifyManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // a sticky restart delivers a null intent
        String url = intent == null ? null : intent.getStringExtra("data");
        // Only values starting with "http" start a download; anything else, including a missing
        // extra, stops the service at once.
        if (!TextUtils.isEmpty(url) && url.startsWith("http")) {
            updateApk(url);
        } else {
            stopSelf();
        }
        // START_STICKY lets the system restart the service, which then arrives here with a null
        // intent and stops.
        return START_STICKY;
    }

    public Notification buildCustomNotification(int progress, boolean isComplete, String apkPath) {
        // Both branches post to the download channel; only the complete branch is dismissible and
        // clickable.
        NotificationCompat.Builder builder = new NotificationCompat.Builder(mContext, NotificationUtils.CHANNEL_DOWNLOAD);
        if (isComplete) {
            RemoteViews views = new RemoteViews(mContext.getPackageName(), R.layout.notify_update_app_complet);
            Intent intent = IntentUtils.getInstallAppIntent(apkPath);
            // FLAG_CANCEL_CURRENT replaces any earlier PendingIntent with request code 1, so the
            // tap always installs the newest apkPath.
            PendingIntent pendingIntent = PendingIntent.getActivities(mContext, 1, new Intent[]{intent},
                    PendingIntent.FLAG_CANCEL_CURRENT);
            views.setOnClickPendingIntent(R.id.notify_item, pendingIntent);
            builder.setSmallIcon(R.mipmap.ic_launcher)
                    .setCustomContentView(views)
                    .setContentIntent(pendingIntent)
                    .setWhen(System.currentTimeMillis())
                    .setChannelId(NotificationUtils.CHANNEL_DOWNLOAD)
                    .setLocalOnly(true)
                    .setOngoing(false)
                    .setAutoCancel(true);

        } else {
            RemoteViews views = new RemoteViews(mContext.getPackageName(), R.layout.notif_update_app);
            // A negative progress hides the bar; 0 to 100 fills it on a scale whose maximum is
            // 100.
            if (progress < 0) {
                views.setViewVisibility(R.id.notif_progress, View.GONE);
            } else {
                views.setViewVisibility(R.id.notif_progress, View.VISIBLE);
                views.setProgressBar(R.id.notif_progress, 100, progress, false);
            }
            // Ongoing and not auto-cancel, so the user cannot swipe away the progress notification
            // while the download runs.
            builder.setSmallIcon(R.mipmap.ic_launcher)
                    .setCustomContentView(views)
                    .setWhen(System.currentTimeMillis())
                    .setChannelId(NotificationUtils.CHANNEL_DOWNLOAD)
                    .setLocalOnly(true)
                    .setOngoing(true)
                    .setAutoCancel(false);
        }
        return builder.build();
    }

    public void updateCustomNotify(int progress, boolean isComplete, String apkPath) {
        if (mNotifyManager == null) {
            mNotifyManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        }

        // Re-posting under the same ID updates the notification in place rather than adding new
        // ones.
        mNotifyManager.notify(NOTIFY_ID, buildCustomNotification(progress, isComplete, apkPath));
        if (isComplete) {
            stopSelf();
        }

    }

    private void updateApk(String apkDownloadUrl) {
        // The app-specific external Downloads folder plus the fixed APK name.
        String apkPath = mContext.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS).getAbsolutePath() + "/" + APK_NAME;
        // "identity" asks the server not to compress the body, and forced re-download ignores any
        // file already there. setPath's false marks apkPath as a file, not a directory. Progress
        // callbacks come at most every 1200 ms.
        FileDownloader.getImpl().create(apkDownloadUrl)
                .addHeader("Accept-Encoding", "identity")
                .setForceReDownload(true)
                .setPath(apkPath, false)
                .setCallbackProgressMinInterval(1200)
                .setListener(new DownloadListener() {

                    @Override
                    protected void pending(BaseDownloadTask task, long soFarBytes, long totalBytes) {
                        updateCustomNotify(0, false, null);
                    }

                    @Override
                    protected void progress(BaseDownloadTask task, long soFarBytes, long totalBytes) {
                        // Float division keeps the fraction. For example, 3,000,000 of 12,000,000
                        // bytes gives 0.25 × 100 = 25.
                        int progress = (int) (((float) soFarBytes / (float) totalBytes) * 100);
                        updateCustomNotify(progress, false, null);
                    }

                    @Override
                    protected void completed(BaseDownloadTask task) {
                        // Task records are cleared before the notification changes, so a later
                        // start downloads again from scratch.
                        FileDownloader.getImpl().clearAllTaskData();
                        String apkpath = task.getTargetFilePath();
                        updateCustomNotify(0, true, apkpath);
                    }

                    @Override
                    protected void error(BaseDownloadTask task, Throwable e) {
                        // the progress notification goes, the user is told and the service stops
                        mNotifyManager.cancel(NOTIFY_ID);
                        ToastUtils.showLong("更新包下载失败");
                        stopSelf();
                    }

                }).start();
    }

    /**
     * Empty implementations of every callback, so the anonymous listener overrides only pending,
     * progress, completed and error, while paused and warn do nothing.
     */
    private abstract class DownloadListener extends FileDownloadLargeFileListener {

        @Override
        protected void pending(BaseDownloadTask task, long soFarBytes, long totalBytes) {

        }

        @Override
        protected void progress(BaseDownloadTask task, long soFarBytes, long totalBytes) {

        }

        @Override
        protected void paused(BaseDownloadTask task, long soFarBytes, long totalBytes) {

        }

        @Override
        protected void completed(BaseDownloadTask task) {

        }

        @Override
        protected void error(BaseDownloadTask task, Throwable e) {

        }

        @Override
        protected void warn(BaseDownloadTask task) {

        }

    }

}
