/*
 * Runs a started Android service that downloads batches of files in the background and reports
 * each one through notifications. Callers hand a parcelable list of DownloadInfo to
 * startDownloadService, and onStartCommand turns the accumulated queue into FileDownloader tasks
 * that run in parallel under one listener per batch. The listener counts active tasks and posts a
 * notification for each file, keyed by the hash of its name. When a task completes, the file is
 * copied into the public Download area on an IO thread, and the notification changes to one that
 * opens the file. After each completed, failed or warned task, the service stops itself once the
 * queue is empty and no task is counted as active.
 */
package com.zenlevio.services;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.os.IBinder;

import androidx.core.app.NotificationCompat;

import com.blankj.utilcode.util.FileUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.zenlevio.R;
import com.zenlevio.beans.DownloadInfo;
import com.zenlevio.sutils.MimeUtil;
import com.zenlevio.sutils.NotificationUtils;
import com.zenlevio.sutils.media.MediaUtil;
import com.liulishuo.filedownloader.BaseDownloadTask;
import com.liulishuo.filedownloader.FileDownloadListener;
import com.liulishuo.filedownloader.FileDownloadQueueSet;
import com.liulishuo.filedownloader.FileDownloader;

import io.reactivex.Observable;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.io.FileInputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * 应用场景：
 * 在接到需要下载的数据后，启动 Service 进行下载行为。
 * 此时 Service 和 Activity 为分离的个体，Service做后台运行，界面的关闭不影响 Service 的正常运行
 */
public class DownloadService extends Service {
    private static final String TAG = "DownloadService";
    /**
     * Bundle key shared by startDownloadService, which writes the list, and getIntentData, which
     * reads it back.
     */
    private static final String BUNDLE_KEY = "data";
    private NotificationManager mNotifyManager;
    private Context mContext;
    /**
     * Number of tasks that have reached pending but have not yet completed, failed or warned. It
     * is atomic because listener callbacks and onStartCommand both touch it, and checkCacheQueue
     * relies on it to decide when to stop.
     */
    private AtomicInteger currentDownloadCount = new AtomicInteger(0);

    /**
     * 缓存队列,每次获取任务时都要强行刷新这个变量进行队列发送.
     */
    private ArrayList<DownloadInfo> cacheQueue = new ArrayList<>();

    public DownloadService() {
    }

    /**
     * 启动下载服务的接口
     * <p>
     * 将所有的 Intent 传递以后，调用 Service
     */
    public static void startDownloadService(Context context, ArrayList<DownloadInfo> data) {
        // Every call goes through startService, so a running service gets another onStartCommand
        // instead of a second instance, and the new list is added to the same cacheQueue.
        Intent intent = new Intent(context, DownloadService.class);
        Bundle bundle = new Bundle();
        bundle.putParcelableArrayList(BUNDLE_KEY, data);
        intent.putExtras(bundle);
        context.startService(intent);
    }

    /**
     * 单个下载启动和成组下载启动进行了分离
     */
    public static void startDownloadService(Context context, DownloadInfo data) {
        // Wraps a single item in a one-element list so the list overload's Bundle format is the
        // only one onStartCommand has to read.
        ArrayList<DownloadInfo> cacheData = new ArrayList<>();
        cacheData.add(data);
        startDownloadService(context, cacheData);
    }

    /**
     * 用户获取Service数据的接口.
     */
    private ArrayList<DownloadInfo> getIntentData(Intent intent) {
        // Each missing link (intent, extras or list) gives an empty list rather than null. This
        // matters because a START_STICKY restart can deliver a null intent, and onStartCommand
        // then simply finds nothing new to add.
        if (intent == null)
            return new ArrayList<>();
        Bundle bundle = intent.getExtras();
        if (bundle == null)
            return new ArrayList<>();
        ArrayList<DownloadInfo> tempCache = bundle.getParcelableArrayList(BUNDLE_KEY);
        if (tempCache == null)
            return new ArrayList<>();
        return tempCache;
    }

    @Override
    public IBinder onBind(Intent intent) {

        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        this.mContext = this;
        // FileDownloader must be set up before onStartCommand calls FileDownloader.getImpl() to
        // create tasks.
        FileDownloader.setup(this);
        mNotifyManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // New items are appended to whatever is still queued. If nothing is queued and nothing is
        // downloading, the service stops at once instead of staying alive with no work.
        cacheQueue.addAll(getIntentData(intent));
        if (cacheQueue.isEmpty() && currentDownloadCount.get() <= 0) {
            this.stopSelf();
        } else {
            // Each start builds its own queue set and listener instance, but every listener
            // updates the same service-wide counter.
            FileDownloadQueueSet queueSet = new FileDownloadQueueSet(new MyDownloadListener());
            List<BaseDownloadTask> tasks = new ArrayList<>();
            for (DownloadInfo info : cacheQueue) {
                BaseDownloadTask task = FileDownloader.getImpl()
                        .create(info.getUrl());
                // Request headers are optional per item; a null map means the task is sent without
                // extra headers.
                if (info.getHeader() != null)
                    for (String key : info.getHeader().keySet()) {
                        task.addHeader(key, info.getHeader().get(key));
                    }
                // The tag holds the caller's display name, which getFileName later reads back for
                // the error notification title.
                task.setTag(info.getFileName());
                // Forced re-download fetches the file even when one already exists at the target
                // path. The false argument to setPath marks the save path as a file path, not a
                // directory.
                task.setForceReDownload(true);
                task.setPath(info.getSavePath(), false);
                task.setCallbackProgressMinInterval(400);
                tasks.add(task);
            }
            // The queue is emptied as soon as its tasks are handed over, so from then on stopping
            // depends on the active count alone.
            cacheQueue.clear();
            // Each task gets one automatic retry before the listener sees error. downloadTogether
            // runs the tasks in parallel rather than one after another.
            queueSet.setAutoRetryTimes(1);
            queueSet.downloadTogether(tasks);
            queueSet.start();
        }
        // START_STICKY lets the system recreate the service after it is killed; that restart
        // arrives with a null intent, which getIntentData turns into an empty list.
        return START_STICKY;
    }

    /**
     * 每一个下载动作完成都要主动进行队列的检查,避免出现问题.
     * 此时必须操作两个成果才能进行关闭
     */
    private void checkCacheQueue() {
        // Both conditions must hold at once. For example, with two tasks running and one
        // finishing, the count drops from 2 to 1 and the service keeps running.
        if (cacheQueue.isEmpty() && currentDownloadCount.get() <= 0) {
            this.stopSelf();
        }
    }

    /**
     * 文件的唯一标识以及文件唯一信息
     */
    private int getNotificationId(BaseDownloadTask task) {
        // Error notifications are keyed by the file name hash, like progress and completion, so
        // an error replaces the task's "downloading" notification.
        return task.getFilename().hashCode();
    }

    private String getFileName(BaseDownloadTask task) {
        return (String) task.getTag();
    }

    /**
     * 自由按照需求进行下载器的更新.
     */
    public void updateCustomNotify(String fileName, Uri fileUri, boolean isOver) {
        if (mNotifyManager == null) {
            mNotifyManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);    //获得NotificationManager实例
            if (mNotifyManager == null)
                return;
        }
        // The notification id is the hash of the file name, so later updates for the same name
        // replace this notification instead of adding a new one.
        int id = fileName.hashCode();
        mNotifyManager.notify(id, buildCustomNotification(fileName, fileUri, 0, isOver));
    }

    /**
     * 下载错误进行更新
     */
    public void updateErrorNotify(BaseDownloadTask task) {
        if (mNotifyManager == null) {
            mNotifyManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);    //获得NotificationManager实例
            if (mNotifyManager == null)
                return;
        }
        mNotifyManager.notify(getNotificationId(task), buildErrorNotification(task));
    }


    /**
     * 创建错误的Notification
     */
    private Notification buildErrorNotification(BaseDownloadTask task) {
        // Builds the failure notice on the download channel. The title uses the tag name, and
        // auto-cancel removes it when tapped.
        NotificationCompat.Builder builder = new NotificationCompat.Builder(mContext, NotificationUtils.CHANNEL_DOWNLOAD);    //获得通用的Notification构造器
        builder.setLargeIcon(BitmapFactory.decodeResource(mContext.getResources(), R.mipmap.ic_launcher));
        builder.setSmallIcon(R.mipmap.ic_launcher)        //设置常规的显示Icon大小
                .setWhen(System.currentTimeMillis());        //设定通知显示的时间

        //设定内容展示
        builder.setContentTitle(getFileName(task) + "下载错误")
                .setAutoCancel(true)
                .setOngoing(false);
        return builder.build();
    }


    /**
     * 创建错误的Notification
     */
    private Notification buildErrorNotification(String fileName) {
        // Same as the task version, but titled with a plain file name; used when copying the file
        // to the Download area fails.
        NotificationCompat.Builder builder = new NotificationCompat.Builder(mContext, NotificationUtils.CHANNEL_DOWNLOAD);    //获得通用的Notification构造器
        builder.setLargeIcon(BitmapFactory.decodeResource(mContext.getResources(), R.mipmap.ic_launcher));
        builder.setSmallIcon(R.mipmap.ic_launcher)        //设置常规的显示Icon大小
                .setWhen(System.currentTimeMillis());        //设定通知显示的时间

        //设定内容展示
        builder.setContentTitle(fileName + "下载错误")
                .setAutoCancel(true)
                .setOngoing(false);
        return builder.build();
    }


    /**
     * 自由进行下载通知的设置
     */
    public Notification buildCustomNotification(String fileName, Uri fileUri, int notificationId, boolean isOver) {
        if (mNotifyManager == null) {
            mNotifyManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);    //获得NotificationManager实例
        }
        // Returns null when no NotificationManager can be obtained.
        if (mNotifyManager == null)
            return null;
        NotificationCompat.Builder builder = new NotificationCompat.Builder(mContext, NotificationUtils.CHANNEL_DOWNLOAD);    //获得通用的Notification构造器
        builder.setLargeIcon(BitmapFactory.decodeResource(mContext.getResources(), R.mipmap.ic_launcher));
        builder.setSmallIcon(R.mipmap.ic_launcher)        //设置常规的显示Icon大小
                .setWhen(System.currentTimeMillis());        //设定通知显示的时间
        // A finished download gets a tap action that opens the saved URI with the MIME type
        // derived from the file name, and it dismisses itself when tapped.
        if (isOver) {
            //设定点击的打开操作:
            Intent intent = openFileIntent(fileUri, MimeUtil.getMime(fileName));
            // FLAG_CANCEL_CURRENT cancels any matching earlier PendingIntent, so the tap action
            // carries the newest intent.
            PendingIntent activity = PendingIntent.getActivity(mContext, 1, intent, PendingIntent.FLAG_CANCEL_CURRENT);
            builder.setContentTitle(fileName + "下载已完成")
                    .setAutoCancel(true)
                    .setOngoing(false)
                    .setContentIntent(activity);
        } else {
            // The in-progress notice is neither ongoing nor auto-cancel: the user can swipe it
            // away, but tapping does not remove it.
            builder.setContentTitle(fileName + "下载中...")
                    .setAutoCancel(false)
                    .setOngoing(false);
        }
        return builder.build();
    }

    private Intent openFileIntent(Uri uri, String mime) {
        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_VIEW);
        intent.setDataAndType(uri, mime);
        // NEW_TASK is required because the intent is started from outside an Activity through the
        // notification.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        return intent;
    }

    private class MyDownloadListener extends FileDownloadListener {

        @Override
        protected void pending(BaseDownloadTask task, int soFarBytes, int totalBytes) {
            // The active count rises when the library reports the task as pending, and the
            // "downloading" notification is posted at the same time.
            currentDownloadCount.getAndIncrement();
            updateCustomNotify(task.getFilename(), null, false);
        }

        /**
         * Progress and pause callbacks are left empty, so the notification is not updated while
         * bytes arrive.
         */
        @Override
        protected void progress(BaseDownloadTask task, int soFarBytes, int totalBytes) {
        }

        @Override
        protected void paused(BaseDownloadTask task, int soFarBytes, int totalBytes) {
        }

        @Override
        protected void completed(BaseDownloadTask task) {
            // The count is lowered before checkCacheQueue runs so this finished task no longer
            // keeps the service alive. The copy below runs asynchronously and does not hold the
            // service open.
            currentDownloadCount.getAndDecrement();
            File file = new File(task.getTargetFilePath());
            moveFileToCommonDir(file);
            checkCacheQueue();
        }

        @Override
        protected void error(BaseDownloadTask task, Throwable e) {
            // Error and warn are handled the same way: the task leaves the active count and its
            // notification becomes a failure notice.
            currentDownloadCount.getAndDecrement();
            updateErrorNotify(task);
            checkCacheQueue();
        }

        @Override
        protected void warn(BaseDownloadTask task) {
            currentDownloadCount.getAndDecrement();
            updateErrorNotify(task);
            checkCacheQueue();
        }
    }

    /**
     * 下载完成后,将文件保存到公共下载目录并删除原文件.
     */
    private void moveFileToCommonDir(File file) {
        // When no regular file exists at the target path, all of the app's notifications are
        // cleared and nothing is copied.
        if (file == null || !file.exists() || file.isDirectory()) {
            DownloadService.this.mNotifyManager.cancelAll();
            return;
        }
        String name = file.getName();
        // The copy runs on an IO thread. The source file is deleted only after MediaUtil returns a
        // URI, so a failed copy leaves the downloaded file where it is.
        Observable.create((ObservableOnSubscribe<Uri>) e -> {
            Uri uri = MediaUtil.saveDataToDownload(new FileInputStream(file), name);
            if (uri == null) {
                // Uri.EMPTY stands for failure both here and in onErrorReturn, so a thrown
                // exception and a null result lead to the same error notification.
                e.onNext(Uri.EMPTY);
            } else {
                FileUtils.delete(file);
                e.onNext(uri);
            }
        }).subscribeOn(Schedulers.io())
                .onErrorReturn(e -> {
                    e.printStackTrace();
                    return Uri.EMPTY;
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(uri -> {
                    // This runs on the main thread. An empty URI turns the notification with this
                    // name's id into a failure notice; any other URI marks it finished and makes
                    // it open the file.
                    if (uri.compareTo(Uri.EMPTY) == 0) {
                        if (mNotifyManager == null) {
                            mNotifyManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
                        }
                        if (mNotifyManager == null)
                            return;
                        mNotifyManager.notify(name.hashCode(), buildErrorNotification(name));
                        return;
                    }
                    // The toast shows the file name under /Download/, the same name used to save
                    // the file.
                    ToastUtils.showLong("下载已完成," + "地址:" + "/Download/" + name);
                    updateCustomNotify(name, uri, true);
                });
    }
}
