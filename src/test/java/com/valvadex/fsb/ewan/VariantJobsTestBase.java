/*
 * One test a job of MainActivity, run for each variant by its subclass: the real CrashApplication
 * and MainActivity under Robolectric, the stand-ins, and the stats server replacement.
 */
package com.valvadex.fsb.ewan;

import android.app.Activity;
import android.content.Intent;
import android.os.Build;

import cn.mibetia.supersdk.open.CollectInfo;
import cn.mibetia.supersdk.open.SuperPlatform;

import com.igexin.sdk.PushManager;
import com.yunva.im.sdk.lib.YvLoginInit;

import java.io.File;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.*;

public abstract class VariantJobsTestBase {
	private static final String MSG = "SendMsgToUnityAboutData";
	/**
	 * These are the same fields as the rules test's INIT in another order, with the key the server
	 * holds for app 1001.
	 */
	private static final String INIT = "appid,1001;signKey,sign-key-1001;function_id,1";
	/**
	 * This is appended after each function_id so that every report call carries the same user,
	 * server and role.
	 */
	private static final String USER = ";user_id,u7;user_name,bob;serverid,s1;role_id,r9";

	protected UnityHost host;

	protected abstract Class<? extends Activity> activityClass();

	/**
	 * Building the host creates, starts and resumes the activity, so start-up effects have already
	 * happened when each test begins.
	 */
	@Before
	public void startHost() throws Exception {
		host = new UnityHost(activityClass());
	}

	@Test
	public void startUpSendsVersionAndModelAndStartsTheSdks() {
		assertEquals(Arrays.asList("1.0"), UnityHost.texts("revGameVersionInfo"));
		assertEquals(Arrays.asList(Build.MODEL), UnityHost.texts("revMobileModeInfo"));
		assertSame(RuntimeEnvironment.getApplication(), PushManager.initializedWith);
		assertNotNull(YvLoginInit.initializedAppId);
		assertEquals(Arrays.asList("onCreate", "onStart", "onResume"), SuperPlatform.getInstance().lifecycle);
		// methodsAfter drops OnInit* and OnLogin*, leaving only lifecycle echoes. Start-up echoes
		// OnStart and OnResume, but not OnCreate.
		assertEquals(Arrays.asList("OnStart", "OnResume"), methodsAfter(0, "On"));
	}

	@Test
	public void onU3DMessageAnswers() throws Exception {
		host.call("onU3DMessage", "hi");
		assertEquals(Arrays.asList("hi!"), UnityHost.texts("message"));
	}

	@Test
	public void initSdkSucceedsOrFailsOnAnEmptyField() throws Exception {
		// The payload is appid#signKey#63675#1. An empty second field fails with "signKey is
		// empty".
		host.call("initSDK", "a##63675#1");
		assertEquals(Arrays.asList("signKey is empty"), UnityHost.texts("OnInitFail"));
		host.call("initSDK", "app#key#63675#1");
		assertEquals(1, UnityHost.texts("OnInitSuccess").size());
		// On success, the third field of the payload comes back under revGameBunleName.
		assertEquals(Arrays.asList("63675"), UnityHost.texts("revGameBunleName"));
	}

	@Test
	public void loginFailsBeforeInitThenGivesAnAccount() throws Exception {
		// Before initSDK, login fails with "not initialized".
		host.call("loginSDK", "");
		assertEquals(Arrays.asList("not initialized"), UnityHost.texts("OnLoginFail"));
		host.call("initSDK", "app#key#63675#1");
		host.call("loginSDK", "");
		List<String> ok = UnityHost.texts("OnLoginSuccess");
		assertEquals(1, ok.size());
		// The account text has three "#" fields: guest-digits, an id of hex digits and dashes, and
		// guest followed by digits.
		assertTrue(ok.get(0).matches("guest-\\d+#[-0-9a-f]+#guest\\d+"));
	}

	@Test
	public void switchAccountNeedsALogin() throws Exception {
		// Without a login, switching only sends the unsupported-switch text on MSG.
		host.call("switchAccount", "");
		assertEquals(Arrays.asList("切换账号失败\n当前平台不支持账号切换功能"), UnityHost.texts(MSG));
		host.call("initSDK", "app#key#63675#1");
		host.call("loginSDK", "");
		host.call("switchAccount", "");
		assertEquals(1, UnityHost.texts("OnSwitchAccountSuccess").size());
		// After a login, switching gives an account text that differs from the login's.
		assertNotEquals(UnityHost.texts("OnLoginSuccess").get(0), UnityHost.texts("OnSwitchAccountSuccess").get(0));
		assertTrue(UnityHost.texts(MSG).contains("收到Unity切换账号请求"));
	}

	@Test
	public void roleDataReachesThePlatform() throws Exception {
		// The seven "#" fields map in order to dataType, serverId, serverName, roleId, roleName,
		// roleLevel (parsed as an int) and extendStr.
		host.call("SuperCollectRoleDataSDK", "2#3#大清帝国#4#虎王#17#领主大人");
		CollectInfo info = SuperPlatform.getInstance().collected.get(0);
		assertEquals(2, info.dataType);
		assertEquals("3", info.serverId);
		assertEquals("大清帝国", info.serverName);
		assertEquals("4", info.roleId);
		assertEquals("虎王", info.roleName);
		assertEquals(17, info.roleLevel);
		assertEquals("领主大人", info.extendStr);
	}

	@Test
	public void logoutAsksForTheExitDialog() throws Exception {
		// Logout does not log the user out. It asks Unity for the exit dialog with an empty text.
		host.call("logoutSDK", "");
		assertEquals(Arrays.asList(""), UnityHost.texts("OnGamePopExitDialog"));
	}

	@Test
	public void confirmExitEndsTheGame() throws Exception {
		// blockExit turns System.exit(0) into a SecurityException "exit 0". The earlier security
		// manager is put back in finally so other tests can exit normally.
		SecurityManager before = System.getSecurityManager();
		UnityHost.blockExit();
		try {
			host.call("confirmExit", "");
			fail("the game did not exit");
		} catch (SecurityException e) {
			assertEquals("exit 0", e.getMessage());
		} finally {
			System.setSecurityManager(before);
		}
		// The platform exit and the activity finish both happen before the exit call.
		assertTrue(SuperPlatform.getInstance().exited);
		assertTrue(host.controller.get().isFinishing());
	}

	@Test
	public void lifecycleIsForwardedAndEchoed() throws Exception {
		// The number of echoes so far marks where this test's own echoes begin.
		int from = methodsAfter(0, "On").size();
		host.controller.pause().stop().restart().resume().newIntent(new Intent()).pause().stop().destroy();
		List<String> echoed = methodsAfter(from, "On");
		for (String m : Arrays.asList("OnPause", "OnStop", "OnRestart", "OnNewIntent", "OnDestroy")) {
			assertTrue(m + " in " + echoed, echoed.contains(m));
			// The platform records each step as the echoed name with a lowercase first letter, for
			// example OnPause becomes onPause.
			assertTrue(SuperPlatform.getInstance().lifecycle.contains("o" + m.substring(1)));
		}
		assertEquals("OnDestroy", echoed.get(echoed.size() - 1));
	}

	@Test
	public void payAnswersUnpaidOrRejectsAWrongFunctionId() throws Exception {
		host.call("initSDK", "app#key#63675#1");
		// function_id 0 is the pay call and is answered with pay_Fail "unpaid". function_id 3 is
		// rejected with the parameter text and never completes a payment.
		host.call("pay_Recharge", "function_id,0;price,6;serverid,s1;productName,gems;productNumber,60;customInfo,c1");
		assertEquals(Arrays.asList("支付失败unpaid"), UnityHost.texts("pay_Fail"));
		host.call("pay_Recharge", "function_id,3;price,6");
		assertTrue(UnityHost.texts(MSG).contains("支付接口 参数传递有误，请检查"));
		assertTrue(UnityHost.texts("pay_Complete").isEmpty());
	}

	@Test
	public void unityToAndroidReportsEachFunctionToTheStatsServer() throws Exception {
		// This report is refused with code -1 because it comes before any init.
		host.call("unityToAndroid", "function_id,2" + USER);
		assertEquals("上报用户注册失败！\ncode = -1\nmsg = SDK未初始或初始化失败！", UnityHost.texts(MSG).get(0));
		int before = UnityHost.server().reports().size();
		host.call("unityToAndroid", INIT);
		// Function 6 also carries the level and fighting values, and function 8 carries a flowid.
		for (String f : Arrays.asList("2", "3", "4", "5", "6;role_lv,12;role_Fighting,900;role_army_Fighting,80", "8;flowid,f3", "9")) {
			host.call("unityToAndroid", "function_id," + f + USER);
		}
		// function_id 7 is not handled. It gets the parameter-error text and sends no report.
		host.call("unityToAndroid", "function_id,7" + USER);
		List<String> texts = UnityHost.texts(MSG);
		assertEquals(Arrays.asList("上报用户注册失败！\ncode = -1\nmsg = SDK未初始或初始化失败！", "数据收集SDK初始化成功！",
				"上报用户注册成功！", "上报用户登入成功！", "上报用户创建角色成功！", "上报用户创建角色名称成功！", "上报进入游戏成功！",
				"上报完成新手流程成功！", "上报用户退出游戏成功！", "参数传递有误，请检查"), texts);
		List<Map<String, String>> reports = UnityHost.server().reports();
		reports = reports.subList(before, reports.size());
		String protocols = "";
		for (Map<String, String> r : reports) {
			protocols += r.get("protocol") + " ";
		}
		// There is one report per successful call, in call order: init gives 100002, then
		// functions 2, 3, 4, 5, 6, 8 and 9 give 100003, 100004, 100005, 100015, 100006, 100008 and
		// 100009.
		assertEquals("100002 100003 100004 100005 100015 100006 100008 100009 ", protocols);
		assertEquals("1001", reports.get(1).get("gameid"));
		// gameid comes from the init appid, and platformid 1000 is not in any payload.
		assertEquals("1000", reports.get(1).get("platformid"));
		assertEquals("u7", reports.get(1).get("userid"));
		assertEquals("bob", reports.get(2).get("username"));
		assertEquals("bob", reports.get(4).get("rolename"));
		assertEquals("12", reports.get(5).get("lev"));
		assertEquals("900", reports.get(5).get("occupationfc"));
		// regtime is filled in on the client side, since no payload sends it.
		assertFalse(reports.get(5).get("regtime").isEmpty());
		assertEquals("f3", reports.get(6).get("flowid"));
	}

	@Test
	public void anUncaughtExceptionLeavesACrashLogAndIsHandedOn() throws Exception {
		final Throwable[] handedOn = new Throwable[1];
		// This handler is installed before onCreate, so CrashHandler.init keeps it as its
		// successor and hands it the exception after writing the log.
		Thread.setDefaultUncaughtExceptionHandler((t, e) -> handedOn[0] = e);
		RuntimeEnvironment.getApplication().onCreate();
		Thread crashing = new Thread(() -> {
			throw new IllegalStateException("boom-in-game");
		});
		crashing.start();
		crashing.join();
		assertEquals("boom-in-game", handedOn[0].getMessage());
		File[] logs = new File(RuntimeEnvironment.getApplication().getFilesDir(), "crash").listFiles();
		// Exactly one file is expected: the log of this crash, holding the stack trace and
		// versionName.
		assertEquals(1, logs.length);
		String log = new String(java.nio.file.Files.readAllBytes(logs[0].toPath()), "UTF-8");
		assertTrue(log.contains("IllegalStateException: boom-in-game"));
		assertTrue(log.contains("versionName=1.0"));
	}

	/**
	 * Returns the names of messages whose method starts with prefix, excluding OnInit* and
	 * OnLogin*, from index from onward. A from beyond the size gives an empty list instead of
	 * throwing.
	 */
	private static List<String> methodsAfter(int from, String prefix) {
		List<String> methods = new java.util.ArrayList<String>();
		synchronized (com.unity3d.player.UnityPlayer.MESSAGES) {
			for (String[] m : com.unity3d.player.UnityPlayer.MESSAGES) {
				if (m[1].startsWith(prefix) && !m[1].startsWith("OnInit") && !m[1].startsWith("OnLogin")) {
					methods.add(m[1]);
				}
			}
		}
		return methods.subList(Math.min(from, methods.size()), methods.size());
	}
}
