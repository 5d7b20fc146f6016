/*
 * Transparent activity that reads the permission list, the id and the rationale from its intent.
 * It asks the system for the permissions, first showing an OK-only dialog when the system says an
 * explanation is due and the text is non-empty. It reports the denied ones to Acp.onResult. The
 * mDelivered flag lets the result callback and onDestroy-while-finishing send only one outcome
 * between them.
 */
package com.permission;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 透明的辅助页面：调用 requestPermissions，把结果交回 Acp 后关闭。
 * 需要在 Manifest 中注册(透明主题、不导出)。
 */
public class AcpActivity extends Activity {
    static final String EXTRA_ID = "acp_id";
    static final String EXTRA_PERMISSIONS = "acp_permissions";
    static final String EXTRA_RATIONAL = "acp_rational";
    /**
     * Fixed code; each instance makes only one request.
     */
    private static final int REQUEST_CODE = 0x0acf;

    private String[] mPermissions;
    private boolean mDelivered = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Read before the saved-state check, so a re-created instance still knows the list
        // onDestroy may need to report.
        mPermissions = getIntent().getStringArrayExtra(EXTRA_PERMISSIONS);
        if (mPermissions == null) {
            mPermissions = new String[0];
        }
        // On re-creation the first request is still pending and its result comes to this instance,
        // so it is not asked again.
        if (savedInstanceState != null) {
            return;
        }
        String rational = getIntent().getStringExtra(EXTRA_RATIONAL);
        boolean showRational = false;
        for (String p : mPermissions) {
            // OR-combined, so one permission needing an explanation is enough to show the dialog.
            showRational |= shouldShowRequestPermissionRationale(p);
        }
        // A null or empty rationale skips the dialog even when an explanation is due.
        if (showRational && !TextUtils.isEmpty(rational)) {
            // 用户拒绝过：先说明原因，再申请
            new AlertDialog.Builder(this)
                    .setMessage(rational)
                    .setCancelable(false)
                    .setPositiveButton(android.R.string.ok, (d, w) -> requestPermissions(mPermissions, REQUEST_CODE))
                    .show();
        } else {
            requestPermissions(mPermissions, REQUEST_CODE);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        List<String> denied = new ArrayList<>();
        // Bounded by both arrays, so unequal lengths cannot overrun either one.
        for (int i = 0; i < permissions.length && i < grantResults.length; i++) {
            if (grantResults[i] != PackageManager.PERMISSION_GRANTED) {
                denied.add(permissions[i]);
            }
        }
        // 结果为空(被取消)时都算拒绝
        if (permissions.length == 0) {
            denied.addAll(Arrays.asList(mPermissions));
        }
        deliver(denied);
        // deliver has already run, so the onDestroy that follows finish() sends nothing more.
        finish();
    }

    @Override
    protected void onDestroy() {
        // 未拿到结果就关闭时，也要回调一次(算作拒绝)
        if (isFinishing()) {
            deliver(new ArrayList<>(Arrays.asList(mPermissions)));
        }
        super.onDestroy();
    }

    private void deliver(List<String> denied) {
        if (!mDelivered) {
            mDelivered = true;
            // Falls back to -1 when the extra is missing.
            Acp.onResult(getIntent().getIntExtra(EXTRA_ID, -1), denied);
        }
    }
}
