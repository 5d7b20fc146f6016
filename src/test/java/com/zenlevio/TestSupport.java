package com.zenlevio;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.zenlevio.stubserver.BackendServer;

import org.robolectric.RuntimeEnvironment;

import java.util.function.BooleanSupplier;

/** The host's part in tests: the backend stand-in behind the proxy setting, waiting on background work, login. */
public final class TestSupport {
    private TestSupport() {
    }

    /** A fresh backend stand-in (state from stubs/backend/data.json) that the app's URLs reach through the proxy. */
    public static BackendServer startServer() {
        BackendServer server = BackendServer.start(0);
        // Set as the proxy, so the app's fixed URLs reach it unchanged.
        server.useAsProxy();
        return server;
    }

    /** Runs the main looper until the condition holds, letting background threads (xUtils, Rx io, OkHttp) work. */
    public static void waitFor(BooleanSupplier condition) {
        // Ten-second deadline; pending main-looper work runs, then the condition is checked every
        // 20 ms.
        long end = System.currentTimeMillis() + 10_000;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }
        // Fails rather than returning, so a test never carries on with the condition unmet.
        fail("condition not met in 10 s");
    }

    /** Plays the sign-in page: hands the user's JSON from the stand-in to the app's OAuth callback. */
    public static Applica login(BackendServer server, String userId) {
        Applica app = (Applica) RuntimeEnvironment.getApplication();
        // Pending main-looper work runs before and after the callback, so the app's posted
        // responses have run by the time this returns.
        shadowOf(Looper.getMainLooper()).idle();
        app.onOauthCallListener.getUserInfo(server.userJson(userId));
        shadowOf(Looper.getMainLooper()).idle();
        return app;
    }
}
