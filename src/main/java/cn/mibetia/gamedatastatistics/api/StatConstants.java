/*
 * Holds sixteen consecutive integer codes and the two init endpoints, and chooses between the
 * endpoints on each call from the debug flag in the init info that SdkSession holds.
 */
package cn.mibetia.gamedatastatistics.api;

public class StatConstants {

	public static final int CODE_100000 = 100000;
	public static final int CODE_100001 = 100001;
	public static final int CODE_100002 = 100002;
	public static final int CODE_100003 = 100003;
	public static final int CODE_100004 = 100004;
	public static final int CODE_100005 = 100005;
	public static final int CODE_100006 = 100006;
	public static final int CODE_100007 = 100007;
	public static final int CODE_100008 = 100008;
	public static final int CODE_100009 = 100009;
	public static final int CODE_100010 = 100010;
	public static final int CODE_100011 = 100011;
	public static final int CODE_100012 = 100012;
	public static final int CODE_100013 = 100013;
	public static final int CODE_100014 = 100014;
	public static final int CODE_100015 = 100015;
	
	// 初始化API
	public static final String TEST_INIT_URL = "http://test.statsdk.example/GameStatSdkCommonInterface/initStat";
	public static final String INIT_URL = "http://init.statsdk.example/initStat";

	// 获取初始化中的地址
	public static String getInitUrl(){	
		// StatSdk.init stores the init info in SdkSession before it starts GameReporter.init, so
		// this is only meaningful after that point; a debug flag of true selects TEST_INIT_URL,
		// anything else selects INIT_URL.
		String URL = "";
		if (SdkSession.getInstance().getInitInfo().isDebugMode()) {
			URL = TEST_INIT_URL;
		
		} else {
			URL = INIT_URL;
		}
		return URL;
	}
}
