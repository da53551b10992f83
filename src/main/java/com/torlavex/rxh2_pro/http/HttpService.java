/*
 * Declares the app's server API as a Retrofit service interface. Each method names one POST
 * endpoint, and Retrofit builds the request from the path and parameter annotations when a proxy
 * created from this interface is called. Every method returns an RxJava Flowable of HttpResult
 * wrapping a typed payload. Nothing is sent until a subscriber attaches, and the response body is
 * parsed into the generic type argument by the converter registered on the Retrofit instance.
 * Methods that take parameters are form-encoded and send every value as a String field.
 * Parameterless methods post an empty body. The interface holds no state of its own.
 */
package com.torlavex.rxh2_pro.http;

import com.torlavex.rxh2_pro.model.AllCardPlanDetailBean;
import com.torlavex.rxh2_pro.model.AllPlanInfoBean;
import com.torlavex.rxh2_pro.model.AppVersionBean;
import com.torlavex.rxh2_pro.model.BankBean;
import com.torlavex.rxh2_pro.model.BankCardBean;
import com.torlavex.rxh2_pro.model.BannerBean;
import com.torlavex.rxh2_pro.model.CityBean;
import com.torlavex.rxh2_pro.model.ConsumePlanInfoBean;
import com.torlavex.rxh2_pro.model.ContentInfoBean;
import com.torlavex.rxh2_pro.model.CreditCardBean;
import com.torlavex.rxh2_pro.model.CreditCardListBean;
import com.torlavex.rxh2_pro.model.CreditCardUrlBean;
import com.torlavex.rxh2_pro.model.EarningDetailBean;
import com.torlavex.rxh2_pro.model.GetCardPlanDetailResponseBean;
import com.torlavex.rxh2_pro.model.IdentityFrontBean;
import com.torlavex.rxh2_pro.model.IdentityVersoBean;
import com.torlavex.rxh2_pro.model.LoginBean;
import com.torlavex.rxh2_pro.model.MerchantAisleBean;
import com.torlavex.rxh2_pro.model.MerchantBean;
import com.torlavex.rxh2_pro.model.MessageResponseBean;
import com.torlavex.rxh2_pro.model.MyProfitBean;
import com.torlavex.rxh2_pro.model.MyTeamBean;
import com.torlavex.rxh2_pro.model.PlanCardPlanDetailResponseBean;
import com.torlavex.rxh2_pro.model.PlanCreatePlanResponseBean;
import com.torlavex.rxh2_pro.model.PowerBean;
import com.torlavex.rxh2_pro.model.RedReceiveStatusBean;
import com.torlavex.rxh2_pro.model.ShareTemplateBean;
import com.torlavex.rxh2_pro.model.UserPlanBean;
import com.torlavex.rxh2_pro.model.UserRealInfoBean;
import com.torlavex.rxh2_pro.model.VipBean;

import io.reactivex.Flowable;

import java.util.List;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

/**
 * Retrofit implements this interface through a dynamic proxy, so no class implements it. By
 * default each method is checked on its first call, not when the proxy is created, so a method
 * that breaks Retrofit's annotation rules fails only when first invoked. An example is a
 * form-encoded method with no Field. The Flowable return type requires an RxJava 2 call adapter on
 * the Retrofit instance. ocr_idcard1 and ocr_idcard2 post the same fields to the same path and
 * differ only in payload type. The caller picks the method that matches the side it sends, and the
 * body is parsed into IdentityFrontBean or IdentityVersoBean.
 */
public interface HttpService {

    //查询银行卡列表
    @POST("bank/list")
    Flowable<HttpResult<List<BankBean>>> bank_list();

    //意见反馈
    @FormUrlEncoded
    @POST("user/feedBack")
    Flowable<HttpResult<String>> user_feedback(@Field("content") String content,
                                               @Field("pic") String pic,
                                               @Field("contact") String contact);

    //查询消息列表
    @FormUrlEncoded
    @POST("userMessage/list")
    Flowable<HttpResult<MessageResponseBean>> userMessage_list(@Field("currentPage") String currentPage);
    //消息回执
    @FormUrlEncoded
    @POST("userMessage/receipt")
    Flowable<HttpResult<String>> usermessage_receipt(@Field("messageId") String messageId);

    //第三方登录，
    @FormUrlEncoded
    @POST("/weChatMiniProgram/login")
    Flowable<HttpResult<LoginBean>> thirdPartyLogin(@Field("type") String type,@Field("code") String code);
    //图片上传
    @FormUrlEncoded
    @POST("upload/image")
    Flowable<HttpResult<String>> upload_image(@Field("base64Img") String base64Img);


    //查询添加的信用卡列表数据接口
    @POST("bankcard/CreditCardList")
    Flowable<HttpResult<List<CreditCardListBean>>> bankcard_creditcardlist();

    //删除信用卡
    @FormUrlEncoded
    @POST("bankcard/CreditCardDelete")
    Flowable<HttpResult<String>> bankcard_creditcarddelete(@Field("cardId") String cardId);


    //请求银行卡验证码
    @FormUrlEncoded
    @POST("aisleValidate/sendCode")
    Flowable<HttpResult<String>> sendCode(@Field("mobile") String mobile,
                                          @Field("extra") String extra);

    /**
     * Requests an SMS authentication code by posting mobile and type as form fields to
     * notice/sms/authcode. That path has no leading slash, so it is resolved under the base URL's
     * own path. The type value is passed through unchanged, and this interface gives it no
     * meaning. Unlike sendCode, which posts to aisleValidate/sendCode with an extra field, this
     * call carries only the number and the type. Retrofit leaves a null argument out of the form
     * body instead of sending it empty, so the server sees that field as absent. The reply payload
     * is read as a plain String.
     */
    @FormUrlEncoded
    @POST("notice/sms/authcode")
    Flowable<HttpResult<String>> sms_authcode(@Field("mobile") String mobile,@Field("type") String type);


    //校验银行卡验证码
    @FormUrlEncoded
    @POST("aisleValidate/smsVerify")
    Flowable<HttpResult<String>> smsVerify(@Field("mobile") String mobile,
                                           @Field("authcode") String authcode,
                                           @Field("extra") String extra);

    //绑卡
    @FormUrlEncoded
    @POST("bindCard/aisleBindCard")
    Flowable<HttpResult<CreditCardUrlBean>> bindcard_aislebindcard(@Field("cardId") String cardId,
                                                                     @Field("channelId") String channelId);
    //已开通的银行卡通道查询 接口
    @FormUrlEncoded
    @POST("/aisleCommon/aisleList")
    Flowable<HttpResult<List<MerchantAisleBean>>> aisleList(@Field("bankId") String bankId, @Field("cardId")  String cardId);

    //首页轮替图查询的接口
    @POST("banner/list")
    Flowable<HttpResult<List<BannerBean>>> banner_list();

    //用户登陆
    @FormUrlEncoded
    @POST("user/login")
    Flowable<HttpResult<LoginBean>> user_login(@Field("mobile") String mobile,
                                                  @Field("password") String password);
    //退出登录
    @POST("user/loginOut")
    Flowable<HttpResult<String>> user_loginout();

    //用户注册
    @FormUrlEncoded
    @POST("user/register")
    Flowable<HttpResult<LoginBean>> user_register(@Field("mobile") String mobile,
                                                  @Field("authcode") String authcode,
                                                  @Field("password") String password,
                                               @Field("regCode") String regCode,
                                               @Field("type") String type,
                                               @Field("openid") String openid);

    //修改登录密码
    @FormUrlEncoded
    @POST("user/updateLoginPassword")
    Flowable<HttpResult<String>> user_updateloginpassword(@Field("oldPassword") String oldPassword,
                                                          @Field("newPassword") String newPassword,
                                               @Field("mobile") String mobile,
                                               @Field("code") String code);

    //修改支付密码
    @FormUrlEncoded
    @POST("user/updatePayPassword")
    Flowable<HttpResult<String>> user_updatepaypassword(@Field("payPassword") String payPassword,
                                                        @Field("mobile") String mobile,
                                                        @Field("code") String code);

    //开通会员
    @FormUrlEncoded
    @POST("user/openVip")
    Flowable<HttpResult<String>> user_openvip(@Field("vipId") String vipId,
                                                        @Field("type") String type);


    //忘记密码
    @FormUrlEncoded
    @POST("user/forgetPassword")
    Flowable<HttpResult<String>> user_forgetpassword(@Field("mobile") String mobile,
                                                     @Field("code") String code,
                                                     @Field("password") String password);

    //编辑储蓄卡
    @FormUrlEncoded
    @POST("/bankcard/editDebitCard")
    Flowable<HttpResult<String>> edit_DebitCard(@Field("request") String request);

    //查询用户的实名信息
    @POST("user/getIdDetail")
    Flowable<HttpResult<UserRealInfoBean>> user_getiddetail();

    //查询推广模版
    @POST("user/getShareTemplate")
    Flowable<HttpResult<ShareTemplateBean>> user_getsharetemplate();

    //代理申请
    @FormUrlEncoded
    @POST("user/applicationAgent")
    Flowable<HttpResult<String>> user_applicationagent(@Field("name") String name,
                                                       @Field("mobile") String mobile,
                                                    @Field("wechat") String wechat,
                                                    @Field("qqNumber") String qqNumber,
                                                    @Field("address") String address,
                                                    @Field("companyName") String companyName,
                                                    @Field("comment") String comment);

    //提交实名认证
    @FormUrlEncoded
    @POST("user/realAuth")
    Flowable<HttpResult<String>> user_realauth(@Field("listParam") String listParam);

    //模版生成
    @FormUrlEncoded
    @POST("user/createTemplate")
    Flowable<HttpResult<String>> user_createtemplate(@Field("templateId") String templateId);

    //提现
    @FormUrlEncoded
    @POST("user/withdraw")
    Flowable<HttpResult<String>> user_withdraw(@Field("payPassword") String payPassword);

    //查询会员信息
    @POST("user/vipList")
    Flowable<HttpResult<List<VipBean>>> user_viplist();

    //查询我的团队
    @POST("user/myTeam")
    Flowable<HttpResult<List<MyTeamBean>>> user_myteam();

    //获取我的累计
    @POST("user/myProfit")
    Flowable<HttpResult<MyProfitBean>> user_myprofit();

    //收益明细
    @POST("user/myProfitDetails")
    Flowable<HttpResult<List<EarningDetailBean>>> user_myprofitdetail();

    //查询储蓄卡列表
    @POST("bankcard/queryDebitCardList")
    Flowable<HttpResult<List<BankCardBean>>> query_debitCardList();

    //获取城市列表
    @POST("/sys/getAddress")
    Flowable<HttpResult<List<CityBean>>> get_address();


    //绑定信用卡
    @FormUrlEncoded
    @POST("bankcard/addCreditCard")
    Flowable<HttpResult<CreditCardUrlBean>> bankcard_addCreditCard(@Field("request") String request);

    //绑定储蓄卡
    @FormUrlEncoded
    @POST("bankcard/addDebitCard")
    Flowable<HttpResult<String>> bankcard_adddebitcard(@Field("token") String token,
                                                       @Field("request") String request);

    //编辑更新信用卡
    @FormUrlEncoded
    @POST("bankcard/editCreditCard")
    Flowable<HttpResult<String>> bankcard_editcreditcard(@Field("request") String request);
    //创建还款计划
    @FormUrlEncoded
    @POST("plan/createPlan")
    Flowable<HttpResult<PlanCreatePlanResponseBean>> plan_createplan(@Field("cardId") String cardId,
                                                                     @Field("repaymentMoney") String repaymentMoney,
                                                                     @Field("repaymentNum") String repaymentNum,
                                                                     @Field("cardBalance") String cardBalance,
                                                                     @Field("repaymentDay") String repaymentDay,
                                                                     @Field("planId") String planId);
    //消费计划的校验
    @FormUrlEncoded
    @POST("plan/checkPlan")
    Flowable<HttpResult<List<ConsumePlanInfoBean>>> plan_checkplan(@Field("channelId") String channelId,
                                                              @Field("cardId") String cardId,
                                                              @Field("repaymentMoney") String repaymentMoney,
                                                              @Field("repaymentNum") String repaymentNum,
                                                              @Field("cardBalance") String cardBalance);

    //获得身份证的verso接口识别
    @FormUrlEncoded
    @POST("ocr/idcard")
    Flowable<HttpResult<IdentityVersoBean>> ocr_idcard2(@Field("side") String side,
                                                        @Field("base64Img") String base64Img);



    //获得身份证的front接口识别
    @FormUrlEncoded
    @POST("ocr/idcard")
    Flowable<HttpResult<IdentityFrontBean>> ocr_idcard1(@Field("side") String side,
                                                        @Field("base64Img") String base64Img);


    //根据当前的卡号可以获得还款的所有的时间与流水信息
    @FormUrlEncoded
    @POST("plan/getCardPlanDetail")
    Flowable<HttpResult<List<AllCardPlanDetailBean>>> plan_getcardplandetail(@Field("planId") String planId,
                                                                             @Field("cardId") String cardId);

    //取消还款计划
    @FormUrlEncoded
    @POST("plan/stopPlan")
    Flowable<HttpResult<String>> plan_stopplan(@Field("planId") String planId,
                                               @Field("cardId") String cardId,
                                               @Field("payPassword") String payPassword);

    //获取App的版本
    @FormUrlEncoded
    @POST("version/getVersion")
    Flowable<HttpResult<AppVersionBean>> safe_getversion(@Field("version") String version,
                                                         @Field("bundleId") String bundleId,
                                                         @Field("trenchId") String trenchId);
    //根据银行卡号查询银行卡的还款详情接口
    @FormUrlEncoded
    @POST("plan/cardPlanDetail")
    Flowable<HttpResult<PlanCardPlanDetailResponseBean>> plan_cardplandetail(@Field("cardId") String cardId);


    //查询所有的银行卡的详情
    @FormUrlEncoded
    @POST("plan/getCardAllPlan")
    Flowable<HttpResult<List<AllPlanInfoBean>>> plan_getCardAllPlan(@Field("cardId") String cardId);

    //开始计划
    @FormUrlEncoded
    @POST("plan/beginPlan")
    Flowable<HttpResult<String>> plan_beginplan(@Field("payPassword") String payPassword,
                                                @Field("channelId") String channelId);


    //查询用户的还款记录数据
    @FormUrlEncoded
    @POST("bill/getBill")
    Flowable<HttpResult<GetCardPlanDetailResponseBean>> bill_getbill(@Field("type") String type,
                                                                     @Field("currentPage") String currentPage);
    //按通道类型查询商户类别列表
    @FormUrlEncoded
    @POST("aisleCommon/mccList")
    Flowable<HttpResult<List<MerchantBean>>> mccList(@Field("channelType") String channelType);


    //查询用户的当前的还款流程
    @POST("plan/getUserPlan")
    Flowable<HttpResult<List<UserPlanBean>>> plan_getuserplan();


    //创建提现计划
    @FormUrlEncoded
    @POST("cashPlan/createPlan")
    Flowable<HttpResult<CreditCardUrlBean>> createcCash(@Field("cardId") String cardId,
                                                                     @Field("bankId") String bankId,
                                                                     @Field("mcc") String mcc,
                                                                     @Field("payPassword") String payPassword,
                                                                     @Field("cashMoney") String cashMoney
                                                                 );

    //查询红包领取状态
    @POST("/activityRed/getRedReceiveStatus")
    Flowable<HttpResult<RedReceiveStatusBean>> getRedReceiveStatus();

    //领取红包
    @POST("/activityRed/receive")
    Flowable<HttpResult<String>> receive();


    /**
     * Fetches one page of content items by posting currentPage as a form field, formatted as a
     * String by the caller. The path starts with a slash, so Retrofit resolves it against the host
     * root and drops any path segments the base URL carries. For example, with a base URL whose
     * path is /api/, this request goes to /content/getContentList on the same host. A relative
     * path such as banner/list becomes /api/banner/list instead. Only the slash-prefixed methods
     * keep working the same if the base URL moves deeper.
     */
    @FormUrlEncoded
    @POST("/content/getContentList")
    Flowable<HttpResult<List<ContentInfoBean>>> getContentList(@Field("currentPage") String currentPage);


    /**
     * Fetches one page of CreditCardBean entries from /apply/getApplyList, paged through a
     * currentPage form field like getContentList. The leading slash makes this path root-relative,
     * as with /sys/getAddress, /aisleCommon/aisleList and /activityRed/receive. Moving the base
     * URL onto a deeper path changes where the relative methods go but not these. The Rx adapter
     * clones the underlying call for each subscription. So subscribing twice to the same returned
     * Flowable sends two separate requests, and retry operators resend the form body each time.
     */
    @FormUrlEncoded
    @POST("/apply/getApplyList")
    Flowable<HttpResult<List<CreditCardBean>>> getApplyList(@Field("currentPage") String currentPage);


    /**
     * Posts powerCode as a form field to user/userPower, a relative path under the base URL. The
     * payload is parsed into a list of PowerBean. Network failures, non-success HTTP status codes
     * and parse errors all reach the subscriber through onError. This method itself never throws
     * them, so callers should subscribe with an error handler. Without one, RxJava passes the
     * failure to its global error hook. As with every method here, the call is asynchronous only
     * if the caller chooses a scheduler. The Flowable itself does not switch threads unless the
     * call adapter was created to do so.
     */
    @FormUrlEncoded
    @POST("user/userPower")
    Flowable<HttpResult<List<PowerBean>>> user_userPower(@Field("powerCode") String powerCode);

}
