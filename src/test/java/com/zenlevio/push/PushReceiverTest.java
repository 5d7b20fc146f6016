/*
 * Tests how the push service turns pushes into notifications and where their taps lead. The first
 * test logs in, starts the push service from a screen that then goes to the background, and
 * delivers two pass-through messages. Each must post a notification and a type-0 notice carrying
 * per-app unread counts from getMyPush. The message notification's tap opens the main screen with
 * openZNX true, and the attendance one's tap with it false. The second test broadcasts two
 * standard web pushes and checks that each notification opens BWebViewActivity on its own URL.
 */
package com.zenlevio.push;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;

import com.allavex.NotifyMsgManager;
import com.allavex.OnNotifyMessageListener;
import com.zenlevio.BackendTest;
import com.zenlevio.Applica;
import com.zenlevio.LoginTestActivity;
import com.zenlevio.TestSupport;
import com.zenlevio.activitys.main.MainActivity;
import com.zenlevio.activitys.webview.BWebViewActivity;
import com.zenlevio.beans.ShortCount;
import com.zenlevio.jpushmodule.PushService;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import cn.jpush.android.api.JPushInterface;

/** J24: pass-through pushes become notifications with the unread counts and a notice 0; each tap opens its tab. */
@RunWith(RobolectricTestRunner.class)
public class PushReceiverTest extends BackendTest {
    @Test
    public void pushPostsNotificationsWithUnreadCountsWhoseTapsOpenTheirTab() throws Exception {
        // login returns the application, which is used below as the context for deliveries,
        // notifications and started activities.
        Applica app = TestSupport.login(server, "u1001");
        // the app as its user leaves it: a screen started the push service, then went to the background
        ActivityController<LoginTestActivity> screen = Robolectric.buildActivity(LoginTestActivity.class).setup();
        Robolectric.buildService(PushService.class).create();
        // Pausing and stopping the only screen leaves the app in the background while the service
        // keeps running.
        screen.pause().stop();
        List<Bundle> notices = new ArrayList<>();
        // Collects only type 0 notices; their bundles carry the unread counts checked at the end.
        OnNotifyMessageListener listener = (type, data) -> {
            if (type == 0) notices.add(data);
        };
        // The manager is a shared singleton, so the observer is removed in finally even if a wait
        // fails.
        NotifyMsgManager.getInstance().registerObserver(listener);
        try {
            assertTrue(JPushInterface.deliverCustomMessage(app, "", "",
                    "{\"title\":\"新站内信\",\"content\":\"请查收公文\"}"));
            // Each message must give exactly one type-0 notice; polling on the count keeps the two
            // deliveries in order.
            TestSupport.waitFor(() -> notices.size() == 1);
            // a later message of the other kind (an attendance count)
            assertTrue(JPushInterface.deliverCustomMessage(app, "", "",
                    "{\"title\":\"考勤提醒\",\"messageNum\":1}"));
            TestSupport.waitFor(() -> notices.size() == 2);
        } finally {
            NotifyMsgManager.getInstance().unRegisterObserver(listener);
        }

        NotificationManager nm = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        List<Notification> posted = shadowOf(nm).getAllNotifications();
        // The service's own foreground notification is taken out, so only the two push
        // notifications remain.
        assertTrue(posted.remove(shadowOf(nm).getNotification(PushService.foregroundPushId)));
        assertEquals(2, posted.size());
        Notification n = titled(posted, "新站内信");
        assertEquals("请查收公文", n.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
        // number is the total unread count, 2 + 1 = 3.
        assertEquals(3, n.number); // u1001's unread messages: two of a01, one of a00

        // each tap, the first one after the later message, opens the main screen on its own tab
        shadowOf(app).clearNextStartedActivities();
        n.contentIntent.send();
        Intent tap = shadowOf(app).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), tap.getComponent().getClassName());
        assertTrue(tap.getBooleanExtra("openZNX", false));
        titled(posted, "考勤提醒").contentIntent.send();
        // The default true means the check fails if the extra is missing, not only when it is
        // true.
        assertFalse(shadowOf(app).getNextStartedActivity().getBooleanExtra("openZNX", true));

        Map<String, Integer> counts = new HashMap<>();
        // The per-app counts arrive as a parcelable list; they are folded into a map so their
        // order does not matter.
        ArrayList<ShortCount> list = notices.get(0).getParcelableArrayList("pushList");
        for (ShortCount c : list) counts.put(c.appId, c.count);
        assertEquals(Map.of("a01", 2, "a00", 1), counts);
        // The counts come from a getMyPush request for the logged-in user.
        assertEquals("u1001", server.lastRequest("getMyPush").params.get("userId"));
    }

    @Test
    public void webPushesEachOpenTheirOwnPage() throws Exception {
        Applica app = TestSupport.login(server, "u1001");
        Robolectric.buildService(PushService.class).create();
        // two standard web messages, as the push SDK broadcasts them, one after the other
        for (String page : new String[]{"a", "b"}) {
            // The category is the app's id, as the SDK uses it to address this app's receiver.
            Intent msg = new Intent("cn.jpush.android.intent.MESSAGE_RECEIVED").addCategory(PushService.APPLICATION_ID);
            JSONObject data = new JSONObject().put("appId", "a01").put("appUrl", "http://app.example/" + page)
                    .put("title", "公文" + page);
            // pushType 1 marks a web message; its pushData is the inner JSON string with the app
            // id, page URL and title.
            msg.putExtra(JPushInterface.EXTRA_EXTRA, new JSONObject().put("pushType", 1).put("pushData", data.toString()).toString());
            app.sendBroadcast(msg);
            // Lets the receiver's main-thread work post the notification before the next message.
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(5); // each message gets its own notification id (the clock's milliseconds)
        }
        NotificationManager nm = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        List<Notification> posted = shadowOf(nm).getAllNotifications();
        for (String page : new String[]{"a", "b"}) {
            shadowOf(app).clearNextStartedActivities();
            // Sends each page's notification in turn and expects the web screen on that page's
            // URL.
            titled(posted, "公文" + page).contentIntent.send();
            Intent web = shadowOf(app).getNextStartedActivity(); // the main screen is started under it
            assertEquals(BWebViewActivity.class.getName(), web.getComponent().getClassName());
            assertEquals("http://app.example/" + page, web.getStringExtra(BWebViewActivity.WEB_URL));
        }
    }

    /**
     * Returns the first notification whose title equals the given one exactly; findFirst().get()
     * throws if none matches.
     */
    private static Notification titled(List<Notification> posted, String title) {
        return posted.stream().filter(n -> title.equals(n.extras.getCharSequence(Notification.EXTRA_TITLE).toString()))
                .findFirst().get();
    }
}
