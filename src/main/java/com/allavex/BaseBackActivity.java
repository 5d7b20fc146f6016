/*
 * An abstract swipe-back activity base that hides the title bar, runs xUtils view injection, and
 * then requests the permissions its subclass returns from getPermissions. On the first grant it
 * runs initAfter, and on every grant it runs requestPermissionSuccess. Each instance registers
 * itself with AppManager in onCreate and asks AppManager to finish it in onDestroy. The rest of
 * the class holds shared helpers for toasts, the soft keyboard, a single tracked popup,
 * SuperDialog builders, the status bar and navigation with slide animations, and subclasses call
 * these from their own code.
 */
package com.allavex;

import android.app.Activity;
import android.app.Dialog;
import android.app.LocalActivityManager;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Color;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.widget.PopupWindow;

import com.allavex.baseinterface.IBaseActivity;
import com.allavex.swipebackactivity.SwipeBackActivity;
import com.framework.R;
import com.permission.Acp;
import com.permission.AcpListener;
import com.permission.AcpOptions;
import com.ui.dialog.SuperDialog;
import com.ui.toast.SuperCustomToast;
import com.utils.ScreenUtils;
import com.utils.StatusBarCompat;
import com.utils.activityAutoAssignment.ControlInjectionActivity;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.xutils.x;

/**
 * 基类
 */
public abstract class BaseBackActivity extends SwipeBackActivity implements IBaseActivity, AcpListener {

    // 是否activity是否消毁
    protected boolean isDestroy;
    // 当前Activity请求的次数
    protected int requestPermissionCount = 0;
    // 获取全局对象
    public BaseApplication mApplica = BaseApplication.getInstance();
    // 公共对象
    protected static ControlInjectionActivity activityPublicMethod = new ControlInjectionActivity();
    // Toast信息
    public static SuperCustomToast toast = SuperCustomToast.getInstance(BaseApplication.getInstance());
    // 判断是否已经初始化
    private boolean isInit = false;
    // 关闭Popwindow的方法
    private IBaseActivity.CloseCallBack closeCall = null;
    // 当前popwindow
    private PopupWindow popupWindow = null;
    /**
     * Kept from onCreate so subclasses can read it later through getSavedInstanceState, for
     * example to pass to activityToView.
     */
    private Bundle savedInstanceState = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.savedInstanceState = savedInstanceState;
        isDestroy = false;
        // The title bar is removed before injection because the injection may set the content
        // view, and requestWindowFeature is only accepted before the content view exists.
        initBefore();// 必须的,隐藏标题栏
        getBundle();// 获取上个页面传过来的参数
        x.view().inject(this);// 进行框架注入
        setDefaultFragmentBackground(android.R.color.white);
        // With a null or empty permission list, onGranted runs synchronously here, so initAfter
        // executes inside onCreate before the activity is added to AppManager.
        requestPermiss(getPermissions(), BaseBackActivity.this);
        AppManager.getAppManager().addActivity(this);
    }

    /**
     * 进行基础状态配置
     */
    protected void initBefore() {
        // Any exception from the action bar or the window feature request is ignored, and onCreate
        // carries on.
        try {
            // A support action bar is hidden when one exists; otherwise the no-title window
            // feature is requested instead.
            if (getSupportActionBar() != null) {
                getSupportActionBar().hide();
            } else {
                notTitle();
            }
        } catch (Exception exception) {

        }
    }

    /**
     * 获取上个页面传参
     */
    protected void getBundle() {

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        isDestroy = true;
        AppManager.getAppManager().finishActivity(this);
    }

    @Override
    public void onGranted() {
        // onGranted fires for every successful request made with this activity as listener,
        // including later requestPermiss calls. isInit makes initAfter run only on the first
        // grant, while requestPermissionSuccess runs each time.
        if (!isInit) {
            initAfter();
            isInit = true;
        }
        requestPermissionSuccess();
    }

    @Override
    public void onDenied(List<String> permissions) {
        // A denial shows the toast and calls the subclass hook but does not run initAfter, so
        // initialisation waits for a later grant.
        Toast(getText(R.string.baseactivity_permission));
        requestPermissionError(permissions);
    }

    @Override
    public void requestPermiss(String[] permissions, AcpListener listener) {
        requestPermiss(permissions, "", listener);
    }

    @Override
    public void requestPermiss(String[] permissions, String rationalMessage, AcpListener listener) {
        // A null listener is replaced by one that ignores a grant and shows a toast on denial, so
        // the request below always has a listener.
        if (listener == null) {
            listener = new AcpListener() {

                @Override
                public void onGranted() {

                }

                @Override
                public void onDenied(List<String> permissions) {
                    toast("未获得授权");
                }
            };
        }
        // The counter rises on every call, including calls with no permissions. For example, an
        // activity whose getPermissions returns an empty array has a count of 1 after onCreate.
        setRequestPermissionCount(getRequestPermissionCount() + 1);
        // 申请权限
        if (permissions != null && permissions.length > 0) {
            Acp.getInstance(this).request(new AcpOptions.Builder().setRationalMessage(rationalMessage).setPermissions(permissions).build(), listener);
        } else {
            // A null or empty list counts as granted and calls the listener at once, without going
            // through Acp.
            listener.onGranted();
        }
    }

    public Bundle getSavedInstanceState() {
        return savedInstanceState;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Activity.onTouchEvent only receives touches that no view in the window consumed, so
        // releasing a touch on empty space hides the keyboard.
        try {
            // 抬起时关闭输入法
            if (event.getAction() == MotionEvent.ACTION_UP) {
                closeInputs();
            }
        } catch (Exception e) {

        }
        return super.onTouchEvent(event);
    }

    /**
     * Uses the shared static toast instance and resets its background on every call; text must not
     * be null, because toString is called on it.
     */
    public static void Toast(CharSequence text) {
        toast.setDefaultBackgroundResource(R.drawable.toast_style);
        // 停留3秒
        toast.show(text.toString(), 3000L);
    }

    @Override
    public void toast(String text) {
        Toast(text);
    }

    /**
     * Runs the target activity inside a new LocalActivityManager and returns its decor view, or
     * null if any step throws. dispatchCreate passes savedInstanceState so embedded activities can
     * restore their state.
     */
    public View activityToView(Activity context, Bundle savedInstanceState, Intent targetActivityIntent, String... activityId) {
        View view = null;
        try {
            LocalActivityManager manager = new LocalActivityManager(context, true);
            // 调用onCreate
            manager.dispatchCreate(savedInstanceState);
            if (activityId != null && activityId.length > 0) {
                // 启动一个之前启动过的
                view = manager.startActivity(activityId[0], targetActivityIntent).getDecorView();
            } else {
                // 生成activity的唯一标识符
                SimpleDateFormat date = new SimpleDateFormat("yyyyMMddhhmmss");
                // Without a caller id, the id is the host class name followed by the time down to
                // the second, so two calls within the same second produce the same id.
                String id_time = date.format(new Date(new Date().getTime()));
                id_time = context.getClass().getName() + id_time;
                // 替换新的并返回其decorView
                view = manager.startActivity(id_time, targetActivityIntent).getDecorView();
            }
        } catch (Exception e) {
        }
        return view;
    }

    @Override
    public void closeInputs() {
        // When no view has focus, getCurrentFocus returns null and the resulting exception is
        // caught, so the call does nothing.
        try {
            ((InputMethodManager) getSystemService(INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        } catch (Exception e) {

        }
    }

    @Override
    public void openInputs() {
        View currentFocus = getWindow().peekDecorView();
        ((InputMethodManager) getSystemService(INPUT_METHOD_SERVICE)).showSoftInput(currentFocus, InputMethodManager.SHOW_FORCED);
    }

    @Override
    public void notTitle() {
        try {
            // 去掉标题栏
            requestWindowFeature(Window.FEATURE_NO_TITLE);
        } catch (Exception e) {

        }
    }

    @Override
    public View getActivityView() {
        return getWindow().getDecorView();
    }

    /**
     * Only one popup is tracked at a time. A width or height of 0 selects a share of the screen:
     * on a 1080 by 1920 pixel screen that is 486 pixels wide and 960 pixels high. If setup fails,
     * the catch closes with false and reports to the newly stored callback.
     */
    @Override
    public void openPopwindow(View view, final View from, int width, int height, IBaseActivity.CloseCallBack closeCall) {
        // The old popup is closed before the new callback is stored, so it reports false to its
        // own callback.
        try {
            if (popupWindow != null) {
                closePopwindow(false);
            }
            this.closeCall = closeCall;
            if (width == 0) {
                width = (int) (ScreenUtils.getScreenWidth(BaseBackActivity.this) * 0.45);
            }
            if (height == 0) {
                height = (int) (ScreenUtils.getScreenHeight(BaseBackActivity.this) * 0.5);
            }
            // 创建一个popupwindow 参数为1.view 2.宽 3.高
            popupWindow = new PopupWindow(view, width, height, true);
            // 设置动画效果
            popupWindow.setAnimationStyle(R.style.PopupAnimation);
            // 显示
            popupWindow.showAsDropDown(from);
            // 设置Popupwindow的之外的点击监听事件
            view.setOnTouchListener(new View.OnTouchListener() {

                // Any touch that reaches the popup's content view closes it with false; returning
                // false lets the view still handle the touch.
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    closePopwindow(false);
                    return false;
                }
            });
        } catch (Exception e) {
            closePopwindow(false);
        }
    }

    @Override
    public void closePopwindow(boolean isSuccess) {
        // The callback runs before the dismissal and is then cleared, so it reports at most once
        // per popup. The popup reference is cleared only when the popup was still showing.
        if (closeCall != null) {
            closeCall.callBack(isSuccess);
            closeCall = null;
        }
        if (popupWindow != null && popupWindow.isShowing()) {
            popupWindow.dismiss();
            popupWindow = null;
        }
    }

    @Override
    public void NotCloseDialog(Dialog dialog) {
        // Every key except search is consumed, so the back key cannot dismiss the dialog. Each
        // consumed key shows the wait toast once, on its release.
        dialog.setOnKeyListener(new DialogInterface.OnKeyListener() {

            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                if (keyCode == KeyEvent.KEYCODE_SEARCH) {// 监听按键
                    return false;
                } else if (event.getAction() == KeyEvent.ACTION_UP) {
                    toast("请耐心等待操作完成！");
                }
                return true;// 不触发系统按键
            }
        });
    }

    /**
     * A nonzero closeId finishes this activity without the exit animation; zero keeps it open and
     * slides the new activity in from the right.
     */
    @Override
    public void toActivity(Intent intent, int closeId) {
        startActivity(intent);
        if (closeId != 0) {
            finish(false);
        } else {
            overridePendingTransition(R.anim.in_from_right, 0);
        }
    }

    @Override
    public void toActivity(Class<?> cla, int closeId) {
        startActivity(new Intent(BaseBackActivity.this, cla));
        if (closeId != 0) {
            finish(false);
        } else {
            overridePendingTransition(R.anim.in_from_right, 0);
        }
    }

    @Override
    public void toActivityResult(Class<?> cla, int requestCode, int closeId) {
        startActivityForResult(new Intent(BaseBackActivity.this, cla), requestCode);
        if (closeId != 0) {
            finish(false);
        } else {
            overridePendingTransition(R.anim.in_from_right, 0);
        }
    }

    @Override
    public void toActivityResult(int requestCode, int closeId, Intent intent) {
        startActivityForResult(intent, requestCode);
        if (closeId != 0) {
            // Calls plain finish() where the sibling methods call finish(false); both reach the
            // superclass finish without the exit animation.
            finish();
        } else {
            overridePendingTransition(R.anim.in_from_right, 0);
        }
    }

    @Override
    public void finish(boolean isAnimation) {
        // The same slide-out animation is passed as both the enter and the exit animation after
        // finishing.
        if (isAnimation) {
            super.finish();
            overridePendingTransition(R.anim.out_to_left, R.anim.out_to_left);
        } else {
            super.finish();
        }
    }

    @Override
    public void finishActivity(int requestCode) {
        super.finishActivity(requestCode);
        overridePendingTransition(R.anim.out_to_left, R.anim.out_to_left);
    }

    @Override
    public void onBackPressed() {
        // The superclass back handling is not called; back always finishes this activity with the
        // slide-out animation.
        finish(true);
    }

    @Override
    public SuperDialog.Builder getSelectDialog(String title, String content, SuperDialog.OnClickPositiveListener onClickPositiveListener) {
        return getTypeSelectDialog(null, null, title, content, onClickPositiveListener);
    }

    @Override
    public SuperDialog.Builder getSelectDialog(String title, String content) {
        return getTypeSelectDialog(null, null, title, content, null);
    }

    @Override
    public SuperDialog.Builder getSelectDialog(String[] datas, SuperDialog.OnItemClickListener listener) {
        List<String> listData = new ArrayList<String>();
        // A null array leaves the list empty but still non-null, so a non-null listener still
        // takes the item branch of getTypeSelectDialog.
        for (int i = 0; datas != null && i < datas.length; i++) {
            listData.add(datas[i]);
        }
        return getTypeSelectDialog(listData, listener, null, null, null);
    }

    @Override
    public SuperDialog.Builder getSelectDialog() {
        return new SuperDialog.Builder(this).setCanceledOnTouchOutside(false).setRadius(20).setAlpha(0.9f).setLeftAndRightMargin(100);
    }

    // 获取Dialog
    private SuperDialog.Builder getTypeSelectDialog(List<String> datas, SuperDialog.OnItemClickListener listener, String title, String content, SuperDialog.OnClickPositiveListener onClickPositiveListener) {
        SuperDialog.Builder builder = new SuperDialog.Builder(this).setCanceledOnTouchOutside(false).setRadius(20).setAlpha(0.9f).setLeftAndRightMargin(100);
        if (datas != null && listener != null) {
            builder.setItems(datas, listener);
            builder.setNegativeButton("取消", null);
        } else if (title != null && content != null && onClickPositiveListener != null) {
            builder.setTitle(title).setMessage(content).setPositiveButton("确定", onClickPositiveListener).setNegativeButton("取消", null);
        } else if (title != null && content != null && onClickPositiveListener == null) {
            builder.setTitle(title).setMessage(content).setNegativeButton("知道了", null);
        }
        return builder;
    }

    @Override
    public void setStatusColor(String color) {
        try {
            // Color.parseColor accepts forms such as "#RRGGBB" and throws on anything it cannot
            // parse; that exception is swallowed, so the colour stays unchanged.
            StatusBarCompat.setStatusBarColor(this, Color.parseColor(color));
        } catch (Exception e) {

        }
    }

    @Override
    public void setScreen() {
        try {
            StatusBarCompat.translucentStatusBar(this);
        } catch (Exception e) {

        }
    }

    /**
     * Makes the status bar translucent and then sizes the given placeholder view to the status bar
     * height, so content below it is not covered. The view must already have layout params.
     */
    @Override
    public void setScreen(View view) {
        setScreen();
        ViewGroup.LayoutParams params = view.getLayoutParams();
        params.height = ScreenUtils.getStatusHeight(this);
        view.setLayoutParams(params);
    }

    /**
     * Called after every successful grant, after initAfter when it is the first grant.
     */
    public abstract void requestPermissionSuccess();

    public void requestPermissionError(List<String> permissions) {
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    public List<String> getIsPermission() {
        return getIsPermission(getPermissions());
    }

    @Override
    public List<String> getIsPermission(String[] permissions) {
        return Acp.getInstance(this).checkPermission(permissions);
    }

    public int getRequestPermissionCount() {
        return requestPermissionCount;
    }

    /**
     * Returns this so the call can be chained through the IBaseActivity type.
     */
    public IBaseActivity setRequestPermissionCount(int requestPermissionCount) {
        this.requestPermissionCount = requestPermissionCount;
        return this;
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
    }

    // 获取手机的权限
    public abstract String[] getPermissions();

    /**
     * Runs once per instance, on the first grant. With no permissions to request it runs during
     * onCreate.
     */
    protected abstract void initAfter();
}
