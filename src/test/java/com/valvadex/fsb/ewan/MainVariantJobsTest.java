/*
 * Runs each VariantJobsTestBase job test against this package's CrashApplication and MainActivity
 * under Robolectric.
 */
package com.valvadex.fsb.ewan;

import android.app.Activity;

import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = CrashApplication.class)
public class MainVariantJobsTest extends VariantJobsTestBase {
	@Override
	protected Class<? extends Activity> activityClass() {
		return MainActivity.class;
	}
}
