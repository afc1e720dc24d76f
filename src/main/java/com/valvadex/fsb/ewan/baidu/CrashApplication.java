/*
 * At process start, calls super.onCreate(), installs the crash handler with the application
 * context, then initializes the Yunva IM login SDK.
 */
package com.valvadex.fsb.ewan.baidu;

import android.app.Application;

import com.valvadex.fsb.ewan.CrashHandler;
import com.yunva.im.sdk.lib.YvLoginInit;

public class CrashApplication extends Application{

	@Override
	public void onCreate() {
		super.onCreate();
		collectCrashLog();
		initYv();
	}
	
	public void collectCrashLog(){
		CrashHandler crashHandler = CrashHandler.getInstance();
		crashHandler.init(getApplicationContext());
	}
	
	public void initYv(){
		/**初始化YV**/
		YvLoginInit.initApplicationOnCreate(this, "YOUR_YUNVA_APP_ID");
	}

}
