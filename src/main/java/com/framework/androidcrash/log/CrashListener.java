/*
 * Callbacks for a crash handler: one closes the app after an uncaught throwable on a thread, the
 * other sends the written crash file.
 */
package com.framework.androidcrash.log;

import java.io.File;

/*@Des 异常退出监听事件
*/

public  interface CrashListener {
   void closeApp(final Thread t, final Throwable e);
    void sendFile(File crashFile);
}
