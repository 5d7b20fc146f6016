/*
 * Logs in u1001 and grants storage permissions before each test. open() builds SettingActivity and
 * waits until the push switch reads on, meaning the server's settings have arrived. The tests
 * check that toggling the work-reminder switch saves "1" under key "2" on the server, that the
 * cache size shown counts a file written to APP_IMG_PATH and drops to "0B" once clearing is
 * confirmed, and that a failed save shows an error toast and leaves both switches and the server
 * at their previous values.
 */
package com.zenlevio.me;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlertDialog;
import android.os.Looper;
import android.widget.TextView;

import com.allavex.config.AppConfig;
import com.zenlevio.BackendTest;
import com.zenlevio.R;
import com.zenlevio.TestSupport;
import com.zenlevio.activitys.appsetting.SettingActivity;
import com.zenlevio.ui.switchbutton.SlideSwitch;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class SettingActivityTest extends BackendTest {
    private SettingActivity activity;
    /**
     * push is stored on the server under key "1" and work under key "2", as the assertions below
     * read them.
     */
    private SlideSwitch push, work;

    @Before
    public void setUp() {
        TestSupport.login(server, "u1001");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    private void open() {
        activity = Robolectric.buildActivity(SettingActivity.class).setup().get();
        push = activity.findViewById(R.id.push_switch);
        work = activity.findViewById(R.id.shiwu_switch);
        // u1001 has push on, work reminders off on the server
        TestSupport.waitFor(push::getIsOpen);
    }

    @Test
    public void switchSavedAndCacheCleared() throws Exception {
        // A 2048-byte file is expected to show as "2KB" (2048 / 1024 = 2).
        File cached = new File(AppConfig.APP_IMG_PATH, "a.png");
        Files.write(cached.toPath(), new byte[2048]);
        open();
        Map<String, String> settings = server.data().users.get(0).settings;
        work.performClick();
        // The server now stores "1", meaning on, for the work-reminder key.
        TestSupport.waitFor(() -> "1".equals(settings.get("2")));
        assertTrue(work.getIsOpen());

        TextView cache = activity.findViewById(R.id.version_cache);
        TestSupport.waitFor(() -> "2KB".equals(cache.getText().toString()));
        activity.findViewById(R.id.my_seting_itemNew1).performClick();
        // Idling lets the confirm dialog appear before it is fetched.
        shadowOf(Looper.getMainLooper()).idle();
        ((AlertDialog) ShadowAlertDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        TestSupport.waitFor(() -> !cached.exists() && "0B".equals(cache.getText().toString()));
    }

    @Test
    public void failedSaveRollsBack() {
        open();
        // Only the next request to "setting" fails. The push toggle then triggers it.
        server.failNext("setting");
        push.performClick();
        TestSupport.waitFor(() -> ShadowToast.getLatestToast() != null);
        assertEquals("网络请求异常", toastText());
        // After the failure, push reads on again and work stays off, so the switch is rolled back
        // to the server's state, which still holds "1" for push.
        assertTrue(push.getIsOpen());
        assertFalse(work.getIsOpen());
        assertEquals("1", server.data().users.get(0).settings.get("1"));
    }

    private static String toastText() {
        return ((TextView) ShadowToast.getLatestToast().getView().findViewById(android.R.id.message)).getText().toString();
    }
}
