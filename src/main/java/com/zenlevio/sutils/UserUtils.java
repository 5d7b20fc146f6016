/*
 * Puts the default head image into an ImageView, either for the current user of the app or for a
 * given user id.
 */
package com.zenlevio.sutils;

import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.widget.ImageView;

import com.zenlevio.Applica;
import com.zenlevio.R;

public class UserUtils {
    public static Bitmap userHead = null;
    /**
     * 根据联系人获取头像
     *
     * @param context   上下文
     * @param imageView 目标控件
     */
    public static void getUserImg(Context context, ImageView imageView) {
        // Quietly does nothing if the context or view is null or the application is not an
        // Applica.
        if (context == null || imageView == null
                || !(context.getApplicationContext() instanceof Applica)) {
            return;
        }
        Applica applica = (Applica) context.getApplicationContext();
        String userId = applica.getCurrentUserId();
        getUserImg(imageView,userId);
    }

    public static void getUserImg(ImageView imageView, String userId) {
        if (imageView == null){
            return;
        }
        // Both branches set the same default image, so null, empty and non-empty ids all show it.
        if (userId == null || "".equals(userId)) {
            imageView.setImageResource(R.mipmap.default_userhead);
        }else {
            if (!TextUtils.isEmpty(userId)){
                imageView.setImageResource(R.mipmap.default_userhead);
            }
        }
    }
}
