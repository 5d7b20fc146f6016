/*
 * Each test signs in, opens BWebViewActivity for app a01 through toBWebViewActivity and takes the
 * objects the screen registers on its WebView as "webview", "webApp" and "webUI". The tests call
 * their methods as page script would. A method that answers later does so by loading a javascript:
 * URL, which pageCall reads after running the main looper. Contacts, camera and permission prompts
 * are played through a registered contacts provider, a QR frame fed to QRCodeActivity, and a
 * denied AcpActivity result.
 */
package com.zenlevio.webview;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.hardware.Camera;
import android.os.Looper;
import android.provider.ContactsContract;
import android.webkit.WebView;
import android.widget.TextView;

import com.blankj.utilcode.util.BarUtils;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.permission.AcpActivity;
import com.zenlevio.BackendTest;
import com.zenlevio.R;
import com.zenlevio.TestSupport;
import com.zenlevio.activitys.QRCodeActivity;
import com.zenlevio.activitys.webimgbrowse.ShowWebImageActivity;
import com.zenlevio.activitys.webview.BWebViewActivity;
import com.zenlevio.activitys.webview.jsinterfaces.JSFunction;
import com.zenlevio.activitys.webview.jsinterfaces.JSUI;
import com.zenlevio.activitys.webview.jsinterfaces.JsInteractionWebApp;
import com.zenlevio.stubhost.ContactsProvider;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWebView;

import java.time.Duration;

import cn.bingoogolapple.qrcode.zxing.ZXingView;

/** J12: the page calls the three bridges the web app screen registers; answers come back as javascript: loads. */
@RunWith(RobolectricTestRunner.class)
public class WebBridgesTest extends BackendTest {
    private Application app;
    private BWebViewActivity activity;
    private ShadowWebView web;
    private JSFunction webview;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        TestSupport.login(server, "u1001");
        // The helper starts the screen from the application; its started intent is then used to
        // build the activity.
        BWebViewActivity.toBWebViewActivity(app, "a01", "http://app.example/apps/oa/index.html", null, "办公OA", true);
        activity = Robolectric.buildActivity(BWebViewActivity.class, shadowOf(app).getNextStartedActivity()).setup().get();
        web = shadowOf((WebView) activity.findViewById(R.id.appWebView));
        webview = (JSFunction) web.getJavascriptInterface("webview");
    }

    private String pageCall() { // what the app last handed the page
        // Answers reach the WebView only once the main looper runs, so it runs before the last
        // loaded URL is read, for example "javascript:onAdd('13800000001')".
        shadowOf(Looper.getMainLooper()).idle();
        return web.getLastLoadedUrl();
    }

    private static String toast() {
        // Reads the system toast's message view, where the bridges' toasts show their text.
        return ((TextView) ShadowToast.getLatestToast().getView().findViewById(android.R.id.message)).getText().toString();
    }

    @Test
    public void pageReadsValuesAndDrivesTheScreen() {
        JsInteractionWebApp webApp = (JsInteractionWebApp) web.getJavascriptInterface("webApp");
        JSUI webUI = (JSUI) web.getJavascriptInterface("webUI");
        assertEquals("u1001", webApp.getUserId());
        assertEquals("tk-u1001-7f3a", webApp.getUserToken());
        // The whole expected URL, including its encoded userId parameter, is compared as one
        // string.
        assertEquals("http://m.portal.example/app/app/api/mobile/getUserZp?userId=dWlkX3UxMDAx", webApp.getUserHeaderImg());
        assertEquals("a01", webview.getAppID());
        assertTrue(webview.getSystemInfo().contains("\"packageName\":\"com.zenlevio\""));
        assertTrue(webview.getScreenInfo().contains("\"statusBarHei\":" + BarUtils.getStatusBarHeight()));
        webUI.showToast("保存成功");
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("保存成功", toast());
        webUI.hideTitle();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // After hiding, the title area is as tall as the status bar; the one-second idle covers
        // the work hideTitle leaves on the looper.
        assertEquals(BarUtils.getStatusBarHeight(), activity.findViewById(R.id.webviewTitle).getLayoutParams().height);

        webUI.openImageBrowse("a.png,/img/b.png", 1); // a double tap: the first only notes the time
        webUI.openImageBrowse("a.png,/img/b.png", 1);
        shadowOf(Looper.getMainLooper()).idle();
        Intent images = shadowOf(activity).getNextStartedActivity();
        assertEquals("http://app.example/apps/oa/a.png,http://app.example/img/b.png", images.getStringExtra("image_urls"));
        ShowWebImageActivity browser = Robolectric.buildActivity(ShowWebImageActivity.class, images).setup().get();
        // Index 1 of two images is shown as "2/2", counting from one.
        assertEquals("2/2", ((TextView) browser.findViewById(R.id.text_page)).getText().toString());
        webUI.closeActivity();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void pageAddsFindsAndDeletesContacts() {
        // Contacts calls go to this provider, registered under the system contacts authority.
        Robolectric.setupContentProvider(ContactsProvider.class, ContactsContract.AUTHORITY);
        shadowOf(app).grantPermissions(Manifest.permission.READ_CONTACTS, Manifest.permission.WRITE_CONTACTS);
        webview.addTel("onAdd", "王五", "13800000001");
        assertEquals("javascript:onAdd('13800000001')", pageCall());
        webview.getPhoneNumber("onFind", "13800000001");
        // Each bridge call answers through the callback name it was given, here onFind.
        assertEquals("javascript:onFind('2')", pageCall());
        webview.delTel("onDel", "王五", "13800000001");
        assertEquals("javascript:onDel('13800000001')", pageCall());
        webview.getPhone("onList");
        // After the delete, the list holds only the entry left in the provider, as a JSON array
        // inside the quoted argument.
        assertEquals("javascript:onList('[{\"phoneName\":\"本机\",\"phoneNumber\":\"10086\"}]')", pageCall());
    }

    @Test
    public void pageScansQrCode() throws Exception {
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA);
        assertEquals("javascript:onScan('https://app.example/q?id=7')", scan("https://app.example/q?id=7"));
        assertEquals("javascript:onScan('It\\'s room 3')", scan("It's room 3")); // the text stays one script string
    }

    private String scan(String text) throws Exception {
        webview.scanQrCode("onScan");
        shadowOf(Looper.getMainLooper()).idle();
        ShadowActivity.IntentForResult scan = shadowOf(activity).getNextStartedActivityForResult();
        // The scan is started for a result with request code 10000, which receiveResult below
        // hands back.
        assertEquals(10000, scan.requestCode);
        QRCodeActivity qr = Robolectric.buildActivity(QRCodeActivity.class, scan.intent).setup().get();

        // the camera hands the view a preview frame (NV21: its Y plane) showing the code
        Camera camera = Camera.open();
        Camera.Size size = camera.getParameters().getPreviewSize();
        BitMatrix code = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, 200, 200);
        // An NV21 frame holds a full-size Y plane followed by a half-size chroma plane, so
        // width*height*3/2 bytes; filling with 255 makes the Y plane white.
        byte[] frame = new byte[size.width * size.height * 3 / 2];
        java.util.Arrays.fill(frame, (byte) 255);
        // Each set module of the 200x200 code darkens one Y byte at row i/200, column i%200; for
        // example, i = 401 is column 1 of row 2, at index 2*width+1. The preview must be at least
        // 200 pixels wide and tall.
        for (int i = 0; i < 200 * 200; i++) if (code.get(i % 200, i / 200)) frame[i / 200 * size.width + i % 200] = 0;
        ((ZXingView) qr.findViewById(R.id.m_qr_view)).onPreviewFrame(frame, camera);
        // The code screen finishes once the frame is decoded.
        TestSupport.waitFor(qr::isFinishing);

        // Delivers the code screen's result to the web screen as the system would.
        shadowOf(activity).receiveResult(scan.intent, shadowOf(qr).getResultCode(), shadowOf(qr).getResultIntent());
        return pageCall();
    }

    @Test
    public void deniedPermissionsStillAnswerThePage() {
        webview.scanQrCode("onScan");
        deny(Manifest.permission.CAMERA);
        // A refused camera still calls onScan, with an empty string, and shows the refusal toast.
        assertEquals("javascript:onScan('')", pageCall());
        assertEquals("必要权限被拒绝！", toast());

        webview.getPhone("onList");
        deny(Manifest.permission.READ_CONTACTS);
        // A refused contacts read answers onList with '-1' instead of a list.
        assertEquals("javascript:onList('-1')", pageCall());
    }

    private void deny(String permission) { // the user refuses on the permission screen the bridge starts
        shadowOf(Looper.getMainLooper()).idle();
        // The bridge starts AcpActivity to ask; the test builds it from that intent and answers
        // its last request with a denial for the one permission.
        AcpActivity acp = Robolectric.buildActivity(AcpActivity.class, shadowOf(activity).getNextStartedActivity()).setup().get();
        acp.onRequestPermissionsResult(shadowOf(acp).getLastRequestedPermission().requestCode,
                new String[]{permission}, new int[]{PackageManager.PERMISSION_DENIED});
    }
}
