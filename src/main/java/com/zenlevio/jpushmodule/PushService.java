/*
 * Runs a self-restarting background service that keeps a foreground notification, schedules
 * MyJobService, and registers a private receiver for JPush broadcasts and for the app's own login,
 * logout, show and hide notification actions. onCreate creates the quiet message channel before
 * anything can be posted on it, then enters the foreground, registers the receiver and schedules
 * the job; onDestroy and onTaskRemoved start the service again. A custom message goes from
 * onReceive to handleJpushMesage, where analysisExtras turns its extra JSON into a PushMsg. A
 * standard or non-standard handler then posts a notification, broadcasts a Bundle through
 * NotifyMsgManager and refreshes the launcher badge from the server's unread count. Login and
 * logout set or clear the JPush alias and tag for the current user id.
 */
package com.zenlevio.jpushmodule;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.app.job.JobInfo;
import android.app.job.JobScheduler;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.BitmapFactory;
import android.os.Binder;
import android.os.Build;
import android.os.Bundle;
import android.os.IBinder;
import android.text.TextUtils;

import androidx.core.app.NotificationCompat;
import androidx.core.content.ContextCompat;

import cn.jpush.android.api.JPushInterface;

import com.alibaba.fastjson.JSONObject;
import com.allavex.NotifyMsgManager;
import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.RomUtils;
import com.zenlevio.Applica;
import com.zenlevio.R;
import com.zenlevio.activitys.main.MainActivity;
import com.zenlevio.activitys.newactivity.NewUserMessageListActivity;
import com.zenlevio.activitys.webview.BWebViewActivity;
import com.zenlevio.configs.ApiManager;
import com.zenlevio.keeplive.MyJobService;
import com.zenlevio.sutils.BadgeNumberUtil;
import com.zenlevio.sutils.LogUtil;
import com.zenlevio.sutils.NotificationUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;

import java.util.HashSet;
import java.util.Set;

/**
 * <pre>
 *     desc   :
 *            推送服务
 *            极光推送
 * </pre>
 */
public class PushService extends Service {

    /**
     * Added as a category to the receiver's IntentFilter in registerPushReciver.
     */
    public static final String APPLICATION_ID = "com.zenlevio";
    /**
     * Id of the quiet channel created in createNotifacationChannel; every message notification
     * built by JPushReceiver is posted on it, while the foreground notification uses
     * NotificationUtils.CHANNEL_KEEP_LIVE.
     */
    public static final String NOTIFICATION_CHANNEL = "com.cjvc.zenlevio";
    /**
     * Fixed id for attendance notifications from updateCustomNotify, so a new one replaces the
     * previous one instead of stacking; standard messages get a time-based id in sendNotify.
     */
    public static final int NOTIFY_ID = 12;
    /**
     * Fixed id for ZNX notifications from pushZXNNotify; as with NOTIFY_ID, each new ZNX message
     * replaces the one already shown.
     */
    public static final int NOTIFY_ID_ZNX = 13;
    private static final String TAG = "PushService";
    /**
     * Action names broadcast by the JPush SDK; registerPushReciver subscribes only to the message
     * received, notification received and notification opened actions.
     */
    private static final String ACTION_REISTERATION = "cn.jpush.android.intent.REGISTRATION";
    private static final String ACTION_MESSAGE_RECEIVED = "cn.jpush.android.intent.MESSAGE_RECEIVED";
    private static final String ACTION_NOTIFICATION_REVEIVED = "cn.jpush.android.intent.NOTIFICATION_RECEIVED";
    private static final String ACTION_NOTIFICATION_OPEND = "cn.jpush.android.intent.NOTIFICATION_OPENED";
    private static final String ACTION_CONNECTION = "cn.jpush.android.intent.CONNECTION";
    /**
     * 用户登录的广播
     */
    public static final String ACTION_USER_LOGIN = "com.zenlevio.intent.action.user_login";
    /**
     * 用户退出登录的广播
     */
    public static final String ACTION_USER_EXIT_LOGIN = "com.zenlevio.intent.action.user_exit_login";
    /**
     * 隐藏通知
     */
    public static final String ACTION_HINT_NOTIFICATION = "com.zenlevio.intent.action.hint.notification";
    /**
     * 显示通知
     */
    public static final String ACTION_SHOW_NOTIFICATION = "com.zenlevio.intent.action.show.notification";

    /**
     * Serves as both the foreground notification id and the JobInfo id, so scheduling again
     * replaces the pending job with that id rather than adding another.
     */
    public static final int foregroundPushId = 1;
    /**
     * Set to this service in onCreate and set back to null in onDestroy.
     */
    private Context mContext;
    /**
     * Created in registerPushReciver, then unregistered and nulled in onDestroy, so each instance
     * unregisters its receiver at most once.
     */
    private JPushReceiver mReceiver;
    /**
     * Created on the first bind and returned for every later one.
     */
    private MyBinder myBinder;

    @Override
    public void onCreate() {
        super.onCreate();
        mContext = this;
        //创建通知频道
        createNotifacationChannel();

        // Below API 18 the service enters the foreground with an empty Notification, and only
        // while the app is in the background; while the app is in the foreground it stays a plain
        // started service.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN_MR2) {
            if (!AppUtils.isAppForeground()) {
                startForeground(foregroundPushId, new Notification());
            }
        } else {
            // From API 18 a real notification is shown, on the keep-alive channel (Applica creates
            // it) so that BadgeHelper does not count it as a message.
            sendForegroundNotifycation();
        }
        registerPushReciver();
        startJobService();
    }

    /**
     * Schedules MyJobService through JobScheduler from API 21 onward; on older versions it does
     * nothing, and a null scheduler is logged and skipped.
     */
    private void startJobService() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            JobScheduler mJobScheduler = (JobScheduler) getSystemService(JOB_SCHEDULER_SERVICE);

            if (mJobScheduler == null) {
                LogUtil.e(TAG, "无法获取 JobService服务线程");
                return;
            }

            JobInfo.Builder builder = new JobInfo.Builder(foregroundPushId,
                    new ComponentName(getPackageName(), MyJobService.class.getName()));

            // From API 24 the job runs once, between 5 s and 60 s after scheduling, with a linear
            // 3 s backoff; below that it repeats every 3 s. In both branches the second
            // setRequiredNetworkType call replaces the first, so any network satisfies the job,
            // and setPersisted keeps the job across reboots.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                builder.setMinimumLatency(5000).setOverrideDeadline(60 * 1000)
                        .setRequiredNetworkType(JobInfo.NETWORK_TYPE_UNMETERED) //网络条件
                        .setBackoffCriteria(3 * 1000, JobInfo.BACKOFF_POLICY_LINEAR)//退避/重试策略
                        .setRequiredNetworkType(JobInfo.NETWORK_TYPE_ANY)
                        .setPersisted(true);//设置设备重启后，是否重新执行任务
            } else {
                builder.setPeriodic(3 * 1000).setRequiredNetworkType(JobInfo.NETWORK_TYPE_UNMETERED)//网络条件
                        .setBackoffCriteria(3 * 1000, JobInfo.BACKOFF_POLICY_LINEAR)//退避/重试策略
                        .setRequiredNetworkType(JobInfo.NETWORK_TYPE_ANY)
                        .setPersisted(true);//设置设备重启后，是否重新执行任务
            }

            //启动Service
            if (mJobScheduler.schedule(builder.build()) <= 0) {
                // schedule returns RESULT_SUCCESS (1) or RESULT_FAILURE (0), so a value of 0 or
                // less means the job was rejected; both outcomes are only logged.
                LogUtil.e(TAG, "JobService 工作失败");
            } else {
                LogUtil.e(TAG, "JobService 工作成功");
            }
        }
    }

    private void registerPushReciver() {
        // Called once per instance from onCreate; an existing receiver is reused.
        if (mReceiver == null) {
            mReceiver = new JPushReceiver();
        }
        // The filter lists the three JPush actions and the four app actions; onReceive tells them
        // apart by the action string.
        IntentFilter filter = new IntentFilter();
        filter.addAction(ACTION_MESSAGE_RECEIVED);
        filter.addAction(ACTION_NOTIFICATION_OPEND);
        filter.addAction(ACTION_NOTIFICATION_REVEIVED);
        filter.addAction(ACTION_USER_LOGIN);
        filter.addAction(ACTION_USER_EXIT_LOGIN);
        filter.addAction(ACTION_HINT_NOTIFICATION);
        filter.addAction(ACTION_SHOW_NOTIFICATION);
        filter.addCategory(APPLICATION_ID);
        // RECEIVER_NOT_EXPORTED limits delivery to broadcasts sent from this app's own uid, so the
        // login, logout and notification actions must be sent from inside the app.
        ContextCompat.registerReceiver(this, mReceiver, filter, ContextCompat.RECEIVER_NOT_EXPORTED);
    }

    @Override
    public void onDestroy() {
        if (mContext != null) {
            mContext = null;
        }
        // The receiver is dropped before super.onDestroy and the restart below, so the new
        // instance registers a fresh receiver of its own.
        if (mReceiver != null) {
            unregisterReceiver(mReceiver);
            mReceiver = null;
        }
        super.onDestroy();
        // Restarts itself after being destroyed; from O it uses startForegroundService, which
        // requires the new instance to call startForeground soon, as sendForegroundNotifycation
        // in onCreate does.
        startSelf();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // START_STICKY asks the system to recreate the service after killing it, possibly with a
        // null intent; the intent is never read here, so both cases behave the same.
        return Service.START_STICKY;
    }

    @Override
    public void onTaskRemoved(Intent rootIntent) {
        // When the user removes the app's task, the service starts itself again.
        super.onTaskRemoved(rootIntent);
        startSelf();
    }

    private void startSelf() {
        // From O, an app in the background may start a service only through
        // startForegroundService; earlier versions use startService.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            startForegroundService(new Intent(getApplicationContext(), PushService.class));
        } else {
            startService(new Intent(getApplicationContext(), PushService.class));
        }
    }

    @Override
    public IBinder onBind(Intent intent) {
        if (myBinder == null) {
            myBinder = new MyBinder();
        }
        return myBinder;
    }


    /**
     * Android Build.VERSION_CODES 8.0版本要使用顶级API，必须对通知进行频道分组
     */
    private void createNotifacationChannel() {
        NotificationManager manager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
        // Notification channels exist only from O, so older versions create nothing here and the
        // channel ids passed to the builders are ignored.
        if ((manager != null) && (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O)) {
            // IMPORTANCE_LOW with no lights, badge or vibration makes this channel quiet; every
            // message notification in this class uses it.
            NotificationChannel mChannel = new NotificationChannel(NOTIFICATION_CHANNEL, "推送通知", NotificationManager.IMPORTANCE_LOW);
            mChannel.enableLights(false);
            mChannel.setShowBadge(false);
            mChannel.enableVibration(false);
            // Creating a channel whose id already exists keeps the user's current importance,
            // lights and vibration, so changing these values here has no effect on installs where
            // the channel was already created.
            manager.createNotificationChannel(mChannel);
        }
    }

    private void sendForegroundNotifycation() {
        // Posts on NotificationUtils.CHANNEL_KEEP_LIVE rather than NOTIFICATION_CHANNEL; tapping
        // the notification opens MainActivity in a new task.
        NotificationCompat.Builder builder = new NotificationCompat.Builder(getApplicationContext(), NotificationUtils.CHANNEL_KEEP_LIVE);
        Intent appIntent = new Intent(getApplicationContext(), MainActivity.class);
        appIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

        // Request code 1 keeps this PendingIntent separate from the request-code-0 MainActivity
        // ones below, and FLAG_CANCEL_CURRENT replaces the previous PendingIntent on each call.
        PendingIntent pendingIntent = PendingIntent.getActivity(getApplicationContext(), 1, appIntent, PendingIntent.FLAG_CANCEL_CURRENT);
        builder.setSmallIcon(R.mipmap.ic_launcher)
                .setContentIntent(pendingIntent)
                .setWhen(System.currentTimeMillis())
                .setAutoCancel(false)
                .setChannelId(NotificationUtils.CHANNEL_KEEP_LIVE)
                .setContentTitle("i控江")
                .setContentText("i控江正在后台运行");
        // startForeground is called even while the app is in the foreground, as a start by
        // startForegroundService requires; the notification is then removed at once.
        startForeground(foregroundPushId, builder.build());
        if (AppUtils.isAppForeground()) {
            cancelForegroundNotify();
        }
    }

    private void cancelForegroundNotify() {
        // stopForeground(true) leaves the foreground state and removes its notification, but the
        // service keeps running; ACTION_SHOW_NOTIFICATION restores both through
        // sendForegroundNotifycation.
        stopForeground(true);
    }

    /**
     * Returned from onBind; it adds nothing to Binder.
     */
    private class MyBinder extends Binder {

    }

    /**
     * A non-static inner receiver, so it can call the enclosing service's getApplication,
     * getApplicationContext and foreground helpers directly.
     */
    private class JPushReceiver extends BroadcastReceiver {
        private static final String TAG = "JPushReceiver";

        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            // Intents without an action are dropped before any branch runs.
            if (TextUtils.isEmpty(action)) {
                return;
            }

            if (ACTION_USER_LOGIN.equals(action)) {
                LogUtil.e(TAG, "用户登录");
                // The user id is read from Applica when the broadcast arrives, not from the
                // intent; an empty id is treated like a logout and clears tags and alias.
                String userId = ((Applica) getApplication()).getCurrentUserId();
                if (TextUtils.isEmpty(userId)) {
                    JPushInterface.cleanTags(getApplication(), 0);
                    JPushInterface.deleteAlias(getApplication(), 0);
                } else {
                    // The id is used both as the alias and as the only tag, so either one can
                    // target this user; every JPush call here passes sequence 0.
                    JPushInterface.setAlias(getApplication(), 0, userId);
                    Set<String> tagSet = new HashSet<>();
                    tagSet.add(userId);
                    JPushInterface.setTags(getApplication(), 0, tagSet);
                }
            } else if (ACTION_USER_EXIT_LOGIN.equals(action)) {
                LogUtil.e(TAG, "用户退出登录");
                JPushInterface.cleanTags(getApplication(), 0);
                JPushInterface.deleteAlias(getApplication(), 0);
            } else if (ACTION_HINT_NOTIFICATION.equals(action)) {
                // 隐藏前台通知
                cancelForegroundNotify();
            } else if (ACTION_SHOW_NOTIFICATION.equals(action)) {
                // 显示前台通知
                sendForegroundNotifycation();
            } else {
                // Given the filter, every other action is one of the three JPush actions.
                handleJpushMesage(context, intent, action);
            }
        }

        private void handleJpushMesage(Context context, Intent intent, String action) {
            Bundle bundle = intent.getExtras();
            if (ACTION_MESSAGE_RECEIVED.equals(action)) {
                // Extras are needed only for custom messages; a custom message without them is
                // dropped.
                if (bundle == null) {
                    return;
                }
                // Any exception from parsing or posting, such as fastjson rejecting malformed
                // JSON, is printed and the message is dropped, so one bad message does not crash
                // the receiver.
                try {
                    String title = bundle.getString(JPushInterface.EXTRA_TITLE);
                    String message = bundle.getString(JPushInterface.EXTRA_MESSAGE);
                    // The notification data comes from the JSON in EXTRA_EXTRA; analysisExtras
                    // returns null for empty JSON, which drops the message.
                    PushMsg pushMsg = analysisExtras(bundle.getString(JPushInterface.EXTRA_EXTRA));
                    if (pushMsg == null) {
                        return;
                    }
                    if (pushMsg.isStandardObject) {
                        // 处理标准消息对象
                        handleStandardPushMsg(context, pushMsg);
                    } else {
                        // 处理非标准消息
                        handleUnStandardPushMsg(context, message, pushMsg);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else if (ACTION_NOTIFICATION_REVEIVED.equals(action)) {

            } else if (ACTION_NOTIFICATION_OPEND.equals(action)) {
                // Tapping any notification shown by the SDK opens NewUserMessageListActivity,
                // whatever its content.
                openActivity(context);
            } else if (ACTION_REISTERATION.endsWith(action)) {

            }
        }

        /**
         * For non-standard messages, ZNX ones (no messageNum in the JSON) get a web notification
         * and all others get an attendance notification with the message text; both paths then
         * refresh the badge from the server.
         */
        private void handleUnStandardPushMsg(Context context, String message, PushMsg pushMsg) {
            LogUtil.e(TAG, "handleStandardPushMsg() 处理非标准消息对象");
            // 处理智能校、点到推送
            if (pushMsg.isZNXMsg) {
                pushZXNNotify(context, pushMsg);
            } else {
                pushStudentAttendance(context, message, pushMsg);
            }
            // 设置桌面角标
            setDesktopBadge();
        }

        /**
         * Standard messages (JSON with pushType) are posted with a time-based id, so several can
         * stack. Only those with an appUrl are broadcast to NotifyMsgManager, with a count of 1,
         * before the badge is refreshed.
         */
        private void handleStandardPushMsg(Context context, PushMsg pushMsg) {
            LogUtil.e(TAG, "handleStandardPushMsg() 处理标准消息对象");
            Notification notification = buildNormalNotification(context, pushMsg);
            sendNotify(context, notification);
            // 刷新消息
            if (!TextUtils.isEmpty(pushMsg.appUrl)) {
                Bundle data = new Bundle();
                data.putString("appId", pushMsg.appId);
                data.putString("appUrl", pushMsg.appUrl);
                data.putInt("count", 1);
                data.putString("title", pushMsg.title);
                data.putString("content", pushMsg.msgContent);
                NotifyMsgManager.getInstance().notifyMessageForAll(0, data);
            }
            // 设置桌面角标
            setDesktopBadge();
        }

        /**
         * The Bundle is built before the manager check, but a null manager returns before anything
         * is posted or broadcast.
         */
        private void pushZXNNotify(Context context, PushMsg pushMsg) {
            Bundle data = new Bundle();
            data.putString("appId", pushMsg.appId);
            data.putString("appUrl", pushMsg.appUrl);
            data.putInt("count", 1);
            data.putString("title", pushMsg.title);
            data.putString("content", pushMsg.msgContent);

            NotificationManager manager = (NotificationManager) context.getSystemService(NOTIFICATION_SERVICE);
            if (manager == null) {
                return;
            }
            // Passing true shows msgContent as the text, while standard web messages show only the
            // title.
            Notification notification = buildWebViewNotification(context,
                    pushMsg.appId,
                    pushMsg.appUrl,
                    pushMsg.title,
                    pushMsg.msgContent,
                    pushMsg.notifyStyleId,
                    true);
            notification.flags |= Notification.FLAG_AUTO_CANCEL;
            manager.notify(NOTIFY_ID_ZNX, notification);
            // The badge is first set to 1 for this notification; setDesktopBadge, called
            // afterwards by handleUnStandardPushMsg, replaces it with the server's unread count
            // when that arrives.
            BadgeNumberUtil.setBadgeNumber(notification, 1);
            // 刷新消息
            NotifyMsgManager.getInstance().notifyMessageForAll(0, data);
        }

        private void pushStudentAttendance(Context context, String message, PushMsg pushMsg) {
            Bundle data = new Bundle();
            data.putString("appId", pushMsg.appId);
            data.putString("appUrl", pushMsg.appUrl);
            // Here count is messageNum from the JSON, e.g. 5 for "messageNum":5, whereas the ZNX
            // and standard paths always send 1.
            data.putInt("count", pushMsg.msgNumberCount);
            data.putString("title", pushMsg.title);
            data.putString("content", pushMsg.msgContent);
            // Unlike in pushZXNNotify, the broadcast below is sent even without a
            // NotificationManager, because only updateCustomNotify returns early.
            updateCustomNotify(context, message, pushMsg.msgNumberCount, pushMsg.notifyStyleId);
            // 刷新消息
            NotifyMsgManager.getInstance().notifyMessageForAll(0, data);
        }

        private void openActivity(Context context) {
            Intent mainIntent = new Intent(context, NewUserMessageListActivity.class);
            // A receiver's context is not an Activity, so starting an activity from it needs
            // FLAG_ACTIVITY_NEW_TASK.
            mainIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(mainIntent);
        }


        /**
         * The message text is the only content: there is no title, the number shown is
         * msgNumberCount, and tapping opens MainActivity.
         */
        private Notification buildCustomNotification(Context context,
                                                     String message,
                                                     int msgNumberCount,
                                                     int notifyStyleId) {
            NotificationCompat.Builder builder = new NotificationCompat.Builder(context, NOTIFICATION_CHANNEL);
            Intent appIntent = new Intent(context, MainActivity.class);
            appIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            // Request code 0 with the plain MainActivity intent matches the PendingIntent in
            // buildNormalNotification and buildBadgeNumberNotification, so all three share one
            // PendingIntent.
            PendingIntent pendingIntent = PendingIntent.getActivity(context, 0, appIntent, 0);
            builder.setLargeIcon(BitmapFactory.decodeResource(context.getResources(), R.mipmap.ic_launcher))
                    .setSmallIcon(R.mipmap.ic_launcher)
                    .setContentText(message)
                    .setWhen(System.currentTimeMillis())
                    .setOngoing(false)
                    .setNumber(msgNumberCount)
                    .setAutoCancel(true)
                    .setContentIntent(pendingIntent);
            return builder.build();
        }

        /**
         * Opens BWebViewActivity on top of MainActivity with the given appId and URL; content text
         * is set only when showMsgContentFalg is true.
         */
        private Notification buildWebViewNotification(Context context,
                                                      String appId,
                                                      String appUrl,
                                                      String title,
                                                      String msgContent,
                                                      int notifyStyleId,
                                                      boolean showMsgContentFalg) {
            NotificationCompat.Builder builder = new NotificationCompat.Builder(context, NOTIFICATION_CHANNEL);
            Intent webIntent = new Intent(context, BWebViewActivity.class);
            webIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            webIntent.putExtra("appid", appId);
            webIntent.putExtra("data", "");
            webIntent.putExtra("url", appUrl);
            // 先打开主页，再打开网页，返回时回到主页
            Intent appIntent = new Intent(context, MainActivity.class);
            // String.valueOf below turns a null appUrl into "null" before hashCode, so a missing
            // URL does not throw; all such notifications share one request code, and
            // FLAG_UPDATE_CURRENT gives it the newest extras.
            appIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            // Opens MainActivity, then the web page, so Back returns to the main screen. The
            // request code comes from the URL, so each page's notification keeps its own extras.
            PendingIntent pendingIntent = PendingIntent.getActivities(context, String.valueOf(appUrl).hashCode(),
                    new Intent[]{appIntent, webIntent}, PendingIntent.FLAG_UPDATE_CURRENT);
            builder.setLargeIcon(BitmapFactory.decodeResource(context.getResources(), R.mipmap.ic_launcher))
                    .setSmallIcon(R.mipmap.ic_launcher)
                    .setContentTitle(title)
                    .setWhen(System.currentTimeMillis())
                    .setOngoing(false)
                    .setAutoCancel(true)
                    .setContentIntent(pendingIntent);
            // pushZXNNotify passes true and buildNormalNotification passes false.
            if (showMsgContentFalg) {
                builder.setContentText(msgContent);
            }
            return builder.build();
        }

        private Notification buildNormalNotification(Context context, PushMsg pushMsg) {
            // A non-empty appUrl selects the title-only web notification; otherwise a plain
            // notification opens MainActivity, also with only a title and never msgContent.
            if (!TextUtils.isEmpty(pushMsg.appUrl)) {
                LogUtil.e(TAG, "handleStandardPushMsg() 标准  web");
                return buildWebViewNotification(context,
                        pushMsg.appId,
                        pushMsg.appUrl,
                        pushMsg.title,
                        pushMsg.msgContent,
                        pushMsg.notifyStyleId,
                        false);
            } else {
                NotificationCompat.Builder builder = new NotificationCompat.Builder(context, NOTIFICATION_CHANNEL);
                Intent appIntent = new Intent(context, MainActivity.class);
                appIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                PendingIntent pendingIntent = PendingIntent.getActivity(context, 0, appIntent, 0);
                builder.setLargeIcon(BitmapFactory.decodeResource(context.getResources(), R.mipmap.ic_launcher))
                        .setSmallIcon(R.mipmap.ic_launcher)
                        .setWhen(System.currentTimeMillis())
                        .setOngoing(false)
                        // 用户点击后清除通知
                        .setAutoCancel(true)
                        .setContentIntent(pendingIntent);
                // An empty or null title falls back to a generic new-message title.
                if (TextUtils.isEmpty(pushMsg.title)) {
                    builder.setContentTitle("你有一条新的消息");
                } else {
                    builder.setContentTitle(pushMsg.title);
                }
                return builder.build();
            }
        }

        /**
         * Used only by setDesktopBadge on Xiaomi devices to carry the unread count; this method
         * builds the notification but does not post it.
         */
        private Notification buildBadgeNumberNotification(Context context,
                                                          int msgNumberCount) {
            NotificationCompat.Builder builder = new NotificationCompat.Builder(context, NOTIFICATION_CHANNEL);
            Intent appIntent = new Intent(context, MainActivity.class);
            appIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            PendingIntent pendingIntent = PendingIntent.getActivity(context, 0, appIntent, 0);
            builder.setLargeIcon(BitmapFactory.decodeResource(context.getResources(), R.mipmap.ic_launcher))
                    .setSmallIcon(R.mipmap.ic_launcher)
                    .setWhen(System.currentTimeMillis())
                    .setOngoing(false)
                    // 用户点击后清除通知
                    .setAutoCancel(true)
                    .setNumber(msgNumberCount)
                    .setContentIntent(pendingIntent);
            // The title embeds the count, e.g. 3 gives "你有3条未读消息".
            builder.setContentTitle("你有" + msgNumberCount + "条未读消息");
            return builder.build();
        }

        private void updateCustomNotify(Context c, String msg, int msgNumberCount, int notifyStyleId) {
            NotificationManager manager = (NotificationManager) c.getSystemService(NOTIFICATION_SERVICE);
            if (manager == null) {
                return;
            }
            Notification notification = buildCustomNotification(c, msg, msgNumberCount, notifyStyleId);
            notification.flags |= Notification.FLAG_AUTO_CANCEL;
            // The fixed NOTIFY_ID means each attendance message replaces the last one shown.
            manager.notify(NOTIFY_ID, notification);
            // This badge uses the message's own count; setDesktopBadge later overwrites it with
            // the server's total if that request succeeds.
            BadgeNumberUtil.setBadgeNumber(notification, msgNumberCount);
        }


        private void sendNotify(Context context, Notification notification) {
            NotificationManager manager = (NotificationManager) context.getSystemService(NOTIFICATION_SERVICE);
            if (manager == null) {
                return;
            }
            notification.flags |= Notification.FLAG_AUTO_CANCEL;
            // The cast keeps the low 32 bits of the millisecond clock, so the id can be negative.
            // Messages posted in different milliseconds get different ids and stack; two in the
            // same millisecond would share an id, and the second would replace the first.
            manager.notify((int) System.currentTimeMillis(), notification);
        }


        /**
         * 将EXTRA参数解析成PushMsg
         */
        public PushMsg analysisExtras(String extras) {
            // Null or empty extras give null, which the caller treats as nothing to show.
            if (TextUtils.isEmpty(extras)) {
                return null;
            }
            // Malformed JSON makes fastjson throw rather than return null; handleJpushMesage
            // catches that.
            JSONObject jsonObject = JSONObject.parseObject(extras);
            if (jsonObject == null) {
                return null;
            }
            if (jsonObject.containsKey("pushType")) {
                PushMsg pushMsg = new PushMsg();
                pushMsg.isStandardObject = true;
                pushMsg.isZNXMsg = false;
                // getIntValue yields 0 for a missing or null value, so "pushType":null still
                // counts as standard, with style 0.
                pushMsg.notifyStyleId = jsonObject.getIntValue("pushType");
                String pushData = jsonObject.getString("pushData");
                // A missing or empty pushData still gives a standard message, with every text
                // field empty and count 0.
                if (TextUtils.isEmpty(pushData)) {
                    pushMsg.appId = "";
                    pushMsg.appUrl = "";
                    pushMsg.appName = "";
                    pushMsg.msgContent = "";
                    pushMsg.msgNumberCount = 0;
                    pushMsg.title = "";
                } else {
                    // getString returns a nested object as its JSON text, so pushData may be an
                    // object or a string of JSON. Keys missing inside it leave fields null, not
                    // "": {"pushType":1,"pushData":{"title":"t"}} gives appUrl null and therefore
                    // a plain notification titled t.
                    JSONObject pushDataJsonObject = JSONObject.parseObject(pushData);
                    pushMsg.appId = pushDataJsonObject.getString("appId");
                    pushMsg.appUrl = pushDataJsonObject.getString("appUrl");
                    pushMsg.title = pushDataJsonObject.getString("title");
                    pushMsg.msgContent = pushDataJsonObject.getString("content");
                    pushMsg.appName = "";
                    pushMsg.msgNumberCount = 0;
                }
                return pushMsg;
            } else {
                PushMsg pushMsg = new PushMsg();

                pushMsg.isStandardObject = false;
                // Non-standard messages get style -1 and are never handled as standard.
                pushMsg.notifyStyleId = -1;
                // For example, {"messageNum":2,"content":"c"} becomes an attendance message with
                // count 2 and empty title, appId and appUrl, while {"title":"t"} becomes a ZNX
                // message with count 0.
                if (jsonObject.containsKey("messageNum")) {
                    pushMsg.msgNumberCount = jsonObject.getIntValue("messageNum");
                    pushMsg.isZNXMsg = false;
                } else {
                    pushMsg.msgNumberCount = 0;
                    pushMsg.isZNXMsg = true;
                }
                // The "" default applies only when a key is absent; a key present with a null
                // value still yields null.
                String appId = "";
                if (jsonObject.containsKey("appId")) {
                    appId = jsonObject.getString("appId");
                }
                String appUrl = "";
                if (jsonObject.containsKey("appUrl")) {
                    appUrl = jsonObject.getString("appUrl");
                }
                String title = "";
                if (jsonObject.containsKey("title")) {
                    title = jsonObject.getString("title");
                }
                String msgContent = "";
                if (jsonObject.containsKey("content")) {
                    msgContent = jsonObject.getString("content");
                }
                String appName = "";
                if (jsonObject.containsKey("appName")) {
                    appName = jsonObject.getString("appName");
                }
                pushMsg.appUrl = appUrl;
                pushMsg.appId = appId;
                pushMsg.appName = appName;
                pushMsg.msgContent = msgContent;
                pushMsg.title = title;
                return pushMsg;
            }
        }

        /**
         * Fetches the server's unread total and applies it on the main thread. Null or negative
         * counts are ignored, while 0 is still applied. The empty error handler swallows request
         * failures, so RxJava does not report them as unhandled errors.
         */
        private void setDesktopBadge() {
            ApiManager.getAllUnReadMessageCount()
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Consumer<Integer>() {
                        @Override
                        public void accept(Integer count) throws Exception {
                            if (count != null && count >= 0) {
                                // On Xiaomi devices the badge goes through a notification carrying
                                // the count, built by buildBadgeNumberNotification; other ROMs
                                // take the number alone.
                                if (RomUtils.isXiaomi()) {
                                    // The application context, since mContext is cleared in
                                    // onDestroy and a count may arrive after that.
                                    BadgeNumberUtil.setBadgeNumberForXiaoMi(buildBadgeNumberNotification(getApplicationContext(), count), count);
                                } else {
                                    BadgeNumberUtil.setBadgeNumber(count);
                                }
                            }
                        }
                    }, new Consumer<Throwable>() {
                        @Override
                        public void accept(Throwable throwable) throws Exception {

                        }
                    });
        }
    }
}
