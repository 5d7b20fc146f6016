/*
 * Shows the settings screen: a title bar whose back button closes the screen, and a container that
 * hosts the settings fragment, added only when none is there yet.
 */
package com.zenlevio.activitys.appsetting;

import android.content.Context;
import android.content.Intent;

import androidx.fragment.app.Fragment;

import com.allavex.BaseActivity;
import com.zenlevio.R;
import com.zenlevio.activitys.main.fragments.navtab3.fragments.SettingFragment;
import com.zenlevio.databinding.ActivitySettingBinding;

/**
 * 描述: 设置界面
 * ===========================================
 */
public class SettingActivity extends BaseActivity {


    public static void gotoSettingActivity(Context context) {

        Intent intent = new Intent(context, SettingActivity.class);
        // No new-task flag is set, so context should be an Activity; starting an activity from
        // another kind of context throws.
        context.startActivity(intent);
    }

    @Override
    protected void initAfter() {

        ActivitySettingBinding binding = ActivitySettingBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        binding.setTitle.titleText.setText("设置");
        binding.setTitle.titleBack.setOnClickListener(v -> {
            SettingActivity.this.finish(true);
        });

        setScreen(binding.setTitle.titleBar);

        // A recreated screen already holds the restored fragment.
        if (getSupportFragmentManager().findFragmentById(R.id.set_fragment) == null) {
            // The fragment is added rather than replaced, so the guard above keeps a restored
            // screen from holding two copies.
            Fragment settingFragment = SettingFragment.getInstance();
            getSupportFragmentManager().beginTransaction().add(R.id.set_fragment, settingFragment).commit();
        }

    }


}
