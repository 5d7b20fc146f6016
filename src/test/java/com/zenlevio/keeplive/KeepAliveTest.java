/*
 * Robolectric tests of the keep-alive behaviour. The first starts an activity, checks which
 * services and job it scheduled, then moves it between foreground and background and reads the
 * push service's notification. The second runs MyJobService against a context that refuses service
 * starts and checks that the job is pending again.
 */
package com.zenlevio.keeplive;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.job.JobScheduler;
import android.content.ComponentName;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.os.Looper;

import com.zenlevio.LoginTestActivity;
import com.zenlevio.jpushmodule.PushService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

/** J25: an activity's start starts the keep-alive parts; the push service's notification shows only while none is visible. */
@RunWith(RobolectricTestRunner.class)
public class KeepAliveTest {

    @Test
    public void foregroundNotificationHidesWhileAnActivityIsVisible() {
        Application app = RuntimeEnvironment.getApplication();
        ActivityController<LoginTestActivity> screen = Robolectric.buildActivity(LoginTestActivity.class).setup();
        List<String> started = new ArrayList<>();
        // Drains the queue of services started so far; getNextStartedService removes each entry it
        // returns.
        for (Intent i; (i = shadowOf(app).getNextStartedService()) != null; ) started.add(i.getComponent().getClassName());
        assertTrue(started.toString(), started.contains(PushService.class.getName()));
        assertTrue(started.toString(), started.contains(KLService.class.getName()));
        JobScheduler jobs = (JobScheduler) app.getSystemService(Context.JOB_SCHEDULER_SERVICE);
        // The job with id 1 must be pending and must target MyJobService.
        assertEquals(MyJobService.class.getName(), jobs.getPendingJob(1).getService().getClassName());

        // the host creates the service it was asked to start
        Robolectric.buildService(PushService.class).create();
        NotificationManager nm = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        // Stopping, then restarting and resuming, makes the activity visible again, so no
        // notification should remain.
        screen.pause().stop();
        screen.restart().resume();
        // Runs posted main-thread work so the notification change has taken effect before it is
        // read.
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(shadowOf(nm).getNotification(PushService.foregroundPushId));

        // Stopping the only visible activity is what must bring the notification back.
        screen.pause().stop();
        shadowOf(Looper.getMainLooper()).idle();
        Notification shown = shadowOf(nm).getNotification(PushService.foregroundPushId);
        assertEquals("i控江正在后台运行", shown.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
    }

    @Test
    public void jobStaysScheduledWhenThePushServiceCannotBeStarted() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        JobScheduler jobs = (JobScheduler) app.getSystemService(Context.JOB_SCHEDULER_SERVICE);
        // Clearing first means the later check can pass only if the run itself schedules job 1
        // again.
        jobs.cancelAll(); // the job has run, so it is no longer pending
        // a run while the system refuses background service starts
        MyJobService job = new MyJobService();
        // attachBaseContext is protected, so reflection attaches a base context to a service that
        // no host created.
        Method attach = ContextWrapper.class.getDeclaredMethod("attachBaseContext", Context.class);
        attach.setAccessible(true);
        // Every startService call throws IllegalStateException, as the system does when background
        // service starts are not allowed.
        attach.invoke(job, new ContextWrapper(app) {
            @Override
            public ComponentName startService(Intent service) {
                throw new IllegalStateException("Not allowed to start service " + service);
            }
        });
        // The parameters are null. The run must not let the exception escape, or the test fails
        // here.
        job.onStartJob(null);
        assertNotNull(jobs.getPendingJob(1));
    }
}
