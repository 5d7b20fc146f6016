/*
 * Writes uncaught exceptions to a per-day log file, then hands them on. init installs the single
 * instance as the default uncaught-exception handler and keeps the handler it replaced.
 * uncaughtException writes the stack trace and cause chain through saveCrashInfo2File, then passes
 * the throwable to that earlier handler, or ends the process itself when there was none.
 */
package com.zenlevio.crash;

import android.os.Environment;
import android.os.Process;
import android.util.Log;

import com.allavex.AppManager;
import com.blankj.utilcode.util.TimeUtils;
import com.blankj.utilcode.util.Utils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.text.SimpleDateFormat;
import java.util.Locale;

public class CrashHelper implements Thread.UncaughtExceptionHandler {

    /**
     * Volatile so that a thread reading it outside the lock in getInstance sees a fully built
     * instance.
     */
    private static volatile CrashHelper mCrashHelper;
    private static final String TAG = "CrashHelper";
    /**
     * Evaluated once when the class is first loaded, so the application from Utils.getApp must be
     * available before anything touches this class.
     */
    private static final String LOG_DIR
            = Utils.getApp().getExternalFilesDir(
            Environment.DIRECTORY_DOCUMENTS).getPath() + "/crash/";
    private Thread.UncaughtExceptionHandler mDefaultHandler;
    /**
     * Day-only pattern, so every crash on the same day maps to the same file name.
     */
    private SimpleDateFormat DATEFORMAT = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());

    public static CrashHelper getInstance() {
        if (mCrashHelper == null) {
            synchronized (CrashHelper.class) {
                if (mCrashHelper == null) {
                    mCrashHelper = new CrashHelper();
                }
            }
        }
        return mCrashHelper;
    }

    /**
     * Should run once, early: a second call would record this same instance as the earlier
     * handler.
     */
    public void init() {
        mDefaultHandler = Thread.getDefaultUncaughtExceptionHandler();
        Thread.setDefaultUncaughtExceptionHandler(this);
    }

    @Override
    public void uncaughtException(Thread t, Throwable e) {
        // After the crash is written, it goes on to the earlier handler (on Android the runtime's,
        // which ends the process); only when there is none is the process ended here.
        if (handleException(e)) {
            // Crash了，我们来处理
        } else {
            if (mDefaultHandler != null) {
                mDefaultHandler.uncaughtException(t, e);
            }else{
                // With no earlier handler, the app manager's exit runs first and then the process
                // is killed; System.exit is reached only if the kill returns.
                AppManager.getAppManager().AppExit();
                Process.killProcess( Process.myPid());
                System.exit(0);
            }

        }
    }

    /**
     * A null throwable counts as handled with nothing written; any other is written and still
     * reported as not handled, so it is passed on.
     */
    private boolean handleException(Throwable ex) {
        if (ex == null) {
            return true;
        }
        saveCrashInfo2File(ex);
        return false;
    }

    /**
     * Can also be called directly for a caught throwable; ex must not be null, since its stack
     * trace is printed straight away.
     */
    public void saveCrashInfo2File(Throwable ex) {
        //把错误的堆栈信息 获取出来
        StringWriter sw = new StringWriter();
        PrintWriter pw = new PrintWriter(sw);
        ex.printStackTrace(pw);

        Throwable cause = ex.getCause();
        while (cause != null) {
            cause.printStackTrace(pw);
            cause = cause.getCause();
        }

        // Closing flushes the PrintWriter, so the StringWriter holds the whole trace before it is
        // read.
        pw.close();
        String result = sw.toString();

        //保存文件 设置文件名
        String time = TimeUtils.millis2String(System.currentTimeMillis(), DATEFORMAT);
        StringBuilder sb = new StringBuilder(time + "\n");
        sb.append(result).append("\n");

        try {
            String fileName = "zenlevio_crash_" + time + ".log";
            String path = LOG_DIR;
            File dir = new File(path);
            if (!dir.exists()) {
                // If the folder cannot be made, opening the stream below throws and the catch logs
                // it.
                dir.mkdirs(); // mkdirs创建多级目录
            }
            // Append mode, so a later crash on the same day adds to the file; text uses the
            // platform default charset.
            try (FileOutputStream fos = new FileOutputStream(path + fileName, true)) {
                fos.write(sb.toString().getBytes());
            }
        } catch (Exception e) {
            Log.e(TAG, "日志文件写入失败");
        }
    }

}
