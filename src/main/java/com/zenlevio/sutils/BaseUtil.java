/*
 * Collects small UI and app-launch helpers: confirm dialogs that report the pressed button through
 * OnDialogListener, a spinner HUD the user cannot cancel that is returned to its caller, a
 * window-dimming animation, and opening an installed app or, when it is absent, a store page or
 * web address for it. Dialog and HUD calls build on the Context passed in, while app launches
 * start activities from the application context given by Utils.getApp().
 */
package com.zenlevio.sutils;

import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.text.TextUtils;
import android.view.WindowManager;
import android.view.animation.LinearInterpolator;

import androidx.core.content.ContextCompat;

import com.afollestad.materialdialogs.MaterialDialog;
import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.IntentUtils;
import com.blankj.utilcode.util.Utils;
import com.kaopiz.kprogresshud.KProgressHUD;
import com.zenlevio.R;

/**
 *              base library 一些小工具
 */

public class BaseUtil {
    private static final String TAG = "BaseUtil";

    /**
     * showDialog 展示样式
     *
     * @param context
     * @param title
     * @param content
     */
    public static void showDialog(Context context, String title, String content,
                                  final OnDialogListener listener) {
        // A null or empty title or content is left out of the dialog; a null listener is allowed
        // and the buttons then only close it.
        MaterialDialog.Builder builder = new MaterialDialog.Builder(context);

        if (!TextUtils.isEmpty(title)) {
            builder.title(title);
        }
        if (!TextUtils.isEmpty(content)) {
            builder.content(content);
        }
        builder.positiveText("确认").negativeText("取消")
                .negativeColor(Color.parseColor("#505050"))
                .positiveColor(ContextCompat.getColor(Utils.getApp(), R.color.APP_ThemeRGB))
                .onPositive((dialog, which) -> {
                    if (listener != null) listener.onDialogClick(true);
                }).onNegative((dialog1, which) -> {
            if (listener != null) listener.onDialogClick(false);
        }).show();
    }
    /**
     * showDialog 展示样式，只有确认按钮
     *
     * @param context
     * @param title
     * @param content
     */
    public static void showDialogNotNegativeBtn(Context context, String title, String content,
                                  final OnDialogListener listener) {
        // Same as showDialog but with one button, so the listener can only ever receive true.
        MaterialDialog.Builder builder = new MaterialDialog.Builder(context);

        if (!TextUtils.isEmpty(title)) {
            builder.title(title);
        }
        if (!TextUtils.isEmpty(content)) {
            builder.content(content);
        }
        builder.positiveText("确认")
                .positiveColor(ContextCompat.getColor(Utils.getApp(), R.color.APP_ThemeRGB))
                .onPositive((dialog1, which) -> {
                    if (listener != null) listener.onDialogClick(true);
                }).show();
    }

    /**
     * 弹出的对话框的按钮的事件监听器，true=确认，false=取消   接口
     */
    public interface OnDialogListener {

        /**
         * isAccess is true for the confirm button and false for cancel.
         */
        void onDialogClick(boolean isAccess);
    }


    /**
     * 展示 进度条对话框
     *
     */

    public static KProgressHUD showLoadingDialog(Context context, String tips) {
        // The HUD cannot be cancelled by the user, so the caller must keep the returned instance
        // and dismiss it itself.
        return KProgressHUD.create(context)
                .setStyle(KProgressHUD.Style.SPIN_INDETERMINATE)
                .setDetailsLabel(tips)
                .setCancellable(false)
                .setAnimationSpeed(2)
                .setDimAmount(0.5f)
                .show();
    }



    /**
     * 设置屏幕的背景透明效果.
     *
     * @param bgAlpha 起始透明度0.0-1.0 1表示完全不透明
     */
    public static void setBackgroundAlpha(final Activity activity, float bgAlpha, float endAlpha, long duration) {
        // Animates the window alpha linearly from bgAlpha to endAlpha over duration milliseconds,
        // rewriting the window attributes on every frame; e.g. 1.0 to 0.5 over 300 ms gives about
        // 0.75 at 150 ms. The listener holds the activity until the animation ends.
        ValueAnimator va = ValueAnimator.ofFloat(bgAlpha, endAlpha).setDuration(duration);
        //设置时间差值
        va.setInterpolator(new LinearInterpolator());
        //设置监听
        va.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
                lp.alpha = (float) animation.getAnimatedValue();
                activity.getWindow().setAttributes(lp);
            }
        });
        va.start();
    }


    /**
     * 打开学习通
     */
    public static void openXueXiTong() {
        AppUtils.AppInfo appInfo = null;
        // The scan covers every installed app and keeps the match; when the package is missing the
        // user is sent to a store or to the web address instead.
        for (AppUtils.AppInfo applicationInfo : AppUtils.getAppsInfo()) {
            if (applicationInfo.getPackageName().equals("com.chaoxing.mobile")) {
                appInfo = applicationInfo;
            }
        }
        if (appInfo == null) {
            openAppMarket("com.chaoxing.mobile", "https://app.chaoxing.com");
        } else {
            Intent intent = IntentUtils.getLaunchAppIntent(appInfo.getPackageName());
            Utils.getApp().startActivity(intent);
        }
    }



    /**
     * 打开第三方应用市场/应用商店
     *
     * @param packageName 要打开的应用包名
     * @param downloadUrl 找不到应用市场时，用浏览器打开的地址
     */
    private static void openAppMarket(String packageName, String downloadUrl) {
        AppUtils.AppInfo appInfo = null;
        Label:
        for (AppUtils.AppInfo applicationInfo : AppUtils.getAppsInfo()) {
            String pkg = applicationInfo.getPackageName();
            switch (pkg) {
                case "com.huawei.appmarket":        //华为应用商店
                case "com.xiaomi.market":           //小米应用商店
                case "com.baidu.appsearch":         //百度应用商店
                case "com.qihoo.appstore":          //360应用商店
                case "com.tencent.android.qqdownloader": //应用宝
                case "com.android.vending":         //Google Play
                case "com.oppo.market":             //OPPO应用商店
                case "com.bbk.appstore":            //Vivo应用商店
                case "com.sec.android.app.samsungapps": //三星应用商店
                case "com.lenovo.leos.appstore":    //联想应用商店
                case "zte.com.market":              //中兴应用商店
                case "com.yulong.android.coolmart": //酷派应用商店
                case "com.meizu.mstore":            //魅族应用商店
                    appInfo = applicationInfo;
                    break Label;
            }
        }
        if (appInfo != null) {
            // The market URI is tied to the chosen store with setPackage; FLAG_ACTIVITY_NEW_TASK
            // is required because the activity is started from the application context rather than
            // an Activity.
            Uri uri = Uri.parse("market://details?id=" + packageName);
            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
            intent.setPackage(appInfo.getPackageName());
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            Utils.getApp().startActivity(intent);
        } else {
            // With no listed store installed, the download address is opened by whatever app
            // handles the view intent.
            Uri uri = Uri.parse(downloadUrl);
            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            Utils.getApp().startActivity(intent);
        }
    }


}
