package com.zenlevio.activitys;

import android.content.Intent;

import com.allavex.BaseActivity;
import com.zenlevio.databinding.ActivityQrCodeBinding;

import cn.bingoogolapple.qrcode.core.QRCodeView;

/**
 * 扫一扫：相机识别到二维码后以 RESULT_OK 返回其内容(getQRContent 读取)。
 * 相机权限由调用方(JSFunction.scanQrCode)先申请。
 */
public class QRCodeActivity extends BaseActivity implements QRCodeView.Delegate {
    private static final String QR_CONTENT = "qr_content";
    private ActivityQrCodeBinding binding;

    /**
     * 读取扫描结果；取消(data 为 null)或没有结果时返回 ""
     */
    public static String getQRContent(Intent data) {
        String content = data == null ? null : data.getStringExtra(QR_CONTENT);
        return content == null ? "" : content;
    }

    @Override
    protected void initAfter() {
        binding = ActivityQrCodeBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        setScreen(binding.mStatusBar);
        binding.mBackImg.setOnClickListener(v -> finish(true));
        binding.mQrView.setDelegate(this);
    }

    @Override
    protected void onStart() {
        super.onStart();
        binding.mQrView.startCamera();
        binding.mQrView.startSpotAndShowRect();
    }

    @Override
    protected void onStop() {
        binding.mQrView.stopCamera();
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        binding.mQrView.onDestroy();
        super.onDestroy();
    }

    @Override
    public void onScanQRCodeSuccess(String result) {
        setResult(RESULT_OK, new Intent().putExtra(QR_CONTENT, result));
        finish();
    }

    @Override
    public void onCameraAmbientBrightnessChanged(boolean isDark) {
    }

    @Override
    public void onScanQRCodeOpenCameraError() {
        toast("打开相机出错");
        finish();
    }
}
