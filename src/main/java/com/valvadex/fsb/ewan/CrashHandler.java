/*
 * Crash log collection for both CrashApplications: made the default uncaught-exception handler by
 * init, it writes each uncaught exception with the time, the device and the app version to a file
 * under the app's files dir, crash/crash-<time>.log, then hands the exception on to the handler
 * that was there before.
 */
package com.valvadex.fsb.ewan;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.os.Build;

import java.io.File;
import java.io.FileWriter;
import java.io.PrintWriter;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class CrashHandler implements Thread.UncaughtExceptionHandler {

	private static final CrashHandler INSTANCE = new CrashHandler();

	private Context mContext;
	private Thread.UncaughtExceptionHandler mDefaultHandler;

	private CrashHandler() {
	}

	public static CrashHandler getInstance() {
		return INSTANCE;
	}

	public void init(Context context) {
		mContext = context;
		Thread.UncaughtExceptionHandler current = Thread.getDefaultUncaughtExceptionHandler();
		// A second init must not make this handler its own successor.
		if (current != this) {
			mDefaultHandler = current;
		}
		Thread.setDefaultUncaughtExceptionHandler(this);
	}

	@Override
	public void uncaughtException(Thread thread, Throwable ex) {
		try {
			saveCrashLog(thread, ex);
		} catch (Exception e) {
			e.printStackTrace();
		}
		if (mDefaultHandler != null) {
			mDefaultHandler.uncaughtException(thread, ex);
		}
	}

	private void saveCrashLog(Thread thread, Throwable ex) throws Exception {
		Date now = new Date();
		File dir = new File(mContext.getFilesDir(), "crash");
		dir.mkdirs();
		File log = new File(dir, "crash-" + new SimpleDateFormat("yyyyMMdd-HHmmss-SSS", Locale.US).format(now) + ".log");
		PrintWriter out = new PrintWriter(new FileWriter(log));
		try {
			PackageInfo info = mContext.getPackageManager().getPackageInfo(mContext.getPackageName(), 0);
			out.println("time=" + new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS", Locale.US).format(now));
			out.println("versionName=" + info.versionName);
			out.println("versionCode=" + info.versionCode);
			out.println("model=" + Build.MODEL);
			out.println("sdk=" + Build.VERSION.SDK_INT);
			out.println("thread=" + thread.getName());
			ex.printStackTrace(out);
		} finally {
			out.close();
		}
	}
}
