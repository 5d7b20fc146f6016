package com.zenlevio;

import android.content.Intent;
import android.os.Bundle;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.appcompat.app.AppCompatActivity;

import cn.sh.cjvision.privacy_policy.PrivacyPolicyActivity;
import com.zenlevio.databinding.ActivityInitBinding;
import com.zenlevio.sutils.SpUtil;

/**
 * Entry activity. On the first run it shows the privacy consent through mLauncher and goes on to
 * SplashActivity once it is agreed to; on later runs it goes straight on. It closes itself.
 */
public class InitActivity extends AppCompatActivity {
    private ActivityInitBinding binding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityInitBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        init();
    }

    private void init() {
        // SplashActivity reads the same flag again and clears it.
        if (SpUtil.appIsFirstRun()) {
            mLauncher.launch(PrivacyPolicyActivity.newIntent(this));
        } else {
            toSplash();
        }
    }
    /**
     * Launcher of the privacy consent. Its RESULT_OK (agreed) goes on to the splash screen.
     */
    ActivityResultLauncher<Intent> mLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), result -> {
        if (result.getResultCode() == RESULT_OK) {
            toSplash();
        }
    });

    private void toSplash() {
        startActivity(new Intent(this,SplashActivity.class));
        finish();
    }
}
