/*
 * Holds the backend host, two base URLs built on it, complete page URLs, and relative endpoint
 * paths for Retrofit to resolve against a base URL. Most paths are paired with an int request
 * code. HttpFindMethods hands that code to ProgressSubscriber with each request so the listener
 * can tell which call a result or error belongs to. The API_ and HTTP_ values are compile-time
 * constants, while HOST and every URL built from it are fixed once, when the class is initialized.
 */
package com.torlavex.rxh2_pro.http;

/**
 * HTTP API 接口集合
 */
public class HttpApi {
    //后台主机, 可用系统属性 rxh.backend 指向别处(如本机的测试后台)
    public static final String HOST = System.getProperty("rxh.backend", "203.0.113.10");
    public static final String BASE_URL = "http://" + HOST + ":8080/";
    /**
     * Differs from BASE_URL only in port 8085; HttpFindMethods builds its Retrofit instance on
     * this base.
     */
    public static final String BASE_FIND_URL = "http://" + HOST + ":8085/";
    /**
     * These are complete URLs already joined to a base, unlike the relative API_ paths further
     * down.
     */
    public static final String URL_USERAGREEMENT = BASE_URL + "userAgreement";
    public static final String URL_INDEX = BASE_URL + "help/index";
    /**
     * The userId query value is the literal text "$", so this string carries no user id by itself.
     */
    public static final String URL_INVITEDBINDCARD = BASE_FIND_URL + "invitedBindCard/index?userId=$";//邀请刷卡
    public static final String URL_CREDITQUERY = BASE_FIND_URL + "discover/creditQuery";//信用查询
    public static final String URL_LOANSSHOP = BASE_FIND_URL + "discover/loansShop";//贷款商城

    /**
     * The matching request code HTTP_USER_LOGIN sits below, among the registration entries.
     */
    public static final String API_USER_LOGIN = "user/login";//登录

    /**
     * A path starting with "/" is resolved from the host root instead of from the base URL's path.
     * Since both base paths are just "/", this gives the same URL as without the slash, e.g.
     * BASE_URL plus aisleCommon/aisleList.
     */
    public static final String API_AISLELIST = "/aisleCommon/aisleList";//通道列表
    public static final int HTTP_AISLELIST = 70002;

    public static final String API_USER_REGISTER = "user/register";//注册
    public static final int HTTP_USER_REGISTER = 10001;
    public static final int HTTP_USER_LOGIN = 10002;
    public static final String API_BANNER_LIST = "banner/list";//获取Banner
    public static final int HTTP_BANNER_LIST = 10006;
    public static final String API_USERMESSAGE_LIST = "userMessage/list";//获取消息列表
    public static final int HTTP_USERMESSAGE_LIST = 10003;
    public static final String API_USER_REALAUTH = "user/realAuth";//实名认证
    public static final int HTTP_USER_REALAUTH = 10004;
    public static final String API_USER_UPDATELOGINPASSWORD = "user/updateLoginPassword";//修改密码
    public static final int HTTP_USER_UPDATELOGINPASSWORD = 10005;
    public static final String API_USER_UPDATEPAYPASSWORD = "user/updatePayPassword";//设置交易密码
    public static final int HTTP_USER_UPDATEPAYPASSWORD = 10012;
    public static final String API_USER_FEEDBACK = "user/feedBack";//意见反馈
    public static final int HTTP_USER_FEEDBACK = 10008;
    public static final String API_USER_LOGINOUT = "user/loginOut";//注销登录
    public static final int HTTP_USER_LOGINOUT = 10009;
    public static final String API_USER_VIPLIST = "user/vipList";//获取VIP列表
    public static final int HTTP_USER_VIPLIST = 10010;
    public static final String API_USER_OPENVIP = "user/openVip";//升级VIP.
    public static final int HTTP_USER_OPENVIP = 10011;
    public static final String API_USER_GETIDDETAIL = "user/getIdDetail";//身份证信息.
    public static final int HTTP_USER_GETIDDETAIL = 10012;
    public static final String API_USER_FORGETPASSWORD = "user/forgetPassword";//忘记密码.
    public static final int HTTP_USER_FORGETPASSWORD = 10014;
    public static final String API_USER_MYPROFIT = "user/myProfit";//我的收益.
    public static final int HTTP_USER_MYPROFIT = 10015;
    public static final String API_USER_MYPROFITDETAIL = "user/myProfitDetails";//我的收益明细.
    public static final int HTTP_USER_MYPROFITDETAIL = 10016;
    public static final String API_USER_MYTEAM = "user/myTeam";//我的团队.
    public static final int HTTP_USER_MYTEAM = 10017;
    public static final String API_USER_GETSHARETEMPLATE = "user/getShareTemplate";//获取分享模版
    public static final int HTTP_USER_GETSHARETEMPLATE = 10018;
    public static final String API_USER_APPLICATIONAGENT = "user/applicationAgent";//申请成为代理商
    public static final int HTTP_USER_APPLICATIONAGENT = 10019;
    public static final String API_USER_CREATETEMPLATE = "user/createTemplate";//创建分享模版
    public static final int HTTP_USER_CREATETEMPLATE = 10020;
    public static final String API_USERMESSAGE_RECEIPT = "userMessage/receipt";//消息回执
    public static final int HTTP_USERMESSAGE_RECEIPT = 10021;
    public static final String API_USER_WITHDRAW = "user/withdraw";//提现接口
    public static final int HTTP_USER_WITHDRAW = 10022;
    public static final String API_SAFE_GETVERSION = "version/getVersion";//获取最新版本
    public static final int HTTP_SAFE_GETVERSION = 10023;
    public static final String API_USER_USERPOWER = "user/userPower";//获取用户等级信息
    public static final int HTTP_USER_USERPOWER = 10024;

    /**
     * The front-side OCR request uses the same path as the back side.
     */
    public static final String API_OCR_IDCARD1 = "ocr/idcard";//正面
    public static final int HTTP_OCR_IDCARD1 = 20001;
    /**
     * Same path as the front side, so only the request codes 20001 and 20002 let the listener tell
     * the two results apart.
     */
    public static final String API_OCR_IDCARD2 = "ocr/idcard";//反面
    public static final int HTTP_OCR_IDCARD2 = 20002;
    /**
     * One upload path serves two purposes: a caller passes 100070 for feedback images or 100071
     * for the handheld ID photo so the response can be told apart by code.
     */
    public static final String API_UPLOAD_IMAGE = "upload/image";//上传图片
    public static final int HTTP_UPLOAD_SUGGEST_IMAGE = 100070;//意见反馈-图片上传
    public static final int HTTP_UPLOAD_HOLDIDCARDURL_IMAGE = 100071;//上传手持身份证照URL返回

    public static final String API_BANKCARD_CREDITCARDDELETE = "bankcard/CreditCardDelete";//信用卡删除
    public static final int HTTP_BANKCARD_CREDITCARDDELETE = 30003;
    public static final String API_BANKCARD_CREDITCARDLIST = "bankcard/CreditCardList";//信用卡列表
    public static final int HTTP_BANKCARD_CREDITCARDLIST = 30004;
    public static final String API_BANKCARD_ADDCREDITCARD = "bankcard/addCreditCard";//添加信用卡
    public static final int HTTP_BANKCARD_ADDCREDITCARD = 30001;
    public static final String API_BANKCARD_EDITCREDITCARD = "bankcard/editCreditCard";//修改信用卡
    public static final int HTTP_BANKCARD_EDITCREDITCARD = 30005;
    /**
     * This path has no request code of its own, unlike the other bank card entries.
     */
    public static final String API_EDIT_DEBITCARD = "/bankcard/editDebitCard";//修改储蓄卡
    public static final String API_BANKCARD_ADDDEBITCARD = "bankcard/addDebitCard";//添加储蓄卡
    public static final int HTTP_BANKCARD_ADDDEBITCARD = 30002;
    public static final String API_QUERY_DEBITCARD_LIST = "bankcard/queryDebitCardList";//获取绑定银行卡列表
    public static final int HTTP_QUERY_DEBITCARD_LIST = 30007;
    public static final String API_BANK_LIST = "bank/list";//获取银行列表
    public static final int HTTP_BANK_LIST = 30006;

    public static final String API_PLAN_CHECKPLAN = "plan/checkPlan";//计算金额是否符合
    public static final int HTTP_PLAN_CHECKPLAN = 40001;
    public static final String API_PLAN_CREATEPLAN = "plan/createPlan";//创建计划
    public static final int HTTP_PLAN_CREATEPLAN = 40002;
    public static final String API_PLAN_BEGINPLAN = "plan/beginPlan";//开启还款计划
    public static final int HTTP_PLAN_BEGINPLAN = 40003;
    public static final String API_PLAN_CARDPLANDETAIL = "plan/cardPlanDetail";//计划详情
    public static final int HTTP_PLAN_CARDPLANDETAIL = 40004;
    public static final String API_PLAN_STOPPLAN = "plan/stopPlan";//结束还款计划
    public static final int HTTP_PLAN_STOPPLAN = 40005;
    public static final String API_PLAN_GETCARDALLPLAN = "plan/getCardAllPlan";//卡片全部计划
    public static final int HTTP_PLAN_GETCARDALLPLAN = 40006;
    public static final String API_PLAN_GETUSERPLAN = "plan/getUserPlan";//用户计划
    public static final int HTTP_PLAN_GETUSERPLAN = 40007;
    public static final String API_PLAN_GETCARDPLANDETAIL = "plan/getCardPlanDetail";//计划详情
    public static final int HTTP_PLAN_GETCARDPLANDETAIL = 40008;

    public static final String API_BINDCARD_AISLEBINDCARD = "bindCard/aisleBindCard";//绑卡
    public static final int HTTP_BINDCARD_AISLEBINDCARD = 40009;

    /**
     * Shares the aisleCommon prefix with API_AISLELIST but has no leading slash; against a base
     * whose path is "/", both forms reach the same host-root path.
     */
    public static final String API_CASH_MERCHANT_LIST = "aisleCommon/mccList";//商户列表
    public static final int HTTP_CASH_MERCHANT_LIST = 50001;
    public static final String API_CASH_SUBMIT = "cashPlan/createPlan";//提交流水计划
    public static final int HTTP_CASH_SUBMIT = 50002;
    public static final String API_BILL_GETBILL = "bill/getBill";//获取交易记录
    public static final int HTTP_BILL_GETBILL = 10013;

    public static final String API_SENDCODE = "aisleValidate/sendCode";//获取验证码
    public static final int HTTP_SENDCODE = 60002;
    public static final String API_SMSVERIFY = "aisleValidate/smsVerify";//验证码验证
    public static final int HTTP_SMSVERIFY = 60001;

    /**
     * The content and apply list paths are called by HttpFindMethods against BASE_FIND_URL, with
     * their codes passed to ProgressSubscriber there.
     */
    public static final String API_CONTENT_GETCONTENTLIST = "/content/getContentList";//资讯列表
    public static final int HTTP_CONTENT_GETCONTENTLIST_CODE = 90001;

    public static final String API_APPLY_GETAPPLYLIST = "/apply/getApplyList";//申请状态列表
    public static final int HTTP_APPLY_GETAPPLYLIST_CODE = 90002;

    public static final String API_GET_ADDRESS = "/sys/getAddress";//获取地址
    public static final int HTTP_REDRECEIVE_STATUS = 80001;

    public static final String API_RED_RECEIVE = "/activityRed/receive";//领取红包
    public static final String API_REDRECEIVE_STATUS = "/activityRed/getRedReceiveStatus";//获取是否抽取

    public static final String API_T_LOGIN = "/weChatMiniProgram/login";//微信小程序登入

    /**
     * One SMS path shared by four request codes, 100101 to 100104, which let a single listener
     * tell registration, forgot-password, password-change and trade-password requests apart.
     */
    public static final String API_SMS_AUTHCODE = "notice/sms/authcode";//获取短信验证码
    public static final int HTTP_SMS_AUTHCODE_REG = 100101;//注册短信验证码
    public static final int HTTP_SMS_AUTHCODE_FPWD = 100102;//忘记密码短信验证码
    public static final int HTTP_SMS_AUTHCODE_UPPWD = 100103;//修改密码短信验证码
    public static final int HTTP_SMS_AUTHCODE_UPWD = 100104;//修改交易短信验证码
}
