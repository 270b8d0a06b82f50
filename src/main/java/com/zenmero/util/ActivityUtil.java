/*
 * Mostly constants: string keys that screens use to pass values, a SharedPreferences key, toast
 * texts, and int request codes and flags, plus one helper that hides the soft keyboard. The
 * writing side and the reading side must refer to the same constant, so a changed value stops any
 * reader from finding data stored under the old one.
 */
package com.zenmero.util;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

/**
 * Describe: Activity的工具类
 */

public class ActivityUtil {

    public static final String WX_APP_ID = "YOUR_WX_APP_ID";

    //ORDER号
    public static final String ORDER_ID = "orderId";

    //travelID
    public static final String TRAVEL_ID = "travelId";

    //切换或选择城市信息
    public static final String CITY_JSON = "cityJSON";

    /**
     * Key strings are matched exactly, including case: most use camelCase, but the EVENTS_ keys
     * below are upper case, so readers should use the constant rather than retype its text.
     */
    public static final String CITY_ID = "cityId";

    public static final String CAR_MODEL = "carModel";

    public static final String STORE_ID = "storeId";

    /**
     * The key text differs from the constant name, so a string spelled from the name will not
     * match.
     */
    public static final String STORE_NAME = "dotName";

    public static final String STORE_ADDRESS = "storeAddress";

    //短信验证跳转->登录时所用
    public static final String PHONE_NUMBER = "phoneNumber";

    //短信验证跳转->登录->需要更新信息时必须传递此值
    public static final String UPDATE_URL = "updateUrl";

    //短信验证跳转->历史订单或消息无法查详情时需要接收验证类型
    public static final String SMS_VERIFY_TYPE = "smsVerifyType";

    //短信验证跳转->历史订单或消息无法查详情时需要接收消息或者订单ID
    public static final String MESSAGE_ID = "messageId";

    //短信验证跳转->历史订单或消息无法查详情时需要接收RelationType
    public static final String EVENTS_RELATION_TYPE = "EVENTS_RELATION_TYPE";

    //短信验证跳转->历史订单或消息无法查详情时需要接收EvnetsId
    public static final String EVENTS_ID = "EVENTS_ID";

    //短信验证跳转->历史订单或消息无法查详情时需要接收Eventsurl
    public static final String EVENTS_URL = "EVENTS_URL";

    //短信验证跳转->消息或历史订单找不到订单需要接收历史订单的orderType、0=消息订单，1=历史订单
    public static final String ORDER_TYPE = "orderType";

    //消息跳转网页时需要接收消息标题
    public static final String EVENTS_TITLE = "eventsTitle";

    //主页是否提示更新
    public static final String UPDATE_INFO = "updateInfo";

    //搜索文字输入是判别是否包含的文本内容
    public static final String SEARCH_TEXT = "searchText";

    /**
     * 存放最终选择的发车信息--CityBean
     */
    public static final String CHOOSE_ADDRESS_PT = "addressPt";

    /**
     * 存放最终选择的发车名称
     */
    public static final String CHOOSE_ADDRESS_NAME = "addressName";

    /**
     * 存放选择时输入的结果--为了返回填充用
     */
    public static final String IN_CHOOSE_ADDRESS_PT = "inAddressPt";

    /**
     * 是否为个人资料信息:true－个人--false:公司
     */
    public static final String IS_PERSONAL = "isPersonal";

    /**
     * 更换发票管理新增/修改
     */
    public static final String CHANGE_INVOICE = "changeInvoice";

    /**
     * 更换发票需要带入的bean对象
     */
    public static final String INVOICE_TITLE = "invoiceTitle";
    public static final String INVOICE_ID = "invoiceId";
    public static final String TAX_PAYER_NUMBER = "taxPayerNumber";

    public static final String BTN_SHOW = "btnShow";//是否显示搜索按钮
    public static final String BTN_TEXT = "btnText";//搜索文字

    /**
     * 广告栏点击跳转
     */
    public static final String TEXT_CONTENT = "textContent";

    public static final String POSITION = "position";

    /**
     * 跳转判断标志
     */
    public static final String FROM_ACTIVITY = "fromActivity";

    //SharedPreferences-- 首次打开
    public static final String FIRST_OPEN = "first_open";


    /**
     * 点击确认订单传递的参数
     */
    public static final String CONFIRM_ORDER_PARAMS = "confirmOrderParams";
    public static final String CONFIRM_ORDER_OPERATE = "operate";

    /**
     * 选择车辆时传递的参数
     */
    public static final String CHOOSE_CAR_PARAMS = "chooseCarParams";

    //----------------------------------------------------------
    //接收动态刷新的标识
    public static final int MY_TO_UPDATE = 201;
    //----------------------------------------------------------
    //调用SDK支付返回
    public static final int SDK_PAY_FLAG = 0x0001;

    /**
     * The SDK payment flags are 1, 2 and 3; any code that branches on which flag came back depends
     * on them staying distinct.
     */
    public static final int ORDER_DETAIL_SDK_PAY_FLAG = 0x0002;

    public static final int CONFIRM_ORDER_SDK_PAY_FLAG = 0x0003;

    /**
     * 发票信息弹窗
     */
    public static final int INVOICE_INFO = 0x22b;

    /**
     * 页面跳转请求码
     */
    public static final int TO_SMS_VERIFY_LOGIN = 1001;
    /**
     * Request codes run consecutively from 1001 to 1024, and each new code must differ from every
     * existing one so that results can be told apart.
     */
    public static final int TO_DOT_LIST_CHOOSE_STORE = 1002;
    public static final int TO_CHOOSE_ONSITE = 1003;
    public static final int TO_SCAN_ID_CARD_FRONT = 1004;
    public static final int TO_SCAN_ID_CARD_BACK = 1005;
    public static final int TO_CHOOSE_CITY = 1006;
    public static final int TO_CAMERA_DRIVING_FRONT = 1007;
    public static final int TO_CAMERA_DRIVING_BACK = 1008;
    public static final int TO_CHANGE_INVOICE_INFO = 1009;
    public static final int TO_STORE_DETAIL = 1010;
    public static final int TO_STORES_MAP = 1011;
    public static final int TO_PERFECT_INFO = 1012;
    public static final int TO_LOGIN = 1013;
    public static final int TO_SETTING_FROM_MAIN = 1014;
    public static final int TO_REAL_NAME = 1015;
    public static final int TO_CHOOSE_CAR_LIST = 1016;
    public static final int TO_CONFIRM_ORDER = 1017;
    public static final int TO_CHOOSE_TAKE_ADDRESS = 1018;
    public static final int TO_CHOOSE_BACK_ADDRESS = 1019;
    public static final int TO_ON_SUCCESS = 1020;
    /**
     * Unlike its neighbours, this name has no TO_ prefix, but it belongs to the same request-code
     * sequence.
     */
    public static final int MESSAGE_INFO_FROM_MESSAGE_LIST = 1021;
    public static final int TO_CAMERA = 1022;
    public static final int TO_ALBUM = 1023;
    public static final int TO_REGISTER = 1024;
    /**
     * This request code sits outside the 1001 to 1024 run; keep it clear of new codes added to
     * that sequence.
     */
    public static final int TO_INVOICE_INFO_ACTIVITY = 1314;
    public static final String ACTION_NEW_MESSAGE = "newMessage";


    public static final String STORE_INFO_JSON = "cityJSON";

    //跳转主页刷新是不是七日活动
    public static final String EVENT_SEVEN_DAY = "sevenDayEvent";


    //活动提醒等文案
    public static final String ACTIVITIES_NOT_END_CHECK_TOAST = "该活动已结束";
    /**
     * These toast texts are user-visible messages, not keys, so editing them changes only what
     * users read.
     */
    public static final String ACTIVITIES_NOT_START_CHECK_TOAST = "该活动未开始";
    //无网点Toast提示
    public static final String NO_DOT_CHECK_TOAST = "没有找到相关网点，请查看列表模式";
    /**
     * 软键盘的隐藏
     */
    public static void hideSoftKeyBoard(Activity activity, View view) {
        // getSystemService returns Object, hence the cast to InputMethodManager.
        InputMethodManager inputMethodManager = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        // Only the view's window token is used, so any view in the window that has the keyboard
        // will do; flag 0 adds no extra conditions.
        inputMethodManager.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

}
