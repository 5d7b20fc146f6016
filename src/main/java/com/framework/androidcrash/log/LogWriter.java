/*
 * Appends error entries to a log file, each made of a timestamp, the tag and message, and then the
 * throwable's stack trace. When this call is the one that creates the file, a device-parameter
 * header built by AbstractCrashHandler.buildBody is written before the first entry.
 */
package com.framework.androidcrash.log;

import android.content.Context;

import com.allavex.BaseApplication;
import com.framework.androidcrash.reporter.AbstractCrashHandler;

import java.io.BufferedWriter;
import java.io.Closeable;
import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.PrintWriter;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

/*@Des 写日志
*/

public class LogWriter {

	/**
	 * SimpleDateFormat is not thread-safe; here it is only used inside the synchronized writeLog.
	 */
	private final static SimpleDateFormat timeFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS", Locale.getDefault());

	/**
	 * Synchronized on the class and also locks on logFile; header stays empty when the file
	 * already exists or cannot be created.
	 */
	public synchronized static void writeLog(File logFile, String tag, String message, Throwable tr) {

		String header = "";
		if (!logFile.exists()) {
			try {
				if (logFile.createNewFile()) {
					Context context = BaseApplication.getInstance();
					header = "\n设备参数:\n" + AbstractCrashHandler.buildBody(context) + "\n";
				}
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
		String time = timeFormat.format(Calendar.getInstance().getTime());
		synchronized (logFile) {//同步写文件
			FileWriter fw = null;
			BufferedWriter output = null;
			PrintWriter pw = null;
			try {
				fw = new FileWriter(logFile, true);
				output = new BufferedWriter(fw );// 使用了BufferedWriter类来写入文件
				pw = new PrintWriter(fw );// 使用了PrintWriter类来写入文件
				//===写[时间 类型 标记 详细信息：日志详细信息]
				message=message+"\n"+"错误日志详细信息:";
				// Written in order: the header, a newline and the time, four spaces, "error/", the
				// tag, the message with its appended label, and a newline.
				output.append(header).append("\n"+time).append("    ").append("error").append('/').append(tag).append(message).append('\n');
				output.flush();
				// The trace goes through pw, which writes straight to fw, so output is flushed
				// first to keep the entry line ahead of the trace.
				tr.printStackTrace(pw);
				pw.flush();
				fw.flush();
			} catch (IOException e) {

			} finally {
				LogWriter.closeQuietly(fw);
				LogWriter.closeQuietly(output);
				LogWriter.closeQuietly(pw);
			}
		}
	}

	/**
	 * Null is skipped, and an IOException from close is swallowed.
	 */
	public static void closeQuietly(Closeable closeable) {//closeQuietly的功能是保证流总被关闭。
		try {
			if (closeable != null) closeable.close();
		} catch (IOException e) {
			// ignored
		}
	}

}
