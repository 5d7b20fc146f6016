/*
 * Tests the screen that shows one app group's "more" list, driving it through taps, drags and
 * delete confirmations against the stub backend. Each test first logs in as u1001, then builds the
 * screen the way the home list does: the group's four apps are packed into AppItems, handed to
 * toIndexMoreAppActivity from a throwaway host, and the resulting intent is used to start the
 * screen. One test covers opening an app and saving a reordered list when the user goes back. Two
 * others cover deleting in delete mode, including two deletes confirmed before the first server
 * answer reaches the list.
 */
package com.zenlevio.moreapps;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.zenlevio.BackendTest;
import com.zenlevio.R;
import com.zenlevio.TestSupport;
import com.zenlevio.activitys.main.otherActivity.IndexMoreAppActivity;
import com.zenlevio.activitys.main.otherAdapter.IndexMoreAppAdapter;
import com.zenlevio.activitys.webview.BWebViewActivity;
import com.zenlevio.beans.AppItem;
import com.zenlevio.stubserver.BackendData;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** J8: a group's "more" screen as the home list's "more" opens it (toIndexMoreAppActivity). */
@RunWith(RobolectricTestRunner.class)
public class IndexMoreAppActivityTest extends BackendTest {
    @Before
    public void setUp() {
        // Every test acts as u1001, so server-side checks read that user's app set and app order.
        TestSupport.login(server, "u1001");
    }

    /** Group 办公服务 (a00..a03 of u1001), handed on as the home list does, in its delete mode or not. */
    private IndexMoreAppActivity open(boolean deleteMode) {
        // Copies the four apps from the stub server's records in the order a00, a01, a02, a03, so
        // list position i holds app a0i.
        List<AppItem> apps = new ArrayList<>();
        for (String id : new String[]{"a00", "a01", "a02", "a03"}) {
            BackendData.App a = server.data().app(id);
            AppItem item = new AppItem();
            item.APPID = id;
            item.APPNAME = a.APPNAME;
            item.APPURL = a.APPURL;
            item.APPHEADIMG = a.APPHEADIMG;
            // allowUnInstall is how the caller passes delete mode; all four items carry the same
            // flag.
            item.allowUnInstall = deleteMode;
            apps.add(item);
        }
        // toIndexMoreAppActivity needs a context to start from. The intent it fires is read back
        // from this host's shadow instead of being launched.
        Activity home = Robolectric.buildActivity(Activity.class).setup().get();
        // The 2 is passed through unchanged, as the home list passes it.
        IndexMoreAppActivity.toIndexMoreAppActivity(home, 2, "办公服务", apps);
        Intent intent = shadowOf(home).getNextStartedActivity();
        IndexMoreAppActivity activity = Robolectric.buildActivity(IndexMoreAppActivity.class, intent).setup().get();
        // Runs the main-looper work the screen posted while starting, so the RecyclerView's
        // children exist before a test reads them.
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    @Test
    public void tapOpensTheAppAndADragIsSavedOnBack() {
        IndexMoreAppActivity activity = open(false);
        RecyclerView list = activity.findViewById(R.id.m_RecyclerView);

        // Position 1 holds a01, so the started web screen must carry a01's URL as its "url" extra.
        Touch.tap(list, 1);
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(BWebViewActivity.class.getName(), started.getComponent().getClassName());
        assertEquals(server.data().app("a01").APPURL, started.getStringExtra("url"));

        // Moving a00 from position 0 to position 3 shifts the others up, giving a01, a02, a03,
        // a00.
        Touch.longPressDrag(list, 0, 3);
        activity.onBackPressed();
        // Saving happens as the screen leaves. The test waits for the finish so the server has the
        // new order before it is read.
        TestSupport.waitFor(activity::isFinishing);
        // Only the first four entries are compared because the user's stored order can hold more
        // apps than this group.
        assertEquals(Arrays.asList("a01", "a02", "a03", "a00"), server.data().appOrder("u1001").subList(0, 4));
    }

    @Test
    public void deleteInDeleteModeRemovesTheAppOnServerAndList() {
        IndexMoreAppActivity activity = open(true);
        RecyclerView list = activity.findViewById(R.id.m_RecyclerView);

        // Child 2 is the a02 tile; its action view opens a confirm dialog, whose positive button
        // is pressed next.
        list.getChildAt(2).findViewById(R.id.app_action_tv).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        IndexMoreAppAdapter adapter = (IndexMoreAppAdapter) list.getAdapter();
        // The delete runs asynchronously, so the test polls until the adapter drops from four
        // items to three.
        TestSupport.waitFor(() -> adapter.getItemCount() == 3);
        assertFalse(server.data().user("u1001").apps.containsKey("a02"));
        // Checks that a02 has left both the server's record of the user's apps and the adapter's
        // data.
        for (AppItem item : adapter.getDataList()) assertFalse("a02".equals(item.APPID));
    }

    @Test
    public void twoDeletesConfirmedInQuickSuccessionRemoveTheAppsTapped() throws InterruptedException {
        IndexMoreAppActivity activity = open(true);
        RecyclerView list = activity.findViewById(R.id.m_RecyclerView);
        IndexMoreAppAdapter adapter = (IndexMoreAppAdapter) list.getAdapter();

        // The assertions below show that this tile is a01 and that the second one is a02.
        deleteTile(list, "办公OA");
        shadowOf(Looper.getMainLooper()).idle(); // the first request goes out
        while (server.data().user("u1001").apps.containsKey("a01")) Thread.sleep(20);
        deleteTile(list, "请假审批"); // before the first answer reaches the list
        // Both deletes must land. Four apps minus two leaves a00 and a03, in their original
        // relative order.
        TestSupport.waitFor(() -> !server.data().user("u1001").apps.containsKey("a02") && adapter.getItemCount() == 2);
        assertEquals("a00", adapter.getDataList().get(0).APPID);
        assertEquals("a03", adapter.getDataList().get(1).APPID);
    }

    /**
     * Clicks the action view of whichever laid-out tile shows this name, then confirms the newest
     * dialog. Only tiles currently attached to the list are searched.
     */
    private static void deleteTile(RecyclerView list, String name) {
        for (int i = 0; i < list.getChildCount(); i++) {
            View tile = list.getChildAt(i);
            if (name.equals(((TextView) tile.findViewById(R.id.app_name)).getText().toString())) {
                tile.findViewById(R.id.app_action_tv).performClick();
            }
        }
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
    }
}
