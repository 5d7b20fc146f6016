/*
 * Keeps PushService running by way of a self-renewing scheduled job. Each run of the job starts
 * PushService if it is not running and then schedules the next run, so the chain goes on with no
 * outside trigger. The job is always scheduled under id 1. PushService schedules the same id, so
 * the two share one pending job rather than adding a second. From Android N the job is one-shot
 * and lasts only through this rescheduling. Below N it is registered as periodic.
 */
package com.zenlevio.keeplive;

import android.app.Service;
import android.app.job.JobInfo;
import android.app.job.JobParameters;
import android.app.job.JobScheduler;
import android.app.job.JobService;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import com.blankj.utilcode.util.ServiceUtils;
import com.zenlevio.jpushmodule.PushService;
import com.zenlevio.sutils.LogUtil;

public class MyJobService extends JobService {
    private static final String TAG = "MyJobService";

    /**
     * Schedules this job and does nothing below Lollipop, where JobScheduler is unavailable.
     */
    public static void startMyJobService(Context context){
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            startScheduleJod(context);
        }
    }

    @Override
    public boolean onStartJob(JobParameters jobParameters) {
        try {
            // The start intent is sent only when ServiceUtils finds no running PushService, so an
            // already running instance gets no extra onStartCommand.
            if (!ServiceUtils.isServiceRunning(PushService.class)){
                startService(new Intent(MyJobService.this,PushService.class));
            }
            // The next run is scheduled before the job is finished. On N and above the job is
            // one-shot, so without this call the chain would stop after this run.
            startScheduleJod(this);
            // needsReschedule is false because the next run was already scheduled explicitly just
            // above.
            jobFinished(jobParameters, false);
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            // The start failed (e.g. background starts are restricted); the next run is still
            // scheduled so that the chain goes on.
            startScheduleJod(this);
        }
        return false;
    }

    @Override
    public boolean onStopJob(JobParameters jobParameters) {
        // Returning false asks the scheduler not to retry a job that is stopped early. Further
        // runs come only from the reschedule chain.
        return false;
    }

    private static void startScheduleJod(Context context) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            JobScheduler jobScheduler = (JobScheduler) context.getSystemService(JOB_SCHEDULER_SERVICE);
            if (jobScheduler == null){
                LogUtil.e(TAG,"无法获取 JobService服务线程");
                return;
            }

            // JobScheduler replaces a pending job that has the same id. Scheduling id 1 here
            // therefore overrides the settings PushService used for its first schedule.
            JobInfo.Builder builder = new JobInfo.Builder(1, new ComponentName(context.getPackageName(), MyJobService.class.getName()));
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                // On N and above the one-shot job runs between 5 s and 30 s after it is scheduled.
                // Below N, setPeriodic asks for a repeat every 5 s.
                builder.setMinimumLatency(5000)
                        .setOverrideDeadline(30000)
                        .setRequiredNetworkType(JobInfo.NETWORK_TYPE_UNMETERED)
                        .setBackoffCriteria(3 * 1000, JobInfo.BACKOFF_POLICY_LINEAR)
                        .setRequiredNetworkType(JobInfo.NETWORK_TYPE_ANY)
                        .setPersisted(true);
            } else {
                builder.setPeriodic(5000)
                        .setRequiredNetworkType(JobInfo.NETWORK_TYPE_UNMETERED)
                        .setBackoffCriteria(3 * 1000, JobInfo.BACKOFF_POLICY_LINEAR)
                        .setRequiredNetworkType(JobInfo.NETWORK_TYPE_ANY)
                        .setPersisted(true);
            }

            jobScheduler.schedule(builder.build());
        }
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        return Service.START_STICKY;
    }
}
