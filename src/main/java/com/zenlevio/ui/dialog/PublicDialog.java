/*
 * A ProgressDialog whose show(String) sets the message before showing. Touches outside the dialog
 * do not dismiss it.
 */
package com.zenlevio.ui.dialog;

import android.app.ProgressDialog;
import android.content.Context;

/**
 * 带文字的加载对话框：show(文字) 显示，cancel() 关闭。
 */
public class PublicDialog extends ProgressDialog {

    public PublicDialog(Context context) {
        super(context);
        setCanceledOnTouchOutside(false);
    }

    public void show(String msg) {
        setMessage(msg);
        show();
    }
}
