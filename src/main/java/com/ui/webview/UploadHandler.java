/*
 * Serves one file-input request for a WebView. It picks a capture intent or a picker intent from
 * the accepted MIME type and the capture hint, requests storage, audio and camera permissions, and
 * starts the activity for a result. openFileChooser must run first: it stores the callback and,
 * for camera intents, mCameraFilePath. onResult is called by BWebView.handleActivityResult for
 * FILE_SELECTED, or directly when permission is denied. It resolves the Uri and falls back to the
 * camera file when the returned intent has no data. mContext must be an Activity, because
 * Controller casts it.
 */
package com.ui.webview;

import android.Manifest;
import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;
import android.webkit.ValueCallback;

import androidx.core.content.FileProvider;

import com.allavex.BaseActivity;
import com.allavex.baseinterface.IBaseActivity;
import com.blankj.utilcode.util.Utils;
import com.framework.R;
import com.permission.AcpListener;

import java.io.File;
import java.util.List;

// This class handles the file selection for input type="file" for WebView.
public class UploadHandler {
    // Message used for the file selection result.
    private ValueCallback<Uri> mUploadMessage;

    /**
     * Set once a result has been passed to the callback.
     */
    private boolean mHandled;
    /**
     * Set when the requested intent had no handler and the generic picker was started instead.
     */
    private boolean mCaughtActivityNotFoundException;
    private Context mContext;
    private Controller mController;
    /**
     * Path a camera intent was told to write to; cleared at each openFileChooser call and read by
     * onResult when the returned intent has no data.
     */
    private String mCameraFilePath;


    public UploadHandler(Context c)
    {
        this.mContext = c;
        this.mController = new Controller();
    }

    String getFilePath()
    {
        return this.mCameraFilePath;
    }

    boolean handled()
    {
        return this.mHandled;
    }

    void onResult(int resultCode, Intent intent)
    {
        // A cancel from the fallback picker only clears the flag and returns without answering
        // mUploadMessage.
        if ((resultCode == Activity.RESULT_CANCELED) && (this.mCaughtActivityNotFoundException))
        {
            this.mCaughtActivityNotFoundException = false;
            return;
        }
        // Only RESULT_OK with a non-null intent yields its data; every other combination gives
        // null here.
        Uri result = (intent == null) || (resultCode != Activity.RESULT_OK) ? null : intent.getData();
        // A camera app writing to EXTRA_OUTPUT may return no data, so the prepared file is used if
        // it exists. The media-scanner broadcast then registers the new photo with the system.
        if ((result == null) && (resultCode == Activity.RESULT_OK) && (this.mCameraFilePath != null))
        {
            File cameraFile = new File(this.mCameraFilePath);
            if (cameraFile.exists())
            {
                result = Uri.fromFile(cameraFile);
                this.mController.getActivity().sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, result));
            }
        }
        this.mUploadMessage.onReceiveValue(result);
        this.mHandled = true;
        this.mCaughtActivityNotFoundException = false;
    }

    void openFileChooser(ValueCallback<Uri> uploadMsg, String acceptType, String capture)
    {
        // Only the first callback is kept; later calls on the same instance return with no effect.
        if (this.mUploadMessage != null) {
            return;
        }
        this.mUploadMessage = uploadMsg;

        String[] types = acceptType.split(";");
        String mimeType = types[0];
        String capType = capture.length() > 0 ? capture : "filesystem";
        if (capture.equals("filesystem")) {
            for (String type : types) {
                String[] capTypeParam = type.split("=");
                if(capTypeParam.length == 2 && "capture".equals(capTypeParam[0])){
                    capType = capTypeParam[1];
                }
            }
        }
        // Cleared before intents are built, so only a camera intent made for this request sets it.
        this.mCameraFilePath = null;

        // Each media type either starts its capture intent directly when capType names it, or
        // starts a chooser that offers that capture intent beside a GET_CONTENT picker limited to
        // the type.
        if (mimeType.equals("image/*"))
        {
            if (capType.equals("camera")) {
                startActivity(createCameraIntent());
                return;
            }
            Intent i = createChooserIntent(createCameraIntent());
            i.putExtra(Intent.EXTRA_INTENT, createOpenableIntent("image/*"));

            startActivity(i);
            return;

        }
        else if (mimeType.equals("video/*"))
        {
            if (capType.equals("camcorder")) {
                startActivity(createCamcorderIntent());
                return;
            }

            Intent i = createChooserIntent(createCamcorderIntent());
            i.putExtra(Intent.EXTRA_INTENT, createOpenableIntent("video/*"));

            startActivity(i);
            return;
        }
        else if (mimeType.equals("audio/*"))
        {
            if (capType.equals("microphone")) {
                startActivity(createSoundRecorderIntent());
                return;
            }

            Intent i = createChooserIntent(createSoundRecorderIntent());
            i.putExtra(Intent.EXTRA_INTENT, createOpenableIntent("audio/*"));
            startActivity(i);
            return;

        }
        startActivity(createDefaultOpenableIntent());
    }


    /**
     * Intents start only when the activity is an IBaseActivity, and only after the permissions are
     * granted.
     */
    private void startActivity(final Intent intent){
        if (mController.getActivity() instanceof IBaseActivity) {
            String[] permiss = new String[]{
                    Manifest.permission.READ_EXTERNAL_STORAGE,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE,
                    Manifest.permission.RECORD_AUDIO,
                    Manifest.permission.CAMERA
            };
            final IBaseActivity iba = (IBaseActivity) mController.getActivity();
            iba.requestPermiss(permiss, new AcpListener() {
                @Override
                public void onGranted() {
                    try{
                        mController.getActivity().startActivityForResult(intent, Controller.FILE_SELECTED);
                    } catch(ActivityNotFoundException e2){
                        try{
                            mCaughtActivityNotFoundException = true;
                            mController.getActivity().startActivityForResult(createDefaultOpenableIntent(), Controller.FILE_SELECTED);
                        } catch(ActivityNotFoundException e3){
                            BaseActivity.Toast(mController.getActivity().getString(R.string.uploads_disabled));
                        }
                    }
                }

            @Override
            public void onDenied(List<String> permissions) {
                    iba.toast("你拒绝了权限申请");
                    // On denial, the callback receives null through onResult, so the page's file
                    // input is still answered.
                    onResult(Activity.RESULT_CANCELED, null);
            }
        });
        }
    }

    /**
     * Generic picker for any openable file, with camera, camcorder and sound-recorder intents
     * offered beside it; building the camera intent also sets mCameraFilePath.
     */
    private Intent createDefaultOpenableIntent()
    {
        Intent i = new Intent(Intent.ACTION_GET_CONTENT);
        i.addCategory(Intent.CATEGORY_OPENABLE);

        i.setType("*/*");

        Intent chooser = createChooserIntent(new Intent[] { createCameraIntent(), createCamcorderIntent(), createSoundRecorderIntent() });
        chooser.putExtra(Intent.EXTRA_INTENT, i);
        return chooser;
    }

    /**
     * The chooser's main entry is the EXTRA_INTENT that the caller puts in; the given intents
     * become extra initial choices.
     */
    private Intent createChooserIntent(Intent... intents)
    {
        Intent chooser = new Intent(Intent.ACTION_CHOOSER);
        chooser.putExtra(Intent.EXTRA_INITIAL_INTENTS, intents);
        chooser.putExtra(Intent.EXTRA_TITLE, this.mController.getActivity().getResources().getString(R.string.choose_upload));
        return chooser;
    }

    private Intent createOpenableIntent(String type)
    {
        Intent i = new Intent(Intent.ACTION_GET_CONTENT);
        i.addCategory(Intent.CATEGORY_OPENABLE);
        i.setType(type);
        return i;
    }

    private Intent createCameraIntent()
    {
        Intent i = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // Photos go to browser-photos under the app's external pictures directory, named
        // <millis>.jpg from the current time; each call replaces mCameraFilePath.
        File externalDataDir = Utils.getApp().getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        File cameraDataDir = new File(externalDataDir.getAbsolutePath() + File.separator + "browser-photos");
        cameraDataDir.mkdirs();
        this.mCameraFilePath = (cameraDataDir.getAbsolutePath() + File.separator + System.currentTimeMillis()+".jpg");
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.N) {
            i.putExtra(MediaStore.EXTRA_OUTPUT, FileProvider.getUriForFile(mContext, "com.example.fileprovider", new File(this.mCameraFilePath)));
        }else {
            i.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(new File(this.mCameraFilePath)));
        }
        return i;
    }

    private Intent createCamcorderIntent()
    {
        return new Intent(MediaStore.ACTION_VIDEO_CAPTURE);
    }

    private Intent createSoundRecorderIntent() {
        return new Intent(MediaStore.Audio.Media.RECORD_SOUND_ACTION);
    }

    /**
     * Supplies the Activity and the request code FILE_SELECTED, which
     * BWebView.handleActivityResult matches.
     */
    public class Controller {

        final static int FILE_SELECTED = 4;

        Controller() {
        }

        Activity getActivity() {
            return (Activity) mContext;
        }
    }
}
