/*
 * Logs in u1001 before each test. open() starts SystemMsgDetailActivity with msgid, time and
 * content extras, checks that the content is shown, and taps title_outher, which sends the delete.
 * On success the screen finishes with result DEL_MSG and message m3 is gone from the server. When
 * removeMyPush fails it shows "删除消息未完成！", stays open, and m3 remains.
 */
package com.zenlevio.me;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import com.zenlevio.BackendTest;
import com.zenlevio.R;
import com.zenlevio.TestSupport;
import com.zenlevio.activitys.sysmsgdetail.SystemMsgDetailActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class SystemMsgDetailActivityTest extends BackendTest {
    @Before
    public void setUp() {
        TestSupport.login(server, "u1001");
    }

    private SystemMsgDetailActivity open(String msgId) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SystemMsgDetailActivity.class)
                .putExtra("msgid", msgId).putExtra("time", "2024-05-05 17:00").putExtra("content", "系统将于今晚22点维护");
        SystemMsgDetailActivity activity = Robolectric.buildActivity(SystemMsgDetailActivity.class, intent).setup().get();
        assertEquals("系统将于今晚22点维护", ((TextView) activity.findViewById(R.id.sysmsxq_content)).getText().toString());
        // Every open() call ends by tapping delete, so both tests share this step.
        activity.findViewById(R.id.title_outher).performClick();
        return activity;
    }

    @Test
    public void deleteReachesBackendAndCloses() {
        SystemMsgDetailActivity activity = open("m3");
        // The delete is asynchronous, so the test waits for finish() instead of checking at once.
        TestSupport.waitFor(activity::isFinishing);
        assertEquals(SystemMsgDetailActivity.DEL_MSG, shadowOf(activity).getResultCode());
        assertTrue(server.data().messages.stream().noneMatch(m -> m.MSGID.equals("m3")));
    }

    @Test
    public void failedDeleteToasts() {
        // Only the next removeMyPush request fails, so this applies to the one delete open()
        // triggers.
        server.failNext("removeMyPush");
        SystemMsgDetailActivity activity = open("m3");
        TestSupport.waitFor(() -> ShadowToast.getLatestToast() != null);
        assertEquals("删除消息未完成！", toastText());
        assertFalse(activity.isFinishing());
        assertTrue(server.data().messages.stream().anyMatch(m -> m.MSGID.equals("m3")));
    }

    private static String toastText() {
        return ((TextView) ShadowToast.getLatestToast().getView().findViewById(android.R.id.message)).getText().toString();
    }
}
