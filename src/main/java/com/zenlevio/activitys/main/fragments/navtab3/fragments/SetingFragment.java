/*
 * Settings screen that shows the version, the cache size and two server-backed switches, and
 * offers cache clearing, login location, logout and a jump to system app settings. init wires the
 * switches and logout. getStutis loads the switch states from the server and records them in
 * pushCurr and shiwuCurr. Each toggle calls seting, which posts the new state and, when the update
 * fails, rolls the switches back to those recorded values. updateUser re-runs checkLogin and
 * getStutis after a login change. Each onResume recomputes the cache size on a background task
 * once storage permission is granted.
 */
package com.zenlevio.activitys.main.fragments.navtab3.fragments;

import android.Manifest;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.allavex.BaseActivity;
import com.allavex.BaseFragment;
import com.allavex.baseinterface.IBaseActivity;
import com.beans.UserBean;
import com.blankj.utilcode.util.ToastUtils;
import com.zenlevio.Applica;
import com.zenlevio.R;
import com.zenlevio.beans.LoginLogBean;
import com.zenlevio.beans.SetingJson;
import com.zenlevio.beans.dbbeans.GetSetingJson;
import com.zenlevio.configs.API;
import com.zenlevio.sutils.LogUtil;
import com.zenlevio.sutils.ModelUtils;
import com.zenlevio.ui.dialog.PublicDialog;
import com.zenlevio.ui.switchbutton.SlideSwitch;
import com.listener.AbsCallback;
import com.permission.AcpListener;
import com.utils.OutherUtils;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

@ContentView(R.layout.fragment_my_seting)
public class SetingFragment extends BaseFragment implements IUpdateUser {
    /**
     * Attaches an empty arguments Bundle so getArguments() is non-null later.
     */
    public static final Fragment getInstance() {
        SetingFragment mfn = new SetingFragment();
        Bundle b = new Bundle();
        mfn.setArguments(b);
        return mfn;
    }
    /**
     * Needed both to measure and to delete the cache; each cache action requests them first.
     */
    final String[] storagePermissions = new String[]{
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
    };
    /**
     * The event bus is read from the app singleton once, when the fragment is constructed.
     */
    Applica mApp = (Applica) Applica.getInstance();
    protected EventBus mBus = mApp.mBus;
    @ViewInject(R.id.push_switch)
    SlideSwitch push_switch;
    @ViewInject(R.id.shiwu_switch)
    SlideSwitch shiwu_switch;
    @ViewInject(R.id.version_name)
    TextView version_name;
    @ViewInject(R.id.version_cache)
    TextView version_cache;

    @ViewInject(R.id.getSetingLayout)
    LinearLayout getSetingLayout;

    @Override
    public void init() {
        version_name.setText(OutherUtils.getVersionName(getContext()));
        push_switch.setShapeType(2);
        shiwu_switch.setShapeType(2);

        // Baseline values used until the server answers; getStutis overwrites them once states
        // arrive.
        pushCurr = push_switch.getIsOpen();
        shiwuCurr = shiwu_switch.getIsOpen();

        // Both calls touch injected views, so they must run here in init and not before injection.
        this.getStutis();
        this.checkLogin();
        // Logout clears the user and then reuses updateUser, which re-runs checkLogin and
        // getStutis for the new state.
        rootView.findViewById(R.id.my_seting_exit_login).setOnClickListener(v -> {
            mApp.setUser(null);
            updateUser(mApp.getCurrentUser());
            LogUtil.e(TAG, "用户退出");
        });

        // Open and close both call seting with the same type, because seting reads the switch's
        // new position itself.
        push_switch.setSlideListener(new SlideSwitch.SlideListener() {
            @Override
            public void open() {
                seting(1);
            }

            @Override
            public void close() {
                seting(1);
            }
        });
        shiwu_switch.setSlideListener(new SlideSwitch.SlideListener() {
            @Override
            public void open() {
                seting(2);
            }

            @Override
            public void close() {
                seting(2);
            }
        });
    }

    /**
     * 更新缓存大小显示
     *
     * @param showTextView
     */
    private void updateCacheShow(TextView showTextView) {
        // The cast assumes the host activity implements IBaseActivity; any other host throws
        // ClassCastException.
        IBaseActivity iba = (IBaseActivity) this.getContext();
        iba.requestPermiss(storagePermissions, new AcpListener() {
            @Override
            public void onGranted() {
                showTextView.setText("读取中");
                // Measuring the directory runs off the main thread, and post returns the text
                // update to the UI thread.
                x.task().run(() -> {
                    String size = OutherUtils.getDownSeep(0, getDirSize(), OutherUtils.DW_X.DW_bit);
                    x.task().post(() -> {
                        showTextView.setText(size);
                    });
                });
            }

            @Override
            public void onDenied(List<String> permissions) {
                // Shown in place of a size when permission is refused.
                showTextView.setText("--");
            }
        });
    }

    /**
     * 清除缓存
     */
    private void delMyCache() {
        IBaseActivity iba = (IBaseActivity) this.getContext();
        iba.requestPermiss(storagePermissions, new AcpListener() {
            @Override
            public void onGranted() {
                // Only confirming the dialog deletes anything. After the background delete, the
                // progress dialog closes and the size is measured again.
                iba.getSelectDialog("提示", "是否清除缓存?\n(包括已缓存的图片、日志等)", v -> {
                    PublicDialog dialog1 = new PublicDialog(getContext());
                    dialog1.show("清除缓存...");
                    x.task().run(() -> {
                        DeleteCache.delCache(iba);
                        x.task().post(() -> {
                            dialog1.cancel();
                            updateCacheShow(version_cache);
                        });
                    });
                }).build();
            }

            @Override
            public void onDenied(List<String> permissions) {
                iba.toast("权限申请被拒绝!");
            }

        });
    }

    /**
     * Called from the background task in updateCacheShow, so it must not touch views.
     */
    private long getDirSize() {
        IBaseActivity iba = (IBaseActivity) this.getContext();
        return DeleteCache.getDirSize(iba);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every return to this screen, including after the system settings page opened by
        // itemNew4.
        this.updateCacheShow(version_cache);

        // Reset to a placeholder on every resume.
        my_seting_loginAddress.setText("---");
    }

    @Override
    public void updateUser(UserBean.UserInfo user) {
        // rootView is null before the view exists; checkLogin and getStutis both touch views, so
        // they are skipped then.
        if (rootView != null) {
            checkLogin();
            getStutis();
        }
    }

    @Event({R.id.my_seting_versionUpdat,
            R.id.my_seting_item1,
            R.id.my_seting_item2,
            R.id.my_seting_item3,
            R.id.my_seting_item4,
            R.id.my_seting_itemNew1,
            R.id.my_seting_itemNew2,
            R.id.my_seting_itemNew3,
            R.id.my_seting_itemNew4,
    })
    private void itemClick(View v) {
        switch (v.getId()) {
            case R.id.my_seting_item2:
                ToastUtils.showShort("暂无新版本");
                break;

            case R.id.my_seting_itemNew1://清除缓存
                delMyCache();

                break;
            case R.id.my_seting_itemNew2: {//清除聊天记录
                IBaseActivity iba = (IBaseActivity) this.getContext();
                iba.getSelectDialog("提示", "是否所有清除聊天记录?\n(包括文字、图片、语音)", v2 -> {
                }).build();
                break;
            }
            // When loginLog is null the label is shown with an empty suffix.
            case R.id.my_seting_itemNew3: {//登陆地址
                StringBuffer buffer = new StringBuffer("");
                BaseActivity.Toast("登录地点:" + (loginLog == null ? buffer.toString() : loginLog.address + buffer.toString()));
                break;
            }
            case R.id.my_seting_itemNew4: {//打开应用详情设置以清空应用数据
                // Built before the dialog but started only on confirm; this action with a
                // "package:" URI opens the system App info page for this app.
                Intent intent = new Intent();
                intent.setAction("android.settings.APPLICATION_DETAILS_SETTINGS");
                intent.setData(Uri.fromParts("package", getContext().getPackageName(), null));

                IBaseActivity iba = (IBaseActivity) this.getContext();
                iba.getSelectDialog("警告", "将会清除程序所有数据,是否继续?", v2 -> {
                    toActivity(intent, 0);
                }).build();

                break;
            }
        }
    }

    /**
     * Shows item0 and itemNew3 only for a logged-in user, and returns whether a user is present.
     */
    private boolean checkLogin() {
        if (mApp.getCurrentUser() == null) {
            rootView.findViewById(R.id.my_seting_item0).setVisibility(View.GONE);
            rootView.findViewById(R.id.my_seting_itemNew3).setVisibility(View.GONE);
            return false;
        } else {
            rootView.findViewById(R.id.my_seting_item0).setVisibility(View.VISIBLE);
            rootView.findViewById(R.id.my_seting_itemNew3).setVisibility(View.VISIBLE);
            return true;
        }
    }

    @Override
    public String[] getPermissions() {
        return new String[0];
    }

    /**
     * Last states the server accepted; seting rolls the switches back to these when an update
     * fails.
     */
    boolean pushCurr = false;
    boolean shiwuCurr = false;
    @ViewInject(R.id.my_seting_loginAddress)
    TextView my_seting_loginAddress;

    /**
     * Read by the itemNew3 click to build the login location text.
     */
    LoginLogBean loginLog = null;

    /**
     * Shows the loading layout, posts the current user id, and applies the returned switch states
     * when the request finishes.
     */
    public void getStutis() {
        getSetingLayout.setVisibility(View.VISIBLE);
        Object[] params = new Object[1];
        params[0] = mApp.getCurrentUserId();
        API.getSettingPush send = new API.getSettingPush(params);
        send.sendRequestPost(new AbsCallback<String>() {
            @Override
            public void onFinished() {
                GetSetingJson jd = getJsonBean(GetSetingJson.class);
                // Null, missing or empty data leaves the switches and baselines unchanged.
                if (ModelUtils.isNotNull(jd)&&ModelUtils.isNotNull(jd.data) && jd.data.size() > 0) {
                    for (int i = 0; i < jd.data.size(); i++) {
                        GetSetingJson.SetingStatus ss = jd.data.get(i);
                        // TYPE "1" maps to push_switch and "2" to shiwu_switch; STATE "0" turns
                        // the switch off, "1" turns it on, and any other value leaves it as it is.
                        if ("1".equals(ss.TYPE)) {//推送消息
                            if ("0".equals(ss.STATE)) {
                                push_switch.setState(false, false);
                            } else if ("1".equals(ss.STATE)) {
                                push_switch.setState(true, false);
                            }
                        } else if ("2".equals(ss.TYPE)) {//实务
                            if ("0".equals(ss.STATE)) {
                                shiwu_switch.setState(false, false);
                            } else if ("1".equals(ss.STATE)) {
                                shiwu_switch.setState(true, false);
                            }
                        }
                    }
                    // The server's states are the last accepted ones a failed update rolls back to.
                    pushCurr = push_switch.getIsOpen();
                    shiwuCurr = shiwu_switch.getIsOpen();
                }
                // Hidden on every finish, whether or not the response parsed.
                getSetingLayout.setVisibility(View.GONE);
            }

        });
    }

    /**
     * Sends params as [user id, type, state]; for example, turning push on gives [id, "1", "1"]. A
     * type other than 1 or 2 sends empty strings for type and state.
     */
    public void seting(int setType) {
        PublicDialog pd = new PublicDialog(this.getContext());

        Object[] params = new Object[3];
        params[0] = mApp.getCurrentUserId();
        params[1] = "";
        params[2] = "";
        if (setType == 1) {
            params[1] = "1";
            if (push_switch.getIsOpen()) {
                params[2] = "1";
            } else {
                params[2] = "0";
            }
        } else if (setType == 2) {
            params[1] = "2";
            if (shiwu_switch.getIsOpen()) {
                params[2] = "1";
            } else {
                params[2] = "0";
            }
        }

        // The progress dialog stays up until onFinished cancels it, which happens on every path.
        pd.show("更新设置...");
        API.setting send = new API.setting(params);
        send.sendRequestPost(new AbsCallback<String>() {
            @Override
            public void onFinished() {
                if (getIsSuccess()) {
                    SetingJson jb = getJsonBean(SetingJson.class);
                    if (ModelUtils.isNotNull(jb) && jb.result) {
                        // Only the touched switch's baseline advances; if a push update is
                        // accepted, pushCurr becomes true and shiwuCurr keeps its old value.
                        if (setType == 1) {
                            pushCurr = push_switch.getIsOpen();
                            push_switch.getIsOpen();
                        } else if (setType == 2) {
                            shiwuCurr = shiwu_switch.getIsOpen();
                            shiwu_switch.getIsOpen();
                        }
                    } else {
                        // A rejection restores both switches to their baselines and appends the
                        // server's msg, or nothing when the body did not parse.
                        push_switch.setState(pushCurr, false);
                        shiwu_switch.setState(shiwuCurr, false);
                        BaseActivity.Toast("设置未完成(" + (jb == null ? "" : jb.msg) + ")");
                    }
                } else {
                    // A failed request rolls back the same way, with a network error toast.
                    push_switch.setState(pushCurr, false);
                    shiwu_switch.setState(shiwuCurr, false);
                    BaseActivity.Toast("网络请求异常");
                }
                pd.cancel();
            }
        });
    }
}
