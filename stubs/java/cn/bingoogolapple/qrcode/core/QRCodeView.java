// Stand-in for BGAQRCode-Android's QRCodeView (cn.bingoogolapple:bga-qrcode-zxing, not served here). The camera is
// a device: startCamera() opens android.hardware.Camera (failure -> onScanQRCodeOpenCameraError), and while spotting
// each preview frame (NV21) is decoded until one holds a code; no preview or scan box is drawn. decodeQRCode(Bitmap)
// and decodeQRCode(String path) decode a picture (or a frame given as a Bitmap) and always answer, null if no code.
// Decoding runs on a background thread; the delegate is called on the main thread.
package cn.bingoogolapple.qrcode.core;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.hardware.Camera;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public abstract class QRCodeView extends RelativeLayout implements Camera.PreviewCallback {

    public interface Delegate {
        void onScanQRCodeSuccess(String result);

        /**
         * This stub never calls it; the library reports dark preview frames through it.
         */
        default void onCameraAmbientBrightnessChanged(boolean isDark) {
        }

        void onScanQRCodeOpenCameraError();
    }

    private static final ExecutorService DECODER = Executors.newSingleThreadExecutor(r -> {
        Thread t = new Thread(r, "qrcode-decode");
        t.setDaemon(true);
        return t;
    });

    protected Camera mCamera;
    protected Delegate mDelegate;
    private boolean mSpotAble;

    public QRCodeView(Context context) {
        this(context, null);
    }

    public QRCodeView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public QRCodeView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setDelegate(Delegate delegate) {
        mDelegate = delegate;
    }

    public void startCamera() {
        if (mCamera != null) return;
        try {
            mCamera = Camera.open();
        } catch (RuntimeException e) {
            mCamera = null;
        }
        if (mCamera == null) {
            if (mDelegate != null) mDelegate.onScanQRCodeOpenCameraError();
            return;
        }
        mCamera.startPreview();
    }

    public void stopCamera() {
        stopSpot();
        if (mCamera != null) {
            mCamera.stopPreview();
            mCamera.release();
            mCamera = null;
        }
    }

    public void startSpot() {
        startCamera();
        mSpotAble = true;
        if (mCamera != null) mCamera.setOneShotPreviewCallback(this);
    }

    /**
     * Only starts spotting: the library also shows its scan box here, which this stub never draws.
     */
    public void startSpotAndShowRect() {
        startSpot();
    }

    public void stopSpot() {
        mSpotAble = false;
        if (mCamera != null) mCamera.setOneShotPreviewCallback(null);
    }

    public void onDestroy() {
        stopCamera();
        mDelegate = null;
    }

    @Override
    public void onPreviewFrame(final byte[] data, Camera camera) {
        if (!mSpotAble) return;
        final Camera.Size size = camera.getParameters().getPreviewSize();
        decode(() -> processData(data, size.width, size.height), true);
    }

    public void decodeQRCode(final Bitmap bitmap) {
        decode(() -> processBitmapData(bitmap), false);
    }

    public void decodeQRCode(final String picturePath) {
        decode(() -> {
            Bitmap bitmap = BitmapFactory.decodeFile(picturePath);
            return bitmap == null ? null : processBitmapData(bitmap);
        }, false);
    }

    private void decode(final Callable<String> job, final boolean fromCamera) {
        final Handler main = new Handler(Looper.getMainLooper());
        DECODER.execute(() -> {
            String result;
            try {
                result = job.call();
            } catch (Exception e) {
                result = null;
            }
            final String r = result;
            main.post(() -> onDecoded(r, fromCamera));
        });
    }

    private void onDecoded(String result, boolean fromCamera) {
        if (fromCamera) {
            if (!mSpotAble) return;
            if (TextUtils.isEmpty(result)) { // nothing in this frame: wait for the next one
                if (mCamera != null) mCamera.setOneShotPreviewCallback(this);
                return;
            }
            mSpotAble = false;
        }
        if (mDelegate != null) mDelegate.onScanQRCodeSuccess(result);
    }

    /** Decodes one NV21 camera frame; null when it holds no code. */
    protected abstract String processData(byte[] data, int width, int height);

    /** Decodes a picture; null when it holds no code. */
    protected abstract String processBitmapData(Bitmap bitmap);
}
