/*
 * Gates every statistics report behind one successful initialization. init checks its arguments,
 * turns on logging when a flag file exists under the storage root, lets an asset file override the
 * debug mode, stores the init info in SdkSession, and starts GameReporter.init, whose success
 * callback sets initialized and calls GameReporter.activate. Each report method throws
 * NullPointerException for a null required argument, answers onFail(-1) while initialized is
 * false, answers onCancel when the session's init response has reporting off, and otherwise
 * forwards to the GameReporter method of the same name. Callers should wait for init's onSuccess
 * before reporting.
 */
package cn.mibetia.gamedatastatistics.api;

import android.content.Context;

import cn.mibetia.gamedatastatistics.util.AppUtil;
import cn.mibetia.gamedatastatistics.util.Logger;
import cn.mibetia.gamedatastatistics.util.StorageUtil;
import cn.mibetia.gamedatastatistics.util.StringUtils;
import cn.mibetia.gamedatastatistics.open.EWanGameCoinsInfo;
import cn.mibetia.gamedatastatistics.open.EWanGameGoodsInfo;
import cn.mibetia.gamedatastatistics.open.EWanGameInitInfo;
import cn.mibetia.gamedatastatistics.open.EWanGamePayInfo;
import cn.mibetia.gamedatastatistics.open.EWanGameRoleInfo;
import cn.mibetia.gamedatastatistics.open.EWanGameTaskInfo;
import cn.mibetia.gamedatastatistics.open.EWanGameUserInfo;
import cn.mibetia.gamedatastatistics.open.EWanGdsListener;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;

public class StatSdk {
	
	private static final String TAG = StatSdk.class.getSimpleName();
		
	/**
	 * Created lazily by getInstance and never replaced, so the initialized flag it carries is
	 * shared by every caller.
	 */
	private static StatSdk instance = null;
	
	// 防止在未初始的情况下调用SDK的方法
	private boolean initialized = false;
	
	/**
	 * Private so that getInstance is the only way to obtain the object.
	 */
	private StatSdk(){
	}

	/**
	 * Synchronized so that two threads racing on the first call cannot each create an instance
	 * with its own initialized flag.
	 */
	public static synchronized StatSdk getInstance(){
		
		if (instance == null) {
			instance = new StatSdk();
		}
		return instance;
	}

	
	/**
	 * Completion is reported only through the listener, possibly after this method returns,
	 * because initialized is set inside GameReporter's callback rather than here.
	 */
	public void init(final Context context, final EWanGameInitInfo initInfo, final EWanGdsListener listener) {

		// Both arguments are checked before any work, so a null argument throws without touching
		// logging, the asset file or the session.
		if (context == null) {
			throw new NullPointerException("Context parameter can't be null.");
		}
		if (initInfo == null) {
			throw new NullPointerException("EWanGameInitInfo parameter can't be null.");
		}
		
		//判断是否要输出log信息
		try {
			//初始化自定义工具类
			AppUtil.init(context);
			
			//检查是否要输出日志信息，默认不输出
			File logOutputFlagFile = new File(StorageUtil.getStorageRoot(context), 
					"/EWanGameDataStatistics/Log/outputlog.flag");
			// Only the flag file's existence matters; its contents are never read. Without the
			// file, logging keeps its default state.
			if (logOutputFlagFile.exists()) {
				Logger.setOutputEnabled(true);
				Logger.d(TAG, "设置输出信息标志~~~");
			}		
		} catch (Exception e) {
			// Any exception from AppUtil.init or the storage lookup is printed and swallowed, so
			// initialization still goes ahead without log output.
			e.printStackTrace();
		}	
		
		Logger.d(TAG, "Call function [ init ]");

		// On a repeat call after success, the listener gets onSuccess at once, and the new
		// initInfo is ignored: the asset is not reread and the stored init info is not replaced.
		if (initialized) {		
			Logger.d(TAG, "SDK已经初始化成功，不需要再次初始化！");
			if (listener != null) {
				listener.onSuccess();
			}
			
		} else {
			
			// 设置debugmode
			String debugMode = readAssetFile(context, "ewangds/ewan_debugmode.txt");
			
			// The asset overrides the caller's debug mode only when it reads exactly "true" or
			// "false", ignoring case. For example, a file holding "TRUE" followed by a newline
			// reads as "TRUE" and sets debug mode on, so StatConstants.getInitUrl returns the test
			// endpoint. Text such as "yes" or "true " leaves the caller's value.
			if (!StringUtils.isEmpty(debugMode)) {
				
				Logger.d(TAG, "读取到了本地的debugMode " + debugMode);
				if (debugMode.equalsIgnoreCase("true")) {
					initInfo.setDebugMode(true);
					
				} else if (debugMode.equalsIgnoreCase("false")) {
					initInfo.setDebugMode(false);
				}
			}
			
			// 存储初始化信息
			SdkSession.getInstance().setInitInfo(initInfo);
			
			// 初始化
			GameReporter.init(context, new EWanGdsListener() {
				// Runs only if GameReporter reports success.
				@Override
				public void onSuccess() {
					
					// The flag is set before activate and before the caller's onSuccess, so report
					// calls made from inside the caller's callback already pass the gate.
					initialized = true;
					// activate
					GameReporter.activate(context);
					
					if (listener != null) {
						listener.onSuccess();
					}
				}

				// Runs when GameReporter.init reports a failure.
				@Override
				public void onFail(int code, String message) {
					// A failed init leaves the flag false, so every later report answers
					// onFail(-1) until init succeeds.
					initialized = false;
					if (listener != null) {
						listener.onFail(code, message);
					}
				}

				// Runs when GameReporter.init reports a cancel.
				@Override
				public void onCancel(String message) {
					// A cancel does not touch the flag, so after a cancelled first init the SDK
					// stays uninitialized.
					if (listener != null) {
						listener.onCancel(message);
					}
				}
			});
		}
	}
	
	/**
	 * Passes the same three gates as every report method below. Missing required arguments throw,
	 * an uninitialized SDK fails through the listener, and reporting switched off cancels through
	 * the listener. Only then does the call reach GameReporter.
	 */
	public void reportUserRegisterSuccess(Context context, EWanGameUserInfo userinfo, 
			EWanGdsListener listener) {
		
		Logger.d(TAG, "Call function [ reportUserRegisterSuccess ]");
		
		if (context == null) {
			throw new NullPointerException("Context parameter can't be null.");
		}
		if (userinfo == null) {
			throw new NullPointerException("EWanGameUserInfo parameter can't be null.");
		}

		// Not being ready is reported through onFail(-1) instead of an exception. With a null
		// listener the call is silently dropped.
		if (initialized == false) {
			
			Logger.d(TAG, "SDK未初始或初始化失败！");
			if (listener != null) {
				listener.onFail(-1, "SDK未初始或初始化失败！");
			}
			
		} else {
			
			SdkSession session = SdkSession.getInstance();
			// getInitResponse is consulted only once initialized is true. Its report flag produces
			// onCancel rather than onFail, so callers can tell "reporting disabled" apart from
			// "not ready".
			if (session.getInitResponse().isReportEnabled() == false) {
				
				Logger.d(TAG, "不需要上报数据!");
				if (listener != null) {
					listener.onCancel("不需要上报数据!");
				}
				
			} else {
				// The caller's listener is passed through, so GameReporter delivers the final
				// outcome.
				GameReporter.reportUserRegisterSuccess(context, userinfo, listener);
			}
		}	
	}


	/**
	 * Same gates as reportUserRegisterSuccess; only the user info is required besides the context.
	 */
	public void reportUserLoginSuccess(Context context, EWanGameUserInfo userinfo, 
			EWanGdsListener listener) {
		
		Logger.d(TAG, "Call function [ reportUserLoginSuccess ]");
		
		if (context == null) {
			throw new NullPointerException("Context parameter can't be null.");
		}
		if (userinfo == null) {
			throw new NullPointerException("EWanGameUserInfo parameter can't be null.");
		}

		if (initialized == false) {
	
			Logger.d(TAG, "SDK未初始或初始化失败！");
			if (listener != null) {
				listener.onFail(-1, "SDK未初始或初始化失败！");
			}
			
		} else {
			
			SdkSession session = SdkSession.getInstance();
			if (session.getInitResponse().isReportEnabled() == false) {
				
				Logger.d(TAG, "不需要上报数据!");
				if (listener != null) {
					listener.onCancel("不需要上报数据!");
				}
				
			} else {
				// Forwards to the login report with the same listener.
				GameReporter.reportUserLoginSuccess(context, userinfo, listener);
			}
		}
	}
	
	/**
	 * Requires role info as well as user info; both are passed on unchanged.
	 */
	public void reportCreateRoleSuccess(Context context, EWanGameUserInfo userinfo, 
			EWanGameRoleInfo roleinfo, EWanGdsListener listener) {
		
		Logger.d(TAG, "Call function [ reportCreateRoleSuccess ]");
		
		if (context == null) {
			throw new NullPointerException("Context parameter can't be null.");
		}
		if (userinfo == null) {
			throw new NullPointerException("EWanGameUserInfo parameter can't be null.");
		}
		if (roleinfo == null) {
			throw new NullPointerException("EWanGameRoleInfo parameter can't be null.");
		}

		if (initialized == false) {
						
			Logger.d(TAG, "SDK未初始或初始化失败！");
			if (listener != null) {
				listener.onFail(-1, "SDK未初始或初始化失败！");
			}
			
		} else {
			
			SdkSession session = SdkSession.getInstance();
			if (session.getInitResponse().isReportEnabled() == false) {
				
				Logger.d(TAG, "不需要上报数据!");
				if (listener != null) {
					listener.onCancel("不需要上报数据!");
				}
				
			} else {
				// This is a different report from reportCreateRoleName, which forwards to
				// GameReporter.reportCreateRoleName.
				GameReporter.reportCreateRoleSuccess(context, userinfo, roleinfo, listener);
			}
		}
	}
	
	/**
	 * Same gates, with user and role info required.
	 */
	public void reportEntryGame(Context context, EWanGameUserInfo userinfo, 
			EWanGameRoleInfo roleinfo, EWanGdsListener listener) {
		
		Logger.d(TAG, "Call function [ reportEntryGame ]");
		
		if (context == null) {
			throw new NullPointerException("Context parameter can't be null.");
		}
		if (userinfo == null) {
			throw new NullPointerException("EWanGameUserInfo parameter can't be null.");
		}
		if (roleinfo == null) {
			throw new NullPointerException("EWanGameRoleInfo parameter can't be null.");
		}

		if (initialized == false) {

			Logger.d(TAG, "SDK未初始或初始化失败！");
			if (listener != null) {
				listener.onFail(-1, "SDK未初始或初始化失败！");
			}
			
		} else {
			
			SdkSession session = SdkSession.getInstance();
			if (session.getInitResponse().isReportEnabled() == false) {
				
				Logger.d(TAG, "不需要上报数据!");
				if (listener != null) {
					listener.onCancel("不需要上报数据!");
				}
				
			} else {
				GameReporter.reportEntryGame(context, userinfo, roleinfo, listener);
			}
		}
	}
	
	/**
	 * Requires pay info in addition to user and role info; all four arguments are checked before
	 * the initialized gate.
	 */
	public void reportCompletePay(Context context, EWanGameUserInfo userinfo, 
			EWanGameRoleInfo roleinfo, EWanGamePayInfo payinfo, EWanGdsListener listener) {
		
		Logger.d(TAG, "Call function [ reportCompletePay ]");
		
		if (context == null) {
			throw new NullPointerException("Context parameter can't be null.");
		}
		if (userinfo == null) {
			throw new NullPointerException("EWanGameUserInfo parameter can't be null.");
		}
		if (roleinfo == null) {
			throw new NullPointerException("EWanGameRoleInfo parameter can't be null.");
		}
		if (payinfo == null) {
			throw new NullPointerException("EWanGamePayInfo parameter can't be null.");
		}

		if (initialized == false) {

			Logger.d(TAG, "SDK未初始或初始化失败！");
			if (listener != null) {
				listener.onFail(-1, "SDK未初始或初始化失败！");
			}
			
		} else {
			
			SdkSession session = SdkSession.getInstance();
			if (session.getInitResponse().isReportEnabled() == false) {
				
				Logger.d(TAG, "不需要上报数据!");
				if (listener != null) {
					listener.onCancel("不需要上报数据!");
				}
				
			} else {
				GameReporter.reportCompletePay(context, userinfo, roleinfo, payinfo, listener);
			}
		}
	}
	
	/**
	 * flowid is not checked for null, unlike the other arguments, and reaches GameReporter exactly
	 * as given.
	 */
	public void reportCompleteProcess(Context context, EWanGameUserInfo userinfo, 
			EWanGameRoleInfo roleinfo, String flowid, EWanGdsListener listener) {
		
		Logger.d(TAG, "Call function [ reportCompleteProcess ]");
		
		if (context == null) {
			throw new NullPointerException("Context parameter can't be null.");
		}
		if (userinfo == null) {
			throw new NullPointerException("EWanGameUserInfo parameter can't be null.");
		}
		if (roleinfo == null) {
			throw new NullPointerException("EWanGameRoleInfo parameter can't be null.");
		}

		if (initialized == false) {
			
			Logger.d(TAG, "SDK未初始或初始化失败！");
			if (listener != null) {
				listener.onFail(-1, "SDK未初始或初始化失败！");
			}
			
		} else {
			
			SdkSession session = SdkSession.getInstance();
			if (session.getInitResponse().isReportEnabled() == false) {
				
				Logger.d(TAG, "不需要上报数据!");
				if (listener != null) {
					listener.onCancel("不需要上报数据!");
				}
				
			} else {
				// A null or empty flowid is forwarded as is.
				GameReporter.reportCompleteProcess(context, userinfo, roleinfo, flowid, listener);
			}
		}
	}
	
	/**
	 * Same gates, with user and role info required.
	 */
	public void reportExitGame(Context context, EWanGameUserInfo userinfo, 
			EWanGameRoleInfo roleinfo, EWanGdsListener listener) {
		
		Logger.d(TAG, "Call function [ reportExitGame ]");
		
		if (context == null) {
			throw new NullPointerException("Context parameter can't be null.");
		}
		if (userinfo == null) {
			throw new NullPointerException("EWanGameUserInfo parameter can't be null.");
		}
		if (roleinfo == null) {
			throw new NullPointerException("EWanGameRoleInfo parameter can't be null.");
		}

		if (initialized == false) {

			Logger.d(TAG, "SDK未初始或初始化失败！");
			if (listener != null) {
				listener.onFail(-1, "SDK未初始或初始化失败！");
			}
			
		} else {
			
			SdkSession session = SdkSession.getInstance();
			if (session.getInitResponse().isReportEnabled() == false) {
				
				Logger.d(TAG, "不需要上报数据!");
				if (listener != null) {
					listener.onCancel("不需要上报数据!");
				}
				
			} else {
				GameReporter.reportExitGame(context, userinfo, roleinfo, listener);
			}
		}
	}
	
	/**
	 * Requires coin info in addition to user and role info.
	 */
	public void reportCoinsChange(Context context, EWanGameUserInfo userinfo, 
			EWanGameRoleInfo roleinfo, EWanGameCoinsInfo coininfo, EWanGdsListener listener) {
		
		Logger.d(TAG, "Call function [ reportCoinsChange ]");
		
		if (context == null) {
			throw new NullPointerException("Context parameter can't be null.");
		}
		if (userinfo == null) {
			throw new NullPointerException("EWanGameUserInfo parameter can't be null.");
		}
		if (roleinfo == null) {
			throw new NullPointerException("EWanGameRoleInfo parameter can't be null.");
		}
		if (coininfo == null) {
			throw new NullPointerException("EWanGameCoinsInfo parameter can't be null.");
		}

		if (initialized == false) {
			
			Logger.d(TAG, "SDK未初始或初始化失败！");
			if (listener != null) {
				listener.onFail(-1, "SDK未初始或初始化失败！");
			}
			
		} else {
			
			SdkSession session = SdkSession.getInstance();
			if (session.getInitResponse().isReportEnabled() == false) {
				
				Logger.d(TAG, "不需要上报数据!");
				if (listener != null) {
					listener.onCancel("不需要上报数据!");
				}
				
			} else {
				GameReporter.reportCoinsChange(context, userinfo, roleinfo, coininfo, listener);
			}
		}
	}
	
	/**
	 * Requires goods info in addition to user and role info.
	 */
	public void reportGoodsChange(Context context, EWanGameUserInfo userinfo, 
			EWanGameRoleInfo roleinfo, EWanGameGoodsInfo goodsinfo, EWanGdsListener listener) {
		
		Logger.d(TAG, "Call function [ reportGoodsChange ]");
		
		if (context == null) {
			throw new NullPointerException("Context parameter can't be null.");
		}
		if (userinfo == null) {
			throw new NullPointerException("EWanGameUserInfo parameter can't be null.");
		}
		if (roleinfo == null) {
			throw new NullPointerException("EWanGameRoleInfo parameter can't be null.");
		}
		if (goodsinfo == null) {
			throw new NullPointerException("EWanGameGoodsInfo parameter can't be null.");
		}

		if (initialized == false) {
						
			Logger.d(TAG, "SDK未初始或初始化失败！");
			if (listener != null) {
				listener.onFail(-1, "SDK未初始或初始化失败！");
			}
			
		} else {
			
			SdkSession session = SdkSession.getInstance();
			if (session.getInitResponse().isReportEnabled() == false) {
				
				Logger.d(TAG, "不需要上报数据!");
				if (listener != null) {
					listener.onCancel("不需要上报数据!");
				}
				
			} else {
				GameReporter.reportGoodsChange(context, userinfo, roleinfo, goodsinfo, listener);
			}
		}
	}
	
	/**
	 * The only report that requires both goods info and coin info; a null in either throws before
	 * the initialized check.
	 */
	public void reportBuyGoods(Context context, EWanGameUserInfo userinfo, 
			EWanGameRoleInfo roleinfo, EWanGameGoodsInfo goodsinfo, 
			EWanGameCoinsInfo coininfo, EWanGdsListener listener) {
		
		Logger.d(TAG, "Call function [ reportBuyGoods ]");
		
		if (context == null) {
			throw new NullPointerException("Context parameter can't be null.");
		}
		if (userinfo == null) {
			throw new NullPointerException("EWanGameUserInfo parameter can't be null.");
		}
		if (roleinfo == null) {
			throw new NullPointerException("EWanGameRoleInfo parameter can't be null.");
		}
		if (goodsinfo == null) {
			throw new NullPointerException("EWanGameGoodsInfo parameter can't be null.");
		}
		if (coininfo == null) {
			throw new NullPointerException("EWanGameCoinsInfo parameter can't be null.");
		}

		if (initialized == false) {

			Logger.d(TAG, "SDK未初始或初始化失败！");
			if (listener != null) {
				listener.onFail(-1, "SDK未初始或初始化失败！");
			}
			
		} else {
			
			SdkSession session = SdkSession.getInstance();
			if (session.getInitResponse().isReportEnabled() == false) {
				
				Logger.d(TAG, "不需要上报数据!");
				if (listener != null) {
					listener.onCancel("不需要上报数据!");
				}
				
			} else {
				// Both the goods and the coin info go to GameReporter in one call.
				GameReporter.reportBuyGoods(context, userinfo, roleinfo, 
						goodsinfo, coininfo, listener);
			}
		}
	}
	
	/**
	 * Requires task info; it shares its argument list with reportFinishTask but forwards to
	 * reportGoTask.
	 */
	public void reportGoTask(Context context, EWanGameUserInfo userinfo, 
			EWanGameRoleInfo roleinfo, EWanGameTaskInfo taskinfo, EWanGdsListener listener) {
		
		Logger.d(TAG, "Call function [ reportGoTask ]");
		
		if (context == null) {
			throw new NullPointerException("Context parameter can't be null.");
		}
		if (userinfo == null) {
			throw new NullPointerException("EWanGameUserInfo parameter can't be null.");
		}
		if (roleinfo == null) {
			throw new NullPointerException("EWanGameRoleInfo parameter can't be null.");
		}
		if (taskinfo == null) {
			throw new NullPointerException("EWanGameTaskInfo parameter can't be null.");
		}

		if (initialized == false) {
			
			Logger.d(TAG, "SDK未初始或初始化失败！");
			if (listener != null) {
				listener.onFail(-1, "SDK未初始或初始化失败！");
			}
			
		} else {
			
			SdkSession session = SdkSession.getInstance();
			if (session.getInitResponse().isReportEnabled() == false) {
				
				Logger.d(TAG, "不需要上报数据!");
				if (listener != null) {
					listener.onCancel("不需要上报数据!");
				}
				
			} else {
				GameReporter.reportGoTask(context, userinfo, roleinfo, taskinfo, listener);
			}
		}
	}
	
	/**
	 * Same arguments and gates as reportGoTask, but forwards to GameReporter.reportFinishTask.
	 */
	public void reportFinishTask(Context context, EWanGameUserInfo userinfo, 
			EWanGameRoleInfo roleinfo, EWanGameTaskInfo taskinfo, EWanGdsListener listener) {
		
		Logger.d(TAG, "Call function [ reportFinishTask ]");
		
		if (context == null) {
			throw new NullPointerException("Context parameter can't be null.");
		}
		if (userinfo == null) {
			throw new NullPointerException("EWanGameUserInfo parameter can't be null.");
		}
		if (roleinfo == null) {
			throw new NullPointerException("EWanGameRoleInfo parameter can't be null.");
		}
		if (taskinfo == null) {
			throw new NullPointerException("EWanGameTaskInfo parameter can't be null.");
		}

		if (initialized == false) {
			
			Logger.d(TAG, "SDK未初始或初始化失败！");
			if (listener != null) {
				listener.onFail(-1, "SDK未初始或初始化失败！");
			}
			
		} else {
			
			SdkSession session = SdkSession.getInstance();
			if (session.getInitResponse().isReportEnabled() == false) {
				
				Logger.d(TAG, "不需要上报数据!");
				if (listener != null) {
					listener.onCancel("不需要上报数据!");
				}
				
			} else {
				GameReporter.reportFinishTask(context, userinfo, roleinfo, taskinfo, listener);
			}
		}
	}
	
	/**
	 * Same gates as reportCreateRoleSuccess, with user and role info required, but reaches a
	 * separate GameReporter method.
	 */
	public void reportCreateRoleName(Context context, EWanGameUserInfo userinfo, 
			EWanGameRoleInfo roleinfo, EWanGdsListener listener) {
		
		Logger.d(TAG, "Call function [ reportCreateRoleName ]");

		if (context == null) {
			throw new NullPointerException("Context parameter can't be null.");
		}
		if (userinfo == null) {
			throw new NullPointerException("EWanGameUserInfo parameter can't be null.");
		}
		if (roleinfo == null) {
			throw new NullPointerException("EWanGameRoleInfo parameter can't be null.");
		}

		if (initialized == false) {
			
			Logger.d(TAG, "SDK未初始或初始化失败！");
			if (listener != null) {
				listener.onFail(-1, "SDK未初始或初始化失败！");
			}
			
		} else {
			
			SdkSession session = SdkSession.getInstance();
			if (session.getInitResponse().isReportEnabled() == false) {
				
				Logger.d(TAG, "不需要上报数据!");
				if (listener != null) {
					listener.onCancel("不需要上报数据!");
				}
				
			} else {
				GameReporter.reportCreateRoleName(context, userinfo, roleinfo, listener);
			}
		}
	}
	
	//读取asset文件
	protected static String readAssetFile(Context ctx, String filename) {
		
		// Returns null when the asset cannot be opened or read, an empty string for an empty
		// asset, and otherwise all lines joined with no separator. For example, "tr", newline,
		// "ue" reads as "true".
		String content;

		// Try-with-resources closes both readers whether reading ends normally or throws.
		try (InputStreamReader inputReader = new InputStreamReader(ctx.getResources().getAssets().open(filename));
				BufferedReader bufReader = new BufferedReader(inputReader)) {
			content = "";
			String line;
			while ((line = bufReader.readLine()) != null) {
				// readLine strips line terminators, so a trailing newline in the asset does not
				// stop the "true" and "false" comparisons in init from matching.
				content = content + line;
			}

		} catch (Exception e) {
			Logger.d(TAG, "Could not find file: " + filename);
			// Any failure, not only a missing file, resets the result to null, which also throws
			// away any lines already read.
			content = null;
		}

		return content;
	}
}
