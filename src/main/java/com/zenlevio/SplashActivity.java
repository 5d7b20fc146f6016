/*
 * Full-screen splash shown after InitActivity. It reads the first-run flag and clears it at once.
 * On the first run it shows a pager of the three start images and adds one to the start count, and
 * the start button leads to UserOnlineCheckActivity. On any later run it saves the current
 * version, resets the start count to 1 and goes straight to MainActivity.
 */
package com.zenlevio;

import android.Manifest;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.allavex.BaseActivity;
import com.zenlevio.activitys.main.MainActivity;
import com.zenlevio.activitys.useronlinecheck.UserOnlineCheckActivity;
import com.zenlevio.databinding.ActivitySplashBinding;
import com.zenlevio.sutils.SpUtil;

public class SplashActivity extends BaseActivity {
    private ActivitySplashBinding binding;

    @Override
    protected void initBefore() {
        super.initBefore();
        //设置该Activity全屏
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
    }

    @Override
    protected void initAfter() {
        binding = ActivitySplashBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        // initViews must run before the adapter below is set, because the adapter serves pages
        // from views.
        setScreen();
        initViews();
        binding.startBut.setOnClickListener(v -> {
            Intent intent = new Intent(this,UserOnlineCheckActivity.class);
            intent.putExtra("start_param", "0");
            toActivity(intent, 1);
        });

        // The flag is read before it is cleared. Once cleared, the next launch, and InitActivity's
        // own check, take the later-run path.
        boolean isFirstOpen = SpUtil.appIsFirstRun();
        SpUtil.setAppIsFirstRun(false);
        if (isFirstOpen) {
            binding.startPager.setAdapter(new PagerAdapter() {
                @Override
                public int getCount() {
                    // Each page is one ImageView built in advance. instantiateItem adds that same
                    // instance and destroyItem removes it, which is why isViewFromObject can
                    // compare by identity.
                    return views.length;
                }

                @Override
                public void destroyItem(ViewGroup container, int position, Object object) {
                    container.removeView(views[position]);
                }

                @Override
                public Object instantiateItem(ViewGroup container, int position) {
                    container.addView(views[position]);
                    return views[position];
                }

                @Override
                public int getItemPosition(Object object) {
                    return super.getItemPosition(object);
                }

                @Override
                public boolean isViewFromObject(View view, Object object) {
                    return view == object;
                }
            });
            // The first run stores the default 1 plus one, which is 2. A later run overwrites the
            // count with 1.
            int start = SpUtil.getPrefs().getInt(SpUtil.APP_START_COUNT, 1);
            SpUtil.getPrefs().edit().putInt(SpUtil.APP_START_COUNT, start + 1).apply();
        } else {
            SpUtil.setSaveVersion(this); //存储最新的版本号
            SpUtil.getPrefs().edit().putInt(SpUtil.APP_START_COUNT, 1).apply();
            toActivity(MainActivity.class, 1);
        }
        binding.startPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                currItem = position;
                // With the three ids the button shows only when position 2, the last page, is
                // selected. It hides on the other pages, and with a single image it always shows.
                if (ids.length > 1) {
                    if (currItem == ids.length - 1) {
                        binding.startBut.setVisibility(View.VISIBLE);
                    } else {
                        binding.startBut.setVisibility(View.GONE);
                    }
                } else {
                    binding.startBut.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
    }

    @Override
    public String[] getPermissions() {
        return new String[]{Manifest.permission.READ_PHONE_STATE, Manifest.permission.READ_EXTERNAL_STORAGE
                , Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.RECORD_AUDIO, Manifest.permission.CAMERA
                , Manifest.permission.ACCESS_LOCATION_EXTRA_COMMANDS};
    }

    /**
     * Start images, one page each, in pager order. Their count sets both the page count and which
     * page counts as last.
     */
    private final int[] ids = {R.mipmap.start1, R.mipmap.start2, R.mipmap.start3};
    private int currItem = 0;
    View[] views = null;

    public void initViews() {
        views = new View[this.ids.length];
        for (int i = 0; i < views.length; i++) {
            ImageView iv = new ImageView(this);
            iv.setScaleType(ImageView.ScaleType.FIT_XY);
            iv.setImageResource(ids[i]);
            views[i] = iv;
        }
    }
}
