/*
 * Base fragment that builds its layout through xUtils injection when the subclass carries
 * @ContentView, and hands back the same root view on later onCreateView calls. The first
 * onViewCreated asks once for getPermissions(). onGranted runs init() only the first time, then
 * requestPermissionSuccess on every grant; onDenied shows a toast and passes the denied list to
 * requestPermissionError. Navigation calls go to the host activity when it implements
 * IBaseActivity, always with closeId 0 so the host stays open.
 */
package com.allavex;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.allavex.baseinterface.IBaseActivity;
import com.allavex.baseinterface.IBaseFragment;
import com.blankj.utilcode.util.BarUtils;
import com.framework.R;
import com.permission.Acp;
import com.permission.AcpListener;
import com.permission.AcpOptions;

import java.util.List;

import org.xutils.view.annotation.ContentView;
import org.xutils.x;

/**
 * 基类Fragment(BaseBackFragment 去掉侧滑返回)：
 * 子类有 @ContentView 时由 xUtils 注入布局和控件；视图创建后申请 getPermissions()，授权后只调用一次 init()。
 * 子类自己重写 onCreateView(不调super)时，init() 同样在 onViewCreated 之后执行。
 */
public abstract class BaseFragment extends Fragment implements IBaseFragment, AcpListener {
    // 根布局
    protected View rootView;
    protected Context mContext;
    /**
     * Read from the runtime class, so logs name the concrete subclass, not BaseFragment.
     */
    protected String TAG = getClass().getSimpleName();

    // 是否已经初始化过
    private boolean isInit = false;
    // 是否已经申请过权限
    private boolean isRequested = false;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Stored on attach, so it is already set when onCreateView and init() run.
        mContext = context;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // 再次创建视图时复用rootView，先从旧的父布局移除
        if (rootView != null) {
            // A View can have only one parent, so the reused root must leave its old container
            // before the new one adds it, or adding it would throw.
            ViewGroup parent = (ViewGroup) rootView.getParent();
            if (parent != null) {
                parent.removeView(rootView);
            }
        } else if (getClass().isAnnotationPresent(ContentView.class)) {
            rootView = x.view().inject(this, inflater, container);
        }
        return rootView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // 子类自己创建视图时也记下根布局
        rootView = view;
        // 只在第一次创建视图时申请，init 只跟随第一次授权
        if (!isRequested) {
            // The flag is set before the request, so a view rebuilt later (for example after
            // coming back from the back stack) does not ask again.
            isRequested = true;
            requestPermiss(getPermissions(), BaseFragment.this);
        }
    }

    @Override
    public List<String> getIsPermission(String[] permissions) {
        // Returns the given permissions that are not yet granted; an empty list means all are
        // granted.
        return Acp.getInstance(getContext()).checkPermission(permissions);
    }

    @Override
    public List<String> getIsPermission() {
        return getIsPermission(getPermissions());
    }

    @Override
    public void onGranted() {
        // Keeps init() to once per fragment instance, even when requestPermiss is later called
        // again with this fragment as the listener.
        if (!isInit) {
            isInit = true;
            init();
        }
        requestPermissionSuccess();
    }

    @Override
    public void onDenied(List<String> permissions) {
        BaseActivity.Toast(getText(R.string.baseactivity_permission));
        requestPermissionError(permissions);
    }

    @Override
    public void requestPermiss(String[] permissions, AcpListener listener) {
        // An empty rationale means AcpActivity goes straight to the system request without its
        // explanation dialog.
        requestPermiss(permissions, "", listener);
    }

    @Override
    public void requestPermiss(String[] permissions, String rationalMessage, AcpListener listener) {
        // 没有传回调时只在拒绝时提示
        if (listener == null) {
            // Fallback listener used when the caller passes null: it ignores grants and only shows
            // a toast on denial.
            listener = new AcpListener() {
                @Override
                public void onGranted() {
                }

                @Override
                public void onDenied(List<String> permissions) {
                    BaseActivity.Toast("未获得授权");
                }
            };
        }
        // A null or empty array calls onGranted at once. A subclass that returns no permissions
        // therefore gets init() during onViewCreated.
        if (permissions != null && permissions.length > 0) {
            // The host activity is the context, so Acp starts AcpActivity on top of it without
            // adding the new-task flag.
            Acp.getInstance(getActivity()).request(new AcpOptions.Builder().setRationalMessage(rationalMessage).setPermissions(permissions).build(), listener);
        } else {
            // 没有要申请的权限视为已授权
            listener.onGranted();
        }
    }

    @Override
    public void requestPermissionSuccess() {

    }

    @Override
    public void requestPermissionError(List<String> permissions) {

    }

    // 获取权限
    public abstract String[] getPermissions();

    public abstract void init();

    @Override
    public void setStatusColor(View view, int color) {
        // Sizes the placeholder to the status bar height first, then paints it.
        setStatusBar(view);
        view.setBackgroundColor(color);
    }

    @Override
    public void setStatusBar(View statusBar) {
        // 把占位View的高度设为状态栏高度
        ViewGroup.LayoutParams params = statusBar.getLayoutParams();
        // The view must already have LayoutParams (from XML or from a parent), or params is null
        // here.
        params.height = BarUtils.getStatusBarHeight();
        statusBar.setLayoutParams(params);
    }

    @Override
    public void toActivity(Intent intent, int closeId) {
        // 由宿主Activity跳转，宿主不关闭
        if (getActivity() instanceof IBaseActivity) {
            ((IBaseActivity) getActivity()).toActivity(intent, 0);
        }
    }

    @Override
    public void toActivity(Class<?> cla, int closeId) {
        if (getActivity() instanceof IBaseActivity) {
            ((IBaseActivity) getActivity()).toActivity(cla, 0);
        }
    }

    @Override
    public void toActivityResult(Class<?> cla, int requestCode) {
        // Both result overloads send closeId 0, but the host overloads take their arguments in a
        // different order.
        if (getActivity() instanceof IBaseActivity) {
            ((IBaseActivity) getActivity()).toActivityResult(cla, requestCode, 0);
        }
    }

    @Override
    public void toActivityResult(Intent intent, int requestCode) {
        if (getActivity() instanceof IBaseActivity) {
            ((IBaseActivity) getActivity()).toActivityResult(requestCode, 0, intent);
        }
    }
}
