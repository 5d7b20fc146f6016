/*
 * Tests whether a touch point falls inside a view's translated bounds.
 */
package com.zenlevio.sutils;

import android.view.View;

import androidx.core.view.ViewCompat;

public class ViewUtils {


    /**
     * 获取点击坐标是否在View内
     * @param view  传递View
     * @param x 触摸横坐标
     * @param y 触摸纵坐标
     * @return  触摸点是否在控件内
     */
    public static boolean hitTest(View view, int x, int y) {
        //获取View当前的平移偏移量，计算平移后的四边位置
        final int tx = (int) (ViewCompat.getTranslationX(view) + 0.5f);
        // Adding 0.5 before the cast rounds positive offsets, for example 2.6 becomes 3.
        final int ty = (int) (ViewCompat.getTranslationY(view) + 0.5f);
        final int left = view.getLeft() + tx;
        final int right = view.getRight() + tx;
        final int top = view.getTop() + ty;
        final int bottom = view.getBottom() + ty;
        //如果触摸坐标点在view上，返回true
        return (x >= left) && (x <= right) && (y >= top) && (y <= bottom);
    }

}
