/*
 * Runs each VariantJobsTestBase job test against the baidu package's own CrashApplication and
 * MainActivity under Robolectric.
 */
package com.valvadex.fsb.ewan;

import android.app.Activity;

import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = com.valvadex.fsb.ewan.baidu.CrashApplication.class)
public class BaiduVariantJobsTest extends VariantJobsTestBase {
	@Override
	protected Class<? extends Activity> activityClass() {
		return com.valvadex.fsb.ewan.baidu.MainActivity.class;
	}
}
