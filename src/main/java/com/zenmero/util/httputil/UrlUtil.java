/*
 * Fixed addresses and service IDs for the server interface. Every address except EVENTS_BASE_URL
 * is SERVER_URL plus a path, so changing SERVER_URL moves all of them together. Being
 * concatenations of literals, all of these are compile-time constants that Java inlines into the
 * classes using them, so those classes must be recompiled after a change. The SERVICE_ID_ strings
 * are not URLs: HttpParamUtil.parseRequestBean writes the chosen one into HEAD.SERVICEID of the
 * request JSON.
 */
package com.zenmero.util.httputil;

public class UrlUtil {


    //服务器地址
    public static final String SERVER_URL = "http://api.example/";
    /**
     * Not built on SERVER_URL, so changing the main server address leaves this one unchanged.
     */
    public static final String EVENTS_BASE_URL = "http://events.example/Activity/appget";
    //接口地址
    public static final String SERVER_INTERFACE = SERVER_URL + "xjzc-server/client/interface/";
    //上传图片结构地址
    public static final String POST_IMAGE_URL = SERVER_URL + "xjzc-server/upload/doUpload";


    //上传崩溃日志地址
    public static final String UPLOAD_CRASH_LOG_URL = SERVER_URL + "xjzc-server/upload/errReport";


    //服务ID 获取验证码
    public static final String SERVICE_ID_SMS_VERIFY_CODE = "OTHER_VERIFY_CODE";
    //注册
    public static final String SERVICE_ID_REGISTER = "AUTH_REGIST";

    //开通协议
    public static final String SERVICE_ID_OPEN_CONTRACT = "USER_OPEN_CONTRACT";
    //获取用户信息
    public static final String SERVICE_ID_GET_USER_INFO = "USER_INFO_GET";

    //获取图片验证码
    public static final String SERVICE_ID_VERIFY_IMAGE = "OTHER_IMAGE_CODE";

    //获取轮播图或是闪频图
    public static final String SERVICE_ID_BANNER = "OTHER_BANNER";
    //获取热门区域
    public static final String SERVICE_ID_HOTAREA_LIST = "HOTAREA_LIST";

    //房车申请
    public static final String SERVICE_ID_ROOM_CAR = "TOUTING_CAR_APPLY";
    //提交用户姓名
    public static final String SERVICE_ID_REAM_NAME = "USER_INFO_SUBMIT";

    /**
     * Holds the same string as SERVICE_ID_USER_MESSAGE_LIST, so both produce an identical
     * SERVICEID in the request head, and requests using either differ only in their body.
     */
    public static final String SERVICE_ID_CHANGE_PHONE_COMPANY = "USER_MESSAGE";
    public static final String SERVICE_ID_CHANGE_PHONE_PERSONAL = "USER_NAME_MOD";
    //投诉
    public static final String SERVICE_ID_SPIT_GROOVE = "OTHER_COMPLAINT";

    //帮助与反馈
    public static final String SERVICE_ID_QUESTION_LIST = "OTHER_FAQ_LIST";
    /**
     * A full address with its id and type query fixed inside the constant, unlike the service IDs;
     * REGISTER_FERMS_URL below follows the same pattern.
     */
    public static final String QUESTION_URL = SERVER_URL + "xjzc-server/client/httpDetailContent/rulesDetail?id=0998&type=1";

    //注册须知
    public static final String REGISTER_FERMS_URL = SERVER_URL + "xjzc-server/client/httpDetailContent/rulesDetail?id=0996&type=1";
    //获取行业列表
    public static final String SERVICE_ID_INDUSTRY_LIST = "USER_INDUSTRY_LIST";

    //门店列表
    public static final String SERVICE_ID_OUTLETS = "STORE_LIST";

    //快捷登录
    public static final String SERVICE_ID_SMS_LOGIN = "AUTH_FAST_LOGIN";
    //密码登录
    public static final String SERVICE_ID_ACCOUNT_LOGIN = "AUTH_COMMON_LOGIN";

    //找回密码
    public static final String SERVICE_ID_USER_FORGET_PASSWORD = "USER_FORGET_PASSWORD";
    //用车详情
    public static final String SERVICE_ID_CAR_INFO = "CAR_INFO";
    //优惠券
    public static final String SERVICE_ID_COUPONS = "USER_COUPON";
    //优惠券检测
    public static final String SERVICE_ID_CAR_COUPON_CHECK = "CAR_COUPON_CHECK";
    //创建订单
    public static final String SERVICE_ID_CREATE_ORDER = "CAR_ORDER_CREATE";
    //付款成功
    public static final String SERVICE_ID_CAR_ORDER_CONFIRM_WECHAT  = "CAR_ORDER_CONFIRM_WECHAT";
    /**
     * Differs from the ID above only in its final word; the comment above covers both.
     */
    public static final String SERVICE_ID_CAR_ORDER_CONFIRM_ALIPAY = "CAR_ORDER_CONFIRM_ALIPAY";
    //预约费用
    public static final String SERVICE_ID_CAR_STAGE_FIRST = "CAR_STAGE_FIRST";

    //评论提交
    public static final String SERVICE_ID_USER_EVALUATE_SUBMIT = "USER_EVALUATE_SUBMIT";

    //订单取消
    public static final String SERVICE_ID_CAR_ORDER_CANCEL = "CAR_ORDER_CANCEL";
    //取车确认
    public static final String SERVICE_ID_CAR_ORDER_PROCESSING = "CAR_ORDER_PROCESSING";
    //还车
    public static final String SERVICE_ID_CAR_ORDER_COMPLATE = "CAR_ORDER_COMPLATE";
    //订单续购
    public static final String SERVICE_ID_CAR_ORDER_RENEW = "CAR_ORDER_RENEW";
    //点击完成按钮
    public static final String SERVICE_ID_CAR_ORDER_DONE = "CAR_ORDER_DONE";
    //退款
    public static final String SERVICE_ID_CAR_ORDER_REFUND = "CAR_ORDER_REFUND";
    //订单列表
    public static final String SERVICE_ID_ORDER_LIST = "USER_ORDER_LIST";
    //订单详情
    public static final String SERVICE_ID_ORDER_DETAIL = "USER_ORDER_DETAIL";
    //发车列表
    public static final String SERVICE_ID_HOT_CAR = "CAR_HOTLIST";

    //发布心愿单
    public static final String SERVICE_ID_WISH_LIST_PUBLISH  = "CAR_WISHORDER_PUBLISH";

    /**
     * Holds the same string as SERVICE_ID_HOT_CAR, so either constant yields the same request
     * head.
     */
    public static final String SERVICE_ID_HOT_CAR_LIST = "CAR_HOTLIST";
    //发车,选车加载列表
    public static final String SERVICE_ID_CHOOSE_CAR_LIST = "CAR_CHOOSE_V2";
    //筛选
    public static final String SERVICE_ID_CAR_FILTER = "CAR_FILTER";
    //消息列表
    public static final String SERVICE_ID_USER_MESSAGE_LIST = "USER_MESSAGE";
    //消息详情
    public static final String SERVICE_ID_MESSAGE_DETAIL = "USER_MESSAGE_DETAIL";

    //删除发票
    public static final String SERVICE_ID_DELETE_INVOICE = "USER_COMMONINVOICE_DEL";
    //发票列表
    public static final String SERVICE_ID_INVOICE_LIST = "USER_COMMONINVOICE_LIST";
    //添加发票
    public static final String SERVICE_ID_INVOICE_CHANGE = "USER_COMMONINVOICE_ADD";

    //地址列表
    public static final String SERVICE_ID_ADDRESS_LIST = "USER_ADDRESS_LIST";


    //门店评论列表
    public static final String SERVICE_ID_STORES_COMMENT_LIST = "STORE_COMMENT_LIST";
    //门店详情
    public static final String SERVICE_ID_STORES_DETAIL = "STORE_DETAIL";

    //行程列表
    public static final String SERVICE_ID_TRAVEL_LIST = "TRAVEL_LIST";
    //行程详情
    public static final String SERVICE_ID_TRAVEL_DETAIL = "TRAVEL_DETAIL";

    /**
     * Like the other IDs, it goes into HEAD.SERVICEID, whereas EVENTS_BASE_URL is a whole address
     * on a separate host.
     */
    public static final String SERVICE_ID_EVENTS_LIST = "TRAVEL_ACTIVITY_LIST";

    //活动领取优惠券
    public static final String SERVICE_ID_EVENTS_DETAIL_COUPONGET = "TRAVEL_ACTIVITY_COUPONGET";

    //活动内容
    public static final String SERVICE_ID_EVENTS_DETAIL = "TRAVEL_ACTIVITY_DETAIL";

    //闪屏活动判断
    public static final String SERVICE_ID_ACTIVITY_SHOW_JUDGE = "ACTIVITY_SHOW_JUDGE";

    //获取首页活动
    public static final String SERVICE_ID_MAIN_EVENTS = "TRAVEL_ACTIVITY_MAIN";

    //版本检测
    public static final String SERVICE_ID_OTHER_VERSION_CHECK  = "OTHER_VERSION_CHECK";

    //城市信息
    public static final String SERVICE_ID_UPDATE_CITY_INFO_ = "YS_CITY_UPDATE";

}
