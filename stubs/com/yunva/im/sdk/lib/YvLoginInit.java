/*
 * Stand-in for the Yv voice/IM SDK's start-up call: it only records the app id it was started with.
 */
package com.yunva.im.sdk.lib;

import android.app.Application;

public class YvLoginInit {
	public static volatile String initializedAppId;

	public static void initApplicationOnCreate(Application application, String appId) {
		initializedAppId = appId;
	}
}
