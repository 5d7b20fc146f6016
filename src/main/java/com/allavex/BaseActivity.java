/*
 * Common base for the app's activities. It hides the title bar, injects views for subclasses
 * annotated with @ContentView, and asks for the runtime permissions that a subclass lists in
 * getPermissions before running the subclass's initAfter. initAfter runs at most once, whether
 * permissions are granted or denied, because isInit guards it; the permission result hooks run
 * alongside it. It also gives subclasses shared helpers: showing and hiding the keyboard, one
 * tracked popup window with a close callback, SuperDialog builders, status bar styling, and
 * navigation that can finish the current screen.
 */
package com.allavex;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.widget.PopupWindow;

import androidx.appcompat.app.AppCompatActivity;

import com.allavex.baseinterface.IBaseActivity;
import com.blankj.utilcode.util.BarUtils;
import com.blankj.utilcode.util.ScreenUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.framework.R;
import com.permission.Acp;
import com.permission.AcpListener;
import com.permission.AcpOptions;
import com.tbruyelle.rxpermissions3.RxPermissions;
import com.ui.dialog.SuperDialog;

import io.reactivex.rxjava3.functions.Consumer;

import org.xutils.view.annotation.ContentView;
import org.xutils.x;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public abstract class BaseActivity extends AppCompatActivity implements IBaseActivity, AcpListener {
    /**
     * Set in onCreate by casting getApplication, so the app's Application class must extend
     * BaseApplication or onCreate throws ClassCastException.
     */
    protected BaseApplication mBaseApplication;
    /**
     * Read when the activity object is built, so it holds whatever BaseApplication.getInstance
     * returns at that moment; that is null before the application's init has run.
     */
    public BaseApplication mApplica = BaseApplication.getInstance();
    protected Context mContext;
    protected String TAG = getClass().getSimpleName();
    /**
     * Callback for the popup now shown; closePopwindow calls it once and then clears it.
     */
    private CloseCallBack closeCall = null;
    private PopupWindow popupWindow = null;
    private Bundle savedInstanceState = null;
    /**
     * Set after the first initAfter call, so neither permission path can run initAfter twice.
     */
    private boolean isInit = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.mContext = this;
        this.savedInstanceState = savedInstanceState;
        // Pairs with the finishActivity call in onDestroy.
        AppManager.getAppManager().addActivity(this);
        // Runs before any layout is injected, because requestWindowFeature in notTitle only works
        // before content is set.
        initBefore();
        mBaseApplication = (BaseApplication) this.getApplication();
        // 子类有 @ContentView 时注入布局和控件(在 initAfter 之前)
        if (getClass().isAnnotationPresent(ContentView.class)) x.view().inject(this);

        String[] permission = getPermissions();
        // Below API 23, permissions are granted at install time, so the request is skipped; a null
        // or empty list also goes straight to onGranted.
        if (Build.VERSION.SDK_INT >= 23 && permission != null && permission.length > 0) {
            RxPermissions rxPermissions = new RxPermissions(this); // where this is an Activity instance
            rxPermissions
                    .request(permission)
                    .subscribe(new Consumer<Boolean>() {

                        @Override
                        public void accept(Boolean granted) {
                            // RxPermissions emits true only when every requested permission is
                            // granted; a single refusal reports the whole array to onDenied.
                            if (granted) {
                                onGranted();
                            } else {
                                // 权限请求失败
                                onDenied(Arrays.asList(permission));
                            }
                        }
                    })
            ;
        } else {
            onGranted();
        }
    }

    protected void initBefore() {
        if (this.getSupportActionBar() != null) {
            this.getSupportActionBar().hide();
        } else {
            this.notTitle();
        }
    }

    /**
     * 获取权限成功
     */
    public void onGranted() {
        // This method is also the AcpListener callback, so a later requestPermiss call with this
        // activity as listener lands here too; isInit then skips initAfter, and only
        // requestPermissionSuccess runs.
        if (!this.isInit) {
            this.initAfter();
            this.isInit = true;
        }
        requestPermissionSuccess();
    }

    /**
     * 获取权限失败
     *
     * @param permissions
     */
    public void onDenied(List<String> permissions) {
        // On the first denial, requestPermissionError runs before initAfter, so a subclass must
        // not rely there on views or state that initAfter sets up.
        this.Toast(this.getText(R.string.baseactivity_permission));
        requestPermissionError(permissions);
        if (!this.isInit) {
            this.initAfter();
            this.isInit = true;
        }
    }

    @Override
    public void requestPermiss(String[] permissions, AcpListener listener) {
        requestPermiss(permissions, "", listener);
    }

    @Override
    public void requestPermiss(String[] permissions, String rationalMessage, AcpListener listener) {
        // A null listener is replaced by one that ignores grants and shows a toast on denial, so
        // the calls below never get a null listener.
        if (listener == null) {
            listener = new AcpListener() {
                @Override
                public void onGranted() {
                }

                @Override
                public void onDenied(List<String> permissions) {
                    Toast("未获得授权");
                }
            };
        }

        // With no permissions to ask for, the listener is told granted at once, without going
        // through Acp.
        if (permissions != null && permissions.length > 0) {
            Acp.getInstance(BaseActivity.this).request(new AcpOptions.Builder().setRationalMessage(rationalMessage)
                            .setPermissions(permissions)
                            .build(),
                    listener);
        } else {
            listener.onGranted();
        }
    }


    public Bundle getSavedInstanceState() {
        return savedInstanceState;
    }

    protected abstract void initAfter();

    @Override
    protected void onDestroy() {
        AppManager.getAppManager().finishActivity(this);
        super.onDestroy();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        try {
            // onTouchEvent only sees touches that no view consumed, so lifting a finger on empty
            // space hides the keyboard.
            switch (event.getAction()) {
                case MotionEvent.ACTION_UP:
                    closeInputs();
                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return super.onTouchEvent(event);
    }

    public static void Toast(final CharSequence text) {
        ToastUtils.showShort(text);
    }

    @Override
    public void toast(String text) {
        Toast(text);
    }

    @Override
    public void closeInputs() {
        try {
            InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
            // getCurrentFocus is null when nothing has focus; the exception this causes is
            // swallowed, so the call then does nothing.
            imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        } catch (Exception e) {
        }
    }

    @Override
    public void openInputs() {
        View view = getWindow().peekDecorView();
        InputMethodManager inputManager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        // SHOW_FORCED keeps the keyboard open until it is hidden explicitly, unlike an implicit
        // show.
        inputManager.showSoftInput(view, InputMethodManager.SHOW_FORCED);
    }

    @Override
    public void notTitle() {
        try {
            //去掉窗口标题
            requestWindowFeature(Window.FEATURE_NO_TITLE);
        } catch (Exception e) {
        }
    }

    @Override
    public View getActivityView() {
        return getWindow().getDecorView();
    }

    @Override
    public void openPopwindow(View view, View toView, int width, int height, CloseCallBack close) {
        // Close the old popup first, so it reports false to its own callback, then store the new one.
        try {
            if (this.popupWindow != null) {
                closePopwindow(false);
            }
            closeCall = close;
            // A zero size means a default share of the screen: on a 1080 x 1920 screen, width 0
            // becomes 486 and height 0 becomes 960.
            if (width == 0) {
                width = (int) (ScreenUtils.getScreenWidth() * 0.45);
            }
            if (height == 0) {
                height = (int) (ScreenUtils.getScreenHeight() * 0.5);
            }
            // The final true makes the popup focusable, so it takes key events and outside touches
            // while shown.
            this.popupWindow = new PopupWindow(view, width, height, true);

            this.popupWindow.setAnimationStyle(R.style.PopupAnimation);
            this.popupWindow.showAsDropDown(toView);

            // Any touch on the popup's content closes it with false; returning false lets the
            // touch still reach the content.
            view.setOnTouchListener(new View.OnTouchListener() {

                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    closePopwindow(false);
                    return false;
                }
            });
        } catch (Exception e) {
            // If setup throws, the callback is still told false and any popup being shown is
            // dismissed.
            closePopwindow(false);
        }
    }

    @Override
    public void closePopwindow(boolean isSuccess) {
        // The callback runs before the dismiss and at most once, since it is cleared right after.
        if (closeCall != null) {
            closeCall.callBack(isSuccess);
            closeCall = null;
        }
        // The reference is cleared only when the popup was showing; a popup that is not showing
        // stays stored until the next call.
        if (popupWindow != null && popupWindow.isShowing()) {
            popupWindow.dismiss();
            popupWindow = null;
        }
    }

    @Override
    public void NotCloseDialog(Dialog d) {

        // Consumes every key except search, so back cannot dismiss the dialog; each released key
        // shows a wait message instead.
        d.setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                if (keyCode == KeyEvent.KEYCODE_SEARCH) {
                    return false;
                }
                if (event.getAction() == KeyEvent.ACTION_UP) {
                    toast("请耐心等待操作完成");
                }
                return true;
            }
        });

    }

    @Override
    public void toActivity(Intent i, int closeId) {
        startActivity(i);
        // In this and the three methods below, any nonzero closeId finishes this screen after the
        // next one starts; 0 keeps this screen on the back stack.
        if (closeId != 0) {
            this.finish(false);
        }
    }

    @Override
    public void toActivity(Class<?> activity, int closeId) {
        startActivity(new Intent(this, activity));
        if (closeId != 0) {
            this.finish(false);
        }
    }

    @Override
    public void toActivityResult(Class<?> activity, int requestCode, int closeId) {

        startActivityForResult(new Intent(this, activity), requestCode);
        if (closeId != 0) {
            this.finish(false);
        }
    }

    @Override
    public void toActivityResult(int requestCode, int closeId, Intent i) {
        startActivityForResult(i, requestCode);
        if (closeId != 0) {
            this.finish(false);
        }
    }

    @Override
    public void finish(boolean isAnim) {
        super.finish();
    }

    @Override
    public void onBackPressed() {
        // Back goes through finish(true), so a subclass that overrides finish(boolean) also
        // handles the back key.
        finish(true);
    }

    @Override
    public SuperDialog.Builder getSelectDialog() {
        return new SuperDialog.Builder(BaseActivity.this)
                .setCanceledOnTouchOutside(false)
                .setRadius(20)
                .setAlpha(.9f) //透明度0~1置灰
                .setLeftAndRightMargin(100);
    }

    @Override
    public SuperDialog.Builder getSelectDialog(String title, String msg, SuperDialog.OnClickPositiveListener okListener) {
        return getTypeSelectDialog(null, null, title, msg, okListener);
    }

    @Override
    public SuperDialog.Builder getSelectDialog(String title, String msg) {
        return getTypeSelectDialog(null, null, title, msg, null);
    }

    @Override
    public SuperDialog.Builder getSelectDialog(String[] items, SuperDialog.OnItemClickListener okListener) {
        List<String> list = new ArrayList<>();
        // A null items array gives an empty list rather than null, so the item branch below is
        // still taken when a listener is given.
        for (int i = 0; items != null && i < items.length; i++) {
            list.add(items[i]);
        }
        return getTypeSelectDialog(list, okListener, null, null, null);
    }

    private SuperDialog.Builder getTypeSelectDialog(List<String> items, SuperDialog.OnItemClickListener itemListener, String title, String msg, SuperDialog.OnClickPositiveListener okListener) {
        SuperDialog.Builder dialog = new SuperDialog.Builder(this)
                .setCanceledOnTouchOutside(false)
                .setRadius(20)
                .setAlpha(.9f) //透明度0~1置灰
                .setLeftAndRightMargin(100);
        // The first matching case wins: an item list with its listener, then title and message
        // with a confirm button, then title and message with only a dismiss button; if none match,
        // the builder is returned with only the shared style.
        if (items != null && itemListener != null) {
            dialog.setItems(items, itemListener);
            dialog.setNegativeButton("取消", null);
        } else if (title != null && msg != null && okListener != null) {
            dialog.setTitle(title)
                    .setMessage(msg)
                    .setPositiveButton("确定", okListener)
                    .setNegativeButton("取消", null);
        } else if (title != null && msg != null && okListener == null) {
            dialog.setTitle(title)
                    .setMessage(msg)
                    .setNegativeButton("知道了", null);
        }
        return dialog;
    }

    @Override
    public void setStatusColor(String appThemeColor) {
        // Color.parseColor takes forms such as "#RRGGBB" or "#AARRGGBB" and throws
        // IllegalArgumentException for text it cannot read.
        BarUtils.setStatusBarColor(this, Color.parseColor(appThemeColor));
    }

    @Override
    public void setScreen() {
        BarUtils.transparentStatusBar(this);
    }

    @Override
    public void setScreen(View v) {
        setScreen();
        // The view becomes a spacer as tall as the status bar; it must already have layout params,
        // or this throws NullPointerException.
        ViewGroup.LayoutParams params = v.getLayoutParams();
        params.height = BarUtils.getStatusBarHeight();
        v.setLayoutParams(params);
    }

    @Override
    public List<String> getIsPermission() {
        return getIsPermission(getPermissions());
    }

    /**
     * 判断是否有权限
     */
    @Override
    public List<String> getIsPermission(String[] permissions) {
        return Acp.getInstance(this).checkPermission(permissions);
    }

    /**
     * 需要申请的权限，子类重写
     */
    @Override
    public String[] getPermissions() {
        // The null default makes onCreate skip the permission request and go straight to
        // onGranted.
        return null;
    }

    @Override
    public void requestPermissionSuccess() {

    }

    @Override
    public void requestPermissionError(List<String> permission) {

    }
}
