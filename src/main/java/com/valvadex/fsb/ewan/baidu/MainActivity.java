/*
 * Bridges a Unity game to the SuperPlatform login, pay and account SDK, the EWanGdsSdk data-report
 * SDK and a push service. Public methods take one string from the Unity side, usually
 * '#'-separated or key-value text parsed by Android_C_Param. They then call an SDK, and the SDK's
 * callbacks answer Unity through sendMessageToU3D, which names a method on one GameObject.
 * Activity lifecycle events are forwarded to SuperPlatform and echoed to Unity the same way. Some
 * entry points post their work to the UI thread first; initSDK, loginSDK and the data-report path
 * call the SDK directly on the calling thread.
 */
package com.valvadex.fsb.ewan.baidu;

import android.annotation.TargetApi;
import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.PackageManager.NameNotFoundException;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.widget.TextView;

import cn.mibetia.gamedatastatistics.open.EWanGameInitInfo;
import cn.mibetia.gamedatastatistics.open.EWanGameRoleInfo;
import cn.mibetia.gamedatastatistics.open.EWanGameUserInfo;
import cn.mibetia.gamedatastatistics.open.EWanGdsListener;
import cn.mibetia.gamedatastatistics.open.EWanGdsSdk;
import cn.mibetia.supersdk.open.CollectInfo;
import cn.mibetia.supersdk.open.InitInfo;
import cn.mibetia.supersdk.open.PayInfo;
import cn.mibetia.supersdk.open.SuperInitListener;
import cn.mibetia.supersdk.open.SuperLogin;
import cn.mibetia.supersdk.open.SuperLoginListener;
import cn.mibetia.supersdk.open.SuperLogoutListener;
import cn.mibetia.supersdk.open.SuperPayListener;
import cn.mibetia.supersdk.open.SuperPlatform;

import com.igexin.sdk.PushManager;
import com.unity3d.player.UnityPlayer;
import com.unity3d.player.UnityPlayerActivity;

@TargetApi(Build.VERSION_CODES.GINGERBREAD)
public class MainActivity extends UnityPlayerActivity {

	
	
	
	/**
	 * Unity method that gets free-form status and error text through sendMsgToUnity, unlike the
	 * per-event method names used elsewhere.
	 */
	public static final String EPLAY_MSG_RECEIVE_METHOD = "SendMsgToUnityAboutData";
	/**
	 * GameObject that every sendMessageToU3D call and onU3DMessage target.
	 */
	public static final String U3D_RECEIVER_NAME = "E_PLAY_SDK_GAMEOBJECT";
	
	public static TextView tView;
	public static TextView tLogView;
	
	/**
	 * 首先执行的初始化操作方法onCreate；通知SDK并发送版本和机型信息
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		// SuperPlatform gets onCreate right after the Unity player's own setup, before any message
		// is sent to Unity.
		SuperPlatform.getInstance().onCreate(this);
		// A missing package entry only prints a stack trace, so the push setup and the model
		// report below still run.
		try {
			sendVersionInfo();
		} catch (NameNotFoundException e) {
			e.printStackTrace();
		}pushNotifierLogic();
		
		try {
			sendMobileModeInfo();
		} catch (Exception e) {
			showToast("获取手机型号发生异常！");
		}
		
	}
	
	/**
	 * 发送手机的型号消息，只有一个参数型号
	 */
	public void sendMobileModeInfo(){
		// Build.MODEL is sent unchanged as the only payload.
		sendMessageToU3D("revMobileModeInfo", Build.MODEL);
	}
	
	/**
	 * 初始化个推消息推送服务
	 */
	private void pushNotifierLogic() {
		PushManager.getInstance().initialize(this.getApplicationContext());
	}

	/**
	 * 将包的tpuid发送给Unity
	 */
	public void sendBunleName() {
		// Called only from the init success callback, so the tpUid is read after
		// SuperPlatform.init has reported success; String.valueOf turns it into text.
		sendMessageToU3D("revGameBunleName", String.valueOf(SuperPlatform.getInstance().getTpUid()));
	}
	
	/**
	 * 将版本信息发送给Unity
	 * @throws NameNotFoundException 
	 */
	public void sendVersionInfo() throws NameNotFoundException{
		PackageManager manager = this.getPackageManager();  
		// Flag 0 asks for no extra package details; only versionName is read.
		PackageInfo  info = manager.getPackageInfo(this.getPackageName(),0);  
		String version = info.versionName;  
		sendMessageToU3D("revGameVersionInfo", version);
	}
	
	public void onU3DMessage(String data) {
		System.out.println(data);
		// Echoes the input back to the Unity "message" method with "!" appended, e.g. "hi" arrives
		// as "hi!".
		UnityPlayer.UnitySendMessage(U3D_RECEIVER_NAME, "message", data + "!");
	}
	/**
	 * Only writes to standard output; nothing is shown on screen.
	 */
	private void showToast(String msg) {
		
		System.out.println(msg);
		
	}
	public void initSDK(String initData) {
		
		System.out.println("android initSdk");
		
		String AppId = "YOUR_APP_ID";
		String SignKey = "YOUR_SIGN_KEY";
		String PacketID = "YOUR_PACKET_ID";
		// Defaults used when initData is empty.
		int DebugMode = 1;

		// 参数格式：AppId#SignKey#PacketID#DebugMode
		if(initData.length()>0){
			// A non-empty initData needs at least four '#' fields, e.g. "a#b#c#0" gives AppId a,
			// SignKey b, PacketID c and DebugMode 0; fewer fields throw
			// ArrayIndexOutOfBoundsException and a non-integer fourth field throws
			// NumberFormatException.
			AppId = initData.split("#")[0];
			SignKey=initData.split("#")[1];
			PacketID=initData.split("#")[2];
			DebugMode = Integer.parseInt(initData.split("#")[3]);
		}

		InitInfo initInfo = new InitInfo();
		initInfo.setAppId(AppId);
		initInfo.setSignKey(SignKey);
		initInfo.setPacketid(PacketID);
		initInfo.setDebugMode(DebugMode);
		// The result reaches Unity only through these callbacks: OnInitSuccess with an empty
		// payload, or OnInitFail carrying the SDK's message.
		SuperPlatform.getInstance().init(this, initInfo, new SuperInitListener() {
			@Override
			public void onSuccess() {
				showToast("android 初始化成功！");
				sendMessageToU3D("OnInitSuccess","");
				// Unity gets OnInitSuccess first, then revGameBunleName with the tpUid.
				sendBunleName();
			}

			@Override
			public void onFail(String msg) {
				showToast("android 初始化失败！");
				sendMessageToU3D("OnInitFail",msg);
			}
		});
	}

	public void loginSDK(String param) {
		System.out.println("android loginSdk");
		// Unlike switchAccount or logoutSDK, the login call is made on the calling thread, not
		// posted to the UI thread.
		SuperPlatform.getInstance().login(MainActivity.this,
				new SuperLoginListener() {
					@Override
					public void onLoginSuccess(SuperLogin loginResult) {
						showToast("登入成功\n加载数据角色！");
						Log.i("", "登入成功");
						// 将openid、token、username以#分隔发送给Unity
						Log.i("", "openid = " + loginResult.getOpenid());
						Log.i("", "username = " + loginResult.getUsername());
						// Payload is openid#token#username, so Unity must split on '#'; a '#'
						// inside any value would shift the fields.
						sendMessageToU3D("OnLoginSuccess",loginResult.getOpenid()+"#"+loginResult.getToken()+"#"+loginResult.getUsername());
					}

					@Override
					public void onLoginFail(String msg) {
						showToast("登入失败\n\nmsg = " + msg);
						sendMessageToU3D("OnLoginFail",msg);
					}

					@Override
					public void onLoginCancel() {
						showToast("取消登入");

						sendMessageToU3D("OnLoginCancel","");
					}

					@Override
					public void onNoticeGameToSwitchAccount() {
						showToast("游戏弹出登入页面");
						// Unity is expected to show its own login page; no login result comes with
						// this event.
						sendMessageToU3D("OnNoticeGameToSwitchAccount","");
					}

					@Override
					public void onSwitchAccountSuccess(SuperLogin loginResult) {
						showToast("切换帐号成功\n先释放旧角色，再重新加载游戏角色！");
						
						// Same openid#token#username layout as OnLoginSuccess, so Unity can parse
						// both with one routine.
						sendMessageToU3D("OnSwitchAccountSuccess",loginResult.getOpenid()+"#"+loginResult.getToken()+"#"+loginResult.getUsername());
					}
					
				});
	}
	
	/**切换账号SDK接口**/
	public void switchAccount(String param){
		// The SDK call is posted to the UI thread because its switch-account flow is started with
		// this activity.
		runOnUiThread(new Runnable() {
			@Override
			public void run() {
				// Platforms without account switching report failure to Unity instead of calling
				// switchAccount.
				if(SuperPlatform.getInstance().isHasSwitchAccount())
				{
					SuperPlatform.getInstance().switchAccount(MainActivity.this);
					sendMsgToUnity("收到Unity切换账号请求");
				}else
				{
					showToast("切换账号失败\n当前平台不支持账号切换功能！");
					sendMsgToUnity("切换账号失败\n当前平台不支持账号切换功能");
				}
			}
		});
		
	}

	

	
	/**数据SDK接口**/
	public void SuperCollectRoleDataSDK(String collect_cp) {
		
		/*******
		*该方法的参数是一个经过#号分隔后的一个类型的字符串，格式如下
		*　　　例如：2#2#大清帝国#2#虎王#17#领主大人
		*参数依次是：（1）类型
		*　　　　　　（2）服务器id
		*		　	（3）服务器名称
		*			（4）角色id
		*			（5）角色名称
		*			（6）角色等级
		*			（7）其他扩展字符串
		*********/
		sendMsgToUnity("超级SDK数据收集收到Unity参数为:"+collect_cp);
		// Needs seven '#' fields; fields 0 and 5 go through Integer.parseInt, so "x" there throws
		// NumberFormatException, and fewer fields throw ArrayIndexOutOfBoundsException before
		// collectData runs.
		String[] data = collect_cp.split("#");
        int dataType = Integer.parseInt(data[0]);
        String serverId = data[1];
        String serverName = data[2];
        String roleId = data[3];
        String roleName = data[4];
        int roleLevel = Integer.parseInt(data[5]);
        String extendStr = data[6];
        
        CollectInfo collectInfo = new CollectInfo(dataType,serverId, serverName, roleId,
                roleName, roleLevel, extendStr);
		
		SuperPlatform.getInstance().collectData(MainActivity.this, collectInfo);
		
	}

	public void logoutSDK(String param) {
		runOnUiThread(new Runnable() {
			@Override
			public void run() {
					// The param from Unity is dropped; the core always gets an empty string.
					logoutSDK_core("");
			}
		});
	}

	public void logoutSDK_core(String param) {
		System.out.println("android logoutSDK");

		// OnGamePopExitDialog leaves the exit prompt to Unity, while onGameExit shuts down the
		// same way confirmExit does.
		SuperPlatform.getInstance().logout(MainActivity.this,
				new SuperLogoutListener() {

					@Override
					public void onGamePopExitDialog() {
						System.out.println("android onGamePopExitDialog");
						sendMessageToU3D("OnGamePopExitDialog","");
					}

					@Override
					public void onGameExit() {
						System.out.println("android onGameExit");
						// SuperPlatform.exit runs before finish and the process kill so the SDK
						// can close down first.
						SuperPlatform.getInstance().exit(MainActivity.this);
						MainActivity.this.finish();
						exit();
					}

				});
	}
	public void confirmExit(String param){
		runOnUiThread(new Runnable() {
			@Override
			public void run() {
				// Same exit sequence as onGameExit, run on the UI thread.
				SuperPlatform.getInstance().exit(MainActivity.this);
				MainActivity.this.finish();
				exit();
			}
		});
	}
	private void exit() {
		// Ends the process by its own pid; the branch below starts the home screen and calls
		// System.exit above API 7, and uses restartPackage on API 7 or lower.
		android.os.Process.killProcess(android.os.Process.myPid());
		if (Build.VERSION.SDK_INT > Build.VERSION_CODES.ECLAIR_MR1) {
			Intent startMain = new Intent(Intent.ACTION_MAIN);
			startMain.addCategory(Intent.CATEGORY_HOME);
			startMain.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			MainActivity.this.startActivity(startMain);
			System.exit(0);
		} else {// android2.1
			ActivityManager am = (ActivityManager) getSystemService(Context.ACTIVITY_SERVICE);
			am.restartPackage(getPackageName());
		}
	}

	@Override
	protected void onDestroy() {
		// SuperPlatform.onDestroy runs before super.onDestroy, unlike the other lifecycle hooks,
		// which call super first.
		SuperPlatform.getInstance().onDestroy(this);
		super.onDestroy();

		// Each lifecycle hook tells Unity through a method named after the event, with a Chinese
		// label as payload.
		sendMessageToU3D("OnDestroy","生命周期OnDestroy");
	}

	@Override
	protected void onNewIntent(Intent intent) {
		
		super.onNewIntent(intent);

		// Forwards the new intent so the SDK can read data delivered to an already running
		// activity.
		SuperPlatform.getInstance().onNewIntent(this, intent);
		sendMessageToU3D("OnNewIntent","生命周期OnNewIntent");
	}

	@Override
	protected void onPause() {
		super.onPause();

		SuperPlatform.getInstance().onPause(this);
		sendMessageToU3D("OnPause","生命周期OnPause");
	}

	@Override
	protected void onRestart() {
		super.onRestart();

		SuperPlatform.getInstance().onRestart(this);
		sendMessageToU3D("OnRestart","生命周期OnRestart");
	}

	@Override
	protected void onResume() {
		super.onResume();

		SuperPlatform.getInstance().onResume(this);
		sendMessageToU3D("OnResume","生命周期OnResume");
	}

	@Override
	protected void onStart() {
		super.onStart();

		SuperPlatform.getInstance().onStart(this);
		sendMessageToU3D("OnStart","生命周期OnStart");
	}

	@Override
	protected void onStop() {
		super.onStop();

		SuperPlatform.getInstance().onStop(this);
		sendMessageToU3D("OnStop","生命周期onStop");
	}




	/**
	 * Unity调用支付方法，参数以key-value形式传递，在UI线程中处理
	 */
	public void pay_Recharge(final String msg) {
		// msg is final so the Runnable can read it; parsing and payment run on the UI thread.
		runOnUiThread(new Runnable() {
			@Override
			public void run() {
				reChargeSDK(msg);

			}
		});
	}
	
	/**支付SDK接口**/
	public void reChargeSDK(String RechargeData){
		// The raw string is loaded into cp with checkToKeyValue, and values are then read back by
		// key.
		Android_C_Param cp = new Android_C_Param();
		cp.checkToKeyValue(RechargeData);
		showToast(cp.getStr());
		// A missing or non-numeric function_id throws NumberFormatException here, before the echo
		// to Unity.
		int functionID=Integer.parseInt(cp.getValue("function_id"));
		sendMsgToUnity("支付口收到的参数信息: "+RechargeData);
		switch(functionID){
		    // Only function_id 0 starts a payment; any other number just sends an error text to
		    // Unity.
		    case 0://充值SDK功能编号
		    	deal_RechargeSDK(cp);
			   break;
		    default:
		    	sendMsgToUnity("支付接口 参数传递有误，请检查");
			   break;
		}
	}
	
	public void deal_RechargeSDK(Android_C_Param cp){
		/*************充值SDK调用，参数由Unity传递过来*************/
		PayInfo payinfo = new PayInfo();
		 // Keys read from cp are price, serverid, productName, productNumber and customInfo; price
		 // is read as a float and productNumber as an int.
		 payinfo.setPrice(cp.getValueOfFloat("price"));// (float)
		 payinfo.setServerId(cp.getValue("serverid"));// (String)
		 payinfo.setProductName(cp.getValue("productName"));// (String)
		 payinfo.setProductNumber(cp.getValueOfInt("productNumber"));// (int)
		 payinfo.setCutsomInfo(cp.getValue("customInfo"));// (String)
		
		 // Each outcome sends a distinct method, pay_Fail, pay_Complete or pay_Cancel, whose
		 // payload is Chinese text; only pay_Fail includes the SDK message.
		 SuperPlatform.getInstance().pay(this, payinfo, new SuperPayListener() {
			
			@Override
			public void onFail(String msg) {
				showToast("支付失败"+msg);
				sendMessageToU3D("pay_Fail","支付失败"+msg);
				
			}
			
			@Override
			public void onComplete() {
				showToast("支付完成");
				sendMessageToU3D("pay_Complete","支付完成");
			}
			
			@Override
			public void onCancel() {
				showToast("支付取消");
				sendMessageToU3D("pay_Cancel","支付取消");
				
			}
		});
		
	}
	
	


	/**
	 * 发送字符串给Unity
	 */
	public void sendMessageToU3D(String methodName, String msg) {
		// UnitySendMessage calls the named method on the GameObject U3D_RECEIVER_NAME with one
		// string argument.
		UnityPlayer.UnitySendMessage(U3D_RECEIVER_NAME,methodName, msg);
	}
	
	private void sendMsgToUnity(String str)
	{
		sendMessageToU3D(EPLAY_MSG_RECEIVE_METHOD, str);
	}
	
	/**
	 * 接收unity的传递参数，并解析参数信息，再根据功能编号，调用相应的数据SDK接口，这些参数都是以key-value的进行传递的
	 * @param data
	 */
	public void unityToAndroid(String data) {
		
		// Same key-value parsing as reChargeSDK; function_id picks which data report to send.
		Android_C_Param cp = new Android_C_Param();
		cp.checkToKeyValue(data);
		showToast(cp.getStr());
		int functionID=Integer.parseInt(cp.getValue("function_id"));
		// Codes 1 to 6, 8 and 9 map to reports; 7 and any other number fall to the default error
		// message.
		switch(functionID){
		    case 1://数据SDK初始化
				   dataSDK_init(cp);
				   break;
			case 2://用户注册成功
				   dataSDK_UserRegisterSuccess(cp);
				   break;
			case 3://用户登入成功
				   dataSDK_UserLoginSuccess(cp);
				   break;
			case 4://创建角色成功
				   dataSDK_CreateRoleSuccess(cp);
				   break;
			case 5://创建角色名称成功
				   dataSDK_CreateRoleNameSuccess(cp);
				   break;
			case 6://用户进入游戏成功
				   dataSDK_PlayerEnterGameSuccess(cp);
				   break;
			case 8://新手任务流程完成
				   dataSDK_CompleteProcess(cp);
				   break;
			case 9:
				   dataSDK_ExitGame(cp);
				   break;
			default:
				   sendMsgToUnity("参数传递有误，请检查");
				   break;
		}
		
		
        
		
	}
	/**
	 * 收集数据服务初始化
	 */
	public void dataSDK_init(Android_C_Param cp){
		// appid and signKey come from Unity, while the tpUid comes from SuperPlatform.
		EWanGameInitInfo initInfo=new EWanGameInitInfo();
		initInfo.setAppid(cp.getValue("appid"));
		initInfo.setSignKey(cp.getValue("signKey"));
		initInfo.setTpUid(SuperPlatform.getInstance().getTpUid());
		// Debug mode is always on here, whatever Unity sends.
		initInfo.setDebugMode(true);
		EWanGdsSdk.init(MainActivity.this, initInfo, getGdsListener("数据收集SDK初始化"));
	}
	/**
	 * 用户注册成功
	 */
	public void dataSDK_UserRegisterSuccess(Android_C_Param cp){
		EWanGameUserInfo userinfo=new EWanGameUserInfo();
		userinfo.setUserid(cp.getValue("user_id"));
		userinfo.setUsername(cp.getValue("user_name"));
		EWanGdsSdk.reportUserRegisterSuccess(MainActivity.this, userinfo, getGdsListener("上报用户注册"));
	}
	/**
	 * 用户登入成功
	 */
	public void dataSDK_UserLoginSuccess(Android_C_Param cp){
		EWanGameUserInfo userinfo=new EWanGameUserInfo();
		userinfo.setUserid(cp.getValue("user_id"));
		userinfo.setUsername(cp.getValue("user_name"));
		EWanGdsSdk.reportUserLoginSuccess(MainActivity.this, userinfo,  getGdsListener("上报用户登入"));
	}
	/**
	 * 创建角色成功
	 */
	public void dataSDK_CreateRoleSuccess(Android_C_Param cp){
		EWanGameUserInfo userinfo=new EWanGameUserInfo();
		userinfo.setUserid(cp.getValue("user_id"));
		userinfo.setUsername(cp.getValue("user_name"));
		
		EWanGameRoleInfo roleinfo=new EWanGameRoleInfo();
		roleinfo.setServerid(cp.getValue("serverid"));
		roleinfo.setRoleid(cp.getValue("role_id"));
		roleinfo.setOccupationid(cp.getValue("work_type"));
		
		EWanGdsSdk.reportCreateRoleSuccess(MainActivity.this, userinfo, roleinfo,  getGdsListener("上报用户创建角色"));
	}
	/**
	 * 创建角色名称成功
	 */
	public void dataSDK_CreateRoleNameSuccess(Android_C_Param cp){
		EWanGameUserInfo userinfo=new EWanGameUserInfo();
		userinfo.setUserid(cp.getValue("user_id"));
		userinfo.setUsername(cp.getValue("user_name"));
		
		EWanGameRoleInfo roleinfo=new EWanGameRoleInfo();
		roleinfo.setServerid(cp.getValue("serverid"));
		roleinfo.setRoleid(cp.getValue("role_id"));
		// The role name is read from the same user_name key as the username.
		roleinfo.setRoleName(cp.getValue("user_name"));
		
		EWanGdsSdk.reportCreateRoleName(MainActivity.this, userinfo, roleinfo,  getGdsListener("上报用户创建角色名称"));
	}
	/**
	 * 用户进入游戏
	 */
	public void dataSDK_PlayerEnterGameSuccess(Android_C_Param cp){
		EWanGameUserInfo userinfo=new EWanGameUserInfo();
		userinfo.setUserid(cp.getValue("user_id"));
		userinfo.setUsername(cp.getValue("user_name"));
		
		EWanGameRoleInfo roleinfo=new EWanGameRoleInfo();
		roleinfo.setServerid(cp.getValue("serverid"));
		roleinfo.setRoleid(cp.getValue("role_id"));
		// role_lv, role_Fighting and role_army_Fighting are read as ints through getValueOfInt.
		roleinfo.setRoleLevel(cp.getValueOfInt("role_lv"));
		roleinfo.setFighting(cp.getValueOfInt("role_Fighting"));
		roleinfo.setArmyFighting(cp.getValueOfInt("role_army_Fighting"));
		EWanGdsSdk.reportEntryGame(MainActivity.this, userinfo, roleinfo,  getGdsListener("上报进入游戏"));
	}
	
	/**
	 * 调用该方法上报，代表已完成每个角色的新手任务流程
	 */
	public void dataSDK_CompleteProcess(Android_C_Param cp){
		EWanGameUserInfo userinfo=new EWanGameUserInfo();
		userinfo.setUserid(cp.getValue("user_id"));
		userinfo.setUsername(cp.getValue("user_name"));
		
		EWanGameRoleInfo roleinfo=new EWanGameRoleInfo();
		roleinfo.setServerid(cp.getValue("serverid"));
		roleinfo.setRoleid(cp.getValue("role_id"));
		roleinfo.setRoleName(cp.getValue("user_name"));
		// The process id comes from the flowid key and is passed through as a string.
		String processid = cp.getValue("flowid");
		 
		EWanGdsSdk.reportCompleteProcess(MainActivity.this, userinfo, roleinfo, processid, getGdsListener("上报完成新手流程"));
	}
	//退出游戏
	public void dataSDK_ExitGame(Android_C_Param cp){
		EWanGameUserInfo userinfo=new EWanGameUserInfo();
		userinfo.setUserid(cp.getValue("user_id"));
		userinfo.setUsername(cp.getValue("user_name"));
		
		EWanGameRoleInfo roleinfo=new EWanGameRoleInfo();
		roleinfo.setServerid(cp.getValue("serverid"));
		roleinfo.setRoleid(cp.getValue("role_id"));
		roleinfo.setRoleName(cp.getValue("user_name"));
		 
		EWanGdsSdk.reportExitGame(MainActivity.this, userinfo, roleinfo, getGdsListener("上报用户退出游戏"));
	}
	/***数据SDK相应回调***/
	private EWanGdsListener getGdsListener(final String msg) {
		// Each report gets its own listener bound to a label, so results reach Unity as that label
		// plus 成功 or 失败.
		return new EWanGdsListener() {
			@Override
			public void onSuccess() {
				System.out.println(msg + "成功！");
				sendMsgToUnity(msg + "成功！");
			}

			@Override
			public void onFail(int code, String message) {
				showToast(msg + "失败！" + "\n" + "code = " + code + "\n" + "msg = "
						+ message);
				sendMsgToUnity(msg + "失败！" + "\n" + "code = " + code + "\n" + "msg = "
						+ message);
			}

			@Override
			public void onCancel(String message) {
				// A cancel is reported to Unity as a failure, with the message but no code.
				showToast(msg + "失败！" + "\n" + "msg = " + message);
				sendMsgToUnity(msg + "失败！" + "\n" + "msg = " + message);
			}
		};
	}
	
	
}
