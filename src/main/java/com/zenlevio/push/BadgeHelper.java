/*
 * Posts a push notification and updates the launcher badge from the server's unread counts. A
 * single lazily created instance holds one NotificationCompat.Builder. Each call to
 * sendNotifyAndShowBadge overwrites that builder's title, text and tap intent, then fetches the
 * per-app unread counts on the io scheduler. Back on the main thread it posts the notification
 * with a badge number and broadcasts the per-app counts through NotifyMsgManager. A new call
 * disposes the previous pending fetch, so only the latest message's callback posts.
 */
package com.zenlevio.push;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.service.notification.StatusBarNotification;
import android.text.TextUtils;

import androidx.core.app.NotificationCompat;

import com.allavex.NotifyMsgManager;
import com.blankj.utilcode.util.RomUtils;
import com.blankj.utilcode.util.Utils;
import com.zenlevio.R;
import com.zenlevio.activitys.main.MainActivity;
import com.zenlevio.beans.ShortCount;
import com.zenlevio.configs.ApiManager;
import com.zenlevio.sutils.BadgeNumberUtil;
import com.zenlevio.sutils.NotificationUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class BadgeHelper {

    /**
     * The builder is shared by every call, and each call rewrites its fields, so calls are not
     * independent of each other.
     */
    private final NotificationCompat.Builder builder;

    /**
     * Holds the subscription to the pending unread-count request. It is disposed and replaced on
     * each new message.
     */
    private Disposable mDisposable;

    private BadgeHelper(){
        builder = new NotificationCompat.Builder(Utils.getApp(),NotificationUtils.CHANNEL_PUSH);
        builder.setSmallIcon(R.mipmap.ic_launcher)
                .setOngoing(false)
                .setAutoCancel(true);
    }

    /**
     * Inner is initialized on first access, which gives one lazily created instance without
     * explicit locking.
     */
    public static BadgeHelper getInstance(){
        return Inner.helper;
    }

    public void sendNotifyAndShowBadge(String title,String message,boolean isZNXMsg){
        if (mDisposable != null){
            mDisposable.dispose();
            mDisposable = null;
        }

        Application application = Utils.getApp();
        builder.setSmallIcon(R.mipmap.ic_launcher)
                .setWhen(System.currentTimeMillis());

        // Empty or null text becomes "", so text from a previous call does not stay on the shared
        // builder.
        if (!TextUtils.isEmpty(title)){
            builder.setContentTitle(title);
        } else {
            builder.setContentTitle("");
        }

        if (!TextUtils.isEmpty(message)){
            builder.setContentText(message);
        } else {
            builder.setContentText("");
        }

        PendingIntent pendingIntent ;
        // The "openZNX" extra tells MainActivity which screen the tap should open: true for ZNX
        // messages, false otherwise.
        if (isZNXMsg){
            Intent intent = new Intent(application,MainActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.putExtra("openZNX",true);
            // Each branch has its own request code, so a later message of the other kind cannot
            // change the "openZNX" extra that an earlier notification carries.
            pendingIntent = PendingIntent.getActivity(
                    application,1,intent,PendingIntent.FLAG_UPDATE_CURRENT);
        } else {
            Intent intent = new Intent(application, MainActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.putExtra("openZNX",false);
            pendingIntent = PendingIntent.getActivity(
                    application, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT);
        }
        builder.setContentIntent(pendingIntent);

        mDisposable = ApiManager.getUnReadMessageCountByApp()
                .onErrorReturn(throwable -> new HashMap<>())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(countOfApps -> {
                    int totalMsgCount = 0;
                    for (Integer integer : countOfApps.values()) {
                        totalMsgCount += integer;
                    }
                    int notifyCount = getNotifyCount();
                    // The badge is the total unread minus the push notifications already showing,
                    // with a floor of 1. For example, 7 unread with 3 shown gives 4, and 2 unread
                    // with 3 shown gives 1 rather than -1.
                    int badgeNumber = totalMsgCount - notifyCount;
                    if (badgeNumber < 1){
                        badgeNumber = 1;
                    }
                    // 设置通知数
                    builder.setNumber(badgeNumber);
                    // On Xiaomi the built notification and the computed badge go to
                    // BadgeNumberUtil instead of being posted here. On other devices the
                    // notification is posted, and the util gets the raw total rather than the
                    // difference.
                    if(RomUtils.isXiaomi()){
                        BadgeNumberUtil.setBadgeNumberForXiaoMi(builder.build(),badgeNumber);
                    } else {
                        final Notification notify = builder.build();
                        // The id is the current time truncated to int. Messages posted at
                        // different milliseconds therefore stack as separate notifications instead
                        // of replacing one another.
                        sendNotify(Utils.getApp(),notify,null,(int)System.currentTimeMillis());
                        BadgeNumberUtil.setBadgeNumber(notify,totalMsgCount);
                    }
                    // Each map entry becomes a ShortCount and goes to every NotifyMsgManager
                    // listener under code 0 with the key "pushList".
                    ArrayList<ShortCount> list = new ArrayList<>();
                    for (Map.Entry<String,Integer> entry: countOfApps.entrySet()){
                        list.add(
                                new ShortCount(
                                        entry.getKey(),
                                        entry.getValue())
                        );
                    }
                    Bundle bundle = new Bundle();
                    bundle.putParcelableArrayList("pushList",list);
                    NotifyMsgManager.getInstance().notifyMessageForAll(0,bundle);
                });
    }

    private void sendNotify(Context context, Notification notification, String tag, int id) {
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        if (manager == null) return;
        // The flag is set again on the built notification. Below O, getNotifyCount uses this same
        // flag to recognise notifications posted here.
        notification.flags |= Notification.FLAG_AUTO_CANCEL;
        manager.notify(tag, id, notification);
    }

    // 统计本应用当前仍显示在通知栏中的通知条数
    private int getNotifyCount() {
        NotificationManager manager = (NotificationManager) Utils.getApp().getSystemService(Context.NOTIFICATION_SERVICE);
        if (manager == null) return 0;
        int notifyCount = 0;
        // Below M, active notifications cannot be queried, so the count is 0 and the badge falls
        // back to the full total (minimum 1).
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            StatusBarNotification[] notifications = manager.getActiveNotifications();
            if (notifications == null) return 0;
            for (StatusBarNotification sbn : notifications) {
                if (!Utils.getApp().getPackageName().equals(sbn.getPackageName())) continue;
                // From O, a notification counts only if it is on the push channel. Before O there
                // are no channels, so the auto-cancel flag set by sendNotify serves as the marker.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    if (NotificationUtils.CHANNEL_PUSH.equals(sbn.getNotification().getChannelId())) {
                        notifyCount += 1;
                    }
                } else {
                    Notification notification = sbn.getNotification();
                    if ((notification.flags & Notification.FLAG_AUTO_CANCEL) != 0) {
                        notifyCount += 1;
                    }
                }
            }
        }
        return notifyCount;
    }

    /**
     * Holder class whose static field is created once, by class initialization, when getInstance
     * first reads it.
     */
    private static final  class Inner{
        private static final BadgeHelper helper  = new BadgeHelper();
    }
}
