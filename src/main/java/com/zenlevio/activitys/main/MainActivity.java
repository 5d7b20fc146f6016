/*
 * Hosts the app's main screen: a four-page ViewPager tied to a bottom navigation bar, plus
 * start-up work. initAfter sets the layout, registers for notify messages, starts the push service
 * and job, builds the pages and tabs, then requests media permissions. Tabs and pages stay in step
 * through two listeners that each move the other, and every tab change is reported to AppRunInfo.
 * At start it checks the update server at most once per four hours and, when a different version
 * code comes back, offers to download it through ApkUpdateService. Badge counts for the first two
 * tabs can be set from outside, and back presses are routed by page.
 */
package com.zenlevio.activitys.main;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.aurelhubert.ahbottomnavigation.AHBottomNavigation;
import com.aurelhubert.ahbottomnavigation.AHBottomNavigationItem;
import com.aurelhubert.ahbottomnavigation.notification.AHNotification;
import com.allavex.BaseActivity;
import com.allavex.NotifyMsgManager;
import com.allavex.OnNotifyMessageListener;
import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.BarUtils;
import com.blankj.utilcode.util.PermissionUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.zenlevio.R;
import com.zenlevio.activitys.main.fragments.ZNXFragment;
import com.zenlevio.activitys.main.fragments.navtab0.NavTabAppFragment;
import com.zenlevio.activitys.main.fragments.navtab1.NavTabNewsFragment;
import com.zenlevio.activitys.main.fragments.navtab3.NavTabUserFragment;
import com.zenlevio.adapters.SFragmentPagerAdapter;
import com.zenlevio.beans.ApkInfo;
import com.zenlevio.configs.API;
import com.zenlevio.keeplive.MyJobService;
import com.zenlevio.jpushmodule.PushService;
import com.zenlevio.services.ApkUpdateService;
import com.zenlevio.sutils.AppRunInfo;
import com.zenlevio.sutils.BadgeNumberUtil;
import com.zenlevio.sutils.BaseUtil;
import com.zenlevio.sutils.LogUtil;
import com.zenlevio.sutils.SpUtil;
import com.tbruyelle.rxpermissions3.RxPermissions;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.ObservableOnSubscribe;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import org.xutils.http.RequestParams;
import org.xutils.x;

/**
 * 描述: 主界面
 * ===========================================
 */
public class MainActivity extends BaseActivity implements OnNotifyMessageListener {

    private static final String TAG = "MainActivity";
    /**
     * Set in initAfter before any helper uses it; the service intents, colors and dialogs are
     * built from it.
     */
    private Context mContext;
    private AHBottomNavigation mBottomNav;
    private ViewPager mViewpager;


    /**
     * 描述:生命周期
     *
     * 1.启动保活服务
     * 2.初始化各模块
     * 3.申请权限
     *
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {

        // BaseActivity 在 onCreate 中调用 initAfter()
        super.onCreate(savedInstanceState);
    }


    /**
     * 描述: 所有模块的初始化入口
     */
    @Override
    protected void initAfter() {

        // The layout must be set before the views below are looked up.
        setContentView(R.layout.activity_main);

        mContext = this;
        mViewpager = findViewById(R.id.main_viewpager);
        mBottomNav = findViewById(R.id.mainNav);

        BarUtils.transparentStatusBar(this);
        // Paired with the unregister call in onDestroy; until then this screen receives
        // onNotifyMessage calls.
        NotifyMsgManager.getInstance().registerObserver(this);
        AppRunInfo.getInstance().start();

        // Runs after mContext is set, since the service intents are built from it.
        startKeepLive();
        initUI();

        //申请应用的媒体权限等
        new RxPermissions(this)
                .request(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE)
                .subscribe((granted) -> LogUtil.i(TAG, "权限申请结果：" + granted));
    }


    /**
     * 描述: 主模块初始化
     */
    private void initUI() {

        // Order matters: the pager needs its adapter and the bar its listener before selectItemNav
        // switches tabs.
        initFragment();
        initNav();
        //判断是否是打开智能新，默认是第一项
        Intent intent = getIntent();
        if (intent != null) {
            boolean openZNX = intent.getBooleanExtra("openZNX", false);
            // The openZNX extra opens page 1, the ZNXFragment; otherwise page 0 is shown.
            if (openZNX) selectItemNav(1);
            else selectItemNav(0);
        } else {
            selectItemNav(0);
        }

        //检查更新打开app申请权限，并下载apk.
        checkAppUpdate();

    }


    /**
     * 描述: 保活
     */
    private void startKeepLive() {
        Intent intent = new Intent(mContext, PushService.class);
        // From API 26 the service is started as a foreground service, which must then call
        // startForeground promptly or be stopped by the system.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            startForegroundService(intent);
        } else {
            startService(intent);
        }

        //启动jobScheduler
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // JobScheduler exists from API 21 on.
            MyJobService.startMyJobService(mContext);
        }
    }


    /**
     * 描述: 默认选项
     */
    private void selectItemNav(int i) {
        // With the callback flag true, the tab listener runs and moves the pager to page i;
        // updateTab records the choice.
        mBottomNav.setCurrentItem(i, true);
        AppRunInfo.getInstance().updateTab(i);
    }


    /**
     * 描述: 底部导航栏初始化
     * 1.添加底部导航视图
     * 2.底部导航栏监听
     * 3.viewpager滑动监听
     */
    private void initNav() {

        //初始化item数据
        AHBottomNavigationItem item0 = new AHBottomNavigationItem(R.string.main_navTab0, R.mipmap.main_navtab0, R.color.APP_ThemeRGB);
        AHBottomNavigationItem item1 = new AHBottomNavigationItem(R.string.main_navTab2, R.mipmap.main_navtab2, R.color.APP_ThemeRGB);
        AHBottomNavigationItem item2 = new AHBottomNavigationItem(R.string.main_navTab1, R.mipmap.main_navtab1, R.color.APP_ThemeRGB);
        AHBottomNavigationItem item3 = new AHBottomNavigationItem(R.string.main_navTab3, R.mipmap.main_navtab3, R.color.APP_ThemeRGB);
        // Tabs are added in the same order as navFragments, because the tab position is used
        // directly as the page index.
        mBottomNav.addItem(item0);
        mBottomNav.addItem(item1);
        mBottomNav.addItem(item2);
        mBottomNav.addItem(item3);

        //初始化底部导航item背景样式
        mBottomNav.setAccentColor(ContextCompat.getColor(mContext, R.color.APP_ThemeRGB));
        mBottomNav.setBackgroundColor(0xFFFFFFFF);
        mBottomNav.setBehaviorTranslationEnabled(false);//防止切换布局抖动
        mBottomNav.setTranslucentNavigationEnabled(true);//进行控件沉浸式
        mBottomNav.setForceTint(true);//每个选项卡的字体颜色立马改变
        mBottomNav.setTitleState(AHBottomNavigation.TitleState.ALWAYS_SHOW);//表示菜单标签的显示方法

        //配置viewpager
        mBottomNav.setOnTabSelectedListener((position, wasSelected) -> {
            // wasSelected is true when the selected tab is tapped again, so the pager stays; the
            // page check also avoids setting a page the pager already shows.
            if (!wasSelected && (mViewpager.getCurrentItem() != position)) {
                mViewpager.setCurrentItem(position);
            }
            //取消前两项的角标
            if (position == 1 || position == 0) {
                // An empty AHNotification clears the badge, so visiting tab 0 or 1 clears its
                // count.
                mBottomNav.setNotification(new AHNotification(), position);
            }

            // Returning true accepts the tab selection.
            return true;
        });
        mViewpager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            public void onPageScrollStateChanged(int state) {
            }

            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            public void onPageSelected(int position) {
                // false skips the tab listener, so a swipe does not bounce back into
                // setCurrentItem.
                mBottomNav.setCurrentItem(position, false);
                AppRunInfo.getInstance().updateTab(position);
            }
        });
    }


    /**
     * 描述: fragment初始化
     */
    public final List<Fragment> navFragments = new ArrayList<>();

    private void initFragment() {

        // This order fixes the indexes that onBackPressed and onActivityResult rely on: 0 is
        // NavTabAppFragment and 1 is ZNXFragment.
        navFragments.add(NavTabAppFragment.getInstance());
        navFragments.add(ZNXFragment.getInstance());
        navFragments.add(NavTabNewsFragment.getInstance());
        navFragments.add(NavTabUserFragment.getInstance());
        SFragmentPagerAdapter sFragmentPagerAdapter = new SFragmentPagerAdapter(getSupportFragmentManager(), navFragments);
        mViewpager.setAdapter(sFragmentPagerAdapter);
        // With four pages a limit of 3 keeps every page alive from any position, so the fragments
        // in navFragments stay created while other pages show.
        mViewpager.setOffscreenPageLimit(3);
    }


    /**
     * 描述: 每次重新回到该页面的动作
     */
    @Override
    protected void onStart() {

        super.onStart();

    }


    /**
     * 描述: 设置未读数清零
     */
    @Override
    protected void onResume() {

        super.onResume();

        //设置未读0个
        BadgeNumberUtil.setBadgeNumber(0);
        // AppRunInfo is told of resume here, pause in onPause and destruction in onDestroy,
        // matching the start call in initAfter.
        AppRunInfo.getInstance().onResume();
    }


    @Override
    protected void onPause() {
        super.onPause();
        AppRunInfo.getInstance().onPause();
    }


    /**
     * 描述: 销毁时解除消息监听
     */
    @Override
    protected void onDestroy() {

        // Unregistered before super.onDestroy, so no message reaches this screen once it is torn
        // down.
        NotifyMsgManager.getInstance().unRegisterObserver(this);
        AppRunInfo.getInstance().onDestroy();
        super.onDestroy();
    }


    /**
     * 描述: 返回键处理
     * 1.第一页在删除模式时退出删除模式，否则退到后台
     * 2.第二页未处理返回时回到第一页
     * 3.其他页回到第一页
     */
    @Override
    public void onBackPressed() {

        // On page 0 back leaves delete mode first, else sends the task to the background; on page
        // 1 ZNXFragment handles it first; every other page returns to page 0.
        int curIndex = mViewpager.getCurrentItem();
        if (curIndex == 0) {
            if(navFragments.get(0) instanceof NavTabAppFragment) {
                if (((NavTabAppFragment) navFragments.get(0)).listIsDeleteMode()) {
                    ((NavTabAppFragment) navFragments.get(0)).changeListShowMode();
                } else {
                    // moveTaskToBack keeps the activity alive instead of finishing it.
                    moveTaskToBack(true);
                }
            }else {
                moveTaskToBack(true);
            }
        } else if (curIndex == 1) {
            if(navFragments.get(1) instanceof ZNXFragment) {
                // onBackCall returning false means the fragment did not use the press, so the
                // pager goes to page 0.
                if (!((ZNXFragment) navFragments.get(1)).onBackCall())
                    mViewpager.setCurrentItem(0);
            }else{
                moveTaskToBack(true);
            }
        } else {
            mViewpager.setCurrentItem(0);
        }
    }


    /**
     * 描述: 检查app更新，间隔4小时检查一次
     */
    private void checkAppUpdate() {
        long curMills = System.currentTimeMillis();
        // 4 * 60 * 60 * 1000 is 14,400,000 ms; if the last check falls within that window, no
        // request is made.
        if (curMills - SpUtil.getAppLastUpdateTime() <= 4 * 60 * 60 * 1000) return;
        // The time is stored before the request runs, so even a failed check waits the full four
        // hours before the next one.
        SpUtil.setAppUpdateTime(curMills);

        // The blocking request runs on an io thread and the result is handled on the main thread;
        // an empty string means no update.
        Observable.create((ObservableOnSubscribe<String>) emitter -> {
            RequestParams params = new RequestParams("http://m.update-server.example/app/app/mobile/apkUpdate/getApkInfo");
            String json = null;
            try {
                // Any failure is swallowed here, leaving json null for the parse below.
                json = x.http().postSync(params, String.class);
            } catch (Throwable e) {
            }

            //比较版本信息
            ApkInfo apkInfo = ApkInfo.getApkInfo(API.APK_DOWNLOAD_BASE_URL, json);
            // The version codes only need to differ, so a server version lower than the installed
            // one also counts as an update.
            if (apkInfo != null && apkInfo.versionCode != AppUtils.getAppVersionCode() && apkInfo.apkUrl != null) {//代表请求成功

                //注意：下载有可能是相对路径
                if (!apkInfo.apkUrl.startsWith("http")) {
                    // A relative path gets API.APK_DOWNLOAD_BASE_URL in front of it; a value
                    // starting with http is used as is.
                    apkInfo.apkUrl = API.APK_DOWNLOAD_BASE_URL + apkInfo.apkUrl;
                }
                emitter.onNext(apkInfo.apkUrl);
                LogUtil.e(TAG, "APK地址：" + apkInfo.apkUrl);
            } else
                emitter.onNext("");

        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe((s) -> {
            // An empty value means no update or a failed check, and nothing is shown.
            if (!TextUtils.isEmpty(s))
                updateApp(s);
        });
    }


    /**
     * 描述: 更新APP
     */
    private void updateApp(final String apkDownloadUrl) {

        // With storage permission already held the user only confirms; otherwise permission is
        // asked first and the download starts only if it is granted.
        if (PermissionUtils.isGranted(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE)) {

            BaseUtil.showDialog(mContext, "新版本更新", "有新版本安装包,是否更新APP", new BaseUtil.OnDialogListener() {
                @Override
                public void onDialogClick(boolean confirm) {
                    if (confirm) {
                        Intent inServices = new Intent(mContext, ApkUpdateService.class);
                        // ApkUpdateService receives the download URL in the data extra.
                        inServices.putExtra("data", apkDownloadUrl);
                        startService(inServices);
                    }
                }
            });
        } else {
            // Declining this dialog shows a toast and skips the update.
            BaseUtil.showDialog(mContext, null, "为了更新APP请授予相应的读写权限", (confirm) -> {
                if (confirm)
                    new RxPermissions(this).request(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE).subscribe((granted) -> {

                        if (granted) {
                            Intent inServices = new Intent(mContext, ApkUpdateService.class);
                            inServices.putExtra("data", apkDownloadUrl);
                            startService(inServices);
                        }
                    });
                else ToastUtils.showShort("暂无读写权限无法更新");
            });
        }
    }


    /**
     * 描述: 更新底部导航栏未读角标
     */
    public void updateBottomSubscript(int count) {

        // The bar is null until initAfter runs, so earlier calls are ignored.
        if (mBottomNav == null) return;

        if (count <= 0) {
            mBottomNav.setNotification(new AHNotification(), 0);
        } else {

            AHNotification notification;
            // Counts 1 to 98 show the number; 99 and above show 99+, so 98 shows 98 and 150 shows
            // 99+.
            if (count < 99) {
                notification = new AHNotification.Builder().setText(String.valueOf(count)).setBackgroundColor(Color.RED).setTextColor(Color.WHITE).build();
            } else {
                notification = new AHNotification.Builder().setText("99+").setBackgroundColor(Color.RED).setTextColor(Color.WHITE).build();
            }

            // Index 0 is the first tab.
            mBottomNav.setNotification(notification, 0);
        }
    }


    /**
     * 描述: 更新智能新角标
     */
    public void updateZNXBadge(int count) {

        // Same rules as updateBottomSubscript, applied to tab 1.
        if (mBottomNav == null) return;
        if (count <= 0) {
            mBottomNav.setNotification(new AHNotification(), 1);
        } else {

            AHNotification notification;
            if (count < 99) {
                notification = new AHNotification.Builder().setText(String.valueOf(count)).setBackgroundColor(Color.RED).setTextColor(Color.WHITE).build();
            } else {
                notification = new AHNotification.Builder().setText("99+").setBackgroundColor(Color.RED).setTextColor(Color.WHITE).build();
            }

            mBottomNav.setNotification(notification, 1);
        }
    }


    /**
     * 描述: 更新当前Viewpager的滑动位置
     */
    public void updateCurrentViewpagerIndex(int index) {
        // Skipped when that page is already showing, so no page change is fired.
        if (index == mViewpager.getCurrentItem()) return;
        mViewpager.setCurrentItem(index);
    }


    /**
     * 描述: 处理通知消息过来的信息
     */
    @Override
    public void onNotifyMessage(int type, Bundle data) {

        // A user-exit message clears the tab 0 badge; other types are only logged.
        LogUtil.e(TAG, "onNotifyMessage() type: " + type);
        //类型6时清空第一项角标
        if (type == TYPE_USER_EXIT) {
            updateBottomSubscript(0);
        }
    }


    @Override
    protected void onNewIntent(Intent intent) {
        LogUtil.e(TAG, "onNewIntent");
        super.onNewIntent(intent);
        // setIntent makes later getIntent calls return this intent; the page only changes when
        // openZNX is true.
        setIntent(intent);
        if (intent.getBooleanExtra("openZNX", false)) selectItemNav(1);
    }


    /**
     * 描述: 网页(ZNX)桥接口启动的页面结果交回网页
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The result is then forwarded to page 1, which is cast to ZNXFragment so its web page
        // receives it.
        super.onActivityResult(requestCode, resultCode, data);
        ((ZNXFragment) navFragments.get(1)).onWebActivityResult(requestCode, resultCode, data);
    }
}
