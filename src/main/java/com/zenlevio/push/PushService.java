/*
 * Stays resident to keep JPush's alias and tags bound to the logged-in user. On creation it goes
 * to the foreground on O and above, registers a non-exported receiver for four app actions, and
 * schedules job id 1 for MyJobService. The receiver sets or clears the alias and tags on login and
 * logout, and hides or re-shows the keep-alive notification. When the service is destroyed or its
 * task is swiped away, it starts itself again. The restarted instance's onCreate repeats the same
 * setup.
 */
package com.zenlevio.push;

import android.app.PendingIntent;
import android.app.Service;
import android.app.job.JobInfo;
import android.app.job.JobScheduler;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Binder;
import android.os.Build;
import android.os.IBinder;
import android.text.TextUtils;

import androidx.core.app.NotificationCompat;
import androidx.core.content.ContextCompat;

import cn.jpush.android.api.JPushInterface;

import com.zenlevio.Applica;
import com.zenlevio.R;
import com.zenlevio.activitys.main.MainActivity;
import com.zenlevio.keeplive.MyJobService;
import com.zenlevio.sutils.LogUtil;
import com.zenlevio.sutils.NotificationUtils;

import java.util.HashSet;
import java.util.Set;

/**
 * 描述:用于绑定极光的 alias 和 tags  常驻
 *
 */
public class PushService extends Service {
    /**
     * Used as a filter category. A broadcast with this category matches, and so does one with no
     * category at all, because only the intent's own categories must appear in the filter.
     */
    public static final String APPLICATION_ID = "com.zenlevio";
    private static final String TAG = "PushService";

    public static final String ACTION_USER_LOGIN = "com.zenlevio.intent.action.user_login";
    public static final String ACTION_USER_EXIT_LOGIN = "com.zenlevio.intent.action.user_exit_login";

    public static final String ACTION_HINT_NOTIFICATION = "com.zenlevio.intent.action.hint.notification";

    public static final String ACTION_SHOW_NOTIFICATION = "com.zenlevio.intent.action.show.notification";

    /**
     * Created lazily in onBind. MyBinder has no methods, so clients that bind get an empty Binder.
     */
    private MyBinder myBinder;

    private JPushReceiver mReceiver;

    private Context mContext;

    /**
     * 1 is both the foreground notification id and the request code of its PendingIntent.
     */
    public static final int foregroundPushId = 1;

    @Override
    public void onCreate() {
        super.onCreate();
        mContext = PushService.this;
        // A service started through startForegroundService must call startForeground promptly, and
        // sendForegroundNotification does so. Below O no notification is shown at creation.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            sendForegroundNotification();
        }
        registerPushReceiver();
        startJobService();
    }

    private void startJobService() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            JobScheduler jobScheduler = (JobScheduler) getSystemService(JOB_SCHEDULER_SERVICE);
            if (jobScheduler == null) {
                LogUtil.e(TAG,"无法获取 JobService服务线程");
                return;
            }

            JobInfo.Builder builder = new JobInfo.Builder(1, new ComponentName(getPackageName(), MyJobService.class.getName()));
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                // The deadline here is one minute, against 30 s in MyJobService. After the first
                // run, the job takes on MyJobService's settings, because that class reschedules
                // the same id.
                builder.setMinimumLatency(5000)
                        .setOverrideDeadline(1 * 60 * 1000)
                        .setRequiredNetworkType(JobInfo.NETWORK_TYPE_UNMETERED)
                        .setBackoffCriteria(3 * 1000, JobInfo.BACKOFF_POLICY_LINEAR)
                        .setRequiredNetworkType(JobInfo.NETWORK_TYPE_ANY)
                        .setPersisted(true);
            } else {
                builder.setPeriodic(3 * 1000)
                        .setRequiredNetworkType(JobInfo.NETWORK_TYPE_UNMETERED)
                        .setBackoffCriteria(3 * 1000, JobInfo.BACKOFF_POLICY_LINEAR)
                        .setRequiredNetworkType(JobInfo.NETWORK_TYPE_ANY)
                        .setPersisted(true);
            }

            // schedule returns RESULT_SUCCESS (1) or RESULT_FAILURE (0), so a value of 0 or less
            // means the job was not scheduled.
            if (jobScheduler.schedule(builder.build()) <= 0) {
                LogUtil.e(TAG,"JobService 工作失败");
            } else {
                LogUtil.e(TAG,"JobService 工作成功");
            }
        }
    }

    private void registerPushReceiver() {
        if (mReceiver == null) {
            mReceiver = new JPushReceiver();
        }
        IntentFilter filter = new IntentFilter();
        filter.addAction(ACTION_USER_LOGIN);
        filter.addAction(ACTION_USER_EXIT_LOGIN);
        filter.addAction(ACTION_HINT_NOTIFICATION);
        filter.addAction(ACTION_SHOW_NOTIFICATION);
        filter.addCategory(APPLICATION_ID);
        // Not exported, so only this app's own broadcasts reach the receiver.
        ContextCompat.registerReceiver(this, mReceiver, filter, ContextCompat.RECEIVER_NOT_EXPORTED);

    }


    @Override
    public void onDestroy() {
        if (mContext != null) mContext = null;
        // This unregistering pairs with the registration in onCreate. The restarted instance
        // registers a receiver of its own.
        if (mReceiver != null){
            unregisterReceiver(mReceiver);
            mReceiver = null;
        }
        super.onDestroy();
        // Runs after teardown and creates a new instance, whose onCreate redoes the foreground,
        // receiver and job setup.
        startSelf();
    }

    /*
    当从近期任务列表中划掉APP时执行
     */
    @Override
    public void onTaskRemoved(Intent rootIntent) {
        super.onTaskRemoved(rootIntent);
        startSelf();
    }

    private void startSelf(){
        // From O a restart must go through startForegroundService, which obliges the new instance
        // to call startForeground; onCreate does that.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            startForegroundService(new Intent(getApplicationContext(), PushService.class));
        } else {
            startService(new Intent(getApplicationContext(), PushService.class));
        }
    }


    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // Sticky, so the system recreates the service after killing it. The intent is not read
        // here, so a null redelivery is harmless.
        return Service.START_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        if (myBinder == null) {
            myBinder = new MyBinder();
        }
        return myBinder;
    }

    /**
     * Non-static so it can reach PushService.this for the Application and for the foreground
     * notification methods.
     */
    private class JPushReceiver extends BroadcastReceiver {
        private static final String TAG = "JPushReceiver";

        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if (TextUtils.isEmpty(action)) {
                return;
            }
            if(ACTION_USER_LOGIN.equals(action)) {
                LogUtil.e(TAG, "用户登录");
                String userId = ((Applica) PushService.this.getApplication()).getCurrentUserId();
                // An empty user id clears the tags and alias just as logout does.
                if (TextUtils.isEmpty(userId)){
                    JPushInterface.cleanTags(PushService.this.getApplication(), 0);
                    JPushInterface.deleteAlias(PushService.this.getApplication(), 0);
                } else {
                    // The user id serves as both the alias and the only tag. Every JPush call here
                    // passes sequence 0.
                    JPushInterface.setAlias(PushService.this.getApplication(), 0, userId);
                    Set<String> tags = new HashSet<>();
                    tags.add(userId);
                    JPushInterface.setTags(PushService.this.getApplication(), 0, tags);
                }
            } else if(ACTION_USER_EXIT_LOGIN.equals(action)) {
                LogUtil.e(TAG, "用户退出登录");
                JPushInterface.cleanTags(PushService.this.getApplication(), 0);
                JPushInterface.deleteAlias(PushService.this.getApplication(), 0);
            } else if (ACTION_HINT_NOTIFICATION.equals(action)){
                // stopForeground(true) removes the keep-alive notification.
                // ACTION_SHOW_NOTIFICATION posts it again and puts the service back in the
                // foreground.
                cancelForegroundNotify();
            } else if (ACTION_SHOW_NOTIFICATION.equals(action)){
                sendForegroundNotification();
            }
        }
    }

    /**
     * 创建常驻通知
     */
    private void sendForegroundNotification() {
        NotificationCompat.Builder builder = new NotificationCompat.Builder(getApplicationContext(), NotificationUtils.CHANNEL_KEEP_LIVE);

        Intent intent = new Intent(getApplicationContext(), MainActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // The flag is FLAG_IMMUTABLE because this intent never changes. The request code 1 is
        // shared with BadgeHelper's ZNX intent, which cannot be told apart from this one because
        // extras play no part in matching.
        PendingIntent pendingIntent = PendingIntent.getActivity(getApplicationContext(), foregroundPushId, intent, PendingIntent.FLAG_IMMUTABLE);

        // The keep-alive channel, and setAutoCancel(false) below O, keep this notification out of
        // BadgeHelper's count of shown push notifications.
        builder.setSmallIcon(R.mipmap.ic_launcher)
                .setContentIntent(pendingIntent)
                .setWhen(System.currentTimeMillis())
                .setAutoCancel(false)
                .setChannelId(NotificationUtils.CHANNEL_KEEP_LIVE)
                .setContentTitle("i控江")
                .setContentText("i控江正在后台运行");

        startForeground(foregroundPushId, builder.build());
    }

    private void cancelForegroundNotify() {
        stopForeground(true);
    }

    /**
     * Carries no methods, so binding gives clients nothing to call.
     */
    private static class MyBinder extends Binder {

    }
}
