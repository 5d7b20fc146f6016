/*
 * Checks how BWebViewActivity answers a page's file input by calling the WebView's
 * WebChromeClient.onShowFileChooser directly and keeping whatever it passes to the callback. The
 * first test grants the storage, audio and camera permissions and takes the chooser the activity
 * starts. It writes a picture to the camera intent's output URI as a camera app would, then
 * returns a result whose data is first null and then empty, and each time expects one URI that
 * leads to those bytes. The second test grants nothing, denies CAMERA in the AcpActivity that is
 * started instead, and expects a single null answer.
 */
package com.zenlevio.webview;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import com.permission.AcpActivity;
import com.zenlevio.BackendTest;
import com.zenlevio.R;
import com.zenlevio.TestSupport;
import com.zenlevio.activitys.webview.BWebViewActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;
import java.io.OutputStream;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

/** J13: a page's file input opens the chooser (picker or camera); the taken picture goes back to the page. */
@RunWith(RobolectricTestRunner.class)
public class WebUploadTest extends BackendTest {
    @Test
    public void fileInputGetsTheCameraPicture() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // With these four granted, the next activity started is expected to be the chooser; the
        // second test shows that without them it is AcpActivity.
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.RECORD_AUDIO, Manifest.permission.CAMERA);
        BWebViewActivity activity = openPage();
        // Both passes ask on the same activity, so a second file request must still work after the
        // first one was answered.
        for (Intent returned : new Intent[]{null, new Intent()}) { // camera apps return no intent or an empty one
            List<Uri[]> chosen = askForAFile(activity);
            // The shadow hands out each started activity once, so each pass reads its own chooser
            // and not the one from the pass before.
            ShadowActivity.IntentForResult chooser = shadowOf(activity).getNextStartedActivityForResult();
            assertEquals(Intent.ACTION_CHOOSER, chooser.intent.getAction());
            // The camera intent is the first of the chooser's initial intents, and its
            // EXTRA_OUTPUT is where the camera app must write.
            Intent camera = (Intent) chooser.intent.getParcelableArrayExtra(Intent.EXTRA_INITIAL_INTENTS)[0];
            Uri output = camera.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
            // The output must belong to the FileProvider declared under this authority, so that
            // opening it below reaches a file on disk.
            assertEquals("com.example.fileprovider", output.getAuthority());

            // the camera app writes the picture through the app's FileProvider and returns no data
            byte[] picture = {(byte) 0xFF, (byte) 0xD8, (byte) 0xFF, (byte) 0xD9};
            // The write goes through the provider's openFile, so the bytes land in the file that
            // the URI maps to.
            try (OutputStream os = app.getContentResolver().openOutputStream(output)) {
                os.write(picture);
            }
            // The result is delivered against the chooser intent so the activity matches it to its
            // pending request; the data is null on the first pass and an empty Intent on the
            // second.
            shadowOf(activity).receiveResult(chooser.intent, Activity.RESULT_OK, returned);

            assertEquals(1, chosen.get(0).length);
            // Reading getPath() as a file path only passes if the URI given to the page names the
            // very file that was written through the provider.
            assertArrayEquals(picture, Files.readAllBytes(new File(chosen.get(0)[0].getPath()).toPath()));
        }
    }

    @Test
    public void refusedPermissionAnswersTheFileInputWithNoFile() {
        BWebViewActivity activity = openPage();
        List<Uri[]> chosen = askForAFile(activity);
        AcpActivity acp = Robolectric.buildActivity(AcpActivity.class, shadowOf(activity).getNextStartedActivity()).setup().get();
        // The request code is read back from the shadow so that the denial answers AcpActivity's
        // own request.
        acp.onRequestPermissionsResult(shadowOf(acp).getLastRequestedPermission().requestCode,
                new String[]{Manifest.permission.CAMERA}, new int[]{PackageManager.PERMISSION_DENIED});
        // Exactly one answer, and a null one: the page is told that no file was chosen and is not
        // left waiting.
        assertEquals(1, chosen.size());
        assertNull(chosen.get(0));
    }

    private BWebViewActivity openPage() {
        TestSupport.login(server, "u1001");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), BWebViewActivity.class)
                .putExtra("url", "http://app.example/apps/repair/index.html").putExtra("appid", "a07");
        return Robolectric.buildActivity(BWebViewActivity.class, intent).setup().get();
    }

    /** The WebView engine asks for a file for <input type="file" accept="image/*">; the page's answers are returned. */
    private static List<Uri[]> askForAFile(BWebViewActivity activity) {
        WebView webView = activity.findViewById(R.id.appWebView);
        List<Uri[]> chosen = new ArrayList<>();
        // chosen::add serves as the ValueCallback, so each answer becomes one list element and a
        // null answer is stored as a null element.
        shadowOf(webView).getWebChromeClient().onShowFileChooser(webView, chosen::add, new Params());
        // Running the main looper's pending work makes sure the chooser or permission activity has
        // been started before the test looks for it.
        shadowOf(Looper.getMainLooper()).idle();
        return chosen;
    }

    /**
     * Fixed FileChooserParams for one file (MODE_OPEN), images only, capture not forced, and no
     * title or filename hint.
     */
    private static class Params extends WebChromeClient.FileChooserParams {
        @Override
        public int getMode() {
            return MODE_OPEN;
        }

        @Override
        public String[] getAcceptTypes() {
            return new String[]{"image/*"};
        }

        @Override
        public boolean isCaptureEnabled() {
            return false;
        }

        @Override
        public CharSequence getTitle() {
            return null;
        }

        @Override
        public String getFilenameHint() {
            return null;
        }

        @Override
        public Intent createIntent() {
            return null;
        }
    }
}
