package com.utils.sdutils;

import android.content.Context;
import android.os.Environment;

import java.io.File;

/**
 * 缓存目录与文件夹操作
 */
public class SDUtils {

    /**
     * SD卡上的APP私有缓存目录(不可用时为内部缓存目录)，以分隔符结尾
     */
    public static String getAppPrivateCacheDir(Context context) {
        return getCacheDir(context).getPath() + File.separator;
    }

    /**
     * 缓存目录：SD卡已挂载时用外部私有缓存，否则用内部缓存
     */
    public static File getCacheDir(Context context) {
        File dir = null;
        if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
            dir = context.getExternalCacheDir();
        }
        return dir != null ? dir : context.getCacheDir();
    }

    /**
     * 缓存目录下的子目录，不存在时创建；创建失败返回null
     */
    public static File getCacheDir(String dirName, Context context) {
        File dir = new File(getCacheDir(context), dirName);
        return (dir.isDirectory() || dir.mkdirs()) ? dir : null;
    }

    /**
     * 删除文件或整个目录
     */
    public static boolean deleteDir(File dir) {
        if (dir == null || !dir.exists()) {
            return true;
        }
        File[] children = dir.listFiles();
        for (int i = 0; children != null && i < children.length; i++) {
            deleteDir(children[i]);
        }
        return dir.delete();
    }

    /**
     * 文件或目录的总大小(字节)
     */
    public static long getDirSize(File dir) {
        if (dir == null || !dir.exists()) {
            return 0;
        }
        if (dir.isFile()) {
            return dir.length();
        }
        long size = 0;
        File[] children = dir.listFiles();
        for (int i = 0; children != null && i < children.length; i++) {
            size += getDirSize(children[i]);
        }
        return size;
    }
}
