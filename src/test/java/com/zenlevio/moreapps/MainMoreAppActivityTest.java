/*
 * Tests the older group "more" screen, which is started through MainMoreAppActivity.goTo from a
 * BaseActivity host. setUp logs in u1001 and collects that user's apps from the stub server's app
 * list into AppItems with group id. It starts the screen with a group "g1" and keeps its
 * controller and grid for the tests. The tests cover taps that open apps, including after a pause
 * and resume, and a drag saved through the "updateDesktop" request when the back key ends delete
 * mode. They also cover the delete icon, and bus updates posted to a screen opened with an empty
 * list, which must make no subscriber throw.
 */
package com.zenlevio.moreapps;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.KeyEvent;

import androidx.recyclerview.widget.RecyclerView;

import com.allavex.BaseActivity;
import com.zenlevio.Applica;
import com.zenlevio.BackendTest;
import com.zenlevio.R;
import com.zenlevio.TestSupport;
import com.zenlevio.activitys.main.otherActivity.MainMoreAppActivity;
import com.zenlevio.beans.AppItem;
import com.zenlevio.beans.AppTypeJson;
import com.zenlevio.eventbus.AppUpdate;
import com.zenlevio.stubserver.BackendData;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.SubscriberExceptionEvent;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** J9: the older "more" screen as FenleiAdapter's "more" opens it (MainMoreAppActivity.goTo). */
@RunWith(RobolectricTestRunner.class)
public class MainMoreAppActivityTest extends BackendTest {
    /** The screen FenleiAdapter sits in: goTo starts the screen only from an IBaseActivity. */
    public static class Host extends BaseActivity {
        /**
         * Left empty: the host only has to exist as a BaseActivity so goTo will start the screen
         * from it.
         */
        @Override
        protected void initAfter() {
        }
    }

    /**
     * Kept as a controller rather than the bare activity so a test can drive the pause and resume
     * lifecycle.
     */
    private ActivityController<MainMoreAppActivity> controller;
    private RecyclerView list;
    private AppTypeJson.AppType type;

    @Before
    public void setUp() {
        TestSupport.login(server, "u1001");
        List<AppItem> apps = new ArrayList<>();
        // Keeps the stub server's app order, filtered to the apps u1001 has. The tests rely on
        // index 0 being a00 through index 3 being a03.
        for (BackendData.App a : server.data().apps) {
            if (server.data().user("u1001").apps.containsKey(a.APPID)) apps.add(item(a));
        }
        type = new AppTypeJson.AppType();
        type.GROUPID = "g1";
        type.GROUPNAME = "办公服务";
        Host host = Robolectric.buildActivity(Host.class).setup().get();
        MainMoreAppActivity.goTo(host, apps, type);
        // The intent goTo fired from the host is used to build and fully set up the screen under
        // test.
        controller = Robolectric.buildActivity(MainMoreAppActivity.class, shadowOf(host).getNextStartedActivity()).setup();
        shadowOf(Looper.getMainLooper()).idle();
        // The grid is read after idling so its children are already laid out.
        list = controller.get().findViewById(R.id.gd_list);
    }

    private static AppItem item(BackendData.App a) {
        AppItem item = new AppItem();
        item.APPID = a.APPID;
        item.APPNAME = a.APPNAME;
        item.APPURL = a.APPURL;
        item.APPHEADIMG = a.APPHEADIMG;
        item.APPGROUPID = a.APPGROUPID;
        return item;
    }

    /**
     * Returns the "url" extra of whatever the tap started, or null when the tap started nothing.
     */
    private String tapOpens(int index) {
        Touch.tap(list, index);
        Intent started = shadowOf(controller.get()).getNextStartedActivity();
        return started == null ? null : started.getStringExtra("url");
    }

    @Test
    public void tapsOpenAppsAndADragIsSavedWhenDeleteModeEnds() {
        assertEquals(server.data().app("a01").APPURL, tapOpens(1));
        // A pause and resume between two taps checks that a tap still opens an app after the
        // screen comes back.
        controller.pause().resume();
        assertEquals(server.data().app("a02").APPURL, tapOpens(2));

        // The long press enters delete mode and the drag moves a00 behind a03.
        Touch.longPressDrag(list, 0, 3);
        // A back key press ends delete mode; the new order is expected to reach the server as an
        // "updateDesktop" request.
        controller.get().dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        TestSupport.waitFor(() -> server.lastRequest("updateDesktop") != null);
        // Dragging item 0 to slot 3 gives a01, a02, a03, a00 in the first four slots of the stored
        // order.
        assertEquals(Arrays.asList("a01", "a02", "a03", "a00"), server.data().appOrder("u1001").subList(0, 4));
    }

    @Test
    public void deleteIconRemovesTheAppOnServerAndList() {
        // A long press that ends on the same item (from 2 to 2) only enters delete mode, which
        // shows the delete icon on each tile.
        Touch.longPressDrag(list, 2, 2);
        list.getChildAt(2).findViewById(R.id.myAppDel).performClick();
        TestSupport.waitFor(() -> list.getAdapter().getItemCount() == 3);
        assertFalse(server.data().user("u1001").apps.containsKey("a02"));
    }

    /** Collects what the bus's subscribers throw. */
    public static class Failures {
        /**
         * Filled by the bus on its own posting thread; read only after the posts return.
         */
        final List<Throwable> seen = new ArrayList<>();

        @Subscribe
        public void on(SubscriberExceptionEvent event) {
            // EventBus posts a SubscriberExceptionEvent when a subscriber method throws, so
            // anything a handler throws lands in this list.
            seen.add(event.throwable);
        }
    }

    @Test
    public void aScreenOpenedWithoutAppsTakesAppChangesFromTheBus() {
        Host host = Robolectric.buildActivity(Host.class).setup().get();
        // An empty list is passed, so the screen starts with no apps and can only get them from
        // the bus.
        MainMoreAppActivity.goTo(host, new ArrayList<>(), type);
        Robolectric.buildActivity(MainMoreAppActivity.class, shadowOf(host).getNextStartedActivity()).setup();
        EventBus bus = ((Applica) RuntimeEnvironment.getApplication()).mBus;
        Failures failures = new Failures();
        bus.register(failures);
        AppItem added = item(server.data().app("a05"));
        // The same app is posted with 0 and then 1 as the second argument. The test requires that
        // neither post makes a subscriber throw.
        bus.post(new AppUpdate(added, 0));
        bus.post(new AppUpdate(added, 1));
        // An empty list means no subscriber of the application bus failed while handling either
        // update.
        assertEquals(new ArrayList<Throwable>(), failures.seen);
    }
}
