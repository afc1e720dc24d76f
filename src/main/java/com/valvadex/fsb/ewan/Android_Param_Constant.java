/*
 * Shared names for the statistics data. The string constants are keys whose text mostly equals the
 * constant name, except TpUid, APPID and SignKey, which map to "tpUid", "appid" and "signKey", the
 * spellings of EWanGameInitInfo's fields. The int constants are distinct codes naming the kind of
 * interaction being reported, from recharge and init through account, role, task tracking and
 * exit.
 */
package com.valvadex.fsb.ewan;

public class Android_Param_Constant {

	
	/**
	 * The values are case-sensitive text, so "role_Fighting" and "role_fighting" would count as
	 * different keys.
	 */
	public static final String customInfo = "customInfo";
	public static final String user_id = "user_id";
	public static final String user_name = "user_name";
	public static final String role_id   = "role_id";
	public static final String role_name = "role_name";
	public static final String role_lv = "role_lv";
	public static final String work_type = "work_type";
	public static final String payBill = "payBill";
	public static final String payOrderNum = "payOrderNum";
	public static final String productName = "productName";
	public static final String productNumber = "productNumber";
	public static final String price = "price";
	public static final String serverid = "serverid";
	public static final String role_Fighting = "role_Fighting";
	public static final String role_army_Fighting = "role_army_Fighting";
	public static final String flowid = "flowid";
	public static final String coinType = "coinType";
	public static final String coinFinalValue = "coinFinalValue";
	public static final String coinChangeEvent = "coinChangeEvent";
	public static final String coinChangeType = "coinChangeType";
	public static final String goodsId = "goodsId";
	public static final String coinChangeValue = "coinChangeValue";
	public static final String function_id = "function_id";
	
	
	/**
	 * These three keys carry the startup settings rather than per-event data.
	 */
	public static final String TpUid = "tpUid";
	public static final String APPID = "appid";
	public static final String SignKey = "signKey";
	
	//以下标识是交互项
	public static final int F_RECHARGE = 0;//充值
	/**
	 * Each code is a plain int. Only their distinctness tells one interaction from another.
	 */
	public static final int F_INIT = 1;//初始化
	public static final int USER_REGISTER_SUCCESS = 2;//创建帐号
	public static final int USER_LOGION_SUCCESS = 3;//帐号登陆	
	public static final int CREATE_ROLE_SUCCESS = 4;//创建角色
	public static final int CREATE_ROLE_NAME = 5;//角色选择
	public static final int CREATE_ENTRYGAME = 6;//登陆主界面
	/**
	 * Task tracking, the interaction that carries a flow id.
	 */
	public static final int COMPLETE_PROCESS =8;//任务追踪 
	public static final int EXIT_GAME = 9;//退出游戏

}
