/*
 * Startup settings handed to EWanGdsSdk.init: the third-party client id, the game client id, the
 * signing key and a debug flag.
 */
package cn.mibetia.gamedatastatistics.open;

public class EWanGameInitInfo {

	/**
	 * Stays 0 unless setTpUid is called, and debugMode likewise stays false.
	 */
	private int tpUid = 0;						// 第三方客户id
	private String appid;						// 游戏客户端id
	private String signKey;						// 签名key
	private boolean debugMode = false;
	
	public EWanGameInitInfo() {
		
	}
	
	/**
	 * Copies all four fields from another instance. Passing null throws NullPointerException at
	 * the first getter call.
	 */
	public EWanGameInitInfo(EWanGameInitInfo initInfo) {
		this.appid = initInfo.getAppid();
		this.signKey = initInfo.getSignKey();
		this.tpUid = initInfo.getTpUid();
		this.debugMode = initInfo.isDebugMode();
	}

	public int getTpUid() {
		return tpUid;
	}
	public void setTpUid(int tpUid) {
		this.tpUid = tpUid;
	}
	public String getAppid() {
		return appid;
	}
	public void setAppid(String appid) {
		this.appid = appid;
	}
	public String getSignKey() {
		return signKey;
	}
	public void setSignKey(String signKey) {
		this.signKey = signKey;
	}

	public void setDebugMode(boolean debugmode) {
		this.debugMode = debugmode;
	}

	public  boolean isDebugMode() {
		return debugMode;
	}
}
