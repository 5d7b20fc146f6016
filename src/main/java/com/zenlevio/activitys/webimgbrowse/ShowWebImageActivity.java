package com.zenlevio.activitys.webimgbrowse;

import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.allavex.BaseActivity;
import com.bumptech.glide.Glide;
import com.zenlevio.databinding.WebImageActivityBinding;
import com.zenlevio.databinding.WebImageItemBinding;

/**
 * 网页图片浏览：extras "image_urls"(逗号分隔的图片地址)、"position"(先显示的图片)。
 * 空列表由调用方 JSUI.openImageBrowse 拦下。
 */
public class ShowWebImageActivity extends BaseActivity {
    private WebImageActivityBinding binding;
    private String[] urls;

    @Override
    protected void initAfter() {
        binding = WebImageActivityBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        urls = getIntent().getStringExtra("image_urls").split(",");
        binding.webImageViewpager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return urls.length;
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                WebImageItemBinding item = WebImageItemBinding.inflate(getLayoutInflater(), container, true);
                item.loading.setVisibility(View.GONE);
                Glide.with(ShowWebImageActivity.this).load(urls[position]).into(item.image);
                return item.getRoot();
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView((View) object);
            }
        });
        binding.webImageViewpager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                showPage(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
        binding.webImageViewpager.setCurrentItem(getIntent().getIntExtra("position", 0));
        showPage(binding.webImageViewpager.getCurrentItem());
    }

    private void showPage(int position) {
        binding.textPage.setText((position + 1) + "/" + urls.length);
    }
}
