package com.zenlevio.activitys.useronlinecheck;

import com.allavex.BaseActivity;
import com.zenlevio.activitys.main.MainActivity;
import com.zenlevio.databinding.ActivityUserOnlineCheckBinding;

/**
 * 启动页之后的过渡页：显示启动图片，然后进入 MainActivity 并关闭自己。
 * SplashActivity 传入的 "start_param" 这里不读取。
 */
public class UserOnlineCheckActivity extends BaseActivity {
    /** 启动图片显示的时间(毫秒) */
    private static final long SHOW_TIME = 1000;

    @Override
    protected void initAfter() {
        ActivityUserOnlineCheckBinding binding = ActivityUserOnlineCheckBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        setScreen();
        // 按返回键关闭后不再进入主界面
        binding.startView.postDelayed(() -> {
            if (!isFinishing()) toActivity(MainActivity.class, 1);
        }, SHOW_TIME);
    }
}
