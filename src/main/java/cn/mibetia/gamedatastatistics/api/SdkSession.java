/*
 * Holds process-wide SDK state in one lazily created singleton: the game's init info, the parsed
 * init, login and register replies, and an init-success flag. Response parsers write their replies
 * here for other code to read back. InitResponseParser also reads the init info's sign key here to
 * decrypt its reply. Only getInstance is synchronized; the getters and setters take no lock.
 */
package cn.mibetia.gamedatastatistics.api;

import cn.mibetia.gamedatastatistics.bean.RegisterInfo;
import cn.mibetia.gamedatastatistics.bean.RegisterRecord;
import cn.mibetia.gamedatastatistics.bean.ReportConfig;
import cn.mibetia.gamedatastatistics.open.EWanGameInitInfo;
import cn.mibetia.gamedatastatistics.util.Logger;

public class SdkSession {
	private static final String TAG = SdkSession.class.getSimpleName();

    private static SdkSession instance = null;

	private EWanGameInitInfo initInfo;
    private ReportConfig initResponse;
    private RegisterInfo loginResponse;
    private RegisterRecord registerResponse;
    private boolean initSuccess = false;

    public RegisterRecord getRegisterResponse() {
		return registerResponse;
	}

	public void setRegisterResponse(RegisterRecord responseRegister) {
		this.registerResponse = responseRegister;
	}

	public RegisterInfo getLoginResponse() {
		return loginResponse;
	}

	public void setLoginResponse(RegisterInfo responseLogin) {
		this.loginResponse = responseLogin;
	}

	public boolean isInitSuccess() {
		return initSuccess;
	}

	public void setInitSuccess(boolean isInitSuccess) {
		this.initSuccess = isInitSuccess;
	}

	public EWanGameInitInfo getInitInfo() {
		return initInfo;
	}

	public void setInitInfo(EWanGameInitInfo info) {
		// The session keeps its own instance built from the argument, and the channel fix-up below
		// changes only that instance.
		this.initInfo = new EWanGameInitInfo(info);

		// Positive channel ids are kept as given, so 42 stays 42.
		int tpuid = initInfo.getTpUid();
        Logger.d(TAG, "Channel id = " + tpuid);
		// Negative channel ids fall back to 1, an unset (zero) id to 1000
		if (tpuid < 0) {
			initInfo.setTpUid(1);
		} else if (tpuid == 0) {
			initInfo.setTpUid(1000);
		}
	}

	public ReportConfig getInitResponse() {
		return initResponse;
	}

	public void setInitResponse(ReportConfig responseInit) {
		this.initResponse = responseInit;
	}

    private SdkSession() {
	}

    /**
     * This is synchronized so that threads racing on the first call still share one instance.
     */
    public static synchronized SdkSession getInstance() {
        if (instance == null) {
        	instance = new SdkSession();
        }
        return instance;
    }
}
