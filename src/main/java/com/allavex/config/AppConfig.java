/*
 * Keeps the app's storage directory paths as static strings that start empty and are filled by
 * init from a Context, then read by deleteCache and getCacheDirSize. init must run before either
 * of those, because until then each path is "" and new File("") names no real directory. The cache
 * root comes from SDUtils, while the other five are Context.getDir folders with a trailing
 * separator appended.
 */
package com.allavex.config;

import android.content.Context;

import com.utils.sdutils.SDUtils;

import java.io.File;

import org.xutils.cache.LruDiskCache;

/*@Des app的根目录 中所有分目录的路径及命名
*/

public abstract class AppConfig {
    /**
     * APP缓存根目录
     */
    public static String APP_PATH = "";

    /**
     * APP数据缓存子目录
     */
    public static String APP_DATA_PATH = "";

    /**
     * 日志目录
     */
    public static String APP_LOG_PATH = "";
    /**
     * 图片临时文件存放目录
     */
    public static String APP_IMG_PATH = "";

    public static String APP_CRAM_PATH = "";

    public static String APP_WEBVIEW_PATH = "";

    public static final String PROJECT_NAME = "yinzhi";

    public static class LOGTYPE {
        public static final String LOGTYPE_ERROR = "error";
    }

    /**
     * @Des 初始化保存路径
     */
    public static void init(Context context) {
        /**SDCARD上的APP私有目录*/
        APP_PATH = SDUtils.getAppPrivateCacheDir(context);
        // getDir creates the folder when it is missing, and the appended File.separator lets
        // callers concatenate a file name directly, for example APP_DATA_PATH + "x.db".
        APP_DATA_PATH = context.getDir("data", Context.MODE_PRIVATE).getPath()
                + File.separator;
        APP_LOG_PATH = context.getDir("log", Context.MODE_PRIVATE).getPath()
                + File.separator;
        APP_IMG_PATH = context.getDir("img", Context.MODE_PRIVATE).getPath()
                + File.separator;
        APP_CRAM_PATH = context.getDir("cram", Context.MODE_PRIVATE).getPath()
                + File.separator;
        APP_WEBVIEW_PATH = context.getDir("webviewCache", Context.MODE_PRIVATE).getPath()
                + File.separator;
    }

    /**
     * @Des 删除缓存
     */

    public static void deleteCache() {
        // The xUtils disk cache is cleared first, then each directory set by init is removed, with
        // the cache root last.
        LruDiskCache.getDiskCache("").clearCacheFiles();
        SDUtils.deleteDir(new File(APP_LOG_PATH));
        SDUtils.deleteDir(new File(APP_CRAM_PATH));
        SDUtils.deleteDir(new File(APP_IMG_PATH));
        SDUtils.deleteDir(new File(APP_WEBVIEW_PATH));
        SDUtils.deleteDir(new File(APP_PATH));

    }

    /**
     * 计算缓存大小
     */
    public static long getCacheDirSize() {
        // Sums the sizes of the five directories set by init, starting from zero.
        long size = 0;
        size = size + SDUtils.getDirSize(new File(APP_LOG_PATH));
        size = size + SDUtils.getDirSize(new File(APP_CRAM_PATH));
        size = size + SDUtils.getDirSize(new File(APP_IMG_PATH));
        size = size + SDUtils.getDirSize(new File(APP_WEBVIEW_PATH));
        size = size + SDUtils.getDirSize(new File(APP_PATH));
        return size;
    }
}
