/*
 * Applies shared read and write timeouts to an OkHttp builder and hands out interceptors by type
 * constant. The log interceptor prints each request's method, URL and body, then the response code
 * and up to 1 MiB of the response body. The header interceptor adds the current user's token to
 * each request when one is set. Any other type number throws.
 */
package com.torlavex.rxh2_pro.http.httputil;

import com.net.framework.help.utils.LogUtils;
import com.net.framework.help.utils.StringUtils;
import com.torlavex.rxh2_pro.model.UserInfoBean;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okio.Buffer;

/**
 * OkHttp 公共配置与拦截器
 */
public class OkHttpUtil {

    /** 日志拦截器 */
    public static final int INTERCEPTOR_LOG = 0;
    /** 公共请求头拦截器: 登录用户的 token */
    public static final int INTERCEPTOR_HEADER = 2;

    public static void setHttpConfig(OkHttpClient.Builder builder) {
        // Only the read and write timeouts are set, so the connect timeout stays at OkHttp's
        // default.
        builder.readTimeout(60, TimeUnit.SECONDS).writeTimeout(60, TimeUnit.SECONDS);
    }

    public static Interceptor getInterceptor(int type) {
        switch (type) {
            case INTERCEPTOR_LOG:
                return new Interceptor() {
                    @Override
                    public Response intercept(Chain chain) throws IOException {
                        Request request = chain.request();
                        String body = "";
                        if (request.body() != null) {
                            // The body is copied into a Buffer just to read it as text for the log
                            // line.
                            Buffer buffer = new Buffer();
                            request.body().writeTo(buffer);
                            body = buffer.readUtf8();
                        }
                        LogUtils.println("请求====" + request.method() + " " + request.url() + " " + body);
                        Response response = chain.proceed(request);
                        // peekBody copies at most 1024*1024 bytes and leaves the response body
                        // unread for the caller.
                        LogUtils.println("响应====" + response.code() + " " + request.url() + " " + response.peekBody(1024 * 1024).string());
                        return response;
                    }
                };
            case INTERCEPTOR_HEADER:
                return new Interceptor() {
                    @Override
                    public Response intercept(Chain chain) throws IOException {
                        // 每次请求时读取, 登录/退出后立即生效; 未登录时不带
                        String token = UserInfoBean.getInstance().getToken();
                        Request request = chain.request();
                        if (!StringUtils.isBlank(token)) {
                            // header replaces any existing token header rather than adding a
                            // second one.
                            request = request.newBuilder().header("token", token).build();
                        }
                        return chain.proceed(request);
                    }
                };
            default:
                // Only 0 and 2 are valid, so a type of 1, for example, throws here.
                throw new IllegalArgumentException("unknown interceptor type " + type);
        }
    }
}
