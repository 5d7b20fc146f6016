package com.zenlevio;

import android.content.Intent;
import android.os.Bundle;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.appcompat.app.AppCompatActivity;

import com.zenlevio.databinding.ActivityInitBinding;
import com.zenlevio.sutils.SpUtil;

/**
 * Entry activity that goes straight on to SplashActivity and closes itself.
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
        // The return value is ignored here. SplashActivity reads the same flag itself.
        SpUtil.appIsFirstRun();
        toSplash();
    }
    /**
     * Launcher for a result. A RESULT_OK also goes on to the splash screen.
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
