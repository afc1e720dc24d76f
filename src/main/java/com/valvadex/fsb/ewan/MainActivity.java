/*
 * Bridges a Unity game to the SuperPlatform SDK for init, login, account switching, logout,
 * payment and role data, to EWanGdsSdk for statistics reports, and to PushManager. Requests come
 * in as public one-String methods whose payload is either '#'-separated positional fields or
 * key/value text parsed by Android_C_Param, where function_id picks the action. Results go back
 * through sendMessageToU3D, which uses the event name as the method to call on the
 * U3D_RECEIVER_NAME object. Lifecycle callbacks forward to SuperPlatform and then report
 * themselves to Unity. Switch, logout, exit and payment requests move to the UI thread; the rest
 * run on the calling thread.
 */
package com.valvadex.fsb.ewan;

import android.annotation.TargetApi;
import android.app.ActivityManager;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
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

	// 你游戏的GameObject
	public static final String U3D_RECEIVER_NAME = "E_PLAY_SDK_GAMEOBJECT";
	
	/**
	 * Method name that receives all free-text status and error reports sent through
	 * sendMsgToUnity.
	 */
	public static final String EPLAY_MSG_RECEIVE_METHOD = "SendMsgToUnityAboutData";
	
	
	public static TextView tView;
	public static TextView tLogView;//日志显示
	
	
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		// The Unity activity is created first, and SuperPlatform.onCreate then receives it before
		// any other SDK call in this method.
		super.onCreate(savedInstanceState);		
		SuperPlatform.getInstance().onCreate(this);
		try {
			// A missing package entry only prints a stack trace, so startup continues and Unity
			// simply gets no version event.
			sendVersionInfo();//获取App版本信息
		} catch (PackageManager.NameNotFoundException e) {
		
			e.printStackTrace();
		}
		pushNotifierLogic();
		try {
			// Any exception from the model report is caught and only printed through showToast.
			sendMobileModeInfo();//获取手机型号信息 
		} catch (Exception e) {
			showToast("获取手机型号发生异常！");
		}
	}
	
	//发送移动设备信息 
	public void sendMobileModeInfo() {
		// Sends Build.MODEL as-is under revMobileModeInfo.
		this.sendMessageToU3D("revMobileModeInfo", android.os.Build.MODEL);
	}
	
	/** 
     *初始化个推通知
     */
    private void pushNotifierLogic()
    {
         // Called once from onCreate and given the application context rather than this activity.
         PushManager.getInstance().initialize(this.getApplicationContext());
    }
	
	//发送TpUid到Unity
	public void sendBunleName(){
		// Sends SuperPlatform's TpUid as text under revGameBunleName; initSDK calls this only from
		// its success callback, right after OnInitSuccess.
		this.sendMessageToU3D("revGameBunleName", String.valueOf(SuperPlatform.getInstance().getTpUid()));
	}
	
	//发送游戏版本到Unity
	public void sendVersionInfo() throws PackageManager.NameNotFoundException {
		PackageManager manager = this.getPackageManager();
		// Looks up this app's own package with flags 0, which is enough to read versionName;
		// NameNotFoundException propagates to onCreate.
		PackageInfo info = manager.getPackageInfo(getPackageName(), 0);   
		String appVersionedName = info.versionName;    //版本名   
		this.sendMessageToU3D("revGameVersionInfo", appVersionedName);
	}
	/** 
	* @Description: Unity 发消息来
	*/ 
	public void onU3DMessage(String data) {
		// Echoes the text back to the receiver object's message method with '!' appended, so 'hi'
		// returns as 'hi!'.
		System.out.println(data);
		UnityPlayer.UnitySendMessage(U3D_RECEIVER_NAME, "message",data + "!");
	}
	
	
	//输出信息
	private void showToast(final String str)
	{
		// Only prints to standard output; nothing is displayed on screen.
		System.out.println(str);
	}
	
	//初始化SDK接口
	/* 功能： 初始化SDK
	 * 参数： 初始化SDK的所有参数，回调函数
	 */
	public void initSDK(final String config)
	{
		System.out.println("android initSdk");
				// These defaults are used only when config is empty; a non-empty config must
				// supply all four fields.
				String AppId      = "YOUR_APP_ID"; 	     // 游戏appid    SDK后台生成
				String SignKey    = "YOUR_SIGN_KEY";   // SDK后台生成
				String PacketID   = "63675";             // 包于渠道的标示符 引用接入渠道的包  
				int   DebugMode  = 1;  // 1 调试模式
				
				// config is appId#signKey#packetId#debugMode, so 'a#b#c#0' gives AppId a, SignKey
				// b, PacketID c and DebugMode 0. Fewer than four fields throws
				// ArrayIndexOutOfBoundsException and a non-integer fourth field throws
				// NumberFormatException, neither caught here.
				if(config.length()>0){
					AppId      = config.split("#")[0]; 	     // 游戏appid    SDK后台生成
					SignKey    = config.split("#")[1];         // SDK后台生成
					PacketID   = config.split("#")[2];         // 包于渠道的标示符 引用接入渠道的包 
					DebugMode    = Integer.parseInt(config.split("#")[3]);            //1为调试状态
				}
				
				InitInfo info = new InitInfo();  
				info.setAppId(AppId);				// 必填 在SDK后台生成
				info.setSignKey(SignKey);			// 必填 在SDK后台生成
				info.setPacketid(PacketID);         // 必填  包于渠道的标示符 引用接入渠道的包
				info.setDebugMode(DebugMode);		// 必填 1为调试状态
				// Unity learns the outcome only through this listener: OnInitSuccess followed by
				// revGameBunleName, or OnInitFail carrying the SDK's message.
				SuperPlatform.getInstance().init(this, info, new SuperInitListener() {
					@Override
					public void onSuccess()
					{
						showToast("android 初始化成功！");
						sendMessageToU3D("OnInitSuccess","");
						//发送TpUid到Unity
						sendBunleName();
					}

					@Override
					public void onFail(String msg)
					{
						showToast("android 初始化失败！");
						sendMessageToU3D("OnInitFail",msg);
						// 初始化失败，请退出游戏
					}
				});	
	}
	
	//登录SDK接口
	/* 功能： 登录SDK
	 * 参数： 回调函数
	 */
	public void loginSDK(String data)
	{
		System.out.println("android loginSdk");
		// The data argument is not used. Each of the five listener events maps to a Unity event
		// with the same name capitalized; login and switch success both send
		// openid#token#username, so openid u1, token t and user bob give 'u1#t#bob'.
		SuperPlatform.getInstance().login(this, new SuperLoginListener()
		{
			@Override
			public void onLoginSuccess(SuperLogin login)
			{
				showToast("登入成功\n加载数据角色！");
				// 用户登入成功，在这里获取openid，token进行登入游戏。如果你是单机游戏，则直接进入游戏

				Log.i("", "登入成功");
				Log.i("", "openid = " + login.getOpenid());
				Log.i("", "username = " + login.getUsername());
				sendMessageToU3D("OnLoginSuccess",
						login.getOpenid()+"#"+
						login.getToken()+"#"+
						login.getUsername());
			}

			@Override
			public void onLoginFail(String msg)
			{
				showToast("登入失败\n\nmsg = " + msg);
				sendMessageToU3D("OnLoginFail",msg);
			}

			@Override
			public void onLoginCancel()
			{
				showToast("取消登入");
				sendMessageToU3D("OnLoginCancel","");
			}
			
			@Override
			public void onNoticeGameToSwitchAccount()
			{
				showToast("游戏弹出登入页面");
				sendMessageToU3D("OnNoticeGameToSwitchAccount","");
			}

			@Override
			public void onSwitchAccountSuccess(SuperLogin login)
			{
				showToast("切换帐号成功\n先释放旧角色，再重新加载游戏角色！");
				sendMessageToU3D("OnSwitchAccountSuccess",
						login.getOpenid()+"#"+
						login.getToken()+"#"+
						login.getUsername());
			}

		});
	}
	
	///////////////////////////////////////
	//切换账号
	/* 功能： 切换SDK
	 * 参数： 切换账号相关参数
	 */
	public void switchAccount(String data)
	{
		runOnUiThread(new Runnable()
		{
			@Override
			public void run()
			{
				// Only platforms that report switch support get the switch call; the rest get a
				// failure text sent to EPLAY_MSG_RECEIVE_METHOD.
				if (SuperPlatform.getInstance().isHasSwitchAccount())
				{
					SuperPlatform.getInstance().switchAccount(MainActivity.this);
					sendMsgToUnity("收到Unity切换账号请求");
				} else
				{
					showToast("切换账号失败\n当前平台不支持账号切换功能！");
					sendMsgToUnity("切换账号失败\n当前平台不支持账号切换功能");
				}
			}
		});
	}

	public void SuperCollectRoleDataSDK(final String param) {
		sendMsgToUnity("超级SDK数据收集收到Unity参数为:"+param);
		// param must hold seven '#' fields,
		// dataType#serverId#serverName#roleId#roleName#roleLevel#extendStr, with dataType and
		// roleLevel as integers. Because String.split drops trailing empty strings, an empty
		// extendStr leaves six elements and data[6] throws.
		String[] data = param.split("#");
		int dataType = Integer.parseInt(data[0]);
		String serverId   = data[1];
		String serverName = data[2];
		String roleId     = data[3];
		String roleName   = data[4];
		int roleLevel     = Integer.parseInt(data[5]);
		String extendStr  = data[6];
		
		CollectInfo info = new CollectInfo(dataType,serverId, serverName, roleId,
				roleName, roleLevel, extendStr);
		SuperPlatform.getInstance().collectData(MainActivity.this, info);
	}
	
	//登出SDK接口
	/* 功能： 注销SDK，Application注销游戏角色，并重新切换游戏账号
	 * 参数： 账号注销后的回调函数
	 */
	public void logoutSDK(String data)
	{
		// Posts to the UI thread; the data argument is ignored and logoutSDK_core receives an
		// empty string.
		runOnUiThread(new Runnable()
		{
			@Override
			public void run()
			{
				logoutSDK_core("");
			}
		});
	}
	
	public void logoutSDK_core(String data)
	{
		System.out.println("android logoutSDK");
		// SuperPlatform picks the callback: onGamePopExitDialog hands the exit dialog to Unity,
		// while onGameExit shuts the app down here.
		SuperPlatform.getInstance().logout(this, new SuperLogoutListener()
		{
			@Override
			public void onGamePopExitDialog()
			{
				// 游戏需要弹出退出游戏窗口
				System.out.println("android onGamePopExitDialog");
				sendMessageToU3D("OnGamePopExitDialog","");
			}

			@Override
			public void onGameExit()
			{
				System.out.println("android onGameExit");
				// Shutdown order: SuperPlatform releases first, then the activity finishes, then
				// the process ends.
				SuperPlatform.getInstance().exit(MainActivity.this);
				MainActivity.this.finish();
				MainActivity.this.exit();
			}
		});
	}
	
	
	public void confirmExit(String data)
	{
		runOnUiThread(new Runnable()
		{
			@Override
			public void run()
			{
				// Same three-step shutdown as onGameExit in logoutSDK_core; the data argument is
				// ignored.
				SuperPlatform.getInstance().exit(MainActivity.this);
				MainActivity.this.finish();
				MainActivity.this.exit();
			}
		});
	}
	
	
	//清除应用线程，清理内存，退出游戏
	private void exit()
	{
		// Ends this app's own process by its pid.
		android.os.Process.killProcess(android.os.Process.myPid());
		if (Build.VERSION.SDK_INT > Build.VERSION_CODES.ECLAIR_MR1)
		{
			Intent startMain = new Intent(Intent.ACTION_MAIN);
			startMain.addCategory(Intent.CATEGORY_HOME);
			startMain.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			startActivity(startMain);
			System.exit(0);
		} else
		{// android2.1
			ActivityManager am = (ActivityManager) getSystemService(ACTIVITY_SERVICE);
			am.restartPackage(getPackageName());
		}
	}
	

	//销毁事件
	@Override
	protected void onDestroy()
	{
		// SuperPlatform is told before the base class tears the activity down, the reverse of the
		// order in the other lifecycle methods.
		SuperPlatform.getInstance().onDestroy(this);
		super.onDestroy();
		sendMessageToU3D("OnDestroy","生命周期OnDestroy");
	}
	
	//新Intent事件
	@Override
	protected void onNewIntent(Intent intent)
	{
		super.onNewIntent(intent);
		// Forwards the new intent to SuperPlatform after the base class has handled it.
		SuperPlatform.getInstance().onNewIntent(MainActivity.this, intent);
		sendMessageToU3D("OnNewIntent","生命周期OnNewIntent");
	}

	//暂停事件
	@Override
	protected void onPause()
	{
		// This and the following lifecycle overrides share one pattern: base class first, then
		// SuperPlatform, then an event named after the callback sent to Unity.
		super.onPause();
		SuperPlatform.getInstance().onPause(this);
		sendMessageToU3D("OnPause","生命周期OnPause");
	}

	//重启事件
	@Override
	protected void onRestart()
	{
		super.onRestart();
		SuperPlatform.getInstance().onRestart(this);
		sendMessageToU3D("OnRestart","生命周期OnRestart");
	}
	
	//继续事件
	@Override
	protected void onResume()
	{
		super.onResume();
		SuperPlatform.getInstance().onResume(this);
		sendMessageToU3D("OnResume","生命周期OnResume");
	}
	
	//开始事件
	@Override
	protected void onStart()
	{
		super.onStart();
		SuperPlatform.getInstance().onStart(this);
		sendMessageToU3D("OnStart","生命周期OnStart");
	}

	//停止事件
	@Override
	protected void onStop()
	{
		super.onStop();
		SuperPlatform.getInstance().onStop(this);
		sendMessageToU3D("OnStop","生命周期onStop");
	}

	
	//###########支付接口 充值游戏币########################################
	public void pay_Recharge(final String msg)
	{
		// Payment starts on the UI thread with msg passed on unchanged.
		runOnUiThread(new Runnable()
		{
			@Override
			public void run()
			{
				reChargeSDK(msg);
			}
		});
	}
	
	
	// 调用SDK支付接口
	public void reChargeSDK(String msg)
	{
		// 解析msg
		Android_C_Param cp = new Android_C_Param();
		// function_id must parse as an integer, or parseInt throws NumberFormatException, which is
		// not caught here.
		cp.checkToKeyValue(msg);
		 showToast(cp.getStr());
		int functionID = Integer.parseInt(cp.getValue("function_id"));

		sendMsgToUnity("支付口收到的参数信息: " + msg);
		// Only function_id 0 starts a payment; any other value just reports an error text to
		// Unity.
		switch (functionID)
		{
		case 0:
			deal_RechargeSDK(cp);
			break;
		default:
			sendMsgToUnity("支付接口 参数传递有误，请检查");
			break;
		}
	}
	
	public void deal_RechargeSDK(Android_C_Param cp)
	{
		// Reads price as a float, productNumber as an int, and serverid, productName and
		// customInfo as text from the parsed keys.
		PayInfo payinfo = new PayInfo();
		payinfo.setPrice(cp.getValueOfFloat("price"));
		payinfo.setServerId(cp.getValue("serverid"));
		payinfo.setProductName(cp.getValue("productName"));
		payinfo.setProductNumber(cp.getValueOfInt("productNumber"));
		payinfo.setCutsomInfo(cp.getValue("customInfo"));

		// The outcome reaches Unity as pay_Fail with the SDK message, pay_Complete or pay_Cancel.
		SuperPlatform.getInstance().pay(this, payinfo, new SuperPayListener()
		{
			@Override
			public void onFail(String msg)
			{
				showToast("支付失败"+msg);
				sendMessageToU3D("pay_Fail","支付失败"+msg);
			}

			@Override
			public void onComplete()
			{				
				showToast("支付完成");
				sendMessageToU3D("pay_Complete","支付完成");
			}

			@Override
			public void onCancel()
			{
				showToast("支付取消");
				sendMessageToU3D("pay_Cancel","支付取消");				
			}
		});
	}
	
	/*
	 * 功能：发送信息到Unity
	 */
	public void sendMessageToU3D(String methodName,String msg)
	{
		// Unity matches methodName against a method on the U3D_RECEIVER_NAME object, so event
		// names here must match the receiving script's method names exactly.
		UnityPlayer.UnitySendMessage(U3D_RECEIVER_NAME, methodName, msg);
	}
	
	
	
	
	/*
	 * 功能：传递字符串到Unity
	 */
	private void sendMsgToUnity(String str)
	{
		// Every free-text report shares the single EPLAY_MSG_RECEIVE_METHOD method.
		sendMessageToU3D(MainActivity.EPLAY_MSG_RECEIVE_METHOD, str);
	}
	
	/*
	 * 功能：Unity传递字符串到Android
	 */
	public void unityToAndroid(String msg)
	{
		// 解析msg
		Android_C_Param cp = new Android_C_Param();
		cp.checkToKeyValue(msg);
		showToast(cp.getStr());
		
		// function_id picks the report: 1 init, 2 register, 3 login, 4 create role, 5 role name, 6
		// enter game, 8 tutorial complete, 9 exit game; 7 and any other value fall to default.
		int functionID = Integer.parseInt(cp.getValue("function_id"));
		switch (functionID)
		{
			////数据收集初始化
			case 1:
			{
				dataSDK_init(cp);
				break;
			}
			// 上传用户注册
			case 2:
			{
				dataSDK_UserRegisterSuccess(cp);
				break;
			}
			// 上报用户登入
			case 3:
			{
				dataSDK_UserLoginSuccess(cp);
				break;
			}
			// 上报用户创建角色
			case 4:
			{
				dataSDK_CreateRoleSuccess(cp);
				break;
			}
			// 上报用户创建角色名称
			case 5:
			{
				dataSDK_CreateRoleNameSuccess(cp);
				break;
			}
			// 上报进入游戏
			case 6:
			{
				dataSDK_PlayerEnterGameSuccess(cp);
				break;
			}
			// 完成新手流程
			case 8:
			{
				dataSDK_CompleteProcess(cp);
				break;
			}
			// 退出游戏
			case 9:
			{
				dataSDK_ExitGame(cp);
				break;
			}
			default:
			{
				sendMsgToUnity("参数传递有误，请检查");
				break;
			}
		}
		
	}
	
	////数据收集初始化
	public void dataSDK_init(Android_C_Param cp){
		// appid and signKey come from the message, TpUid is read from SuperPlatform at call time,
		// and debug mode is always on.
		EWanGameInitInfo initInfo = new EWanGameInitInfo();
		initInfo.setAppid(cp.getValue("appid"));
		initInfo.setSignKey(cp.getValue("signKey"));
		initInfo.setTpUid(SuperPlatform.getInstance().getTpUid());
		initInfo.setDebugMode(true);
		EWanGdsSdk.init(MainActivity.this, initInfo, getGdsListener("数据收集SDK初始化"));
	}
	
	//上传用户注册
	public void dataSDK_UserRegisterSuccess(Android_C_Param cp){
		// user_id and user_name fill the user record, built the same way in each report method
		// below.
		EWanGameUserInfo userinfo = new EWanGameUserInfo();
		userinfo.setUserid(cp.getValue("user_id"));
		userinfo.setUsername(cp.getValue("user_name"));
		EWanGdsSdk.reportUserRegisterSuccess(MainActivity.this,userinfo, getGdsListener("上报用户注册"));
	}
	
	
	//上报用户登入
	public void dataSDK_UserLoginSuccess(Android_C_Param cp){
		EWanGameUserInfo userinfo = new EWanGameUserInfo();
		userinfo.setUserid(cp.getValue("user_id"));
		userinfo.setUsername(cp.getValue("user_name"));
		EWanGdsSdk.reportUserLoginSuccess(MainActivity.this,userinfo, getGdsListener("上报用户登入"));
	}
	
	
	//上报用户创建角色
	public void dataSDK_CreateRoleSuccess(Android_C_Param cp){	
		EWanGameUserInfo userinfo = new EWanGameUserInfo();
		userinfo.setUserid(cp.getValue("user_id"));
		userinfo.setUsername(cp.getValue("user_name"));
		
		// The role record carries serverid, role_id and work_type as the occupation.
		EWanGameRoleInfo roleinfo = new EWanGameRoleInfo();
		roleinfo.setServerid(cp.getValue("serverid"));//已经创建角色就要带上区服ID
		roleinfo.setRoleid(cp.getValue("role_id"));
		roleinfo.setOccupationid(cp.getValue("work_type"));//职业ID
		EWanGdsSdk.reportCreateRoleSuccess(MainActivity.this, userinfo, roleinfo, getGdsListener("上报用户创建角色"));
	}
	
	
	//上报用户创建角色名称
	public void dataSDK_CreateRoleNameSuccess(Android_C_Param cp){
		EWanGameUserInfo userinfo = new EWanGameUserInfo();
		userinfo.setUserid(cp.getValue("user_id"));
		userinfo.setUsername(cp.getValue("user_name"));
		
		EWanGameRoleInfo roleinfo = new EWanGameRoleInfo();
		roleinfo.setServerid(cp.getValue("serverid"));//已经创建角色就要带上区服ID
		roleinfo.setRoleid(cp.getValue("role_id"));
		// The role name is read from the user_name key, the same key as the username, here and in
		// the tutorial and exit reports.
		roleinfo.setRoleName(cp.getValue("user_name"));
		EWanGdsSdk.reportCreateRoleName(MainActivity.this, userinfo, roleinfo, getGdsListener("上报用户创建角色名称"));
	}
	
	//上报进入游戏
	public void dataSDK_PlayerEnterGameSuccess(Android_C_Param cp){
		EWanGameUserInfo userinfo = new EWanGameUserInfo();
		userinfo.setUserid(cp.getValue("user_id"));
		userinfo.setUsername(cp.getValue("user_name"));

		EWanGameRoleInfo roleinfo = new EWanGameRoleInfo();
		roleinfo.setServerid(cp.getValue("serverid"));//已经创建角色就要带上区服ID
		roleinfo.setRoleid(cp.getValue("role_id"));
		// role_lv, role_Fighting and role_army_Fighting are read as ints.
		roleinfo.setRoleLevel(cp.getValueOfInt("role_lv"));
		roleinfo.setFighting(cp.getValueOfInt("role_Fighting"));
		roleinfo.setArmyFighting(cp.getValueOfInt("role_army_Fighting"));
		EWanGdsSdk.reportEntryGame(MainActivity.this, userinfo, roleinfo, getGdsListener("上报进入游戏"));
	}
	
	//完成新手流程
	public void dataSDK_CompleteProcess(Android_C_Param cp){
		EWanGameUserInfo userinfo = new EWanGameUserInfo();
		userinfo.setUserid(cp.getValue("user_id"));
		userinfo.setUsername(cp.getValue("user_name"));

		EWanGameRoleInfo roleinfo = new EWanGameRoleInfo();
		roleinfo.setServerid(cp.getValue("serverid"));//已经创建角色就要带上区服ID
		roleinfo.setRoleid(cp.getValue("role_id"));
		roleinfo.setRoleName(cp.getValue("user_name"));
		
		// flowid is passed to the SDK as the completed process id.
		String processid = cp.getValue("flowid");
		
		EWanGdsSdk.reportCompleteProcess(MainActivity.this, userinfo, roleinfo, processid, getGdsListener("上报完成新手流程"));
	}
	
	//退出游戏
	public void dataSDK_ExitGame(Android_C_Param cp){
		EWanGameUserInfo userinfo = new EWanGameUserInfo();
		userinfo.setUserid(cp.getValue("user_id"));
		userinfo.setUsername(cp.getValue("user_name"));

		EWanGameRoleInfo roleinfo = new EWanGameRoleInfo();
		roleinfo.setServerid(cp.getValue("serverid"));//已经创建角色就要带上区服ID
		roleinfo.setRoleid(cp.getValue("role_id"));
		roleinfo.setRoleName(cp.getValue("user_name"));
		
		EWanGdsSdk.reportExitGame(MainActivity.this, userinfo, roleinfo, getGdsListener("上报用户退出游戏"));
	}
	

	
	private EWanGdsListener getGdsListener(final String msg) 
	{
		// Each report gets its own listener whose label prefixes every result text; success and
		// failure are both printed and forwarded to EPLAY_MSG_RECEIVE_METHOD, with failures
		// including the code and message.
		return new EWanGdsListener()
		{
			@Override
			public void onSuccess()
			{
				System.out.println(msg + "成功！");
				sendMsgToUnity(msg + "成功！");
			}

			@Override
			public void onFail(int code, String message)
			{
				showToast(msg + "失败！" + "\ncode = " + code + "\nmsg = " + message);
				sendMsgToUnity(msg + "失败！" + "\ncode = " + code + "\nmsg = " + message);
			}

			@Override
			public void onCancel(String message)
			{
				// Cancel uses the same failure wording as onFail but carries no code.
				showToast(msg + "失败！" +"\nmsg = " + message);
				sendMsgToUnity(msg + "失败！" +"\nmsg = " + message);
			}

		};
	}
}
