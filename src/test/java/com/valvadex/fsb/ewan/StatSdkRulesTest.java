/*
 * The stats SDK's other report calls, and the rules that the jobs rest on: the cipher, the init
 * sign, the report flag, bad replies, no network, a wap APN, one activation, and malformed key/value text.
 */
package com.valvadex.fsb.ewan;

import android.app.Activity;
import android.content.Context;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;

import cn.mibetia.gamedatastatistics.open.EWanGameCoinsInfo;
import cn.mibetia.gamedatastatistics.open.EWanGameGoodsInfo;
import cn.mibetia.gamedatastatistics.open.EWanGamePayInfo;
import cn.mibetia.gamedatastatistics.open.EWanGameRoleInfo;
import cn.mibetia.gamedatastatistics.open.EWanGameTaskInfo;
import cn.mibetia.gamedatastatistics.open.EWanGameUserInfo;
import cn.mibetia.gamedatastatistics.open.EWanGdsListener;
import cn.mibetia.gamedatastatistics.open.EWanGdsSdk;
import cn.mibetia.gamedatastatistics.net.HttpRequestTask;
import cn.mibetia.gamedatastatistics.util.CipherUtil;

import com.sun.net.httpserver.HttpServer;

import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowContentResolver;
import org.robolectric.shadows.ShadowNetworkInfo;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/**
 * The tests share one static stats server through UnityHost, so its report list grows across
 * tests. Any test that checks reports first records the size and then looks only at what came
 * after it.
 */
@RunWith(RobolectricTestRunner.class)
public class StatSdkRulesTest {
	private static final String MSG = "SendMsgToUnityAboutData";
	/**
	 * The appended key decides the outcome: UnityHost.SIGN_KEY matches what the server holds for
	 * app 1001, and any other key fails the sign check.
	 */
	private static final String INIT = "function_id,1;appid,1001;signKey,";

	private UnityHost host;
	private Activity activity;
	/**
	 * The list is synchronized so that callbacks and the test thread can touch it together
	 * whatever thread the SDK calls back on.
	 */
	private final List<String> results = Collections.synchronizedList(new ArrayList<String>());
	/**
	 * Each callback adds one entry: "ok", "code msg" or "cancel msg". A single list comparison
	 * then checks both which outcome happened and the order.
	 */
	private final EWanGdsListener listener = new EWanGdsListener() {
		public void onSuccess() {
			results.add("ok");
		}

		public void onFail(int code, String msg) {
			results.add(code + " " + msg);
		}

		public void onCancel(String msg) {
			results.add("cancel " + msg);
		}
	};

	/**
	 * Every test starts from a clean state: the SDK singletons are cleared, reporting is switched
	 * on at the server, and the main variant's MainActivity is resumed.
	 */
	@Before
	public void startHost() throws Exception {
		host = new UnityHost(MainActivity.class);
		activity = host.controller.get();
	}

	@Test
	public void otherReportCallsReachTheStatsServer() throws Exception {
		// The report calls below only succeed after a successful init. The wrong-sign test shows a
		// report after a failed init fails with code -1.
		host.call("unityToAndroid", INIT + UnityHost.SIGN_KEY);
		int before = UnityHost.server().reports().size();
		EWanGameUserInfo user = new EWanGameUserInfo();
		user.setUserid("u1");
		EWanGameRoleInfo role = new EWanGameRoleInfo();
		role.setRoleid("r1");
		EWanGamePayInfo pay = new EWanGamePayInfo();
		pay.setPaybill(600);
		pay.setOrderNum("o-1");
		EWanGameCoinsInfo coins = new EWanGameCoinsInfo();
		coins.setChangeType(EWanGameCoinsInfo.ChangeType.CONSUME_COIN);
		coins.setChangeNum(20);
		coins.setTotalNumAfterChange(80);
		EWanGameGoodsInfo goods = new EWanGameGoodsInfo();
		goods.setChangeType(EWanGameGoodsInfo.ChangeType.GET_GOODS);
		goods.setGoodsId("g1");
		goods.setChangeNum(3);
		EWanGameTaskInfo task = new EWanGameTaskInfo();
		task.setTaskId("t1");
		// Settling after each call lets one request finish before the next starts, so the server's
		// report order and the results order both follow the call order.
		EWanGdsSdk.reportCompletePay(activity, user, role, pay, listener);
		UnityHost.settle();
		EWanGdsSdk.reportCoinsChange(activity, user, role, coins, listener);
		UnityHost.settle();
		EWanGdsSdk.reportGoodsChange(activity, user, role, goods, listener);
		UnityHost.settle();
		EWanGdsSdk.reportBuyGoods(activity, user, role, goods, coins, listener);
		UnityHost.settle();
		EWanGdsSdk.reportGoTask(activity, user, role, task, listener);
		UnityHost.settle();
		EWanGdsSdk.reportFinishTask(activity, user, role, task, listener);
		UnityHost.settle();
		assertEquals(Collections.nCopies(6, "ok"), results);
		List<Map<String, String>> r = UnityHost.server().reports();
		r = r.subList(before, r.size());
		// The reports line up with the six calls in order. Pay is 100007. CONSUME_COIN becomes
		// flag 2 and GET_GOODS flag 1. The buy report carries the goods count 3 and the coin count
		// 20.
		assertEquals("100007", r.get(0).get("protocol"));
		assertEquals("600", r.get(0).get("paybill"));
		assertEquals("o-1", r.get(0).get("orderid"));
		assertEquals("100010", r.get(1).get("protocol"));
		assertEquals("2", r.get(1).get("flag"));
		assertEquals("80", r.get(1).get("total"));
		assertEquals("100011", r.get(2).get("protocol"));
		assertEquals("1", r.get(2).get("flag"));
		assertEquals("100012", r.get(3).get("protocol"));
		assertEquals("3", r.get(3).get("goodsnum"));
		assertEquals("20", r.get(3).get("coinnum"));
		assertEquals("100013", r.get(4).get("protocol"));
		assertEquals("100014", r.get(5).get("protocol"));
		assertEquals("t1", r.get(5).get("taskid"));
	}

	@Test
	public void cipherRoundTripsAndRefusesAWrongKey() throws Exception {
		// The non-ASCII character checks that the UTF-8 encoding survives the round trip.
		String sealed = CipherUtil.encrypt("a=1&b=二", "k1");
		assertEquals("a=1&b=二", CipherUtil.decrypt(sealed, "k1"));
		// A fresh random IV on each call makes two encryptions of the same text differ.
		assertNotEquals(sealed, CipherUtil.encrypt("a=1&b=二", "k1"));
		// With the wrong key, GCM tag verification fails, so decrypt must throw. Any exception
		// type is accepted here.
		try {
			CipherUtil.decrypt(sealed, "k2");
			fail("decrypted with a wrong key");
		} catch (Exception expected) {
		}
	}

	@Test
	public void aWrongSignFailsInitThroughToUnity() throws Exception {
		// The server rejects the sign with code 1003, and the SDK passes that code and message on
		// to Unity as text.
		host.call("unityToAndroid", INIT + "wrong-key");
		assertEquals("数据收集SDK初始化失败！\ncode = 1003\nmsg = sign error", UnityHost.texts(MSG).get(0));
		// Init failed, so a later login report is refused locally with code -1.
		host.call("unityToAndroid", "function_id,3;user_id,u1");
		assertTrue(UnityHost.texts(MSG).get(1).contains("code = -1"));
	}

	@Test
	public void reportsAreCancelledWhenTheServerTurnsReportingOff() throws Exception {
		// With reporting off in the server's init reply, init still succeeds. That answer is text
		// 0, which is why the report answer is checked at index 1.
		UnityHost.server().setReportEnabled(false);
		host.call("unityToAndroid", INIT + UnityHost.SIGN_KEY);
		int before = UnityHost.server().reports().size();
		host.call("unityToAndroid", "function_id,3;user_id,u1");
		assertEquals("上报用户登入失败！\nmsg = 不需要上报数据!", UnityHost.texts(MSG).get(1));
		// No request reaches the server, so the report count stays at before.
		assertEquals(before, UnityHost.server().reports().size());
	}

	@Test
	public void aReplyThatIsNotJsonFailsWith2002() throws Exception {
		// This second server listens on any free loopback port and answers every path with HTML
		// and status 200.
		HttpServer other = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
		other.createContext("/", exchange -> {
			byte[] body = "<html>maintenance</html>".getBytes("UTF-8");
			exchange.sendResponseHeaders(200, body.length);
			exchange.getResponseBody().write(body);
			exchange.close();
		});
		other.start();
		try {
			// Setting http.proxyPort to this server's port sends the SDK's request here instead.
			// The finally block stops this server and restores the stats server as proxy, even if
			// the call throws.
			System.setProperty("http.proxyPort", String.valueOf(other.getAddress().getPort()));
			host.call("unityToAndroid", INIT + UnityHost.SIGN_KEY);
		} finally {
			other.stop(0);
			UnityHost.server().useAsHttpProxy();
		}
		// A reply body that is not JSON is reported as code 2002.
		assertTrue(UnityHost.texts(MSG).get(0).startsWith("数据收集SDK初始化失败！\ncode = 2002"));
	}

	@Test
	public void noNetworkFailsWith2000() throws Exception {
		ConnectivityManager cm = (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);
		// With no active network, init fails with 2000 "network is disabled".
		shadowOf(cm).setActiveNetworkInfo(null);
		host.call("unityToAndroid", INIT + UnityHost.SIGN_KEY);
		assertEquals("数据收集SDK初始化失败！\ncode = 2000\nmsg = network is disabled", UnityHost.texts(MSG).get(0));
	}

	/**
	 * A connected mobile network whose extra info is "cmwap", together with a telephony provider
	 * whose query has a user column but no rows, makes getNetworkType report the WAP proxy type.
	 */
	@Test
	public void aWapApnIsFoundWhenThePreferredApnIsEmpty() {
		ConnectivityManager cm = (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo mobile = ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
				ConnectivityManager.TYPE_MOBILE, 0, true, NetworkInfo.State.CONNECTED);
		shadowOf(mobile).setExtraInfo("cmwap");
		shadowOf(cm).setActiveNetworkInfo(mobile);
		// Every query on the telephony authority gets the empty cursor, which is the empty
		// preferred-APN case this test needs.
		ShadowContentResolver.registerProviderInternal("telephony", new ContentProvider() {
			public boolean onCreate() {
				return true;
			}

			public Cursor query(Uri uri, String[] p, String s, String[] a, String o) {
				return new MatrixCursor(new String[] { "user" });
			}

			public String getType(Uri uri) {
				return null;
			}

			public Uri insert(Uri uri, ContentValues v) {
				return null;
			}

			public int delete(Uri uri, String s, String[] a) {
				return 0;
			}

			public int update(Uri uri, ContentValues v, String s, String[] a) {
				return 0;
			}
		});
		assertEquals(HttpRequestTask.NETWORK_WAP_PROXY, HttpRequestTask.getNetworkType(activity));
	}

	@Test
	public void activationIsReportedOnce() throws Exception {
		int before = activations();
		host.call("unityToAndroid", INIT + UnityHost.SIGN_KEY);
		// Only the StatSdk instance is cleared, so the second init runs the full path again.
		// SpHelper and its stored activation marker are left as they were.
		java.lang.reflect.Field f = Class.forName("cn.mibetia.gamedatastatistics.api.StatSdk").getDeclaredField("instance");
		f.setAccessible(true);
		f.set(null, null);
		host.call("unityToAndroid", INIT + UnityHost.SIGN_KEY);
		// Both inits succeed, but the count below shows only the first one sent an activation.
		assertEquals(Collections.nCopies(2, "数据收集SDK初始化成功！"), UnityHost.texts(MSG));
		assertEquals(before + 1, activations());
	}

	/**
	 * Both variants' Android_C_Param must parse malformed text the same way.
	 */
	@Test
	public void malformedKeyValueSegmentsAreSkipped() {
		Android_C_Param cp = new Android_C_Param();
		// The segments cover each bad shape: "bad" has no comma, "a,1,2" has three parts, "empty,"
		// has no value, and "appid,x" is not a number.
		cp.checkToKeyValue("function_id,1;bad;a,1,2;empty,;appid,x");
		com.valvadex.fsb.ewan.baidu.Android_C_Param bp = new com.valvadex.fsb.ewan.baidu.Android_C_Param();
		bp.checkToKeyValue("function_id,1;bad;a,1,2;empty,;appid,x");
		for (String[] got : new String[][] { { cp.getValue("function_id"), cp.getValue("appid"), cp.getValue("a"),
				cp.getValue("empty"), String.valueOf(cp.getValueOfInt("appid")) },
				{ bp.getValue("function_id"), bp.getValue("appid"), bp.getValue("a"), bp.getValue("empty"),
						String.valueOf(bp.getValueOfInt("appid")) } }) {
			// A malformed segment reads as "", and getValueOfInt of the non-numeric "x" reads as
			// 0, while the valid segments are still kept.
			assertArrayEquals(new String[] { "1", "x", "", "", "0" }, got);
		}
	}

	/**
	 * This counts every 100002 report the shared server has ever kept, so callers compare a before
	 * and after count.
	 */
	private static int activations() throws Exception {
		int n = 0;
		for (Map<String, String> r : UnityHost.server().reports()) {
			if ("100002".equals(r.get("protocol"))) {
				n++;
			}
		}
		return n;
	}
}
