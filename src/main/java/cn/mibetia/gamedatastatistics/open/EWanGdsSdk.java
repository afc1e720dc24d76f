/*
 * Static entry point for game statistics reporting. Every method passes its arguments unchanged to
 * the single shared StatSdk instance and returns nothing, so success, failure or cancellation
 * reaches the caller only through the EWanGdsListener it supplies. The value objects from this
 * package carry the data: user info on every report, role info on in-game reports, and pay, coin,
 * goods or task info where the event needs it. None of the methods keeps any state of its own.
 */
package cn.mibetia.gamedatastatistics.open;

import android.content.Context;

import cn.mibetia.gamedatastatistics.api.StatSdk;

public class EWanGdsSdk {

	/**
	 * Passes the EWanGameInitInfo settings on to StatSdk, which handles them.
	 */
	public static void init(Context context, EWanGameInitInfo initInfo, EWanGdsListener listener) {
		StatSdk.getInstance().init(context, initInfo, listener);
	}
	
	public static void reportUserRegisterSuccess(Context context, EWanGameUserInfo userinfo, EWanGdsListener listener) {
		StatSdk.getInstance().reportUserRegisterSuccess(context, userinfo, listener);
	}
	
	public static void reportUserLoginSuccess(Context context, EWanGameUserInfo userinfo, EWanGdsListener listener) {
		StatSdk.getInstance().reportUserLoginSuccess(context, userinfo, listener);
	}
	
	public static void reportCreateRoleSuccess(Context context, EWanGameUserInfo userinfo, EWanGameRoleInfo roleinfo, EWanGdsListener listener) {
		StatSdk.getInstance().reportCreateRoleSuccess(context, userinfo, roleinfo, listener);
	}
	
	public static void reportEntryGame(Context context, EWanGameUserInfo userinfo, EWanGameRoleInfo roleinfo, EWanGdsListener listener) {
		StatSdk.getInstance().reportEntryGame(context, userinfo, roleinfo, listener);
	}
	
	/**
	 * Sends the payment together with both the user and the role, so the charge is tied to one
	 * character on one server.
	 */
	public static void reportCompletePay(Context context, EWanGameUserInfo userinfo, EWanGameRoleInfo roleinfo, EWanGamePayInfo payinfo, EWanGdsListener listener) {
		StatSdk.getInstance().reportCompletePay(context, userinfo, roleinfo, payinfo, listener);
	}
	
	/**
	 * The flow id is a plain string chosen by the caller. No wrapper object is used for it.
	 */
	public static void reportCompleteProcess(Context context, EWanGameUserInfo userinfo, EWanGameRoleInfo roleinfo, String flowid, EWanGdsListener listener) {
		StatSdk.getInstance().reportCompleteProcess(context, userinfo, roleinfo, flowid, listener);
	}
	
	public static void reportExitGame(Context context, EWanGameUserInfo userinfo, EWanGameRoleInfo roleinfo, EWanGdsListener listener) {
		StatSdk.getInstance().reportExitGame(context, userinfo, roleinfo, listener);
	}
	
	public static void reportCoinsChange(Context context, EWanGameUserInfo userinfo, EWanGameRoleInfo roleinfo, EWanGameCoinsInfo coininfo, EWanGdsListener listener) {
		StatSdk.getInstance().reportCoinsChange(context, userinfo, roleinfo, coininfo, listener);
	}
	
	public static void reportGoodsChange(Context context, EWanGameUserInfo userinfo, EWanGameRoleInfo roleinfo, EWanGameGoodsInfo goodsinfo, EWanGdsListener listener) {
		StatSdk.getInstance().reportGoodsChange(context, userinfo, roleinfo, goodsinfo, listener);
	}
	
	/**
	 * Takes goods and coin info together, so one purchase reports both the item gained and the
	 * currency spent.
	 */
	public static void reportBuyGoods(Context context, EWanGameUserInfo userinfo, EWanGameRoleInfo roleinfo, EWanGameGoodsInfo goodsinfo, EWanGameCoinsInfo coininfo, EWanGdsListener listener) {
		StatSdk.getInstance().reportBuyGoods(context, userinfo, roleinfo, goodsinfo, coininfo, listener);
	}
	
	public static void reportGoTask(Context context, EWanGameUserInfo userinfo, EWanGameRoleInfo roleinfo, EWanGameTaskInfo taskinfo, EWanGdsListener listener) {
		StatSdk.getInstance().reportGoTask(context, userinfo, roleinfo, taskinfo, listener);
	}
	
	public static void reportFinishTask(Context context, EWanGameUserInfo userinfo, EWanGameRoleInfo roleinfo, EWanGameTaskInfo taskinfo, EWanGdsListener listener) {
		StatSdk.getInstance().reportFinishTask(context, userinfo, roleinfo, taskinfo, listener);
	}
	/**
	 * Reports the role chosen or named by the user, with the same arguments as reportEntryGame.
	 */
	public static void reportCreateRoleName(Context context, EWanGameUserInfo userinfo, EWanGameRoleInfo roleinfo, EWanGdsListener listener) {
		StatSdk.getInstance().reportCreateRoleName(context, userinfo, roleinfo, listener);
	}
}
