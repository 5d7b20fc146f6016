/*
 * Base Application that sets up process-wide services once at start and exposes them, and itself,
 * through a static instance. Subclasses supply the database, network status and user login hooks.
 * init runs from onCreate and sets up the event bus, config, handler and app manager, then xUtils,
 * and runs the two abstract hooks last, so those hooks can rely on the rest.
 */
package com.allavex;

import android.app.Application;
import android.content.Context;

import androidx.multidex.MultiDex;

import com.allavex.config.AppConfig;
import com.allavex.handler.MyHandler;
import com.beans.UserBean;
import com.norlenia.oauthsdk.NorleNiaOauth;
import com.utils.sdutils.SDUtils;

import java.io.File;

import org.greenrobot.eventbus.EventBus;
import org.xutils.DbManager;
import org.xutils.x;

public abstract class BaseApplication extends Application {
    public final static String IMAGE_CACHE_PATH = AppConfig.APP_IMG_PATH; // 图片缓存地址
    protected String TAG = getClass().getSimpleName();
    /**
     * Assigned in init, so getInstance returns null until onCreate has run.
     */
    private static BaseApplication sInstance; // 实例对象
    public AppManager appManager;
    public UserBean.UserInfo user;//用户登录的信息
    public String WIP = "0";//wip启用状态
    protected DbManager dbManager = null;
    protected NorleNiaOauth norleniaOauth = null;
    public EventBus mBus = null;
    public MyHandler handler = null;

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // MultiDex.install has to run in attachBaseContext, before any class from a secondary dex
        // file is loaded.
        MultiDex.install(this);
    }


    public BaseApplication() {
    }

    @Override
    public void onCreate() {
        super.onCreate();
        init();
    }

    public void init() {
        // A separate EventBus instance rather than the library default, so only code that reaches
        // mBus sees its events.
        this.mBus = new EventBus();
        AppConfig.init(this);//初始化app配置
        sInstance = this;
        handler = new MyHandler();
        initImageLoader();
        appManager = AppManager.getAppManager();
        //初始化xutils3
        //关闭debug日志
        x.Ext.setDebug(false);
        x.Ext.init(this);
        initDbConfig();
        initNetStatusChange();
    }

    /**
     * 获取存储在缓存目录
     *
     * @return
     */
    public String getAppCacheDir() {
        File file = SDUtils.getCacheDir(this);
        // An empty string, not null, signals that no cache directory is available.
        if (file == null) {
            return "";
        }
        return file.getAbsolutePath();
    }

    public String getAppCacheDir(String dirName) {
        File file = SDUtils.getCacheDir(dirName, this);
        if (file == null) {
            return "";
        }
        return file.getAbsolutePath();
    }

    public NorleNiaOauth getNorleniaOauth() {
        return norleniaOauth;
    }

    private void initImageLoader() {
        File cacheImageDir = new File(IMAGE_CACHE_PATH);
        // mkdirs also creates any missing parent folders.
        if (!cacheImageDir.exists()) {
            cacheImageDir.mkdirs();
        }
    }

    public synchronized static BaseApplication getInstance() {
        return sInstance;
    }

    public abstract void initNetStatusChange();

    /**
     * 初始化数据库
     */
    public abstract void initDbConfig();

    public DbManager getDbManager() {
        return dbManager;
    }

    /**
     * 用户登录
     *
     * @param user1
     */
    public abstract BaseApplication setUser(UserBean.UserInfo user1);

    /**
     * 用户登录过期
     *
     * @return
     */
    public abstract BaseApplication setUserOverdue();
}
