/*
 * Animates the web view's title bar height between the full title height and the status bar
 * height. An alpha animator running from 0 to 1 supplies the progress value: titleHideAnim
 * collapses the bar and titleShowAnim expands it. Both read and write the view's layout params on
 * every frame, so they must run on the UI thread.
 */
package com.zenlevio.activitys.webview.jsinterfaces;

import android.animation.ObjectAnimator;
import android.view.View;
import android.view.ViewGroup;

import com.blankj.utilcode.util.BarUtils;

public class JSAnimUtils {

    /**
     * Returns early if the bar is already collapsed. Otherwise each frame sets height = toHeight -
     * value*toHeight + statusBarHeight. For example, with titleHeight 200 and a status bar of 60,
     * toHeight is 140, value 0.5 gives 130, and the bar ends at 60. The view's alpha also runs
     * from 0 to 1 while this happens.
     */
    public static void titleHideAnim(final View changeView, final int time , final int titleHeight) {
        int statusBarHeight = BarUtils.getStatusBarHeight();
        if (changeView.getLayoutParams().height == statusBarHeight) {
            return;
        }
        final int toHeight = titleHeight - statusBarHeight;
        changeView.clearAnimation();

        ObjectAnimator animator = ObjectAnimator.ofFloat(changeView, "alpha", 0f, 1.0f);
        animator.setDuration(time);
        animator.addUpdateListener((anim) -> {
            ViewGroup.LayoutParams params = changeView.getLayoutParams();
            // Once the play time reaches the duration, the exact end height is set, so the int
            // truncation of the frame formula does not leave the bar a pixel off.
            if (anim.getCurrentPlayTime() >= time) {
                params.height = statusBarHeight;
            } else {
                float value = 0;
                try {
                    // If parsing fails, value stays 0, which gives the full title height for this
                    // frame.
                    value = Float.parseFloat(anim.getAnimatedValue().toString());
                } catch (Exception e) {
                    e.printStackTrace();
                }
                params.height = (int) (toHeight - (value * toHeight)) + statusBarHeight;
            }
            changeView.setLayoutParams(params);
        });
        animator.start();
    }

    /**
     * Mirror of titleHideAnim: height = value*toHeight + statusBarHeight, growing from the status
     * bar height to titleHeight. The early return compares against titleHeight instead.
     */
    public static void titleShowAnim(View changeView, final int time , final int titleHeight) {
        if (changeView.getLayoutParams().height == titleHeight) {
            return;
        }
        int statusBarHeight = BarUtils.getStatusBarHeight();
        final int toHeight = titleHeight - statusBarHeight;
        changeView.clearAnimation();

        ObjectAnimator animator = ObjectAnimator.ofFloat(changeView, "alpha", 0f, 1.0f);
        animator.setDuration(time);
        animator.addUpdateListener((anim) -> {
            ViewGroup.LayoutParams params = changeView.getLayoutParams();
            if (anim.getCurrentPlayTime() >= time) {
                params.height = titleHeight;
            } else {
                float value = 0;
                try {
                    value = Float.parseFloat(anim.getAnimatedValue().toString());
                } catch (Exception e) {
                    e.printStackTrace();
                }
                params.height = (int) ((value * toHeight)) + statusBarHeight;
            }
            changeView.setLayoutParams(params);
        });
        // Made visible before the animation starts so the growing bar shows from the first frame.
        changeView.setVisibility(View.VISIBLE);
        animator.start();
    }

}
