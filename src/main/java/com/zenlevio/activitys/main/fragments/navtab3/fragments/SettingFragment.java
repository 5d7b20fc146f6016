/*
 * Runs the settings screen, showing the app version, the cache size, two server-backed switches,
 * logout, and a link to the system app-details page. init wires the listeners and calls getStatus,
 * which loads both switch states from the server and records them as baselines. Each switch toggle
 * calls setting, which sends the switch's new position. On success it moves that switch's
 * baseline; on failure it restores both switches to their baselines. Cache size is computed on a
 * background task only after storage permission is granted, and is refreshed on every resume and
 * after a deletion.
 */
package com.zenlevio.activitys.main.fragments.navtab3.fragments;

import android.Manifest;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.allavex.BaseActivity;
import com.allavex.BaseFragment;
import com.allavex.baseinterface.IBaseActivity;
import com.beans.UserBean;
import com.blankj.utilcode.util.ToastUtils;
import com.zenlevio.Applica;
import com.zenlevio.beans.SetingJson;
import com.zenlevio.beans.dbbeans.GetSetingJson;
import com.zenlevio.configs.API;
import com.zenlevio.databinding.FragmentMySetingBinding;
import com.zenlevio.sutils.LogUtil;
import com.zenlevio.sutils.ModelUtils;
import com.zenlevio.ui.dialog.PublicDialog;
import com.zenlevio.ui.switchbutton.SlideSwitch;
import com.listener.AbsCallback;
import com.permission.AcpListener;
import com.utils.OutherUtils;

import java.util.List;

import org.xutils.x;

/**
 * Implements IUpdateUser so that logout, here or from outside, can refresh the login-dependent
 * rows and the switch states.
 */
public class SettingFragment extends BaseFragment implements IUpdateUser {

    private FragmentMySetingBinding binding;

    /**
     * Requested on demand before the cache is read or deleted, rather than reported through
     * getPermissions.
     */
    final String[] storagePermissions = {Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};
    Applica mApp = (Applica) Applica.getInstance();
    public static Fragment getInstance(){
        Fragment fragment = new SettingFragment();
        fragment.setArguments(new Bundle());
        return fragment;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = FragmentMySetingBinding.inflate(inflater, container,false);
        return binding.getRoot();
    }

    @Override
    public String[] getPermissions() {
        // Reports no permissions; the storage pair above is requested through requestPermiss when
        // it is needed.
        return new String[0];
    }

    @Override
    public void init() {
        binding.versionName.setText(OutherUtils.getVersionName(getContext()));

        binding.pushSwitch.setShapeType(2);
        binding.shiwuSwitch.setShapeType(2);
        // Initial baselines taken from the switches' starting positions, so a failed change made
        // before getStatus answers rolls back to them.
        pushCurr = binding.pushSwitch.getIsOpen();
        shiwuCurr = binding.shiwuSwitch.getIsOpen();

        getStatus();

        checkLogin();
        // After clearing the user, updateUser receives the now-empty current user and hides the
        // login-only rows.
        binding.mySetingExitLogin.setOnClickListener(v -> {
            mApp.setUser(null);
            updateUser(mApp.getCurrentUser());
            LogUtil.e(TAG, "用户退出");
        });

        // Open and close both call setting with the same type, because setting reads the switch's
        // new position itself; the direction of the slide does not matter.
        binding.pushSwitch.setSlideListener(new SlideSwitch.SlideListener() {
            @Override
            public void open() {
                setting(1);
            }

            @Override
            public void close() {
                setting(1);
            }
        });

        binding.shiwuSwitch.setSlideListener(new SlideSwitch.SlideListener() {
            @Override
            public void open() {
                setting(2);
            }

            @Override
            public void close() {
                setting(2);
            }
        });

        binding.mySetingItem2.setOnClickListener(v-> ToastUtils.showShort("暂无新版本"));

        binding.mySetingItemNew1.setOnClickListener(v->{
            delMyCache();
        });

        binding.mySetingItemNew2.setOnClickListener(v->{
            IBaseActivity iba = (IBaseActivity) getContext();
            if(iba != null){
                iba.getSelectDialog("提示","是否所有清除聊天记录?\n"+"(包括文字、图片、语音)",
                        v2 -> {
                        }).build();
            }
        });

        binding.mySetingItemNew3.setOnClickListener(v->{
            BaseActivity.Toast("登录地点:"+"");
        });

        // After confirmation, opens the system app-details page for this package, where the user
        // can clear the app's data.
        binding.mySetingItemNew4.setOnClickListener(v->{
            Intent intent = new Intent();
            intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
            Uri uri = Uri.fromParts("package",mContext.getPackageName(),null);
            intent.setData(uri);
            IBaseActivity iba = (IBaseActivity) getContext();
            if(iba != null){
                iba.getSelectDialog("警告","将会清除程序所有数据,是否继续?",
                        view-> toActivity(intent,0)).build();
            }
        });


    }


    /**
     * With storage permission granted, shows a loading text, computes the formatted cache size on
     * an x.task background thread, and posts the string back to the UI thread. If permission is
     * denied, "--" is shown instead.
     */
    private void updateCacheShow(TextView v){
        IBaseActivity iba = (IBaseActivity) getContext();
        if(iba != null){
            iba.requestPermiss(storagePermissions, new AcpListener() {
                @Override
                public void onGranted() {
                    v.setText("读取中");
                    x.task().run(()->{
                        String size = OutherUtils.getDownSeep(0L,getDirSize(),OutherUtils.DW_X.DW_bit);
                        x.task().post(()->{
                            v.setText(size);
                        });
                    });
                }

                @Override
                public void onDenied(List<String> permissions) {
                    v.setText("--");
                }
            });
        }
    }


    /**
     * Order matters here: permission first, then the confirmation dialog, then a progress dialog
     * while the deletion runs in the background. The dialog is dismissed and the size label
     * refreshed only once the posted callback runs on the UI thread.
     */
    private void delMyCache(){
        IBaseActivity iba = (IBaseActivity) getContext();
        if(iba != null){
            iba.requestPermiss(storagePermissions, new AcpListener() {
                @Override
                public void onGranted() {
                    iba.getSelectDialog("提示","是否清除缓存?\n"+"(包括已缓存的图片、日志等)",
                            view->{
                                PublicDialog pd = new PublicDialog(getContext());
                                pd.show("清除缓存...");
                                x.task().run(()->{
                                    DeleteCache.delCache(iba);
                                    x.task().post(()->{
                                        pd.cancel();
                                        updateCacheShow(binding.versionCache);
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
    }

    /**
     * Casts the host context to IBaseActivity, which DeleteCache ignores anyway.
     */
    private long getDirSize(){
        return DeleteCache.getDirSize((IBaseActivity) getContext());
    }

    @Override
    public void onResume() {
        super.onResume();
        updateCacheShow(binding.versionCache);
        binding.mySetingLoginAddress.setText("---");
    }

    @Override
    public void updateUser(UserBean.UserInfo user) {
        if(binding != null){
            checkLogin();
            getStatus();
        }
    }

    //=========logic
    /**
     * 检查是否登录
     */
    private boolean checkLogin(){
        // The two rows marked mySetingItem0 and mySetingItemNew3 are visible only while a current
        // user exists; the return value reports the same thing.
        if(mApp.getCurrentUser() == null){
            binding.mySetingItem0.setVisibility(View.GONE);
            binding.mySetingItemNew3.setVisibility(View.GONE);
            return false;
        } else {
            binding.mySetingItem0.setVisibility(View.VISIBLE);
            binding.mySetingItemNew3.setVisibility(View.VISIBLE);
            return true;
        }
    }

    /**
     * 查询消息推送开启状态
     */
    public void getStatus() {
        // The loading layout stays visible until onFinished, which hides it whether or not data
        // arrived.
        binding.getSetingLayout.setVisibility(View.VISIBLE);
        Object[] params = new Object[] {
            mApp.getCurrentUserId()
        };
        new API.getSettingPush(params).sendRequestPost(new AbsCallback<String>() {
            @Override
            public void onFinished() {
                GetSetingJson jsonBean = getJsonBean(GetSetingJson.class);
                // Switches change only for rows whose TYPE is "1" (push) or "2" (shiwu) and whose
                // STATE is "0" or "1"; any other value leaves the switch where it is.
                if(ModelUtils.isNotNull(jsonBean) && ModelUtils.isNotNull(jsonBean.data) && jsonBean.data.size() > 0){
                    for(int i=0;i<jsonBean.data.size();i++){
                        GetSetingJson.SetingStatus status = jsonBean.data.get(i);
                        if("1".equals(status.TYPE)){//消息推送
                            if("0".equals(status.STATE)){//关闭状态
                                binding.pushSwitch.setState(false,false);
                            }else if("1".equals(status.STATE)){//开启状态
                                binding.pushSwitch.setState(true,false);
                            }
                        }else if("2".equals(status.TYPE)){
                            if("0".equals(status.STATE)){//关闭状态
                                binding.shiwuSwitch.setState(false,false);
                            }else if("1".equals(status.STATE)){//开启状态
                                binding.shiwuSwitch.setState(true,false);
                            }
                        }
                    }
                    // The server's states become the baseline a failed change rolls back to.
                    pushCurr = binding.pushSwitch.getIsOpen();
                    shiwuCurr = binding.shiwuSwitch.getIsOpen();
                }
                // Hidden on every callback, including an empty or failed response.
                binding.getSetingLayout.setVisibility(View.GONE);
            }
        });
    }

    /**
     * Last state the server confirmed for each switch, used as the rollback target when a change
     * fails.
     */
    private boolean pushCurr=false;
    private boolean shiwuCurr=false;

    /**
     * 设置
     */
    public void setting(final int setType) {
        PublicDialog pd = new PublicDialog(getContext());
        Object[] params = new Object[] {
                mApp.getCurrentUserId(),
                "",
                ""
        };
        if(setType == 1){
            //其他设置 接口type
            params[1] = "1";
            //其他设置 接口state
            if(binding.pushSwitch.getIsOpen()){
                params[2] = "1";
            }else{
                params[2] = "0";
            }
        }else if(setType == 2){
            params[1] = "2";
            if(binding.shiwuSwitch.getIsOpen()){
                params[2] = "1";
            }else{
                params[2] = "0";
            }
        }
        // Shown before the request and cancelled at the end of onFinished on every branch.
        pd.show("更新设置...");
        new API.setting(params).sendRequestPost(new AbsCallback<String>() {
            @Override
            public void onFinished() {
                // On success, only the changed switch's baseline moves. Both rollback branches
                // reset both switches, but the untouched one already matches its baseline.
                if(getIsSuccess()){
                    SetingJson jsonBean = getJsonBean(SetingJson.class);
                    if (ModelUtils.isNotNull(jsonBean) && jsonBean.result) {
                        if(setType == 1){
                            pushCurr = binding.pushSwitch.getIsOpen();
                        }else if(setType == 2){
                            shiwuCurr = binding.shiwuSwitch.getIsOpen();
                        }
                    }else{
                        binding.pushSwitch.setState(pushCurr,false);
                        binding.shiwuSwitch.setState(shiwuCurr,false);
                        // The server's msg is appended to the toast when the body parsed;
                        // otherwise the parentheses are left empty.
                        BaseActivity.Toast("设置未完成("+(jsonBean == null ? "" : jsonBean.msg)+")");
                    }
                }else{
                    binding.pushSwitch.setState(pushCurr,false);
                    binding.shiwuSwitch.setState(shiwuCurr,false);
                    BaseActivity.Toast("网络请求异常");
                }
                pd.cancel();
            }
        });
    }
}
