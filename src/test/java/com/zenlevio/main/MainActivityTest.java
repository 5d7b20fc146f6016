/*
 * Drives MainActivity with Robolectric and checks four things: the bottom bar and the ViewPager
 * report the same page whichever one is moved, Back steps between pages, the openZNX extra picks
 * page 1 both when the screen is created and when a running screen gets a new intent, and two
 * stacked popups each report their own close. Each test builds its activity into the shared
 * controller field, and tearDown ends that activity's lifecycle. So every test must assign
 * controller before anything else can fail, or tearDown dereferences null.
 */
package com.zenlevio.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.aurelhubert.ahbottomnavigation.AHBottomNavigation;
import com.zenlevio.BackendTest;
import com.zenlevio.R;
import com.zenlevio.activitys.main.MainActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** J4: the four tabs, the bottom bar and the pager in step, Back per tab, openZNX, the badge cleared on resume. */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest extends BackendTest {
    /**
     * Set by each test and used by tearDown to run the rest of the lifecycle.
     */
    private ActivityController<MainActivity> controller;

    @After
    public void tearDown() {
        // Ends the activity in lifecycle order (pause, stop, destroy) after every test, whatever
        // state the test left it in.
        controller.pause().stop().destroy();
    }

    @Test
    public void barAndPagerStayInStepAndBackLeadsToTheAppsTab() {
        // setup() runs create, start and resume, so the bar and pager are laid out and usable
        // right away.
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity activity = controller.get();
        AHBottomNavigation bar = activity.findViewById(R.id.mainNav);
        ViewPager pager = activity.findViewById(R.id.main_viewpager);
        assertEquals(0, pager.getCurrentItem());
        // Labels of tabs 0 to 3 in bar order. Each tab view is a ViewGroup whose first child is
        // the title TextView.
        String[] titles = {"应用", "站内信", "新闻", "我的"};
        for (int i = 0; i < 4; i++) {
            assertEquals(titles[i], ((TextView) ((ViewGroup) bar.getViewAtPosition(i)).getChildAt(0)).getText());
        }

        // Checks the sync in both directions: a bar tap must move the pager, and a pager change
        // must move the bar.
        bar.getViewAtPosition(2).performClick();
        assertEquals(2, pager.getCurrentItem());
        pager.setCurrentItem(3);
        assertEquals(3, bar.getCurrentItem());
        // Back from page 3 must return both the pager and the bar to page 0.
        activity.onBackPressed();
        assertEquals(0, pager.getCurrentItem());
        assertEquals(0, bar.getCurrentItem());

        bar.getViewAtPosition(1).performClick();
        assertEquals(1, pager.getCurrentItem());
        activity.onBackPressed(); // the ZNX page has nothing to go back to
        assertEquals(0, bar.getCurrentItem());
        activity.onBackPressed(); // the apps tab sends the app to the background
        assertEquals(0, pager.getCurrentItem());
        // The activity is not finishing, so Back on page 0 does not call finish().
        assertFalse(activity.isFinishing());
    }

    @Test
    public void openZnxOpensTheZnxTabAlsoForARunningScreenAndResumeClearsTheBadge() {
        // Registers a receiver for the badge broadcast action, so a package manager query for that
        // action finds one handler.
        ResolveInfo launcherBadge = new ResolveInfo();
        launcherBadge.activityInfo = new android.content.pm.ActivityInfo();
        launcherBadge.activityInfo.packageName = "launcher";
        launcherBadge.activityInfo.name = "BadgeReceiver";
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
                .addResolveInfoForIntent(new Intent("android.intent.action.BADGE_COUNT_UPDATE"), launcherBadge);
        // With openZNX set to true, the screen must open on page 1 instead of page 0.
        Intent open = new Intent(RuntimeEnvironment.getApplication(), MainActivity.class).putExtra("openZNX", true);
        controller = Robolectric.buildActivity(MainActivity.class, open).setup();
        ViewPager pager = controller.get().findViewById(R.id.main_viewpager);
        assertEquals(1, pager.getCurrentItem());
        // The application shadow records every broadcast sent. The first badge broadcast must
        // carry a count of 0. The -1 default makes a missing extra fail the check.
        Intent badge = shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents().stream()
                .filter(i -> "android.intent.action.BADGE_COUNT_UPDATE".equals(i.getAction())).findFirst().get();
        assertEquals(0, badge.getIntExtra("badge_count", -1));

        // Moves away to page 0 and puts the screen in the background. A copy of the same intent
        // then arrives through newIntent, and after restart and resume the screen must be back on
        // page 1 in both pager and bar.
        pager.setCurrentItem(0);
        controller.pause().stop();
        controller.newIntent(new Intent(open)).restart().resume();
        assertEquals(1, pager.getCurrentItem());
        assertEquals(1, ((AHBottomNavigation) controller.get().findViewById(R.id.mainNav)).getCurrentItem());
        assertTrue(controller.get().getIntent().getBooleanExtra("openZNX", false));
    }

    @Test
    public void aPopupOpenedOverAnotherReportsEachOnesOwnClose() {
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity activity = controller.get();
        List<String> closes = new ArrayList<>();
        // Both popups hang from the bottom bar. Each callback records its own label together with
        // the boolean it receives.
        activity.openPopwindow(new TextView(activity), activity.findViewById(R.id.mainNav), 0, 0, ok -> closes.add("first " + ok));
        activity.openPopwindow(new TextView(activity), activity.findViewById(R.id.mainNav), 0, 0, ok -> closes.add("second " + ok));
        // One closePopwindow(true) call yields "first false" then "second true". The popup covered
        // by the second gets false, and only the one closed explicitly gets the value passed in.
        activity.closePopwindow(true);
        assertEquals(Arrays.asList("first false", "second true"), closes);
    }
}
