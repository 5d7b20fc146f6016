package com.zenlevio;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Rect;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.zenlevio.stubserver.BackendServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity.IntentForResult;

import java.time.Duration;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Deque;
import java.util.List;

/**
 * The start command (README, "Start the app"): does the host's part and no more. It starts the backend stand-in behind
 * the proxy setting, lets Robolectric create the application, starts the launcher activity the manifest names and
 * follows the screens that start, printing each one's class and visible texts. As a first run needs, it agrees on the
 * consent and presses the start button on the last intro page. It checks that this first run reaches the main screen.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {
    private final Deque<ActivityController<?>> stack = new ArrayDeque<>();
    private final Deque<IntentForResult> starts = new ArrayDeque<>();

    @Test
    public void start() throws Exception {
        BackendServer server = TestSupport.startServer();
        try {
            Application app = RuntimeEnvironment.getApplication();
            PackageManager pm = app.getPackageManager();
            // the system's permission dialogs: every permission the manifest asks for is allowed
            shadowOf(app).grantPermissions(pm.getPackageInfo(app.getPackageName(), PackageManager.GET_PERMISSIONS).requestedPermissions);
            List<String> screens = new ArrayList<>();
            // Request code -1 marks the launch as not started for a result.
            IntentForResult next = new IntentForResult(pm.getLaunchIntentForPackage(app.getPackageName()), -1, null);
            // Ends when the top screen starts nothing further.
            while (next != null) {
                Activity screen = show(next);
                screens.add(screen.getClass().getSimpleName());
                System.out.println("== " + screen.getClass().getName());
                printTexts(screen.getWindow().getDecorView());
                firstRunAction(screen);
                next = nextStarted();
            }
            // The whole first-run chain, in order; adding or skipping a screen breaks this.
            assertEquals(List.of("InitActivity", "PrivacyPolicyActivity", "SplashActivity", "UserOnlineCheckActivity",
                    "MainActivity"), screens);
        } finally {
            while (!stack.isEmpty()) stack.pop().close();
            // Screens are closed top-down and the server is stopped even when the chain fails.
            server.stop();
        }
    }

    /** Starts the screen on top, pausing the one below, then stopping it (or destroying it when it has finished). */
    private Activity show(IntentForResult start) throws ClassNotFoundException {
        Class<? extends Activity> type = Class.forName(start.intent.getComponent().getClassName()).asSubclass(Activity.class);
        ActivityController<?> below = stack.peek();
        // Android's order: the old screen pauses, the new one is created and resumed, then the old
        // one stops.
        if (below != null) below.pause();
        ActivityController<?> top = Robolectric.buildActivity(type, start.intent).setup();
        // A screen that finished while starting this one is destroyed, and its start record is
        // dropped, so the loop never returns to it.
        if (below != null && below.get().isFinishing()) {
            stack.pop().close();
            starts.pop();
        } else if (below != null) {
            below.stop();
        }
        stack.push(top);
        // starts stays parallel to stack, with the same depth and order.
        starts.push(start);
        settle();
        return top.get();
    }

    /** Closes a finished top screen, bringing back the one below with its result; gives the next started screen. */
    private IntentForResult nextStarted() {
        settle();
        // Unwinds every finished screen, as back navigation would.
        while (stack.size() > 1 && stack.peek().get().isFinishing()) {
            ActivityController<?> done = stack.pop().pause();
            IntentForResult start = starts.pop();
            ActivityController<?> caller = stack.peek().restart();
            // Only screens started for a result (code 0 or above) deliver one to the caller.
            if (start.requestCode >= 0) {
                shadowOf(caller.get()).receiveResult(start.intent, shadowOf(done.get()).getResultCode(),
                        shadowOf(done.get()).getResultIntent());
            }
            caller.resume();
            done.close();
            settle();
        }
        // Null when the top screen started nothing, which ends the loop.
        return shadowOf(stack.peek().get()).getNextStartedActivityForResult();
    }

    /** What a first run asks of the user: agree on the consent; on the last intro page, press start. */
    private static void firstRunAction(Activity screen) {
        // Both views are looked up on every screen; when a view is absent, that screen needs no
        // action.
        View agree = screen.findViewById(cn.sh.cjvision.privacy_policy.R.id.button_agree);
        if (agree != null) agree.performClick();
        ViewPager pager = screen.findViewById(R.id.start_pager);
        if (pager != null && pager.getAdapter() != null) {
            // Jumps straight to the last intro page, where the start button is.
            pager.setCurrentItem(pager.getAdapter().getCount() - 1);
            screen.findViewById(R.id.start_but).performClick();
        }
    }

    /** Lets the main looper run its posts, delayed ones included, while background threads answer. */
    private static void settle() {
        // 20 rounds of 100 ms give 2 s of looper time for about 200 ms of real time, so delayed
        // posts fire.
        for (int i = 0; i < 20; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }
    }

    private static void printTexts(View v) {
        // Hidden subtrees are skipped, and the visible-rect check drops clipped texts.
        if (!v.isShown()) return;
        if (v instanceof WebView) {
            // A WebView prints its loaded URL instead of its content.
            System.out.println("   [page " + shadowOf((WebView) v).getLastLoadedUrl() + "]");
        } else if (v instanceof TextView && ((TextView) v).getText().length() > 0 && v.getGlobalVisibleRect(new Rect())) {
            System.out.println("   " + ((TextView) v).getText());
        } else if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) printTexts(((ViewGroup) v).getChildAt(i));
        }
    }
}
