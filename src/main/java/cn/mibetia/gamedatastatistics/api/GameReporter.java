/*
 * Sends game analytics events to a reporting server as HTTP requests built from string parameter
 * maps. GameReporter.init must run first: it signs its request and posts it to a fixed init URL.
 * Its callbacks record the outcome in the shared SdkSession singleton. activate and every report
 * method then read the report URL and encryption key from SdkSession's init response. Every
 * request is an HttpRequestTask that is started and left to finish without blocking the caller.
 * Its parser turns the reply into a success or failure callback, which is forwarded to an optional
 * EWanGdsListener.
 */
package cn.mibetia.gamedatastatistics.api;

import android.content.Context;

import cn.mibetia.gamedatastatistics.bean.BaseResponse;
import cn.mibetia.gamedatastatistics.net.HttpRequestTask;
import cn.mibetia.gamedatastatistics.util.DeviceInfo;
import cn.mibetia.gamedatastatistics.util.KeyUtil;
import cn.mibetia.gamedatastatistics.util.Logger;
import cn.mibetia.gamedatastatistics.util.SpHelper;
import cn.mibetia.gamedatastatistics.util.StringUtils;
import cn.mibetia.gamedatastatistics.response.BaseResponseParser;
import cn.mibetia.gamedatastatistics.response.InitResponseParser;
import cn.mibetia.gamedatastatistics.response.LoginResponseParser;
import cn.mibetia.gamedatastatistics.response.RegisterResponseParser;
import cn.mibetia.gamedatastatistics.response.ResponseCallback;
import cn.mibetia.gamedatastatistics.open.EWanGameCoinsInfo;
import cn.mibetia.gamedatastatistics.open.EWanGameGoodsInfo;
import cn.mibetia.gamedatastatistics.open.EWanGamePayInfo;
import cn.mibetia.gamedatastatistics.open.EWanGameRoleInfo;
import cn.mibetia.gamedatastatistics.open.EWanGameTaskInfo;
import cn.mibetia.gamedatastatistics.open.EWanGameUserInfo;
import cn.mibetia.gamedatastatistics.open.EWanGdsListener;

import java.util.HashMap;
import java.util.Map;

/**
 * Holds no state of its own: all shared data lives in SdkSession, in SpHelper storage or in the
 * objects passed in, so every method is static and may be called from any caller holding a
 * Context.
 */
public class GameReporter {
    /**
     * Keys of the request parameter map; each report method puts a subset of them, and only the
     * values below are sent as field names.
     */
    private final static String PROTOCOL = "protocol";// 协议号
    private final static String GAME_ID = "gameid";// 游戏ID
    private final static String SIGN = "sign";// 签名
    private final static String PLATFORM_ID = "platformid";// 渠道商ID
    private final static String DEVICE_CODE = "devicecode";// 硬件唯一码
    private final static String PHONE_MODEL = "phonemodel";// 手机类型
    private final static String IMEI = "imei";// imei
    private final static String IMSI = "imsi";// imsi
    private final static String MAC = "mac";// mac
    private final static String USER_ID = "userid";// 用户userid
    private final static String USER_NAME = "username";// 用户名
    /**
     * Only the register and login reports include this key, and both set it to the literal "0".
     */
    private final static String IOS_FLAG = "iosflag";// IOS标记
    /**
     * Filled from a cached register or login response when one has a nonempty regtime, otherwise
     * sent as an empty string, so the key is present in each request that includes it.
     */
    private final static String REG_TIME = "regtime";// 注册时间
    private final static String ROLE_ID = "roleid";// 角色
    private final static String SERVER_ID = "serverid";// 服务器
    private final static String ORDER_ID = "orderid";// 订单ID
    private final static String PAY_BILL = "paybill";// 冲值单价
    private final static String PAY_TYPE = "paytype";// 支付方式
    private final static String FLOW_ID = "flowid";// 流程ID
    private final static String ROLE_NAME = "rolename";// 角色名
    private final static String LEVEL = "lev";// 角色等级
    /**
     * Derived from a change-type enum: the GET_COIN or GET_GOODS constant gives "1", and any other
     * value gives "2".
     */
    private final static String FLAG = "flag";// 标记：1增加；2减少
    private final static String COIN_ID = "coinid";// 虚拟币ID
    /**
     * Shared by the coin and goods change reports for the changed amount; the buy report uses
     * GOODS_NUM and COIN_NUM instead, because it carries both amounts at once.
     */
    private final static String NUM = "num";// 产生或消耗数量
    private final static String EVENT_ID = "eventid";// 事件ID
    private final static String TOTAL = "total";// 剩余总量
    private final static String GOODS_TYPE_ID = "goodstypeid";// 产生或消耗的物品的类型ID
    private final static String GOODS_ID = "goodsid";// 产生或消耗的物品的ID
    private final static String GOODS_NUM = "goodsnum";// 产生或消耗的该物品的数量
    private final static String COIN_NUM = "coinnum";// 购买该物品用的虚拟币数量
    private final static String TASK_TYPE_ID = "tasktypeid";// 任务的类型ID
    private final static String TASK_ID = "taskid";// 任务的ID
    private final static String OCCUPATION_FC = "occupationfc";// 职业战斗力
    private final static String ARMY_FC = "armyfc";// 兵团战斗力
    private final static String OCCUPATION_ID = "occupationid";// 角色职业类型ID

    /**
     * Log tag passed to every Logger.d call below, so each log line from this class carries the
     * simple class name.
     */
    private final static String TAG = GameReporter.class.getSimpleName();

    /**
     * SDK初始化
     */
    public static void init(Context context, final EWanGdsListener listener) {
        // The init request carries only protocol, game id and sign; it has no platform or device
        // fields, because it runs before the server has returned any session data.
        Map<String, String> params = new HashMap<String, String>();
        params.put(PROTOCOL, "100001");
        params.put(GAME_ID, SdkSession.getInstance().getInitInfo().getAppid());
        // The sign is KeyUtil.digest over the protocol code, app id and sign key joined with no
        // separator, in that order. Changing the order or the literal "100001" here without
        // changing the protocol value above would send a sign computed over different input.
        params.put(SIGN, KeyUtil.digest("100001"
                + SdkSession.getInstance().getInitInfo().getAppid()
                + SdkSession.getInstance().getInitInfo().getSignKey()));
        // Init uses the StatConstants URL, the false flag and a null key, unlike the other
        // requests. The report URL and encrypt key they use come from SdkSession's init response,
        // which this call's response is parsed into.
        HttpRequestTask httpRequest = new HttpRequestTask(context, StatConstants.getInitUrl(), params, new InitResponseParser(
                context, new ResponseCallback() {
                    @Override
                    public void onSuccess(BaseResponse response) {
                        Logger.d(TAG, "初始化成功!");
                        // The session flag only records the outcome; the report methods below do
                        // not check it themselves, so the caller decides whether to report after a
                        // failed init.
                        SdkSession.getInstance().setInitSuccess(true);
                        // The listener is optional: a null listener is skipped here and in each
                        // callback below, so callers may pass null when they do not need the
                        // result.
                        if (listener != null) {
                            listener.onSuccess();
                        }
                    }

                    @Override
                    public void onFail(int errorCode, String msg) {
                        Logger.d(TAG, "初始化失败!");
                        // A failed init clears the flag again, so a second init call after an
                        // earlier success can turn it back to false.
                        SdkSession.getInstance().setInitSuccess(false);
                        if (listener != null) {
                            listener.onFail(errorCode, msg);
                        }
                    }
                }), "UTF-8", false, null);
        httpRequest.start();
    }

    /**
     * 激活SDK
     */
    public static void activate(final Context context) {
        // Reads the persisted activation marker, with 0 passed as the fallback argument. The value
        // is 1 after a successful activation and 0 after a failed one or if nothing has been
        // stored.
        int activated = SpHelper.getInstance(context).getInt("ewangamedatastatisticssdkActivation", 0);
        // Any positive stored value skips the request entirely, so activation is sent once per
        // installation. The marker is written only in the callbacks, so two calls made before the
        // first reply arrives both pass this check and both send a request.
        if (activated > 0) {
            Logger.d(TAG, "SDK 已经激活过，不需要再次激活!");
        } else {
            Map<String, String> params = new HashMap<String, String>();
            params.put(PROTOCOL, "100002");
            params.put(GAME_ID, SdkSession.getInstance().getInitInfo().getAppid());
            // String.valueOf turns the platform uid into text, because the parameter map holds
            // only strings.
            params.put(PLATFORM_ID, String.valueOf(SdkSession.getInstance().getInitInfo().getTpUid()));
            // Device code, model, IMEI, IMSI and MAC are read from DeviceInfo each time; only this
            // request and the register report (device code only) include device fields.
            params.put(DEVICE_CODE, DeviceInfo.getDeviceCode(context));
            params.put(PHONE_MODEL, DeviceInfo.getModel());
            params.put(IMEI, DeviceInfo.getImei(context));
            params.put(IMSI, DeviceInfo.getImsi(context));
            params.put(MAC, DeviceInfo.getMac(context));

            // SdkSession.getInitResponse() is dereferenced directly for the URL and key, so a
            // successful init must have filled it before activate runs. The same holds for every
            // report method below.
            HttpRequestTask httpRequest = new HttpRequestTask(context, SdkSession.getInstance().getInitResponse().getReportUrl(),
                    params, new BaseResponseParser(context, new ResponseCallback() {
                        @Override
                        public void onSuccess(BaseResponse response) {
                            Logger.d(TAG, "激活成功!");
                            // Storing 1 makes every later activate call take the skip branch
                            // above.
                            SpHelper.getInstance(context).putInt("ewangamedatastatisticssdkActivation", 1);
                        }

                        @Override
                        public void onFail(int errorCode, String msg) {
                            Logger.d(TAG, "激活失败!");
                            // Storing 0 on failure keeps the check above false, so the next
                            // activate call sends the request again.
                            SpHelper.getInstance(context).putInt("ewangamedatastatisticssdkActivation", 0);
                        }
                    }), "UTF-8", true, SdkSession.getInstance().getInitResponse().getEncryptKey());
            // start() only launches the task; activate returns at once and has no listener, so its
            // outcome is visible only through the stored marker and the log.
            httpRequest.start();
        }
    }

    /**
     * 埋点上报：注册成功
     */
    public static void reportUserRegisterSuccess(final Context context, EWanGameUserInfo userinfo,
            final EWanGdsListener listener) {

        // Register report: the protocol code, game and platform ids, the device code, and the user
        // id and name taken from userinfo, which must be non-null because its getters are called
        // directly.
        Map<String, String> params = new HashMap<String, String>();
        params.put(PROTOCOL, "100003");
        params.put(GAME_ID, SdkSession.getInstance().getInitInfo().getAppid());
        params.put(PLATFORM_ID, String.valueOf(SdkSession.getInstance().getInitInfo().getTpUid()));
        params.put(DEVICE_CODE, DeviceInfo.getDeviceCode(context));
        params.put(USER_ID, userinfo.getUserid());
        params.put(USER_NAME, userinfo.getUsername());
        params.put(IOS_FLAG, "0");
        HttpRequestTask httpRequest = new HttpRequestTask(context, SdkSession.getInstance().getInitResponse().getReportUrl(),
                params, new RegisterResponseParser(context, new ResponseCallback() {
                    @Override
                    public void onSuccess(BaseResponse response) {
                        Logger.d(TAG, "Report [reportUserRegisterSuccess]  success!");
                        if (listener != null) {
                            listener.onSuccess();
                        }
                    }

                    @Override
                    public void onFail(int errorCode, String msg) {
                        Logger.d(TAG, "Report [reportUserRegisterSuccess]  fail!");
                        if (listener != null) {
                            listener.onFail(errorCode, msg);
                        }
                    }
                }), "UTF-8", true, SdkSession.getInstance().getInitResponse().getEncryptKey());
        httpRequest.start();
    }

    /**
     * 埋点上报：登陆成功
     */
    public static void reportUserLoginSuccess(final Context context, EWanGameUserInfo userinfo,
            final EWanGdsListener listener) {
        // Login report: the same fields as the register report, plus a regtime value.
        Map<String, String> params = new HashMap<String, String>();
        params.put(PROTOCOL, "100004");
        params.put(GAME_ID, SdkSession.getInstance().getInitInfo().getAppid());
        params.put(PLATFORM_ID, String.valueOf(SdkSession.getInstance().getInitInfo().getTpUid()));
        params.put(DEVICE_CODE, DeviceInfo.getDeviceCode(context));
        params.put(USER_ID, userinfo.getUserid());
        params.put(USER_NAME, userinfo.getUsername());
        params.put(IOS_FLAG, "0");
        // Regtime is taken only from the cached register response. If there is none, or its
        // regtime is empty per StringUtils.isEmpty, an empty string is sent instead. A user who
        // logs in without registering in this session therefore sends "".
        if (SdkSession.getInstance().getRegisterResponse() != null
                && !StringUtils.isEmpty(SdkSession.getInstance().getRegisterResponse().getRegTime())) {
            params.put(REG_TIME, SdkSession.getInstance().getRegisterResponse().getRegTime());
        } else {
            params.put(REG_TIME, "");
        }
        HttpRequestTask httpRequest = new HttpRequestTask(context, SdkSession.getInstance().getInitResponse().getReportUrl(),
                params, new LoginResponseParser(context, new ResponseCallback() {
                    @Override
                    public void onSuccess(BaseResponse response) {
                        Logger.d(TAG, "Report [reportUserLoginSuccess]  success!");
                        if (listener != null) {
                            listener.onSuccess();
                        }
                    }

                    @Override
                    public void onFail(int errorCode, String msg) {
                        Logger.d(TAG, "Report [reportUserLoginSuccess]  fail!");
                        if (listener != null) {
                            listener.onFail(errorCode, msg);
                        }
                    }
                }), "UTF-8", true, SdkSession.getInstance().getInitResponse().getEncryptKey());
        httpRequest.start();
    }

    /**
     * 埋点上报：创角成功
     */
    public static void reportCreateRoleSuccess(final Context context, EWanGameUserInfo userinfo,
            EWanGameRoleInfo roleinfo, final EWanGdsListener listener) {
        // Create-role report: user and role ids only, with no device fields. roleinfo supplies the
        // server and role ids and must be non-null.
        Map<String, String> params = new HashMap<String, String>();
        params.put(PROTOCOL, "100005");
        params.put(GAME_ID, SdkSession.getInstance().getInitInfo().getAppid());
        params.put(PLATFORM_ID, String.valueOf(SdkSession.getInstance().getInitInfo().getTpUid()));
        params.put(USER_ID, userinfo.getUserid());
        params.put(USER_NAME, userinfo.getUsername());
        params.put(SERVER_ID, roleinfo.getServerid());
        params.put(ROLE_ID, roleinfo.getRoleid());
        HttpRequestTask httpRequest = new HttpRequestTask(context, SdkSession.getInstance().getInitResponse().getReportUrl(),
                params, new BaseResponseParser(context, new ResponseCallback() {
                    @Override
                    public void onSuccess(BaseResponse response) {
                        Logger.d(TAG, "Report [reportCreateRoleSuccess]  success!");
                        if (listener != null) {
                            listener.onSuccess();
                        }
                    }

                    @Override
                    public void onFail(int errorCode, String msg) {
                        Logger.d(TAG, "Report [reportCreateRoleSuccess]  fail!");
                        if (listener != null) {
                            listener.onFail(errorCode, msg);
                        }
                    }
                }), "UTF-8", true, SdkSession.getInstance().getInitResponse().getEncryptKey());
        httpRequest.start();
    }

    /**
     * 埋点上报：进入游戏
     */
    public static void reportEntryGame(final Context context, EWanGameUserInfo userinfo, EWanGameRoleInfo roleinfo,
            final EWanGdsListener listener) {
        // Enter-game report: the role fields plus level and the two combat values. These are
        // turned to strings with String.valueOf because the map only holds strings.
        Map<String, String> params = new HashMap<String, String>();
        params.put(PROTOCOL, "100006");
        params.put(GAME_ID, SdkSession.getInstance().getInitInfo().getAppid());
        params.put(PLATFORM_ID, String.valueOf(SdkSession.getInstance().getInitInfo().getTpUid()));
        params.put(USER_ID, userinfo.getUserid());
        params.put(USER_NAME, userinfo.getUsername());
        params.put(SERVER_ID, roleinfo.getServerid());
        params.put(ROLE_ID, roleinfo.getRoleid());
        params.put(LEVEL, String.valueOf(roleinfo.getRoleLevel()));
        params.put(OCCUPATION_FC, String.valueOf(roleinfo.getFighting()));
        params.put(ARMY_FC, String.valueOf(roleinfo.getArmyFighting()));
        // Regtime priority is the login response first, then the register response, then an empty
        // string. For example, a login response with an empty regtime falls through to the
        // register response, and its nonempty value is sent. Each branch checks for null before
        // reading getRegTime.
        if (SdkSession.getInstance().getLoginResponse() != null
                && !StringUtils.isEmpty(SdkSession.getInstance().getLoginResponse().getRegTime())) {
            params.put(REG_TIME, SdkSession.getInstance().getLoginResponse().getRegTime());
        } else if (SdkSession.getInstance().getRegisterResponse() != null
                && !StringUtils.isEmpty(SdkSession.getInstance().getRegisterResponse().getRegTime())) {
            params.put(REG_TIME, SdkSession.getInstance().getRegisterResponse().getRegTime());
        } else {
            params.put(REG_TIME, "");
        }
        HttpRequestTask httpRequest = new HttpRequestTask(context, SdkSession.getInstance().getInitResponse().getReportUrl(),
                params, new BaseResponseParser(context, new ResponseCallback() {
                    @Override
                    public void onSuccess(BaseResponse response) {
                        Logger.d(TAG, "Report [reportEntryGame]  success!");
                        if (listener != null) {
                            listener.onSuccess();
                        }
                    }

                    @Override
                    public void onFail(int errorCode, String msg) {
                        Logger.d(TAG, "Report [reportEntryGame]  fail!");
                        if (listener != null) {
                            listener.onFail(errorCode, msg);
                        }
                    }
                }), "UTF-8", true, SdkSession.getInstance().getInitResponse().getEncryptKey());
        httpRequest.start();
    }

    /**
     * 埋点上报：订单完成
     */
    public static void reportCompletePay(final Context context, EWanGameUserInfo userinfo, EWanGameRoleInfo roleinfo,
            EWanGamePayInfo payInfo, final EWanGdsListener listener) {

        // Pay report: the user and role fields plus role name, then the bill, pay type and order
        // number from payInfo, and a regtime chosen by the same priority as the enter-game report.
        Map<String, String> params = new HashMap<String, String>();
        params.put(PROTOCOL, "100007");
        params.put(GAME_ID, SdkSession.getInstance().getInitInfo().getAppid());
        params.put(PLATFORM_ID, String.valueOf(SdkSession.getInstance().getInitInfo().getTpUid()));
        params.put(USER_ID, userinfo.getUserid());
        params.put(USER_NAME, userinfo.getUsername());
        params.put(SERVER_ID, roleinfo.getServerid());
        params.put(ROLE_ID, roleinfo.getRoleid());
        params.put(ROLE_NAME, roleinfo.getRoleName());
        // The bill is passed through String.valueOf, so its text form is whatever that gives for
        // the value payInfo returns.
        params.put(PAY_BILL, String.valueOf(payInfo.getPaybill()));
        params.put(PAY_TYPE, payInfo.getPaytype());
        // The order number is stored under the orderid key, so the server sees it as orderid.
        params.put(ORDER_ID, payInfo.getOrderNum());
        if (SdkSession.getInstance().getLoginResponse() != null
                && !StringUtils.isEmpty(SdkSession.getInstance().getLoginResponse().getRegTime())) {
            params.put(REG_TIME, SdkSession.getInstance().getLoginResponse().getRegTime());
        } else if (SdkSession.getInstance().getRegisterResponse() != null
                && !StringUtils.isEmpty(SdkSession.getInstance().getRegisterResponse().getRegTime())) {
            params.put(REG_TIME, SdkSession.getInstance().getRegisterResponse().getRegTime());
        } else {
            params.put(REG_TIME, "");
        }

        HttpRequestTask httpRequest = new HttpRequestTask(context, SdkSession.getInstance().getInitResponse().getReportUrl(),
                params, new BaseResponseParser(context, new ResponseCallback() {
                    @Override
                    public void onSuccess(BaseResponse response) {
                        Logger.d(TAG, "Report [reportCompletePay]  success!");
                        if (listener != null) {
                            listener.onSuccess();
                        }
                    }

                    @Override
                    public void onFail(int errorCode, String msg) {
                        Logger.d(TAG, "Report [reportCompletePay]  fail!");
                        if (listener != null) {
                            listener.onFail(errorCode, msg);
                        }
                    }
                }), "UTF-8", true, SdkSession.getInstance().getInitResponse().getEncryptKey());
        httpRequest.start();
    }

    /**
     * 埋点上报：完成流程
     */
    public static void reportCompleteProcess(final Context context, EWanGameUserInfo userinfo, EWanGameRoleInfo roleinfo,
            String flowId, final EWanGdsListener listener) {

        // Complete-process report: the user and role fields with role name, plus the caller's
        // flowId.
        Map<String, String> params = new HashMap<String, String>();
        params.put(PROTOCOL, "100008");
        params.put(GAME_ID, SdkSession.getInstance().getInitInfo().getAppid());
        params.put(PLATFORM_ID, String.valueOf(SdkSession.getInstance().getInitInfo().getTpUid()));
        params.put(USER_ID, userinfo.getUserid());
        params.put(USER_NAME, userinfo.getUsername());
        params.put(SERVER_ID, roleinfo.getServerid());
        params.put(ROLE_ID, roleinfo.getRoleid());
        params.put(ROLE_NAME, roleinfo.getRoleName());
        // flowId is put exactly as given, with no check for null or empty; the caller owns its
        // format.
        params.put(FLOW_ID, flowId);

        HttpRequestTask httpRequest = new HttpRequestTask(context, SdkSession.getInstance().getInitResponse().getReportUrl(),
                params, new BaseResponseParser(context, new ResponseCallback() {
                    @Override
                    public void onSuccess(BaseResponse response) {
                        Logger.d(TAG, "Report [reportCompleteProcess]  success!");
                        if (listener != null) {
                            listener.onSuccess();
                        }
                    }

                    @Override
                    public void onFail(int errorCode, String msg) {
                        Logger.d(TAG, "Report [reportCompleteProcess]  fail!");
                        if (listener != null) {
                            listener.onFail(errorCode, msg);
                        }
                    }
                }), "UTF-8", true, SdkSession.getInstance().getInitResponse().getEncryptKey());
        httpRequest.start();
    }

    /**
     * 埋点上报：退出游戏
     */
    public static void reportExitGame(final Context context, EWanGameUserInfo userinfo, EWanGameRoleInfo roleinfo,
            final EWanGdsListener listener) {

        // Exit report: the same user and role fields as the process report, plus a regtime chosen
        // in the same login, then register, then empty order.
        Map<String, String> params = new HashMap<String, String>();
        params.put(PROTOCOL, "100009");
        params.put(GAME_ID, SdkSession.getInstance().getInitInfo().getAppid());
        params.put(PLATFORM_ID, String.valueOf(SdkSession.getInstance().getInitInfo().getTpUid()));
        params.put(USER_ID, userinfo.getUserid());
        params.put(USER_NAME, userinfo.getUsername());
        params.put(SERVER_ID, roleinfo.getServerid());
        params.put(ROLE_ID, roleinfo.getRoleid());
        params.put(ROLE_NAME, roleinfo.getRoleName());
        if (SdkSession.getInstance().getLoginResponse() != null
                && !StringUtils.isEmpty(SdkSession.getInstance().getLoginResponse().getRegTime())) {
            params.put(REG_TIME, SdkSession.getInstance().getLoginResponse().getRegTime());
        } else if (SdkSession.getInstance().getRegisterResponse() != null
                && !StringUtils.isEmpty(SdkSession.getInstance().getRegisterResponse().getRegTime())) {
            params.put(REG_TIME, SdkSession.getInstance().getRegisterResponse().getRegTime());
        } else {
            params.put(REG_TIME, "");
        }

        HttpRequestTask httpRequest = new HttpRequestTask(context, SdkSession.getInstance().getInitResponse().getReportUrl(),
                params, new BaseResponseParser(context, new ResponseCallback() {
                    @Override
                    public void onSuccess(BaseResponse response) {
                        Logger.d(TAG, "Report [reportExitGame]  success!");
                        if (listener != null) {
                            listener.onSuccess();
                        }
                    }

                    @Override
                    public void onFail(int errorCode, String msg) {
                        Logger.d(TAG, "Report [reportExitGame]  fail!");
                        if (listener != null) {
                            listener.onFail(errorCode, msg);
                        }
                    }
                }), "UTF-8", true, SdkSession.getInstance().getInitResponse().getEncryptKey());
        httpRequest.start();
    }

    /**
     * 埋点上报：货币改变
     */
    public static void reportCoinsChange(final Context context, EWanGameUserInfo userinfo, EWanGameRoleInfo roleinfo,
            EWanGameCoinsInfo coinInfo, final EWanGdsListener listener) {
        // Coin-change report: after the user and role fields it sends direction, coin id, changed
        // amount, event id and the total left after the change.
        Map<String, String> params = new HashMap<String, String>();
        params.put(PROTOCOL, "100010");
        params.put(GAME_ID, SdkSession.getInstance().getInitInfo().getAppid());
        params.put(PLATFORM_ID, String.valueOf(SdkSession.getInstance().getInitInfo().getTpUid()));
        params.put(USER_ID, userinfo.getUserid());
        params.put(USER_NAME, userinfo.getUsername());
        params.put(SERVER_ID, roleinfo.getServerid());
        params.put(ROLE_ID, roleinfo.getRoleid());
        params.put(ROLE_NAME, roleinfo.getRoleName());
        // GET_COIN maps to "1" and every other change type to "2". A change type that is not
        // GET_COIN, null included, is sent as "2".
        params.put(FLAG, (coinInfo.getChangeType() == EWanGameCoinsInfo.ChangeType.GET_COIN ? "1" : "2"));
        params.put(COIN_ID, coinInfo.getCoinId());
        // num is the size of this change and total is the balance after it. For example, gaining
        // 20 from a balance of 100 would be reported as flag "1", num "20", total "120", if the
        // caller supplies those values.
        params.put(NUM, String.valueOf(coinInfo.getChangeNum()));
        params.put(EVENT_ID, coinInfo.getEventId());
        params.put(TOTAL, String.valueOf(coinInfo.getTotalNumAfterChange()));

        HttpRequestTask httpRequest = new HttpRequestTask(context, SdkSession.getInstance().getInitResponse().getReportUrl(),
                params, new BaseResponseParser(context, new ResponseCallback() {
                    @Override
                    public void onSuccess(BaseResponse response) {
                        Logger.d(TAG, "Report [reportCoinsChange]  success!");
                        if (listener != null) {
                            listener.onSuccess();
                        }
                    }

                    @Override
                    public void onFail(int errorCode, String msg) {
                        Logger.d(TAG, "Report [reportCoinsChange]  fail!");
                        if (listener != null) {
                            listener.onFail(errorCode, msg);
                        }
                    }
                }), "UTF-8", true, SdkSession.getInstance().getInitResponse().getEncryptKey());
        httpRequest.start();
    }

    /**
     * 埋点上报：物品改变
     */
    public static void reportGoodsChange(final Context context, EWanGameUserInfo userinfo, EWanGameRoleInfo roleinfo,
            EWanGameGoodsInfo goodsInfo, final EWanGdsListener listener) {
        // Goods-change report: the same layout as the coin report, with goods type id and goods id
        // in place of coin id.
        Map<String, String> params = new HashMap<String, String>();
        params.put(PROTOCOL, "100011");
        params.put(GAME_ID, SdkSession.getInstance().getInitInfo().getAppid());
        params.put(PLATFORM_ID, String.valueOf(SdkSession.getInstance().getInitInfo().getTpUid()));
        params.put(USER_ID, userinfo.getUserid());
        params.put(USER_NAME, userinfo.getUsername());
        params.put(SERVER_ID, roleinfo.getServerid());
        params.put(ROLE_ID, roleinfo.getRoleid());
        params.put(ROLE_NAME, roleinfo.getRoleName());
        // GET_GOODS maps to "1" and any other change type to "2", as in the coin report.
        params.put(FLAG, (goodsInfo.getChangeType() == EWanGameGoodsInfo.ChangeType.GET_GOODS ? "1" : "2"));
        params.put(GOODS_TYPE_ID, goodsInfo.getGoodsTypeId());
        params.put(GOODS_ID, goodsInfo.getGoodsId());
        params.put(NUM, String.valueOf(goodsInfo.getChangeNum()));
        params.put(EVENT_ID, goodsInfo.getEventId());
        params.put(TOTAL, String.valueOf(goodsInfo.getTotalNumAfterChange()));

        HttpRequestTask httpRequest = new HttpRequestTask(context, SdkSession.getInstance().getInitResponse().getReportUrl(),
                params, new BaseResponseParser(context, new ResponseCallback() {
                    @Override
                    public void onSuccess(BaseResponse response) {
                        Logger.d(TAG, "Report [reportGoodsChange]  success!");
                        if (listener != null) {
                            listener.onSuccess();
                        }
                    }

                    @Override
                    public void onFail(int errorCode, String msg) {
                        Logger.d(TAG, "Report [reportGoodsChange]  fail!");
                        if (listener != null) {
                            listener.onFail(errorCode, msg);
                        }
                    }
                }), "UTF-8", true, SdkSession.getInstance().getInitResponse().getEncryptKey());
        httpRequest.start();
    }

    /**
     * 埋点上报：购买物品
     */
    public static void reportBuyGoods(final Context context, EWanGameUserInfo userinfo, EWanGameRoleInfo roleinfo,
            EWanGameGoodsInfo goodsinfo, EWanGameCoinsInfo coinInfo, final EWanGdsListener listener) {
        // Buy report: combines a goods object and a coin object. Only ids and amounts are read
        // from each; neither object's change type or event id is sent.
        Map<String, String> params = new HashMap<String, String>();
        params.put(PROTOCOL, "100012");
        params.put(GAME_ID, SdkSession.getInstance().getInitInfo().getAppid());
        params.put(PLATFORM_ID, String.valueOf(SdkSession.getInstance().getInitInfo().getTpUid()));
        params.put(USER_ID, userinfo.getUserid());
        params.put(USER_NAME, userinfo.getUsername());
        params.put(SERVER_ID, roleinfo.getServerid());
        params.put(ROLE_ID, roleinfo.getRoleid());
        params.put(ROLE_NAME, roleinfo.getRoleName());
        params.put(GOODS_TYPE_ID, goodsinfo.getGoodsTypeId());
        params.put(GOODS_ID, goodsinfo.getGoodsId());
        // The goods amount comes from the goods object's change number and is sent as goodsnum,
        // not num.
        params.put(GOODS_NUM, String.valueOf(goodsinfo.getChangeNum()));
        params.put(COIN_ID, coinInfo.getCoinId());
        // The price is the coin object's change number, sent as coinnum; with no flag field, the
        // direction of the coin change is not reported.
        params.put(COIN_NUM, String.valueOf(coinInfo.getChangeNum()));

        HttpRequestTask httpRequest = new HttpRequestTask(context, SdkSession.getInstance().getInitResponse().getReportUrl(),
                params, new BaseResponseParser(context, new ResponseCallback() {
                    @Override
                    public void onSuccess(BaseResponse response) {
                        Logger.d(TAG, "Report [reportBuyGoods]  success!");
                        if (listener != null) {
                            listener.onSuccess();
                        }
                    }

                    @Override
                    public void onFail(int errorCode, String msg) {
                        Logger.d(TAG, "Report [reportBuyGoods]  fail!");
                        if (listener != null) {
                            listener.onFail(errorCode, msg);
                        }
                    }
                }), "UTF-8", true, SdkSession.getInstance().getInitResponse().getEncryptKey());
        httpRequest.start();
    }

    /**
     * 埋点上报：领取任务
     */
    public static void reportGoTask(final Context context, EWanGameUserInfo userinfo, EWanGameRoleInfo roleinfo,
            EWanGameTaskInfo taskInfo, final EWanGdsListener listener) {
        // Go-task report: the user and role fields with role name, plus task type id and task id
        // from taskInfo.
        Map<String, String> params = new HashMap<String, String>();
        params.put(PROTOCOL, "100013");
        params.put(GAME_ID, SdkSession.getInstance().getInitInfo().getAppid());
        params.put(PLATFORM_ID, String.valueOf(SdkSession.getInstance().getInitInfo().getTpUid()));
        params.put(USER_ID, userinfo.getUserid());
        params.put(USER_NAME, userinfo.getUsername());
        params.put(SERVER_ID, roleinfo.getServerid());
        params.put(ROLE_ID, roleinfo.getRoleid());
        params.put(ROLE_NAME, roleinfo.getRoleName());
        params.put(TASK_TYPE_ID, taskInfo.getTaskTypeId());
        params.put(TASK_ID, taskInfo.getTaskId());

        HttpRequestTask httpRequest = new HttpRequestTask(context, SdkSession.getInstance().getInitResponse().getReportUrl(),
                params, new BaseResponseParser(context, new ResponseCallback() {
                    @Override
                    public void onSuccess(BaseResponse response) {
                        Logger.d(TAG, "Report [reportGoTask]  success!");
                        if (listener != null) {
                            listener.onSuccess();
                        }
                    }

                    @Override
                    public void onFail(int errorCode, String msg) {
                        Logger.d(TAG, "Report [reportGoTask]  fail!");
                        if (listener != null) {
                            listener.onFail(errorCode, msg);
                        }
                    }
                }), "UTF-8", true, SdkSession.getInstance().getInitResponse().getEncryptKey());
        httpRequest.start();
    }

    /**
     * 埋点上报：完成任务
     */
    public static void reportFinishTask(final Context context, EWanGameUserInfo userinfo, EWanGameRoleInfo roleinfo,
            EWanGameTaskInfo taskInfo, final EWanGdsListener listener) {
        // Finish-task report: the same fields as the go-task report, told apart by its protocol
        // value alone, so the two must keep distinct codes.
        Map<String, String> params = new HashMap<String, String>();
        params.put(PROTOCOL, "100014");
        params.put(GAME_ID, SdkSession.getInstance().getInitInfo().getAppid());
        params.put(PLATFORM_ID, String.valueOf(SdkSession.getInstance().getInitInfo().getTpUid()));
        params.put(USER_ID, userinfo.getUserid());
        params.put(USER_NAME, userinfo.getUsername());
        params.put(SERVER_ID, roleinfo.getServerid());
        params.put(ROLE_ID, roleinfo.getRoleid());
        params.put(ROLE_NAME, roleinfo.getRoleName());
        params.put(TASK_TYPE_ID, taskInfo.getTaskTypeId());
        params.put(TASK_ID, taskInfo.getTaskId());

        HttpRequestTask httpRequest = new HttpRequestTask(context, SdkSession.getInstance().getInitResponse().getReportUrl(),
                params, new BaseResponseParser(context, new ResponseCallback() {
                    @Override
                    public void onSuccess(BaseResponse response) {
                        Logger.d(TAG, "Report [reportFinishTask]  success!");
                        if (listener != null) {
                            listener.onSuccess();
                        }
                    }

                    @Override
                    public void onFail(int errorCode, String msg) {
                        Logger.d(TAG, "Report [reportFinishTask]  fail!");
                        if (listener != null) {
                            listener.onFail(errorCode, msg);
                        }
                    }
                }), "UTF-8", true, SdkSession.getInstance().getInitResponse().getEncryptKey());
        httpRequest.start();
    }

    // ==========埋点上报：角色名
    public static void reportCreateRoleName(final Context context, EWanGameUserInfo userinfo,
            EWanGameRoleInfo roleinfo, final EWanGdsListener listener) {
        // Role-name report: the create-role fields plus the role name.
        Map<String, String> params = new HashMap<String, String>();
        params.put(PROTOCOL, "100015");
        params.put(GAME_ID, SdkSession.getInstance().getInitInfo().getAppid());
        params.put(PLATFORM_ID, String.valueOf(SdkSession.getInstance().getInitInfo().getTpUid()));
        params.put(USER_ID, userinfo.getUserid());
        params.put(USER_NAME, userinfo.getUsername());
        params.put(SERVER_ID, roleinfo.getServerid());
        params.put(ROLE_ID, roleinfo.getRoleid());
        // The role name is sent as returned by roleinfo, with no empty check.
        params.put(ROLE_NAME, roleinfo.getRoleName());

        HttpRequestTask httpRequest = new HttpRequestTask(context, SdkSession.getInstance().getInitResponse().getReportUrl(),
                params, new BaseResponseParser(context, new ResponseCallback() {
                    @Override
                    public void onSuccess(BaseResponse response) {
                        Logger.d(TAG, "Report [reportCreateRoleName]  success!");
                        if (listener != null) {
                            listener.onSuccess();
                        }
                    }

                    @Override
                    public void onFail(int errorCode, String msg) {
                        Logger.d(TAG, "Report [reportCreateRoleName]  fail!");
                        if (listener != null) {
                            listener.onFail(errorCode, msg);
                        }
                    }
                }), "UTF-8", true, SdkSession.getInstance().getInitResponse().getEncryptKey());
        // As in every report, the method returns once the task has started, and the result reaches
        // the caller only through the listener callbacks.
        httpRequest.start();
    }

}
