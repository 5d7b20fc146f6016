/*
 * Sets a drawable's state set to empty, so a state-list drawable falls back to its default look;
 * null is ignored.
 */
package com.common.utils;

import android.graphics.drawable.Drawable;

/**
 * Drawable工具
 */
public class DrawableUtils {
    /**
     * One shared empty array serves every call.
     */
    private static final int[] EMPTY_STATE = new int[]{};

    /**
     * 清除状态(如按下/选中)，恢复默认外观
     */
    public static void clearState(Drawable drawable) {
        if (drawable != null) {
            drawable.setState(EMPTY_STATE);
        }
    }
}
