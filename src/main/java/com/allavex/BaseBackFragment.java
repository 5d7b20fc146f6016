/*
 * An abstract swipe-back fragment base that inflates and injects its root view with xUtils once,
 * then reuses that same view each time the fragment's view is recreated. Permissions from
 * getPermissions are requested only on that first creation. init runs on the first grant, and
 * requestPermissionSuccess runs on every grant. Navigation calls are forwarded to the host
 * activity when it implements IBaseActivity, always with closeId 0.
 */
package com.allavex;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.allavex.baseinterface.IBaseActivity;
import com.allavex.baseinterface.IBaseFragment;
import com.allavex.swipebackactivity.SwipeBackFragment;
import com.framework.R;
import com.permission.Acp;
import com.permission.AcpListener;
import com.permission.AcpOptions;
import com.utils.ScreenUtils;
import com.utils.StatusBarCompat;

import java.util.List;

import org.xutils.x;

/**
 * 基类Fragment
 */
public abstract class BaseBackFragment extends SwipeBackFragment implements AcpListener, IBaseFragment {
    // 根布局
    protected View rootView;

    // 是否已经初始化过
    private boolean isInit = false;

    // 当前请求权限的次数
    protected int requestPermissionCount = 0;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        // The cached root view may still sit in the container from the previous view lifecycle. A
        // view can have only one parent, so it is detached before being returned again.
        if (rootView != null) {
            ViewGroup parent = (ViewGroup) rootView.getParent();
            if (parent != null) {
                parent.removeView(rootView);
            }
        } else {
            this.rootView = x.view().inject(this, inflater, container);
            // With a null or empty permission list, onGranted runs synchronously, so init executes
            // before the root view is returned.
            requestPermiss(getPermissions(), BaseBackFragment.this);
        }

        return attachToSwipeBack(rootView);
    }

    @Override
    public List<String> getIsPermission(String[] permissions) {
        return Acp.getInstance(getContext()).checkPermission(permissions);
    }

    @Override
    public void onGranted() {
        // isInit limits init to the first grant from any request using this fragment as listener;
        // requestPermissionSuccess runs on every grant.
        if (!isInit) {
            init();
            isInit = true;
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
        requestPermiss(permissions, "", listener);
    }

    @Override
    public void requestPermiss(String[] permissions, String rationalMessage, AcpListener listener) {
        // A null listener is replaced by one that shows a toast on denial and ignores a grant.
        if (listener == null) {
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
        // The counter rises on every call, including calls with an empty list that are treated as
        // granted immediately.
        setRequestPermissionCount(getRequestPermissionCount() + 1);
        // 申请权限
        if (permissions != null && permissions.length > 0) {
            Acp.getInstance(getActivity()).request(new AcpOptions.Builder().setRationalMessage(rationalMessage).setPermissions(permissions).build(), listener);
        } else {
            listener.onGranted();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void requestPermissionSuccess() {

    }

    @Override
    public void requestPermissionError(List<String> permissions) {

    }

    @Override
    public List<String> getIsPermission() {
        return Acp.getInstance(getContext()).checkPermission(getPermissions());
    }

    public int getRequestPermissionCount() {
        return requestPermissionCount;
    }

    public IBaseFragment setRequestPermissionCount(int requestPermissionCount) {
        this.requestPermissionCount = requestPermissionCount;
        return this;
    }

    // 获取权限
    public abstract String[] getPermissions();

    public abstract void init();

    @Override
    public void setStatusColor(View view, int color) {
        StatusBarCompat.setStatusColor(getContext(), view, color);
    }

    @Override
    public void setStatusBar(View statusBar) {
        // The view is resized to the status bar height; it must already have layout params.
        ViewGroup.LayoutParams params = statusBar.getLayoutParams();
        params.height = ScreenUtils.getStatusHeight(statusBar.getContext());
        statusBar.setLayoutParams(params);
    }

    @Override
    public void toActivity(Intent intent, int closeId) {
        // The closeId argument is ignored. The host is always asked not to finish, and nothing
        // happens if the host does not implement IBaseActivity.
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
        // The request goes through the host activity's startActivityForResult, so the result
        // arrives in the host activity's onActivityResult rather than in this fragment.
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
