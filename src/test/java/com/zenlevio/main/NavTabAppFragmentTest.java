/*
 * Logs user u1001 into the test backend, opens the main screen, and waits until the apps list and
 * the first tab's badge have loaded. Only then does a test touch the tab. The tiles helper walks
 * the RecyclerView's view tree for app_name TextViews with a given text and returns their parent
 * views in list order, and action takes the action view from the last of them. The tests count
 * tiles, check which activity a tap starts, check that pull-to-refresh requests getMyApp again,
 * and run the delete mode against server state.
 */
package com.zenlevio.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.aurelhubert.ahbottomnavigation.AHBottomNavigation;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.zenlevio.BackendTest;
import com.zenlevio.R;
import com.zenlevio.TestSupport;
import com.zenlevio.activitys.main.MainActivity;
import com.zenlevio.activitys.newactivity.NewUserMessageListActivity;
import com.zenlevio.activitys.webview.BWebViewActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.ArrayList;
import java.util.List;

/** J6/J7: the apps tab of the main screen for a logged-in user. */
@RunWith(RobolectricTestRunner.class)
public class NavTabAppFragmentTest extends BackendTest {
    private ActivityController<MainActivity> controller;
    private MainActivity activity;

    @Before
    public void setUp() {
        TestSupport.login(server, "u1001");
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        activity = controller.get();
        // Both conditions come from asynchronous loads. Reading tiles or the badge before they
        // hold would give empty results.
        TestSupport.waitFor(() -> tiles("报修服务").size() == 1 && !badge().isEmpty());
    }

    @After
    public void tearDown() {
        controller.pause().stop().destroy();
    }

    @Test
    public void homeShowsRecentAppsAndGroupsAndOpensApps() {
        assertEquals(2, tiles("办公OA").size()); // recent apps and its group
        assertEquals(2, tiles("课表查询").size());
        assertEquals(1, tiles("会议室预约").size());
        assertEquals("3", badge()); // unread messages of the user's apps

        // Tapping the first 办公OA tile starts BWebViewActivity with the app's page in the "url"
        // extra.
        tiles("办公OA").get(0).performClick();
        Intent app = shadowOf(activity).getNextStartedActivity();
        assertEquals(BWebViewActivity.class.getName(), app.getComponent().getClassName());
        assertEquals("http://app.example/apps/oa/index.html", app.getStringExtra("url"));
        tiles("站内信").get(0).performClick();
        assertEquals(NewUserMessageListActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());

        // Only requests made after this count are searched, via skip(before). That relies on
        // server.requests() keeping them in send order.
        int before = server.requests().size();
        ((SmartRefreshLayout) activity.findViewById(R.id.m_RefreshLayout)).autoRefresh();
        TestSupport.waitFor(() -> server.requests().stream().skip(before)
                .anyMatch(r -> r.path.endsWith("getMyApp")));
    }

    @Test
    public void deleteModeRemovesAnAppOnTheServerAndInTheListAndBackLeavesIt() {
        // A long press enters delete mode. The action view of the last 会议室预约 tile then asks for
        // confirmation, and the dialog's positive button confirms.
        tiles("会议室预约").get(0).performLongClick();
        action("会议室预约").performClick();
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // The removal is checked in three places: the list no longer shows the tile, the server's
        // user data has no a03 app, and the removeApp request named a03.
        TestSupport.waitFor(() -> tiles("会议室预约").isEmpty());
        assertNull(server.data().users.get(0).apps.get("a03"));
        assertEquals("a03", server.lastRequest("removeApp").params.get("appId"));
        // Other tiles keep their action view visible while delete mode lasts.
        assertEquals(View.VISIBLE, action("请假审批").getVisibility());

        // Back hides the action views again, and the app itself stays in the list.
        activity.onBackPressed(); // leaves delete mode, stays on the screen
        assertEquals(View.GONE, action("请假审批").getVisibility());
        assertFalse(activity.isFinishing());
        assertEquals(1, tiles("请假审批").size());
    }

    /**
     * Tab 0's view is a ViewGroup whose second child is the badge TextView. The badge text is
     * empty until the unread count arrives.
     */
    private String badge() {
        AHBottomNavigation bar = activity.findViewById(R.id.mainNav);
        return ((TextView) ((ViewGroup) bar.getViewAtPosition(0)).getChildAt(1)).getText().toString();
    }

    /**
     * For an app shown both in recent apps and in its group, the last match is the later one in
     * the list.
     */
    private View action(String name) {
        List<View> found = tiles(name);
        return found.get(found.size() - 1).findViewById(R.id.app_action_tv);
    }

    /** The app tiles (item_app) showing this name, in list order. */
    private List<View> tiles(String name) {
        List<View> found = new ArrayList<>();
        collect(activity.findViewById(R.id.m_RecyclerView), name, found);
        return found;
    }

    /**
     * Depth-first search. A matching name view is not searched further, and its parent is taken as
     * the tile. A view with the app_name id is cast to TextView before its text is compared.
     */
    private static void collect(View view, String name, List<View> found) {
        if (view.getId() == R.id.app_name && name.equals(((TextView) view).getText().toString())) {
            found.add((View) view.getParent());
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), name, found);
            }
        }
    }
}
