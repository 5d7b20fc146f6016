/*
 * Logs in u1001 before each test, and open() builds NewUserMessageListActivity from an explicit
 * intent. One test waits for the list, expects three unread messages with the app name and type on
 * the first row, and checks that tapping the row starts BWebViewActivity with the app's id and
 * URL. The other empties the server's messages and expects a "暂无数据" toast after a getMyPush
 * request for the user.
 */
package com.zenlevio.me;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.zenlevio.BackendTest;
import com.zenlevio.R;
import com.zenlevio.TestSupport;
import com.zenlevio.activitys.newactivity.NewUserMessageListActivity;
import com.zenlevio.activitys.webview.BWebViewActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class NewUserMessageListActivityTest extends BackendTest {
    @Before
    public void setUp() {
        TestSupport.login(server, "u1001");
    }

    private NewUserMessageListActivity open() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), NewUserMessageListActivity.class);
        return Robolectric.buildActivity(NewUserMessageListActivity.class, intent).setup().get();
    }

    @Test
    public void listsUnreadMessagesAndTapOpensTheApp() {
        NewUserMessageListActivity activity = open();
        RecyclerView list = activity.findViewById(R.id.m_recyclerView);
        // Waits for any rows, then requires exactly 3, so all rows are expected to arrive in one
        // update.
        TestSupport.waitFor(() -> list.getAdapter().getItemCount() > 0);
        assertEquals(3, list.getAdapter().getItemCount());
        RecyclerView.ViewHolder row = list.findViewHolderForAdapterPosition(0);
        assertEquals("办公OA", ((TextView) row.itemView.findViewById(R.id.item_app_name)).getText().toString());
        assertEquals("APP消息", ((TextView) row.itemView.findViewById(R.id.item_msg_type)).getText().toString());

        row.itemView.performClick();
        Intent web = shadowOf(activity).getNextStartedActivity();
        assertEquals(BWebViewActivity.class.getName(), web.getComponent().getClassName());
        // The row tap passes the message's app id and page URL under the BWebViewActivity.APPID
        // and WEB_URL keys.
        assertEquals("a01", web.getStringExtra(BWebViewActivity.APPID));
        assertEquals("http://app.example/apps/oa/index.html", web.getStringExtra(BWebViewActivity.WEB_URL));
    }

    @Test
    public void emptyAnswerSaysSo() {
        // Cleared before open(), so the first getMyPush answer is already empty.
        server.data().messages.clear();
        open();
        TestSupport.waitFor(() -> ShadowToast.getLatestToast() != null);
        assertEquals("u1001", server.lastRequest("getMyPush").params.get("userId"));
        assertEquals("暂无数据", toastText());
    }

    /**
     * The toast's view holds its text in the TextView with id android.R.id.message.
     */
    private static String toastText() {
        return ((TextView) ShadowToast.getLatestToast().getView().findViewById(android.R.id.message)).getText().toString();
    }
}
