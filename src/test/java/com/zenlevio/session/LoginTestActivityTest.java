/*
 * Fills the test login screen's id field, clicks its button and checks the result through the
 * static user id, the notices recorded by a NotifyMsgManager listener, and whether the screen
 * finishes. A toast's text is found by searching the toast's own view tree.
 */
package com.zenlevio.session;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.allavex.NotifyMsgManager;
import com.allavex.OnNotifyMessageListener;
import com.zenlevio.Applica;
import com.zenlevio.LoginTestActivity;
import com.zenlevio.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

/** J3: the test login screen logs in by id and refuses an empty id. */
@RunWith(RobolectricTestRunner.class)
public class LoginTestActivityTest {
    private final List<Integer> notices = new ArrayList<>();
    private final OnNotifyMessageListener listener = (type, data) -> notices.add(type);
    private LoginTestActivity screen;

    @Before
    public void setUp() {
        // Registered before the screen is built, so a notice sent during setup is also recorded.
        NotifyMsgManager.getInstance().registerObserver(listener);
        screen = Robolectric.buildActivity(LoginTestActivity.class).setup().get();
    }

    @After
    public void tearDown() {
        NotifyMsgManager.getInstance().unRegisterObserver(listener);
    }

    private void logIn(String id) {
        ((EditText) screen.findViewById(R.id.userId)).setText(id);
        screen.findViewById(R.id.login).performClick();
        // Runs what the click left on the main looper before the asserts.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void anIdLogsIn() {
        // Surrounding spaces are trimmed: " u1002 " logs in as "u1002".
        logIn(" u1002 ");
        assertEquals("u1002", Applica.getStaticUserId());
        assertEquals(List.of(5), notices);
        assertTrue(screen.isFinishing());
    }

    @Test
    public void anEmptyIdIsRefused() {
        // Only spaces counts as empty after trimming, so the screen stays open and no notice is
        // sent.
        logIn("  ");
        assertEquals("userid不能为空", toastText(ShadowToast.getLatestToast().getView()));
        assertEquals("", Applica.getStaticUserId());
        assertTrue(notices.isEmpty());
        assertFalse(screen.isFinishing());
    }

    /** utilcode's toast carries its own view: its text. */
    private static String toastText(View v) {
        // Depth-first: a TextView gives its text, a ViewGroup the text from its first child
        // subtree that has one, and any other view null; for a group holding an ImageView then a
        // TextView, the ImageView yields null and the TextView's text is returned.
        if (v instanceof TextView) return ((TextView) v).getText().toString();
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            String t = toastText(((ViewGroup) v).getChildAt(i));
            if (t != null) return t;
        }
        return null;
    }
}
