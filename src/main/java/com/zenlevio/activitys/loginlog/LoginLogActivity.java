/*
 * Keeps a per-user login history in the local database and lists it on screen. getIP2Address asks
 * the server to resolve the device address, stores the returned ip on the application, then saves
 * the result as a log row for the given user and posts it on the application bus. Before saving,
 * it deletes the oldest row when the user already has LOGIN_COUNT rows. getList reads the current
 * user's rows newest first, and both the trimming step and the screen rely on that order.
 */
package com.zenlevio.activitys.loginlog;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.allavex.BaseActivity;
import com.allavex.BaseApplication;
import com.allavex.adapter.RecyclerAdapter;
import com.allavex.adapter.RecyclerAdapterHelper;
import com.beans.UserBean;
import com.zenlevio.Applica;
import com.zenlevio.R;
import com.zenlevio.beans.LoginLogBean;
import com.zenlevio.configs.API;
import com.zenlevio.databinding.ActivityLoginLogBinding;
import com.listener.AbsCallback;
import com.utils.OutherUtils;

import java.util.ArrayList;
import java.util.List;

import org.xutils.DbManager;
import org.xutils.ex.DbException;

/**
 * 描述: 登录日志类
 *
 * 1.保存仅保存50条日志，再次保存自动移除最后一条
 *
 * ===========================================
 */
public class LoginLogActivity extends BaseActivity {


    public static final int LOGIN_COUNT = 50;//最多保存条数


    /**
     * 描述: 获取登录日志列表
     */
    public static List<LoginLogBean> getList(BaseApplication baseApplication) {
        // The database comes from the singleton, while the argument only supplies the current user
        // id, so it must be an Applica instance or the cast fails.
        DbManager dbManager = BaseApplication.getInstance().getDbManager();
        List<LoginLogBean> loginList = new ArrayList<>();
        try {
            // orderBy with true sorts by id descending, so index 0 is the newest row and the last
            // index is the oldest.
            List<LoginLogBean> list = dbManager.selector(LoginLogBean.class)
                    .where("userID", "=", ((Applica) baseApplication).getCurrentUserId())
                    .orderBy("id",true)
                    .findAll();
            if(list != null && list.size() > 0) loginList.addAll(list);
        } catch (DbException e) {
            // A database error is printed and an empty list is returned instead of an exception.
            e.printStackTrace();
        }
        return loginList;
    }


    /**
     * 描述: 获取IP地址去请求服务器来解析ip地址，从而找出地址
     */
    public static void getIP2Address(final UserBean.UserInfo user) {
        // Without a network nothing is requested, so neither WIP nor the log changes.
        if (!OutherUtils.checkNetwork(BaseApplication.getInstance())) return;

        //去根据ip获取地址
        new API.getIP2Address().sendRequestPost(new AbsCallback<String>() {
            @Override
            public void onFinished() {
                final LoginLogBean bean = getJsonBean(LoginLogBean.class);

                //保存wip
                if (bean != null) {
                    ((Applica) BaseApplication.getInstance()).WIP = bean.ip;
                }

                //保存登录日志到数据库
                if (bean == null || user == null) return;
                DbManager dbManager = BaseApplication.getInstance().getDbManager();
                try {
                    List<LoginLogBean> loginList = getList(BaseApplication.getInstance());
                    LoginLogBean delBean = null;
                    // With 50 rows stored, the oldest one is deleted before the new one is saved,
                    // so the count stays at 50.
                    if (loginList.size() >= LOGIN_COUNT) {//获取最后一个Bean
                        delBean = loginList.get(loginList.size() - 1);
                    }
                    if (delBean != null)
                        dbManager.delete(delBean);//删除最后一个
                    // The owner is set from the passed user before saving so the row belongs to
                    // that user.
                    bean.userID = user.userId;
                    dbManager.saveOrUpdate(bean);//保存新的登录日志

                    //通过总线发送新的登录日志
                    ((Applica) BaseApplication.getInstance()).mBus.post(bean);

                } catch (DbException e) {
                    e.printStackTrace();
                }
            }
        });
    }


    @Override
    public String[] getPermissions() {
        // No runtime permissions are requested for this screen.
        return new String[0];
    }

    @Override
    public void requestPermissionSuccess() {

    }

    /**
     * Filled once in initAfter; the adapter shows this same list.
     */
    final List<LoginLogBean> logList = new ArrayList<>();

    @Override
    protected void initAfter() {

        ActivityLoginLogBinding binding = ActivityLoginLogBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        //初始化顶部标题
        setScreen(binding.loginlogTitle.titleBar);
        binding.loginlogTitle.titleBack.setOnClickListener(view -> LoginLogActivity.this.finish(true));
        binding.loginlogTitle.titleText.setText("登录日志");

        //初始化登录日志列表
        logList.addAll(getList(mBaseApplication));
        // Each row shows the address and date of one log entry, in the newest-first order from
        // getList.
        RecyclerAdapter baseAdapter = new RecyclerAdapter<LoginLogBean>(this, logList, new int[]{R.layout.item_loginlog}) {

            @Override
            protected void convert(RecyclerAdapterHelper holder, LoginLogBean bean) {
                holder.setText(R.id.loginlog_item, bean.address);
                holder.setText(R.id.loginlog_itemTime, bean.date);
            }
        };
        binding.loginlogList.setLayoutManager(new LinearLayoutManager(this));
        binding.loginlogList.setAdapter(baseAdapter);

    }

}
