/*
 * Static helpers that build the intents for camera capture, gallery pick and the crop activity,
 * resolve a picked image's file path, and write a Bitmap to a file. The crop flag picks the
 * request code: camera 100002 or 200002, gallery 100001 or 200001. Cropping always uses 100003.
 */
package com.utils.getPicture;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.MediaStore;
import android.widget.Toast;

import java.io.File;
import java.io.FileOutputStream;

public class ImageUtils {

    /**
     * Always writes PNG. Bitmap.compress ignores the quality for PNG because the format is
     * lossless. Exceptions are swallowed, with only the optional toast as a sign.
     */
    public static void bitmapToImage(final Bitmap bitmap, final Context context,
                                     final String fileName, final int quality, final boolean isToast) {
        // A null bitmap returns at once, with no toast.
        if (bitmap == null)
            return;
        try {
            File f = new File(fileName);
            FileOutputStream fOut = null;
            String msg;
            try {
                // The createNewFile result is ignored. FileOutputStream truncates any existing
                // file.
                f.createNewFile();
                fOut = new FileOutputStream(f);
                bitmap.compress(Bitmap.CompressFormat.PNG, quality, fOut);
                msg = "保存成功！";
            } catch (Exception e) {
                msg = "保存文件出错了：(" + fileName + ")";
            } catch (Throwable e) {
                if (isToast) {
                    Toast.makeText(context, "", Toast.LENGTH_LONG).show();
                }
                try {
                    fOut.flush();
                    fOut.close();
                } catch (Exception e1) {
                }
                throw e;
            }
            // The success or failure toast is shown before the stream is flushed and closed.
            if (isToast) {
                Toast.makeText(context, msg, Toast.LENGTH_LONG).show();
            }
            fOut.flush();
            fOut.close();
        } catch (Exception e) {
        }

    }

    /**
     * 照片放到指定的路径上
     *
     * @param inUri
     * @param outputUri
     * @param activity
     * @param width
     * @param height
     */
    public static void cropPicture(Uri inUri, Uri outputUri, Activity activity,
                                   int width, int height) {
        // Any null argument makes the call do nothing.
        if (activity == null || inUri == null || outputUri == null) {
            return;
        }
        // Asks for a square 1:1 crop scaled to width x height. The result goes to outputUri
        // rather than the returned data (return-data false), under request code 100003.
        Intent intent = new Intent("com.android.camera.action.CROP");
        intent.setDataAndType(inUri, "image/*");
        intent.putExtra("crop", "true");
        intent.putExtra("aspectX", 1);
        intent.putExtra("aspectY", 1);
        // outputX,outputY 是剪裁图片的宽高
        intent.putExtra("outputX", width);
        intent.putExtra("outputY", height);
        intent.putExtra("return-data", false);
        intent.putExtra("scale", true);
        intent.putExtra("scaleUpIfNeeded", true);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, outputUri);
        intent.putExtra("outputFormat", Bitmap.CompressFormat.JPEG.toString());
        activity.startActivityForResult(intent, 100003);
    }

    /**
     * 从图片intent中获取图片是文件
     *
     * @param data
     * @param context
     * @return
     */
    public static String imageFilePath(Intent data, Context context) {
        String fileName = null;
        try {
            // A file Uri already holds the path. For anything else, the content resolver is
            // queried for the MediaStore DATA column.
            if ("file".equals(data.getData().getScheme())) {
                fileName = data.getData().getPath();
            } else {
                String[] proj = {MediaStore.Images.Media.DATA};
                Cursor cursor = context.getContentResolver().query(
                        data.getData(), proj, null, null, null);
                try {
                    // A null or empty cursor makes a call below throw, and the outer catch leaves
                    // fileName null.
                    cursor.moveToFirst();
                    fileName = cursor.getString(cursor
                            .getColumnIndexOrThrow(MediaStore.Images.Media.DATA));
                } finally {
                    cursor.close();
                }
            }
        } catch (Exception e) {
        }
        return fileName;
    }

    /**
     * 调用相机获取图片
     *
     * @param imageUri
     * @param activity
     * @param isCrop
     */
    public static void camera(Uri imageUri, Activity activity, boolean isCrop) {
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);// 设置拍摄照片文件路径
        // The output goes to imageUri, so the result intent may carry no data.
        activity.startActivityForResult(intent, isCrop ? 100002
                : 200002);
    }

    /**
     * 调用图库获取图片
     *
     * @param activity
     * @param isCrop
     */
    public static void photo(Activity activity, boolean isCrop) {
        Intent intent = new Intent(Intent.ACTION_PICK, null);
        // Picks from external image media, filtered to image MIME types.
        intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                "image/*");
        activity.startActivityForResult(intent, isCrop ? 100001
                : 200001);
    }

}
