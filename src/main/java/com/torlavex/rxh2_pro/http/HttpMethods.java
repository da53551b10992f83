/*
 * Turns each backend endpoint into a fire-and-forget call. A lazily created singleton builds one
 * OkHttp client and one Retrofit-backed HttpService, and every public request method asks
 * HttpService for a Flowable. It maps the HttpResult envelope through HttpResultFunc (or
 * HttpResultFuncs) and hands it to toSubscribe, which runs the request on an io thread and
 * delivers results on the Android main thread. The receiver is a ProgressSubscriber that wraps the
 * caller's SubscriberListener and carries an HttpApi request id, so one listener can serve several
 * calls. Each subscriber is then added to the caller's ListCompositeDisposable, and a non-zero
 * response code reaches the listener as an ApiException error rather than as data.
 */
package com.torlavex.rxh2_pro.http;

import android.content.Context;
import android.util.Log;

import com.torlavex.rxh2_pro.base.AppConfig;
import com.torlavex.rxh2_pro.http.httputil.ApiException;
import com.torlavex.rxh2_pro.http.httputil.OkHttpUtil;
import com.torlavex.rxh2_pro.http.httputil.ProgressSubscriber;
import com.torlavex.rxh2_pro.http.httputil.SubscriberListener;
import com.jakewharton.retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;

import io.reactivex.Flowable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Function;
import io.reactivex.internal.disposables.ListCompositeDisposable;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.subscribers.ResourceSubscriber;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

import org.reactivestreams.Subscriber;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * description: api接口管理类
 *
 */
public class HttpMethods {

  /**
   * Response code the server uses for success; both result functions throw for any other value.
   * The same 0 is also passed as the request id by get_address and edit_DebitCard, so their
   * listeners see id 0.
   */
  private static final int HTTP_SUCCESS = 0;

  /**
   * Retrofit-generated implementation of HttpService, created once in the constructor. Every
   * request method below goes through it, so all calls share one client, one base URL and one
   * interceptor chain.
   */
  private HttpService httpService;

  /**
   * Built from getOkHttpClient() and HttpApi.BASE_URL; its only use in this class is creating
   * httpService.
   */
  private Retrofit retrofit;

  private HttpMethods(){

    // The client has to exist before Retrofit is built because Retrofit takes it as its transport;
    // the service proxy is created last, from that finished Retrofit.
    retrofit = getRetrofit(getOkHttpClient(),HttpApi.BASE_URL);
    httpService = retrofit.create(HttpService.class);
  }

  /**
   * 设置okhttp
   */
  public OkHttpClient getOkHttpClient() {
    // A new builder and client are made on every call. Only the client made in the constructor
    // backs httpService, so calling this method again later does not change the live
    // configuration.
    OkHttpClient.Builder httpClientBuilder = new OkHttpClient.Builder();
    // The 60-second connect timeout is set before setHttpConfig gets the builder, so if that
    // method sets a connect timeout too, its value wins because the last setter on a builder wins.
    httpClientBuilder.connectTimeout(60, TimeUnit.SECONDS);
    OkHttpUtil.setHttpConfig(httpClientBuilder);
    // Application interceptors run in the order they are added. The header interceptor therefore
    // runs first, and the log interceptor, when present, sees the request after the headers have
    // been applied.
    httpClientBuilder.addInterceptor(OkHttpUtil.getInterceptor(OkHttpUtil.INTERCEPTOR_HEADER));
    //非线上环境
    if (!AppConfig.EXTERNAL_RELEASE) {
      // Logging is added only when AppConfig.EXTERNAL_RELEASE is false; with it true the chain
      // holds just the header interceptor.
      httpClientBuilder.addInterceptor(OkHttpUtil.getInterceptor(OkHttpUtil.INTERCEPTOR_LOG));
    }

    return httpClientBuilder.build();
  }
  /**
   * 设置Retrofit
   */
  public Retrofit getRetrofit(OkHttpClient client, String host) {
    // Gson converts response JSON into HttpResult envelopes, and the RxJava2 call adapter is what
    // lets HttpService methods return Flowable. Retrofit rejects a base URL whose path has
    // segments but no trailing slash, so host must keep it.
    return new Retrofit.Builder()
            .client(client)
            .addConverterFactory(GsonConverterFactory.create())
            .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
            .baseUrl(host)
            .build();
  }


  /**
   * 在访问HttpMethods时创建单例
   */
  private static class SingletonHolder {
    /**
     * The holder class is initialised by the JVM only when getInstance first touches it. The
     * instance, with its client and service, is therefore built lazily and exactly once, even if
     * several threads ask at the same time.
     */
    private static final HttpMethods INSTANCE = new HttpMethods();
  }

  /**
   * 获取单例
   */
  public static HttpMethods getInstance() {
    return SingletonHolder.INSTANCE;
  }

  /**
   * 用来统一处理Http的resultCode,并将HttpResult的Data部分剥离出来返回给subscriber
   *
   * @param <T> Subscriber真正需要的数据类型，也就是Data部分的数据类型
   */
  private class HttpResultFunc<T> implements Function<HttpResult<T>, T> {

    /**
     * Runs inside map on each emitted envelope. A code other than HTTP_SUCCESS becomes an
     * ApiException carrying the server code and message. Thrown inside map, it ends the Flowable
     * and reaches the subscriber's onError instead of onNext.
     */
    @Override public T apply(HttpResult<T> httpResult) throws Exception {
      if (httpResult.code != HTTP_SUCCESS) {
        throw new ApiException(httpResult.code,httpResult.message);
      }
      // RxJava 2 map fails when the mapper returns null, so a missing result is replaced with an
      // empty String. T is erased, so this cast is not checked here, and the subscriber receives
      // "" whatever type it expected.
      if (httpResult.result==null) {
        httpResult.result =(T) "";
      }
      return httpResult.result;
    }
  }
  /**
   * Same code check as HttpResultFunc, but the value delivered is the envelope's message rather
   * than its result; only smsVerify uses it. For example, code 0 with message "ok" emits "ok" to
   * the listener.
   */
  private class HttpResultFuncs<T> implements Function<HttpResult<T>, T> {

    @Override public T apply(HttpResult<T> httpResult) throws Exception {
      if (httpResult.code != HTTP_SUCCESS) {
        throw new ApiException(httpResult.code,httpResult.message);
      }
      // The message overwrites result in the envelope before being returned; like the cast in
      // HttpResultFunc, this one is unchecked because T is erased.
      httpResult.result = (T) httpResult.message;
      return httpResult.result;
    }
  }

  /**
   * Raw types let every endpoint share this one helper regardless of its data type. The Retrofit
   * Flowable is cold, so nothing is sent until subscribe at the end of this chain.
   */
  private void toSubscribe(Flowable o, Subscriber s) {
    // subscribeOn(io) puts the HTTP call off the main thread. observeOn(mainThread) delivers
    // onNext and onError where the listener can update views, and unsubscribeOn(io) keeps
    // cancelling the underlying call off the main thread.
    o.subscribeOn(Schedulers.io())
            .unsubscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(s);
  }


  /**
   * Every request method follows the same four steps: build the mapped Flowable, wrap the listener
   * in a ProgressSubscriber with a request id, subscribe, and register the subscriber with the
   * caller's composite. Here the result is tagged HTTP_USER_REGISTER.
   */
  public void user_register(Context c, ListCompositeDisposable compositeSubscription, SubscriberListener subscriberOnNextListener,String mobile, String authcode, String password,String regCode,String type,String openid ) {
    Log.d("mobile","========="+mobile);
    Log.d("regCode","========="+regCode);

    Flowable observable =
            httpService.user_register(mobile, authcode, password, regCode, type, openid)
                    .map(new HttpResultFunc());
    ResourceSubscriber subscriber = new ProgressSubscriber(subscriberOnNextListener, c, HttpApi.HTTP_USER_REGISTER);
    toSubscribe(observable, subscriber);
    // Adding after subscribing still works: disposing the composite cancels the subscriber and,
    // through it, the in-flight request. If the composite is already disposed, add disposes the
    // subscriber at once, so the request is dropped.
    compositeSubscription.add(subscriber);
  }

  /**
   * Its request id HTTP_USER_LOGIN is shared with thirdPartyLogin, so the same listener branch
   * receives results from both kinds of login.
   */
  public void user_login(Context c, ListCompositeDisposable compositeSubscription, SubscriberListener subscriberOnNextListener,String mobile, String password) {
    Flowable observable = httpService.user_login(mobile, password).map(new HttpResultFunc());
    ResourceSubscriber subscriber = new ProgressSubscriber(subscriberOnNextListener, c, HttpApi.HTTP_USER_LOGIN);
    toSubscribe(observable, subscriber);
    compositeSubscription.add(subscriber);
  }

  /**
   * currentPage is passed as a String. This call passes false as the extra ProgressSubscriber
   * argument, like bank_list, banner_list and several others, while most calls use the
   * three-argument constructor.
   */
  public void userMessage_list(Context c, ListCompositeDisposable compositeSubscription, SubscriberListener subscriberOnNextListener,String currentPage) {
    Flowable observable = httpService.userMessage_list(currentPage).map(new HttpResultFunc());
    ResourceSubscriber subscriber = new ProgressSubscriber(subscriberOnNextListener, c, HttpApi.HTTP_USERMESSAGE_LIST,false);
    toSubscribe(observable, subscriber);
    compositeSubscription.add(subscriber);
  }

  /**
   * Sends the image with a fixed first argument "1" and tags the result HTTP_OCR_IDCARD1.
   * ocr_idcard2 differs only in sending "2" with its own id, so the listener tells the two apart
   * by id.
   */
  public void ocr_idcard1(Context c, ListCompositeDisposable compositeSubscription, SubscriberListener subscriberOnNextListener,String imgBase64) {
    Log.d("imgBase64","========="+imgBase64);
    Flowable observable = httpService.ocr_idcard1("1",imgBase64).map(new HttpResultFunc());
    ResourceSubscriber subscriber = new ProgressSubscriber(subscriberOnNextListener, c, HttpApi.HTTP_OCR_IDCARD1);
    toSubscribe(observable, subscriber);
    compositeSubscription.add(subscriber);
  }

  public void ocr_idcard2(Context c, ListCompositeDisposable compositeSubscription, SubscriberListener subscriberOnNextListener,String imgBase64) {
    Log.d("imgBase64","========="+imgBase64);
    // Mirror of ocr_idcard1; only the fixed "2" and the HTTP_OCR_IDCARD2 id differ.
    Flowable observable = httpService.ocr_idcard2("2",imgBase64).map(new HttpResultFunc());
    ResourceSubscriber subscriber = new ProgressSubscriber(subscriberOnNextListener, c, HttpApi.HTTP_OCR_IDCARD2);
    toSubscribe(observable, subscriber);
    compositeSubscription.add(subscriber);
  }

  //bankcard_addCreditCard
  public void bankcard_addCreditCard(Context c, ListCompositeDisposable compositeSubscription, SubscriberListener subscriberOnNextListener,String request) {
    // request is forwarded as one prebuilt String; this method neither builds nor checks its
    // contents.
    Flowable observable = httpService.bankcard_addCreditCard(request).map(new HttpResultFunc());
    ResourceSubscriber subscriber = new ProgressSubscriber(subscriberOnNextListener, c, HttpApi.HTTP_BANKCARD_ADDCREDITCARD);
    toSubscribe(observable, subscriber);
    compositeSubscription.add(subscriber);
  }

  //bankcard_adddebitcard
  public void bankcard_adddebitcard(Context c, ListCompositeDisposable compositeSubscription, SubscriberListener subscriberOnNextListener,String token,String request) {
    // token travels as its own argument, ahead of the prebuilt request string.
    Flowable observable = httpService.bankcard_adddebitcard(token,request).map(new HttpResultFunc());
    ResourceSubscriber subscriber = new ProgressSubscriber(subscriberOnNextListener, c, HttpApi.HTTP_BANKCARD_ADDDEBITCARD);
    toSubscribe(observable, subscriber);
    compositeSubscription.add(subscriber);
  }

  //bankcard_creditcarddelete
  public void bankcard_creditcarddelete(Context c, ListCompositeDisposable compositeSubscription, SubscriberListener subscriberOnNextListener,String cardId) {
    // cardId is forwarded unchanged; whether the deletion succeeded is decided by the server code,
    // and a failure reaches the listener as an ApiException.
    Flowable observable = httpService.bankcard_creditcarddelete(cardId).map(new HttpResultFunc());
    ResourceSubscriber subscriber = new ProgressSubscriber(subscriberOnNextListener, c, HttpApi.HTTP_BANKCARD_CREDITCARDDELETE);
    toSubscribe(observable, subscriber);
    compositeSubscription.add(subscriber);
  }

  //bankcard_creditcardlist
  public void bankcard_creditcardlist(Context c, ListCompositeDisposable compositeSubscription, SubscriberListener subscriberOnNextListener,boolean isShow) {
    Flowable observable = httpService.bankcard_creditcardlist().map(new HttpResultFunc());
    // isShow is the caller's choice for the extra ProgressSubscriber argument, where most methods
    // fix it or leave it out.
    ResourceSubscriber subscriber = new ProgressSubscriber(subscriberOnNextListener, c, HttpApi.HTTP_BANKCARD_CREDITCARDLIST,isShow);
    toSubscribe(observable, subscriber);
    compositeSubscription.add(subscriber);
  }

  //bankcard_editcreditcard
  public void bankcard_editcreditcard(Context c, ListCompositeDisposable compositeSubscription, SubscriberListener subscriberOnNextListener,String request) {
    // Like bankcard_addCreditCard, the edit sends one prebuilt request String and reports under
    // its own id.
    Flowable observable = httpService.bankcard_editcreditcard(request).map(new HttpResultFunc());
    ResourceSubscriber subscriber = new ProgressSubscriber(subscriberOnNextListener, c, HttpApi.HTTP_BANKCARD_EDITCREDITCARD);
    toSubscribe(observable, subscriber);
    compositeSubscription.add(subscriber);
  }

  //plan_createplan
  public void plan_createplan(Context c, ListCompositeDisposable compositeSubscription, SubscriberListener subscriberOnNextListener,String cardId, String repaymentMoney,String repaymentNum,String cardBalance,String repaymentDay,String planId) {
    // All six plan fields go out as Strings in the order HttpService declares. Swapping two of
    // them at a call site still compiles and silently sends the wrong values.
    Flowable observable = httpService.plan_createplan(cardId, repaymentMoney, repaymentNum, cardBalance, repaymentDay, planId)
            .map(new HttpResultFunc());
    ResourceSubscriber subscriber = new ProgressSubscriber(subscriberOnNextListener, c, HttpApi.HTTP_PLAN_CREATEPLAN);
    toSubscribe(observable, subscriber);
    compositeSubscription.add(subscriber);
  }

    //user_realauth
    public void user_realauth(Context c, ListCompositeDisposable compositeSubscription, SubscriberListener subscriberOnNextListener,String listParam) {
        // listParam is a single prebuilt String, forwarded as it is.
        Flowable observable = httpService.user_realauth(listParam).map(new HttpResultFunc());
        ResourceSubscriber subscriber = new ProgressSubscriber(subscriberOnNextListener, c, HttpApi.HTTP_USER_REALAUTH);
        toSubscribe(observable, subscriber);
        compositeSubscription.add(subscriber);
    }

  //bank_list
  public void bank_list(Context c, ListCompositeDisposable compositeSubscription, SubscriberListener subscriberOnNextListener) {
    Flowable observable = httpService.bank_list().map(new HttpResultFunc());
    // Passes false as the extra ProgressSubscriber argument, as the other list lookups here do.
    ResourceSubscriber subscriber = new ProgressSubscriber(subscriberOnNextListener, c, HttpApi.HTTP_BANK_LIST,false);
    toSubscribe(observable, subscriber);
    compositeSubscription.add(subscriber);
  }

  //plan_checkplan
  public void plan_checkplan(Context c, ListCompositeDisposable compositeSubscription, SubscriberListener subscriberOnNextListener,String channelId, String cardId, String repaymentMoney,String repaymentNum,String cardBalance ) {
    // Same ordering caution as plan_createplan: five String parameters with nothing in the types
    // to keep them apart.
    Flowable observable = httpService.plan_checkplan(channelId, cardId, repaymentMoney, repaymentNum, cardBalance)
            .map(new HttpResultFunc());
    ResourceSubscriber subscriber = new ProgressSubscriber(subscriberOnNextListener, c, HttpApi.HTTP_PLAN_CHECKPLAN);
    toSubscribe(observable, subscriber);
    compositeSubscription.add(subscriber);
  }

  //plan_beginplan
  public void plan_beginplan(Context c, ListCompositeDisposable compositeSubscription, SubscriberListener subscriberOnNextListener,String pwd, String channelId) {
    // pwd goes first and channelId second; the outcome is tagged HTTP_PLAN_BEGINPLAN.
    Flowable observable = httpService.plan_beginplan(pwd, channelId).map(new HttpResultFunc());
    ResourceSubscriber subscriber = new ProgressSubscriber(subscriberOnNextListener, c, HttpApi.HTTP_PLAN_BEGINPLAN);
    toSubscribe(observable, subscriber);
    compositeSubscription.add(subscriber);
  }

  //user_updateloginpassword
  public void user_updateloginpassword(Context c, ListCompositeDisposable compositeSubscription, SubscriberListener subscriberOnNextListener,String oldPassword, String newPassword, String mobile,String code ) {
    // Old and new password, mobile and SMS code are sent together; this method does not decide
    // which of them the server needs.
    Flowable observable = httpService.user_updateloginpassword(oldPassword, newPassword, mobile, code).map(new HttpResultFunc());
    ResourceSubscriber subscriber = new ProgressSubscriber(subscriberOnNextListener, c, HttpApi.HTTP_USER_UPDATELOGINPASSWORD);
    toSubscribe(observable, subscriber);
    compositeSubscription.add(subscriber);
  }

  //banner_list
  public void banner_list(Context c, ListCompositeDisposable compositeSubscription, SubscriberListener subscriberOnNextListener) {
    Flowable observable = httpService.banner_list().map(new HttpResultFunc());
    // Another call with false as the extra ProgressSubscriber argument.
    ResourceSubscriber subscriber = new ProgressSubscriber(subscriberOnNextListener, c, HttpApi.HTTP_BANNER_LIST,false);
    toSubscribe(observable, subscriber);
    compositeSubscription.add(subscriber);
  }

  /**
   * type only chooses the request id handed to ProgressSubscriber, and the upload itself is the
   * same base64Img call for both kinds. In each matched branch the id is the type value itself;
   * for example, type HTTP_UPLOAD_SUGGEST_IMAGE yields id HTTP_UPLOAD_SUGGEST_IMAGE.
   */
  public void upload_image(Context c, ListCompositeDisposable compositeSubscription, SubscriberListener subscriberOnNextListener, int type, String base64Img) {
    Flowable observable = null;
    ResourceSubscriber subscriber = null;

    // The Flowable is built before the branch because it does not depend on type.
    observable = httpService.upload_image(base64Img).map(new HttpResultFunc());
    if (type == HttpApi.HTTP_UPLOAD_SUGGEST_IMAGE) {
      subscriber = new ProgressSubscriber(subscriberOnNextListener, c, HttpApi.HTTP_UPLOAD_SUGGEST_IMAGE);
    } else if (type == HttpApi.HTTP_UPLOAD_HOLDIDCARDURL_IMAGE) {
      subscriber = new ProgressSubscriber(subscriberOnNextListener, c, HttpApi.HTTP_UPLOAD_HOLDIDCARDURL_IMAGE);
    }

    toSubscribe(observable, subscriber);
    compositeSubscription.add(subscriber);
  }

  //帮助与反馈
  public void user_feedback(Context c, ListCompositeDisposable compositeSubscription, SubscriberListener subscriberOnNextListener, String content, String pic, String contact) {
    // content, pic and contact are forwarded as given, with no local validation.
    Flowable observable = httpService.user_feedback(content,pic,contact).map(new HttpResultFunc());
    ResourceSubscriber subscriber = new ProgressSubscriber(subscriberOnNextListener, c, HttpApi.HTTP_USER_FEEDBACK);
    toSubscribe(observable, subscriber);
    compositeSubscription.add(subscriber);
  }

  //注销
  public void user_loginout(Context c, ListCompositeDisposable compositeSubscription, SubscriberListener subscriberOnNextListener) {
    // Takes no arguments; the session the server ends is whatever the header interceptor attaches
    // to the request.
    Flowable observable = httpService.user_loginout().map(new HttpResultFunc());
    ResourceSubscriber subscriber = new ProgressSubscriber(subscriberOnNextListener, c, HttpApi.HTTP_USER_LOGINOUT);
    toSubscribe(observable, subscriber);
    compositeSubscription.add(subscriber);
  }

  //获取短信验证码
  public void sms_authcode(Context c, ListCompositeDisposable compositeSubscription, SubscriberListener subscriberOnNextListener, String mobile, String type) {
    Flowable observable = null;
    ResourceSubscriber subscriber = null;
    // type is compared with equals, so it must be non-null and match exactly, case included. All
    // four accepted values send the same request with type forwarded; only the request id differs,
    // which tells the listener which flow asked. "uppwd" and "upwd" are separate values with
    // separate ids.
    if(type.equals("reg")) {
      observable = httpService.sms_authcode(mobile, type).map(new HttpResultFunc());
      subscriber = new ProgressSubscriber(subscriberOnNextListener, c, HttpApi.HTTP_SMS_AUTHCODE_REG);
    }else if(type.equals("fpwd")) {
      observable = httpService.sms_authcode(mobile, type).map(new HttpResultFunc());
      subscriber = new ProgressSubscriber(subscriberOnNextListener, c, HttpApi.HTTP_SMS_AUTHCODE_FPWD);
    }else if(type.equals("uppwd")) {
      observable = httpService.sms_authcode(mobile, type).map(new HttpResultFunc());
      subscriber = new ProgressSubscriber(subscriberOnNextListener, c, HttpApi.HTTP_SMS_AUTHCODE_UPPWD);
    }else if(type.equals("upwd")) {
      observable = httpService.sms_authcode(mobile, type).map(new HttpResultFunc());
      subscriber = new ProgressSubscriber(subscriberOnNextListener, c, HttpApi.HTTP_SMS_AUTHCODE_UPWD);
    }
    toSubscribe(observable, subscriber);
    compositeSubscription.add(subscriber);
  }

  //修改支付密码
  public void user_updatepaypassword(Context c, ListCompositeDisposable compositeSubscription, SubscriberListener subscriberOnNextListener, String payPassword, String mobile, String code) {
    // payPassword, mobile and code are forwarded in that order and reported under
    // HTTP_USER_UPDATEPAYPASSWORD.
    Flowable observable = httpService.user_updatepaypassword(payPassword,mobile,code).map(new HttpResultFunc());
    ResourceSubscriber subscriber = new ProgressSubscriber(subscriberOnNextListener, c, HttpApi.HTTP_USER_UPDATEPAYPASSWORD);
    toSubscribe(observable, subscriber);
    compositeSubscription.add(subscriber);
  }

  //  还款详情
  public void plan_cardplandetail(Context c, ListCompositeDisposable compositeSubscription, SubscriberListener subscriberOnNextListener, String cardId) {
    // Reported under HTTP_PLAN_CARDPLANDETAIL; compare plan_getcardplandetail below, which also
    // takes a planId and has its own id.
    Flowable observable = httpService.plan_cardplandetail(cardId).map(new HttpResultFunc());
    ResourceSubscriber subscriber = new ProgressSubscriber(subscriberOnNextListener, c, HttpApi.HTTP_PLAN_CARDPLANDETAIL);
    toSubscribe(observable, subscriber);
    compositeSubscription.add(subscriber);
  }

  //plan_stopplan
  public void plan_stopplan(Context c, ListCompositeDisposable compositeSubscription, SubscriberListener subscriberOnNextListener, String planId, String cardId, String payPassword) {
    // payPassword is sent with planId and cardId; a rejected password comes back as a non-zero
    // code and so as an ApiException.
    Flowable observable = httpService.plan_stopplan(planId, cardId, payPassword).map(new HttpResultFunc());
    ResourceSubscriber subscriber = new ProgressSubscriber(subscriberOnNextListener, c, HttpApi.HTTP_PLAN_STOPPLAN);
    toSubscribe(observable, subscriber);
    compositeSubscription.add(subscriber);
  }

  //plan_getCardAllPlan
  public void plan_getCardAllPlan(Context c, ListCompositeDisposable compositeSubscription, SubscriberListener subscriberOnNextListener, String cardId) {
    // Looks up plans by cardId alone, under HTTP_PLAN_GETCARDALLPLAN.
    Flowable observable = httpService.plan_getCardAllPlan(cardId).map(new HttpResultFunc());
    ResourceSubscriber subscriber = new ProgressSubscriber(subscriberOnNextListener, c, HttpApi.HTTP_PLAN_GETCARDALLPLAN);
    toSubscribe(observable, subscriber);
    compositeSubscription.add(subscriber);
  }

  //plan_getuserplan
  public void plan_getuserplan(Context c, ListCompositeDisposable compositeSubscription, SubscriberListener subscriberOnNextListener) {
    // No parameters; the user is whichever one the request headers identify.
    Flowable observable = httpService.plan_getuserplan().map(new HttpResultFunc());
    ResourceSubscriber subscriber = new ProgressSubscriber(subscriberOnNextListener, c, HttpApi.HTTP_PLAN_GETUSERPLAN);
    toSubscribe(observable, subscriber);
    compositeSubscription.add(subscriber);
  }

  //plan_getcardplandetail
  public void plan_getcardplandetail(Context c, ListCompositeDisposable compositeSubscription, SubscriberListener subscriberOnNextListener, String planId, String cardId) {
    // planId comes before cardId here, the reverse of how plan_stopplan orders its leading
    // identifiers.
    Flowable observable = httpService.plan_getcardplandetail(planId,cardId).map(new HttpResultFunc());
    ResourceSubscriber subscriber = new ProgressSubscriber(subscriberOnNextListener, c, HttpApi.HTTP_PLAN_GETCARDPLANDETAIL);
    toSubscribe(observable, subscriber);
    compositeSubscription.add(subscriber);
  }

  //获取vip
  public void user_viplist(Context c, ListCompositeDisposable compositeSubscription, SubscriberListener subscriberOnNextListener) {
    Flowable observable = httpService.user_viplist().map(new HttpResultFunc());
    // false is passed as the extra ProgressSubscriber argument for this list.
    ResourceSubscriber subscriber = new ProgressSubscriber(subscriberOnNextListener, c, HttpApi.HTTP_USER_VIPLIST,false);
    toSubscribe(observable, subscriber);
    compositeSubscription.add(subscriber);
  }

  //open vip
  public void user_openvip(Context c, ListCompositeDisposable compositeSubscription, SubscriberListener subscriberOnNextListener, String vipId, String type) {
    // vipId and type are forwarded in that order.
    Flowable observable = httpService.user_openvip(vipId, type).map(new HttpResultFunc());
    ResourceSubscriber subscriber = new ProgressSubscriber(subscriberOnNextListener, c, HttpApi.HTTP_USER_OPENVIP);
    toSubscribe(observable, subscriber);
    compositeSubscription.add(subscriber);
  }

  //user_getiddetail
  public void user_getiddetail(Context c, ListCompositeDisposable compositeSubscription, SubscriberListener subscriberOnNextListener) {
    // Parameterless lookup reported under HTTP_USER_GETIDDETAIL.
    Flowable observable = httpService.user_getiddetail().map(new HttpResultFunc());
    ResourceSubscriber subscriber = new ProgressSubscriber(subscriberOnNextListener, c, HttpApi.HTTP_USER_GETIDDETAIL);
    toSubscribe(observable, subscriber);
    compositeSubscription.add(subscriber);
  }

  //账单
  public void bill_getbill(Context c, ListCompositeDisposable compositeSubscription, SubscriberListener subscriberOnNextListener, String type, String currentPage) {
    // type and currentPage are both Strings, type first; false goes to ProgressSubscriber.
    Flowable observable = httpService.bill_getbill(type, currentPage).map(new HttpResultFunc());
    ResourceSubscriber subscriber = new ProgressSubscriber(subscriberOnNextListener, c, HttpApi.HTTP_BILL_GETBILL,false);
    toSubscribe(observable, subscriber);
    compositeSubscription.add(subscriber);
  }

  //忘记密码
  public void user_forgetpassword(Context c, ListCompositeDisposable compositeSubscription, SubscriberListener subscriberOnNextListener, String mobile, String code, String password) {
    // Mobile, SMS code and new password are sent in one request; there is no separate verification
    // step in this method.
    Flowable observable = httpService.user_forgetpassword(mobile, code, password).map(new HttpResultFunc());
    ResourceSubscriber subscriber = new ProgressSubscriber(subscriberOnNextListener, c, HttpApi.HTTP_USER_FORGETPASSWORD);
    toSubscribe(observable, subscriber);
    compositeSubscription.add(subscriber);
  }

  //我的收益
  public void user_myprofit(Context c, ListCompositeDisposable compositeSubscription, SubscriberListener subscriberOnNextListener) {
    // Uses the false variant, while user_myprofitdetail below uses the three-argument form.
    Flowable observable = httpService.user_myprofit().map(new HttpResultFunc());
    ResourceSubscriber subscriber = new ProgressSubscriber(subscriberOnNextListener, c, HttpApi.HTTP_USER_MYPROFIT,false);
    toSubscribe(observable, subscriber);
    compositeSubscription.add(subscriber);
  }

  //user_myprofitdetail
  public void user_myprofitdetail(Context c, ListCompositeDisposable compositeSubscription, SubscriberListener subscriberOnNextListener) {
    // Parameterless, with its own id so the listener can keep it apart from user_myprofit.
    Flowable observable = httpService.user_myprofitdetail().map(new HttpResultFunc());
    ResourceSubscriber subscriber = new ProgressSubscriber(subscriberOnNextListener, c, HttpApi.HTTP_USER_MYPROFITDETAIL);
    toSubscribe(observable, subscriber);
    compositeSubscription.add(subscriber);
  }

  //user_myteam
  public void user_myteam(Context c, ListCompositeDisposable compositeSubscription, SubscriberListener subscriberOnNextListener) {
    // Parameterless lookup reported under HTTP_USER_MYTEAM.
    Flowable observable = httpService.user_myteam().map(new HttpResultFunc());
    ResourceSubscriber subscriber = new ProgressSubscriber(subscriberOnNextListener, c, HttpApi.HTTP_USER_MYTEAM);
    toSubscribe(observable, subscriber);
    compositeSubscription.add(subscriber);
  }

  //user_getsharetemplate
  public void user_getsharetemplate(Context c, ListCompositeDisposable compositeSubscription, SubscriberListener subscriberOnNextListener) {
    // Parameterless lookup reported under HTTP_USER_GETSHARETEMPLATE.
    Flowable observable = httpService.user_getsharetemplate().map(new HttpResultFunc());
    ResourceSubscriber subscriber = new ProgressSubscriber(subscriberOnNextListener, c, HttpApi.HTTP_USER_GETSHARETEMPLATE);
    toSubscribe(observable, subscriber);
    compositeSubscription.add(subscriber);
  }

  //user_applicationagent
  public void user_applicationagent(Context c, ListCompositeDisposable compositeSubscription, SubscriberListener subscriberOnNextListener,String name, String mobile, String wechat,String qqNumber,String address,String companyName,String comment) {
    // Seven Strings are forwarded in a fixed order; as with the plan calls, swapped arguments
    // still compile.
    Flowable observable = httpService.user_applicationagent(name, mobile, wechat,qqNumber,address,companyName,comment).map(new HttpResultFunc());
    // true is passed explicitly here, where most calls rely on the three-argument constructor.
    ResourceSubscriber subscriber = new ProgressSubscriber(subscriberOnNextListener, c, HttpApi.HTTP_USER_APPLICATIONAGENT,true);
    toSubscribe(observable, subscriber);
    compositeSubscription.add(subscriber);
  }

  //user_createtemplate
  public void user_createtemplate(Context c, ListCompositeDisposable compositeSubscription, SubscriberListener subscriberOnNextListener,String templateId) {
    // templateId is forwarded unchanged under HTTP_USER_CREATETEMPLATE.
    Flowable observable = httpService.user_createtemplate(templateId).map(new HttpResultFunc());
    ResourceSubscriber subscriber = new ProgressSubscriber(subscriberOnNextListener, c, HttpApi.HTTP_USER_CREATETEMPLATE);
    toSubscribe(observable, subscriber);
    compositeSubscription.add(subscriber);
  }
  //usermessage_receipt
  public void usermessage_receipt(Context c, ListCompositeDisposable compositeSubscription, SubscriberListener subscriberOnNextListener,String messageId) {
    // messageId is forwarded with false as the extra argument.
    Flowable observable = httpService.usermessage_receipt(messageId).map(new HttpResultFunc());
    ResourceSubscriber subscriber = new ProgressSubscriber(subscriberOnNextListener, c, HttpApi.HTTP_USERMESSAGE_RECEIPT,false);
    toSubscribe(observable, subscriber);
    compositeSubscription.add(subscriber);
  }

  //user_withdraw
  public void user_withdraw(Context c, ListCompositeDisposable compositeSubscription, SubscriberListener subscriberOnNextListener,String payPassword) {
    // payPassword is the only input.
    Flowable observable = httpService.user_withdraw(payPassword).map(new HttpResultFunc());
    ResourceSubscriber subscriber = new ProgressSubscriber(subscriberOnNextListener, c, HttpApi.HTTP_USER_WITHDRAW);
    toSubscribe(observable, subscriber);
    compositeSubscription.add(subscriber);
  }

  //safe_getversion
  public void safe_getversion(Context c, ListCompositeDisposable compositeSubscription, SubscriberListener subscriberOnNextListener,String version, String bundleId, String trenchId) {
    // version, bundleId and trenchId are forwarded in that order with false as the extra argument.
    Flowable observable = httpService.safe_getversion(version, bundleId, trenchId).map(new HttpResultFunc());
    ResourceSubscriber subscriber = new ProgressSubscriber(subscriberOnNextListener, c, HttpApi.HTTP_SAFE_GETVERSION,false);
    toSubscribe(observable, subscriber);
    compositeSubscription.add(subscriber);
  }

  //添加渠道卡
  public void bindcard_aislebindcard(Context c, ListCompositeDisposable compositeSubscription, SubscriberListener subscriberOnNextListener,String cardId, String channelId) {
    // cardId comes before channelId, the order HttpService declares.
    Flowable observable = httpService.bindcard_aislebindcard(cardId, channelId).map(new HttpResultFunc());
    ResourceSubscriber subscriber = new ProgressSubscriber(subscriberOnNextListener, c, HttpApi.HTTP_BINDCARD_AISLEBINDCARD);
    toSubscribe(observable, subscriber);
    compositeSubscription.add(subscriber);
  }

  //产品注册
  public void user_userPower(Context c, ListCompositeDisposable compositeSubscription, SubscriberListener subscriberOnNextListener,String powerCode) {
    // powerCode is the only input, reported under HTTP_USER_USERPOWER.
    Flowable observable = httpService.user_userPower(powerCode).map(new HttpResultFunc());
    ResourceSubscriber subscriber = new ProgressSubscriber(subscriberOnNextListener, c, HttpApi.HTTP_USER_USERPOWER);
    toSubscribe(observable, subscriber);
    compositeSubscription.add(subscriber);
  }

  //查询储蓄卡列表
  public void query_debitCardList(Context c, ListCompositeDisposable compositeSubscription, SubscriberListener subscriberOnNextListener) {
    Flowable observable = httpService.query_debitCardList().map(new HttpResultFunc());
    // Uses the explicit true variant of ProgressSubscriber.
    ResourceSubscriber subscriber = new ProgressSubscriber(subscriberOnNextListener, c, HttpApi.HTTP_QUERY_DEBITCARD_LIST,true);
    toSubscribe(observable, subscriber);
    compositeSubscription.add(subscriber);
  }

  //查询收货地址
  public void get_address(Context c, ListCompositeDisposable compositeSubscription, SubscriberListener subscriberOnNextListener) {
    Flowable observable = httpService.get_address().map(new HttpResultFunc());
    // The request id is HTTP_SUCCESS, that is 0, rather than an HttpApi constant. The listener
    // therefore gets id 0, as it also does for edit_DebitCard and receive.
    ResourceSubscriber subscriber = new ProgressSubscriber(subscriberOnNextListener, c, HTTP_SUCCESS,true);
    toSubscribe(observable, subscriber);
    compositeSubscription.add(subscriber);
  }

  //编辑储蓄卡列表
  public void edit_DebitCard(Context c, ListCompositeDisposable compositeSubscription, SubscriberListener subscriberOnNextListener,String request) {
    Flowable observable = httpService.edit_DebitCard(request).map(new HttpResultFunc());
    // Also tagged with id 0 through HTTP_SUCCESS, so the listener cannot tell this result from
    // get_address by id alone.
    ResourceSubscriber subscriber = new ProgressSubscriber(subscriberOnNextListener, c, HTTP_SUCCESS,true);
    toSubscribe(observable, subscriber);
    compositeSubscription.add(subscriber);
  }

  //查询mcc列表
  public void mccList(Context c, ListCompositeDisposable compositeSubscription, SubscriberListener subscriberOnNextListener, String channelType) {
    // channelType is forwarded as the only input; the result is reported under
    // HTTP_CASH_MERCHANT_LIST.
    Flowable observable = httpService.mccList(channelType).map(new HttpResultFunc());
    ResourceSubscriber subscriber = new ProgressSubscriber(subscriberOnNextListener, c, HttpApi.HTTP_CASH_MERCHANT_LIST);
    toSubscribe(observable, subscriber);
    compositeSubscription.add(subscriber);
  }

  //生成提现订单
  public void createcCash(Context c, ListCompositeDisposable compositeSubscription, SubscriberListener subscriberOnNextListener,String cardId, String bankId, String mcc, String payPassword,String cashMoney) {
    Flowable observable = httpService.createcCash(cardId, bankId, mcc, payPassword,cashMoney).map(new HttpResultFunc());
    // The only call that passes two booleans to ProgressSubscriber, true then false.
    ResourceSubscriber subscriber = new ProgressSubscriber(subscriberOnNextListener, c, HttpApi.HTTP_CASH_SUBMIT,true,false);
    toSubscribe(observable, subscriber);
    compositeSubscription.add(subscriber);
  }

  //第三方登录
  public void thirdPartyLogin(Context c, ListCompositeDisposable compositeSubscription, SubscriberListener subscriberOnNextListener,String type, String code) {
    Flowable observable = httpService.thirdPartyLogin( type,code).map(new HttpResultFunc());
    // Reuses HTTP_USER_LOGIN, so the listener treats a third-party login result the same as a
    // password login.
    ResourceSubscriber subscriber = new ProgressSubscriber(subscriberOnNextListener, c, HttpApi.HTTP_USER_LOGIN,true);
    toSubscribe(observable, subscriber);
    compositeSubscription.add(subscriber);
  }


  //发送验证码
  public void sendCode(Context c, ListCompositeDisposable compositeSubscription, SubscriberListener subscriberOnNextListener,String mobile, String extra) {
    Flowable observable = httpService.sendCode(mobile,extra).map(new HttpResultFunc());
    // mobile and extra are forwarded with false as the extra argument.
    ResourceSubscriber subscriber = new ProgressSubscriber(subscriberOnNextListener, c, HttpApi.HTTP_SENDCODE,false);
    toSubscribe(observable, subscriber);
    compositeSubscription.add(subscriber);
  }

  //第三方短信认证
  public void smsVerify(Context c, ListCompositeDisposable compositeSubscription, SubscriberListener subscriberOnNextListener,String mobile,  String authcode,String extra) {
    // Uses HttpResultFuncs, so on success the listener receives the envelope's message string
    // instead of its result.
    Flowable observable = httpService.smsVerify(mobile,authcode,extra).map(new HttpResultFuncs());
    ResourceSubscriber subscriber = new ProgressSubscriber(subscriberOnNextListener, c, HttpApi.HTTP_SMSVERIFY,true);
    toSubscribe(observable, subscriber);
    compositeSubscription.add(subscriber);
  }

  //查询渠道列表
  public void aisleList(Context c, ListCompositeDisposable compositeSubscription, SubscriberListener subscriberOnNextListener,String bankId, String cardId,boolean isShow) {
    Flowable observable = httpService.aisleList(bankId,cardId).map(new HttpResultFunc());
    // isShow comes from the caller, as in bankcard_creditcardlist.
    ResourceSubscriber subscriber = new ProgressSubscriber(subscriberOnNextListener, c, HttpApi.HTTP_AISLELIST,isShow);
    toSubscribe(observable, subscriber);
    compositeSubscription.add(subscriber);
  }

  //判断是否可领取红包
  public void getRedReceiveStatus(Context c, ListCompositeDisposable compositeSubscription, SubscriberListener subscriberOnNextListener) {
    Flowable observable = httpService.getRedReceiveStatus().map(new HttpResultFunc());
    // Status check with false as the extra argument.
    ResourceSubscriber subscriber = new ProgressSubscriber(subscriberOnNextListener, c, HttpApi.HTTP_REDRECEIVE_STATUS,false);
    toSubscribe(observable, subscriber);
    compositeSubscription.add(subscriber);
  }

  //领取红包
  public void receive(Context c, ListCompositeDisposable compositeSubscription, SubscriberListener subscriberOnNextListener) {
    Flowable observable = httpService.receive().map(new HttpResultFunc());
    // Literal 0 as the request id, the same value get_address and edit_DebitCard pass through
    // HTTP_SUCCESS.
    ResourceSubscriber subscriber = new ProgressSubscriber(subscriberOnNextListener, c, 0,true);
    toSubscribe(observable, subscriber);
    compositeSubscription.add(subscriber);
  }


}
