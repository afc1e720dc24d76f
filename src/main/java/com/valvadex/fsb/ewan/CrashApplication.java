/*
 * Application subclass whose onCreate runs once at process start. It calls the superclass,
 * installs the shared CrashHandler with the application context, and then starts the Yv login
 * library.
 */
package com.valvadex.fsb.ewan;

import android.app.Application;

import com.yunva.im.sdk.lib.YvLoginInit;

public class CrashApplication extends Application{
	  //日志搜集
	@Override
	public void onCreate() {
		super.onCreate();
		// Installing the crash handler first means failures during the Yv setup after it can
		// already be caught.
		collectCrashLog();
		initYv();
			}
	
	public void collectCrashLog(){
	     CrashHandler crashHandler = CrashHandler.getInstance();
	     crashHandler.init(getApplicationContext());
	    }
	//YvAndroid 在此初始化
	 public void initYv(){
		 YvLoginInit.initApplicationOnCreate(this,"YOUR_APP_ID");
	}
}
