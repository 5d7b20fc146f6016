/*
 * Builder around a platform AlertDialog. Setters only store values. build() sets a title, a list
 * of items or else a message, and up to two buttons, then shows the dialog. It then swaps the
 * window background for a white rounded GradientDrawable and can narrow the width. Clicks hand
 * back the clicked Button view or the item index. The builder keeps the last built dialog, so
 * setCanceledOnTouchOutside also updates it after build.
 */
package com.ui.dialog;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import java.util.List;

/**
 * 圆角提示框/列表选择框。Builder 链式设置，build() 创建并显示。
 */
public class SuperDialog {

    /**
     * Receives the positive Button view that was clicked.
     */
    public interface OnClickPositiveListener {
        void onClick(View v);
    }

    /**
     * Receives the negative Button view that was clicked.
     */
    public interface OnClickNegativeListener {
        void onClick(View v);
    }

    public interface OnItemClickListener {
        void onItemClick(int position);
    }

    public static class Builder {
        private final Activity activity;
        /**
         * Also applied in build(), and straight to the dialog if one was already built.
         */
        private boolean canceledOnTouchOutside = true;
        /**
         * 0 gives square corners.
         */
        private int radius = 0;
        /**
         * 1 is fully opaque.
         */
        private float alpha = 1f;
        /**
         * 0 keeps the default dialog width.
         */
        private int leftAndRightMargin = 0;
        private String title;
        private String message;
        private List<String> items;
        private OnItemClickListener itemListener;
        private String positiveText;
        private OnClickPositiveListener positiveListener;
        private String negativeText;
        private OnClickNegativeListener negativeListener;
        /**
         * Null until build() runs, and replaced on every build.
         */
        private AlertDialog dialog;

        public Builder(Activity activity) {
            this.activity = activity;
        }

        public Builder setCanceledOnTouchOutside(boolean cancel) {
            this.canceledOnTouchOutside = cancel;
            // Changes the shown dialog at once when build() has already run.
            if (dialog != null) {
                dialog.setCanceledOnTouchOutside(cancel);
            }
            return this;
        }

        /* 圆角(px) */
        public Builder setRadius(int radius) {
            this.radius = radius;
            return this;
        }

        /* 背景透明度 0~1 */
        public Builder setAlpha(float alpha) {
            this.alpha = alpha;
            return this;
        }

        /* 左右两边距屏幕的距离(px) */
        public Builder setLeftAndRightMargin(int margin) {
            this.leftAndRightMargin = margin;
            return this;
        }

        public Builder setTitle(String title) {
            this.title = title;
            return this;
        }

        public Builder setMessage(String message) {
            this.message = message;
            return this;
        }

        /**
         * When items are set, build() ignores the message.
         */
        public Builder setItems(List<String> items, OnItemClickListener listener) {
            this.items = items;
            this.itemListener = listener;
            return this;
        }

        public Builder setPositiveButton(String text, OnClickPositiveListener listener) {
            this.positiveText = text;
            this.positiveListener = listener;
            return this;
        }

        public Builder setNegativeButton(String text, OnClickNegativeListener listener) {
            this.negativeText = text;
            this.negativeListener = listener;
            return this;
        }

        /**
         * 创建并显示
         */
        public AlertDialog build() {
            AlertDialog.Builder b = new AlertDialog.Builder(activity);
            if (title != null) b.setTitle(title);
            if (items != null) {
                // The list is copied into an array here, so later list changes do not reach the
                // dialog; which is the index in list order from 0.
                b.setItems(items.toArray(new String[0]), (d, which) -> {
                    // The listener field is read when the click happens, not when build() runs.
                    if (itemListener != null) itemListener.onItemClick(which);
                });
            } else if (message != null) {
                b.setMessage(message);
            }
            // A button is added only when its text is non-null; with a null listener it still
            // closes the dialog.
            if (positiveText != null) {
                b.setPositiveButton(positiveText, (d, which) -> {
                    if (positiveListener != null) positiveListener.onClick(button(d, which));
                });
            }
            if (negativeText != null) {
                b.setNegativeButton(negativeText, (d, which) -> {
                    if (negativeListener != null) negativeListener.onClick(button(d, which));
                });
            }
            dialog = b.create();
            dialog.setCanceledOnTouchOutside(canceledOnTouchOutside);
            dialog.show();
            Window window = dialog.getWindow();
            if (window != null) {
                GradientDrawable bg = new GradientDrawable();
                bg.setColor(Color.WHITE);
                // Radius in pixels, the same for all four corners.
                bg.setCornerRadius(radius);
                // Alpha scaled to 0 to 255 and truncated; 0.5 gives 127.
                bg.setAlpha((int) (alpha * 255));
                window.setBackgroundDrawable(bg);
                if (leftAndRightMargin > 0) {
                    WindowManager.LayoutParams lp = window.getAttributes();
                    // Screen width minus both margins; a 1080 px screen with a 60 px margin gives
                    // 960.
                    lp.width = activity.getResources().getDisplayMetrics().widthPixels - leftAndRightMargin * 2;
                    window.setAttributes(lp);
                }
            }
            return dialog;
        }

        private static View button(DialogInterface d, int which) {
            // which is the AlertDialog button constant, so getButton returns the Button that was
            // clicked.
            return ((AlertDialog) d).getButton(which);
        }
    }
}
