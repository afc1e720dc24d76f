/*
 * Does the Unity host's part for the start and the tests: starts the stats server replacement
 * and points the client at it, builds the chosen variant's MainActivity, calls its public
 * one-String methods by name as Unity does, and waits for the stats requests to finish.
 */
package com.valvadex.fsb.ewan;

import android.app.Activity;
import android.os.Looper;

import cn.mibetia.gamedatastatistics.net.HttpRequestTask;

import com.unity3d.player.UnityPlayer;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import statserver.StatServer;

import static org.robolectric.Shadows.shadowOf;

public class UnityHost {
	public static final String APP_ID = "1001";
	public static final String SIGN_KEY = "sign-key-1001";

	private static StatServer server;

	public final ActivityController<? extends Activity> controller;

	/** A fresh host: SDK singletons and recorded messages cleared, the activity created, started, resumed. */
	public UnityHost(Class<? extends Activity> activityClass) throws Exception {
		reset("cn.mibetia.gamedatastatistics.api.StatSdk", "instance");
		reset("cn.mibetia.gamedatastatistics.api.SdkSession", "instance");
		reset("cn.mibetia.gamedatastatistics.util.SpHelper", "instance");
		reset("cn.mibetia.supersdk.open.SuperPlatform", "instance");
		synchronized (UnityPlayer.MESSAGES) {
			UnityPlayer.MESSAGES.clear();
		}
		server().setReportEnabled(true);
		server().useAsHttpProxy();
		controller = Robolectric.buildActivity(activityClass).create().start().resume();
	}

	public static synchronized StatServer server() throws Exception {
		if (server == null) {
			server = new StatServer(Collections.singletonMap(APP_ID, SIGN_KEY));
		}
		return server;
	}

	/** Calls the activity's public one-String method, then lets the UI and the stats requests finish. */
	public void call(String method, String payload) throws Exception {
		Activity activity = controller.get();
		try {
			activity.getClass().getMethod(method, String.class).invoke(activity, payload);
		} catch (java.lang.reflect.InvocationTargetException e) {
			throw e.getCause() instanceof Exception ? (Exception) e.getCause() : e;
		}
		settle();
	}

	/** Idles the main looper and joins every stats request thread until none is left. */
	public static void settle() throws InterruptedException {
		while (true) {
			shadowOf(Looper.getMainLooper()).idle();
			List<Thread> running = new ArrayList<Thread>();
			for (Thread t : Thread.getAllStackTraces().keySet()) {
				if (t instanceof HttpRequestTask && t.isAlive()) {
					running.add(t);
				}
			}
			if (running.isEmpty()) {
				return;
			}
			for (Thread t : running) {
				t.join(30000);
			}
		}
	}

	/** The texts that reached Unity under the given method, in order. */
	public static List<String> texts(String method) {
		List<String> texts = new ArrayList<String>();
		synchronized (UnityPlayer.MESSAGES) {
			for (String[] m : UnityPlayer.MESSAGES) {
				if (m[1].equals(method)) {
					texts.add(m[2]);
				}
			}
		}
		return texts;
	}

	/** Makes System.exit throw a SecurityException("exit STATUS") instead of ending the JVM. */
	public static void blockExit() {
		System.setSecurityManager(new SecurityManager() {
			@Override
			public void checkPermission(java.security.Permission perm) {
			}

			@Override
			public void checkExit(int status) {
				throw new SecurityException("exit " + status);
			}
		});
	}

	private static void reset(String className, String field) throws Exception {
		Field f = Class.forName(className).getDeclaredField(field);
		f.setAccessible(true);
		f.set(null, null);
	}
}
