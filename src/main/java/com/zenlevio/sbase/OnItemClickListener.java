/*
 * Callback that reports a clicked view and its position.
 */
package com.zenlevio.sbase;

import android.view.View;

/**
 * item点击回调
 */
public interface OnItemClickListener {
    void itemClick(View view, int position);
}
