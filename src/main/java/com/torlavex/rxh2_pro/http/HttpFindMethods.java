/*
 * Builds one Retrofit client against BASE_FIND_URL and runs calls whose HttpResult responses are
 * unwrapped to their result field. A request flows from the HttpService method, through map with
 * HttpResultFunc (a non-zero code becomes ApiException), into toSubscribe and on to a
 * ProgressSubscriber. That subscriber is also added to the caller's ListCompositeDisposable so the
 * caller can dispose it. The instance is a lazily created singleton reached only through
 * getInstance.
 */
package com.torlavex.rxh2_pro.http;

import android.content.Context;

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

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

import org.reactivestreams.Subscriber;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class HttpFindMethods {
    /**
     * This is the only code treated as success; any other value in HttpResult.code becomes an
     * ApiException carrying the server message.
     */
    private static final int HTTP_SUCCESS = 0;
    private HttpService httpService;
    private Retrofit retrofit;

    /**
     * Order matters here: the OkHttpClient must exist before Retrofit, and Retrofit before the
     * HttpService proxy.
     */
    private HttpFindMethods() {
        retrofit = getRetrofit(getOkHttpClient(), HttpApi.BASE_FIND_URL);
        httpService = retrofit.create(HttpService.class);
    }

    public OkHttpClient getOkHttpClient() {
        OkHttpClient.Builder httpClientBuilder = new OkHttpClient.Builder();
        httpClientBuilder.connectTimeout(60, TimeUnit.SECONDS);//连接超时时间
        OkHttpUtil.setHttpConfig(httpClientBuilder);
        // The header interceptor is always added, and the log interceptor is added after it, so
        // the logged request is the one the header interceptor passed on.
        httpClientBuilder.addInterceptor(OkHttpUtil.getInterceptor(OkHttpUtil.INTERCEPTOR_HEADER));

        if (!AppConfig.EXTERNAL_RELEASE) {//外部版不能打印日志
            //拦截请求和返回日志
            httpClientBuilder.addInterceptor(OkHttpUtil.getInterceptor(OkHttpUtil.INTERCEPTOR_LOG));
        }
        return httpClientBuilder.build();
    }

    public Retrofit getRetrofit(OkHttpClient client, String base_url) {
        return new Retrofit.Builder()
                .client(client)
                .addConverterFactory(GsonConverterFactory.create())//Gson转换器
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())//rx2转换器
                .baseUrl(base_url)
                .build();
    }

    /**
     * 获取单例
     */
    public static HttpFindMethods getInstance() {
        // The holder class loads on the first call, so construction is lazy, and JVM class
        // initialization makes it happen once even across threads.
        return SingletonHolder.INSTANCE;
    }

    /**
     * 单例持有者
     */
    private static class SingletonHolder {
        private static final HttpFindMethods INSTANCE = new HttpFindMethods();
    }

    /**
     * 用来统一处理Http的Result类型
     */
    private class HttpResultFunc<T> implements Function<HttpResult<T>, T> {
        @Override
        public T apply(HttpResult<T> httpResult) throws Exception {
            // A non-success code throws so the error reaches the subscriber's onError. RxJava2
            // does not allow map to return null, so a missing result becomes "" through an
            // unchecked cast, and onNext then receives a String whatever T is.
            if (httpResult.code != HTTP_SUCCESS) {
                throw new ApiException(httpResult.code, httpResult.message);/*服务器异常*/
            } else if (httpResult.result == null) {
                //防止Rxjava2判断Null空
                httpResult.result = (T) "";
            }
            return httpResult.result;
        }
    }

    /**
     * 用来统一处理Http的Result类型，以message作为结果
     */
    private class HttpResultFuncs<T> implements Function<HttpResult<T>, T> {
        @Override
        public T apply(HttpResult<T> httpResult) throws Exception {
            if (httpResult.code != HTTP_SUCCESS) {
                throw new ApiException(httpResult.code, httpResult.message);/*服务器异常*/
            } else {
                // On success, result is overwritten with message whatever it held, so the
                // subscriber receives the server's message text.
                httpResult.result = (T) httpResult.message;
            }
            return httpResult.result;
        }
    }

    /**
     * 用来统一处理RxJava2的线程管理
     */
    private void toSubscribe(Flowable o, Subscriber s) {
        // The request runs and is disposed on the IO pool, while onNext and onError are delivered
        // on the Android main thread.
        o.subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(s);
    }

    /**
     * 获取申请列表
     */
    public void getApplyList(Context context, ListCompositeDisposable mDisposable, String currentPage, SubscriberListener subscriberListener, boolean show) {
        Flowable observable = httpService.getApplyList(currentPage).map(new HttpFindMethods.HttpResultFunc<>());
        ProgressSubscriber subscriber = new ProgressSubscriber(subscriberListener, context, HttpApi.HTTP_APPLY_GETAPPLYLIST_CODE, show);
        toSubscribe(observable, subscriber);
        // Keeping the subscriber in the caller's container lets the caller cancel the request by
        // disposing that container.
        mDisposable.add(subscriber);
    }

    /**
     * 获取资讯列表
     */
    public void getContentList(Context context, ListCompositeDisposable mDisposable, String currentPage, SubscriberListener subscriberListener, boolean show) {
        Flowable observable = httpService.getContentList(currentPage).map(new HttpFindMethods.HttpResultFunc<>());
        ProgressSubscriber subscriber = new ProgressSubscriber(subscriberListener, context, HttpApi.HTTP_CONTENT_GETCONTENTLIST_CODE, show);
        toSubscribe(observable, subscriber);
        mDisposable.add(subscriber);
    }

}
