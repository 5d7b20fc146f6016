package com.zenlevio.me;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.webkit.WebView;
import android.widget.TextView;

import com.zenlevio.R;
import com.zenlevio.activitys.jianjie.JianjieActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.InputStream;

/** J23: the intro screen shows the intro page that ships in the app's assets. */
@RunWith(RobolectricTestRunner.class)
public class JianjieActivityTest {
    @Test
    public void loadsTheIntroPageFromTheAssets() throws Exception {
        JianjieActivity activity = Robolectric.buildActivity(JianjieActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), JianjieActivity.class)).setup().get();

        WebView page = activity.findViewById(R.id.msg_webview);
        String url = shadowOf(page).getLastLoadedUrl();
        assertEquals("简介", ((TextView) activity.findViewById(R.id.title_text)).getText().toString());
        // The URL is the assertion message, so a failure shows what was loaded.
        assertTrue(url, url.startsWith("file:///android_asset/"));
        try (InputStream in = activity.getAssets().open(url.substring("file:///android_asset/".length()))) {
            assertTrue(new String(in.readAllBytes(), "UTF-8").contains("<html"));
        }
    }
}
