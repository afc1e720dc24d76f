/*
 * Defines integer event codes for game lifecycle steps, and string names used as parameter keys
 * for account, role, payment and in-game currency data. No event code here equals 7, so the codes
 * jump from 6 to 8 before EXIT_GAME at 9.
 */
package com.valvadex.fsb.ewan.baidu;

public class Android_Param_Constant {

	public static final int F_RECHARGE = 0;// 充值
	public static final int F_INIT = 1;// 初始化
	public static final int USER_REGISTER_SUCCESS = 2;// 注册成功
	public static final int USER_LOGION_SUCCESS = 3;// 登录成功
	public static final int CREATE_ROLE_SUCCESS = 4;// 创建角色成功
	public static final int CREATE_ROLE_NAME = 5;// 更新角色名
	public static final int CREATE_ENTRYGAME = 6;// 表示进入游戏
	public static final int COMPLETE_PROCESS = 8;
	public static final int EXIT_GAME = 9;// 退出游戏

	/**
	 * Each key constant's value is its literal key text; SignKey, APPID and TpUid differ in case
	 * from their values.
	 */
	public static final String SignKey = "signKey";
	public static final String APPID = "appid";
	public static final String TpUid = "tpUid";
	public static final String serverid = "serverid";
	public static final String role_id = "role_id";
	public static final String role_name = "role_name";
	public static final String role_lv = "role_lv";
	public static final String work_type = "work_type";
	public static final String role_Fighting = "role_Fighting";
	public static final String role_army_Fighting = "role_army_Fighting";

	// C 类参数

	public static final String function_id = "function_id";// 当前充值号
	public static final String user_id = "user_id";// 用户id
	public static final String user_name = "user_name";// 网游角色名
	public static final String flowid = "flowid";// 网游oid
	public static final String payBill = "payBill";// 最终支付价格
	public static final String customInfo = "customInfo";// 用于标记位置的充值点

	/**
	 * These keys cover order, product and game-currency change fields; coinChangeType,
	 * coinChangeValue and coinFinalValue carry no description.
	 */
	public static final String payOrderNum = "payOrderNum";// 唯一订单号
	public static final String goodsId = "goodsId";// 商品id
	public static final String productName = "productName";// 商品名字
	public static final String price = "price"; // 商品价格
	public static final String productNumber = "productNumber";// 商品数量
	public static final String coinType = "coinType";// 游戏币id
	public static final String coinChangeEvent = "coinChangeEvent";// 事件
	public static final String coinChangeType = "coinChangeType";
	public static final String coinChangeValue = "coinChangeValue";
	public static final String coinFinalValue = "coinFinalValue";

}
