/*
 * Starts the app's main process and holds the logged-in user for the whole app. In the main
 * process, onCreate sets up crash reporting, JPush and preferences, restores the saved user 50 ms
 * later and tracks started activities to send show or hint notification broadcasts. Every change
 * of user goes through setUser, which notifies listeners, binds or unbinds push, saves the user
 * and posts on the bus. Both a fresh OAuth result and a restored saved user reach setUser through
 * onOauthCallListener. setUserOverdue logs out and restarts login, and the shared OkHttp client
 * attaches the current token to each request.
 */
package com.zenlevio;

import android.app.Activity;
import android.content.Intent;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;

import cn.jpush.android.api.JPushInterface;

import com.allavex.AppManager;
import com.allavex.BaseActivity;
import com.allavex.BaseApplication;
import com.allavex.NotifyMsgManager;
import com.beans.UserBean;
import com.blankj.utilcode.util.ProcessUtils;
import com.blankj.utilcode.util.ServiceUtils;
import com.norlenia.oauthsdk.NorleNiaOauth;
import com.norlenia.oauthsdk.OnOauthCallListener;
import com.zenlevio.activitys.loginlog.LoginLogActivity;
import com.zenlevio.crash.CrashHelper;
import com.zenlevio.keeplive.KLService;
import com.zenlevio.keeplive.MyJobService;
import com.zenlevio.jpushmodule.PushService;
import com.zenlevio.sutils.AppRunInfo;
import com.zenlevio.sutils.LogUtil;
import com.zenlevio.sutils.ModelUtils;
import com.zenlevio.sutils.NotificationUtils;
import com.zenlevio.sutils.SpUtil;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.tencent.bugly.crashreport.CrashReport;
import com.utils.networkstatus.NetworkStatusBroadcast;
import com.utils.networkstatus.OnNetwordStatusListener;

import java.util.HashSet;
import java.util.Set;

import okhttp3.OkHttpClient;

import org.xutils.DbManager;
import org.xutils.ex.DbException;
import org.xutils.x;

public class Applica extends BaseApplication {

    /**
     * Count of activities started and not yet stopped. Each onActivityStarted adds one and each
     * onActivityStopped takes one away, so it reaches 0 when no activity of the app is visible.
     */
    private int activityCount = 0;
    NetworkStatusBroadcast networkStatusBroadcast;
    /**
     * True exactly while setUser last received a non-null user. setUserOverdue does nothing while
     * it is false.
     */
    private static boolean isUserOverCount;
    /**
     * Number of setUserOverdue calls since the last good login. Only a successful OAuth result
     * with at least one user resets it to 0, so only the first expiry after a login shows the
     * toast and logs out.
     */
    int setUserOverdueCount = 0;

    static {
        // 全局监听经典样式头部，且有个性化设置
        SmartRefreshLayout.setDefaultRefreshHeaderCreator((context, layout) -> {
            layout.setPrimaryColorsId(android.R.color.white); // 标题背景颜色
            return new ClassicsHeader(context).setEnableLastTime(true); // 开启显示刷新时间
        });
        // 全局监听经典样式 footer，且有个性化设置
        SmartRefreshLayout.setDefaultRefreshFooterCreator((context, layout) ->
                new ClassicsFooter(context).setDrawableSize(20));
    }

    /**
     * The response counts as a login only when it parses, has result true and a non-empty data
     * array, and then only data[0] is used. For example {"result":true,"data":[]} logs out through
     * setUser(null), as a parse failure or result false does.
     */
    public OnOauthCallListener onOauthCallListener = json -> {
        UserBean.UserInfo data;
        UserBean bean = ModelUtils.json2Bean(json, UserBean.class);
        if (ModelUtils.isNotNull(bean) && bean.result && ModelUtils.isNotNull(bean.data)) {
            if (bean.data.length > 0) {
                setUserOverdueCount = 0;
                data = bean.data[0];
                setUser(data);
            } else {
                setUser(null);
            }
        } else {
            setUser(null);
        }
    };

    /**
     * Called from setUser after this.user is assigned, so getCurrentUserId returns the same id as
     * userBean. On login, the alias and the single tag are both set to the user id. On logout, the
     * tags and alias are cleared before push is stopped, and push is resumed again on the next
     * login.
     */
    private void registerOrUnRegisterJPush(UserBean.UserInfo userBean) {
        LogUtil.i(TAG, "RegisterId: " + JPushInterface.getRegistrationID(this));
        if (userBean == null || TextUtils.isEmpty(userBean.userId)) {
            LogUtil.e(TAG, "用户退出");
            JPushInterface.setTags(this, 0, new HashSet<>());
            JPushInterface.setAlias(this, 0, "");
            JPushInterface.stopPush(this);
        } else {
            final String userId = getCurrentUserId();
            LogUtil.e(TAG, "用户登录");
            JPushInterface.setAlias(this, 0, userId);
            Set<String> set = new HashSet<>();
            set.add(userId);
            JPushInterface.setTags(this, 0, set);
            if (JPushInterface.isPushStopped(this)) {
                LogUtil.i(TAG, "JPush早已关闭，执行打开操作");
                JPushInterface.resumePush(this);
            }
        }
    }


    private static OkHttpClient HTTP_CLIENT;

    /**
     * 增加请求头,增加token
     */
    public static OkHttpClient getHttpClient() {
        // Built lazily on first use and then shared by every caller.
        if (HTTP_CLIENT == null) {
            synchronized (Applica.class) {
                if (HTTP_CLIENT == null) {
                    // The interceptor reads the user at each request, not when the client is
                    // built, so a login or logout after this point applies from the next request
                    // on. A request without a user or token goes out unchanged.
                    HTTP_CLIENT = new OkHttpClient.Builder().addInterceptor(chain -> {
                        final Applica applica = (Applica) BaseApplication.getInstance();
                        if (applica.user != null && applica.user.token != null) {
                            return chain.proceed(chain.request().newBuilder().header("TOKEN", applica.user.token).build());
                        }
                        return chain.proceed(chain.request().newBuilder().build());
                    }).build();
                }
            }
        }
        return HTTP_CLIENT;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Runs in every process, before the main-process check below.
        initNotificationChannel();
        if (ProcessUtils.isMainProcess()) {
            // Bugly
            CrashReport.initCrashReport(getApplicationContext(), "YOUR_BUGLY_APP_ID", false);
            // BUG crash 监听
            CrashHelper.getInstance().init();

            //jpush
            LogUtil.i(TAG,"开始初始化JPush");
            JPushInterface.setDebugMode(true);
            JPushInterface.init(this);
            LogUtil.i(TAG,"结束初始化JPush");


            SpUtil.init(this);
            // Runs after SpUtil.init because initUser reads the saved user from SpUtil.
            handler.postDelayed(this::initUser, 50);

            registerActivityLifecycleCallbacks(new ActivityLifecycleCallbacks() {
                @Override
                public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
                    AppManager.getAppManager().addActivity(activity);
                }

                @Override
                public void onActivityStarted(Activity activity) {
                    // A hint broadcast goes out on every start, and the show broadcast on the last
                    // stop, so the two alternate as the app moves between foreground and
                    // background.
                    activityCount++;
                    if (activityCount > 0) {
                        Intent broadcast = new Intent();
                        broadcast.setAction("com.zenlevio.intent.action.hint.notification");
                        broadcast.addCategory("com.zenlevio");
                        sendBroadcast(broadcast);
                    }
                    //启动保活service。
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                        if (!ServiceUtils.isServiceRunning(MyJobService.class)) {
                            MyJobService.startMyJobService(getApplicationContext());
                        }
                    }
                    if (!ServiceUtils.isServiceRunning(PushService.class)) {
                        startService(new Intent(getApplicationContext(), PushService.class));
                    }
                    if (!ServiceUtils.isServiceRunning(KLService.class)) {
                        startService(new Intent(getApplicationContext(), KLService.class));
                    }
                }

                @Override
                public void onActivityResumed(Activity activity) {
                }

                @Override
                public void onActivityPaused(Activity activity) {
                }

                @Override
                public void onActivityStopped(Activity activity) {
                    activityCount--;
                    if (activityCount <= 0) {
                        Intent broadcast = new Intent();
                        broadcast.setAction("com.zenlevio.intent.action.show.notification");
                        broadcast.addCategory("com.zenlevio");
                        sendBroadcast(broadcast);
                    }
                }

                @Override
                public void onActivitySaveInstanceState(Activity activity, Bundle outState) {

                }

                @Override
                public void onActivityDestroyed(Activity activity) {
                    // Pairs with addActivity in onActivityCreated, so AppManager sees each
                    // activity that is created and destroyed.
                    AppManager.getAppManager().finishActivity(activity);
                }
            });

        }
    }


    @Override
    public void initDbConfig() {
        try {
            // Opens version 1 of zenlevio.db in the app's standard database directory. On a
            // DbException the error is only printed and dbManager is left as it was.
            dbManager = x.getDb(new DbManager.DaoConfig()
                    .setDbName("zenlevio.db")
                    .setDbDir(getDatabasePath("zenlevio.db").getParentFile())
                    .setDbVersion(1));
        } catch (DbException e) {
            e.printStackTrace();
        }
    }

    public UserBean.UserInfo getCurrentUser() {
        return user;
    }

    @Override
    public Applica setUser(UserBean.UserInfo user) {
        this.user = user;
        // Only a logged-in session can expire.
        isUserOverCount = user != null;
        // Posted to the handler, so listeners run on that handler's thread after this call
        // returns. They get 5 for a user and 6 for null.
        handler.post(() -> {
            if (user != null) {
                NotifyMsgManager.getInstance().notifyMessageForAll(5, null);
            } else {
                NotifyMsgManager.getInstance().notifyMessageForAll(6, null);
            }
        });
        AppRunInfo.getInstance().updateLogin();
        //用户信息为null表示退出
        registerOrUnRegisterJPush(user);
        try {
            SpUtil.setUser(this.getCurrentUser());
            // The bus gets a new empty UserInfo, not the user itself, so subscribers must read the
            // current user through getCurrentUser.
            mBus.post(new UserBean.UserInfo());
        } catch (Exception e) {
            e.printStackTrace();
        }
        return this;
    }

    /*用户过期*/
    @Override
    public synchronized BaseApplication setUserOverdue() {
        // This does nothing unless a user is logged in (isUserOverCount). Only the first call since
        // the last good login shows the toast and, 700 ms later, logs out and starts login. Later
        // calls only raise the counter.
        if (isUserOverCount) {
            if (setUserOverdueCount == 0) {
                BaseActivity.Toast("登录失效，请重新登录!");
                handler.postDelayed(() -> {
                    setUser(null);
                    login();
                }, 700);
            }
            setUserOverdueCount++;
        }
        return this;
    }

    /**
     * These static helpers cast the global application instance to Applica and forward to the
     * instance methods.
     */
    public static String getStaticUserId() {
        return ((Applica) BaseApplication.getInstance()).getCurrentUserId();
    }

    public static String getStaticUserType() {
        return ((Applica) BaseApplication.getInstance()).getUserType();
    }

    public static void setStaticUserId(String userId) {
        ((Applica) BaseApplication.getInstance()).setUserId(userId);
    }

    /**
     * Like the getters below, it returns "" and never null when there is no user or the field is
     * unset. initNetStatusChange relies on this by comparing with "".
     */
    public String getCurrentUserId() {
        if (ModelUtils.isNotNull(user)) {
            return user.userId == null ? "" : user.userId;
        }
        return "";
    }

    /**
     * This bypasses setUser. It creates a bare user if none exists, and it does not save the user,
     * bind push, notify listeners or set the expiry flag.
     */
    public void setUserId(String userId) {
        if (user == null) {
            user = new UserBean.UserInfo();
        }
        user.userId = userId;
    }

    public String getUserName() {
        if (ModelUtils.isNotNull(user)) {
            return user.userName == null ? "" : user.userName;
        }
        return "";
    }

    public String getUserType() {
        if (ModelUtils.isNotNull(user)) {
            return user.userType == null ? "" : user.userType;
        }
        return "";
    }

    public String getUserToken() {
        if (ModelUtils.isNotNull(user)) {
            return user.token == null ? "" : user.token;
        }
        return "";
    }

    /**
     * Must run before login(), which uses norleniaOauth. A saved user JSON is wrapped in a
     * successful bean and sent through the normal callback, so restoring looks the same as a fresh
     * login.
     */
    private void initUser() {
        NorleNiaOauth.init(this);
        norleniaOauth = new NorleNiaOauth();
        norleniaOauth.setOnOauthListener(onOauthCallListener);
        String json = SpUtil.getUser();
        if (ModelUtils.isNotNull(json)) {
            UserBean bean = new UserBean();
            bean.code = 200;
            bean.result = true;
            // The saved JSON is a single UserInfo, so it is wrapped in a one-element array. The
            // listener's data[0] path then sets it and resets the expiry counter, as a real login
            // does.
            bean.data = new UserBean.UserInfo[]{ModelUtils.json2Bean(json, UserBean.UserInfo.class)};
            onOauthCallListener.getUserInfo(ModelUtils.bean2json(bean));
        }
    }

    /**
     * Once a user is set, a repeat call only shows a toast.
     */
    public void login() {
        if (ModelUtils.isNotNull(user)) {
            BaseActivity.Toast("已登录，无需重复登录");
            return;
        }
        norleniaOauth.login(getApplicationContext(), false);
    }

    @Override
    public void initNetStatusChange() {
        networkStatusBroadcast = new NetworkStatusBroadcast(this, new OnNetwordStatusListener() {

            @Override
            public void updateStatus(NetworkStatusBroadcast networkBroadcast, NetworkInfo networkInfo, int networkStatusIndex) {
                // Each network status change refreshes the login IP info, but only when both the
                // user id and the name are non-empty. The broadcast object is posted on the bus
                // every time.
                if (!"".equals(getCurrentUserId()) && !"".equals(getUserName())) {
                    LoginLogActivity.getIP2Address(user);
                }
                mBus.post(networkStatusBroadcast);
            }

            @Override
            public void updateNotNetwork(NetworkStatusBroadcast networkBroadcast) {
            }
        });
        // The receiver is registered only after its listener is in place.
        networkStatusBroadcast.registerReceiver();
    }

    private void initNotificationChannel() {
        NotificationUtils.init();
    }
}
