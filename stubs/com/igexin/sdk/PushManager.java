/*
 * Stand-in for the push SDK's PushManager: initialize only records that it ran, with which context.
 */
package com.igexin.sdk;

import android.content.Context;

public class PushManager {
	private static final PushManager INSTANCE = new PushManager();
	public static volatile Context initializedWith;

	public static PushManager getInstance() {
		return INSTANCE;
	}

	public void initialize(Context context) {
		initializedWith = context;
	}
}
