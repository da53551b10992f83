/*
 * Application entry point that prepares the process before any screen opens. Multidex is installed
 * on attach. onCreate then stores the singleton and sets up logging and analytics. It also
 * registers share platforms, push callbacks and the X5 web core. Share setup and push registration
 * run on separate threads. The push callback object is installed before registration starts, so
 * events that arrive afterwards always have a handler.
 */
package com.torlavex.rxh2_pro.base;

import android.content.Context;
import android.support.multidex.MultiDex;

import com.torlavex.rxh2_pro.R;
import com.torlavex.rxh2_pro.http.httputil.CrashHandler;
import com.torlavex.rxh2_pro.jump.JumpReality;
import com.torlavex.rxh2_pro.model.UserInfoBean;
import com.net.framework.help.utils.LogUtils;
import com.orhanobut.logger.LogLevel;
import com.orhanobut.logger.Logger;
import com.tencent.smtt.sdk.QbSdk;
import com.umeng.commonsdk.UMConfigure;
import com.umeng.socialize.PlatformConfig;

import org.litepal.LitePalApplication;

import zxb.baby.com.push.MessageDispose;
import zxb.baby.com.push.Push;
import zxb.baby.com.push.module.MessageDean;
import zxb.baby.com.push.util.PushInterface;

public class AppContext extends LitePalApplication {

    private static AppContext instance;

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // Before onCreate, so classes in the secondary dex files load on older devices.
        MultiDex.install(this);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Set first so context() already returns this instance to anything the later init calls
        // reach.
        instance = this;

        // The log level follows EXTERNAL_RELEASE: when it is true, as BuildConfig.ENVIRONMENT
        // makes it here, nothing is printed; otherwise output is full.
        Logger.init(AppConfig.YOUR_TAG)
                .methodCount(3)
                .hideThreadInfo()
                .logLevel(AppConfig.EXTERNAL_RELEASE ? LogLevel.NONE : LogLevel.FULL)
                .methodOffset(2)
                .hideThreadInfo();

        UMConfigure.init(this, UMConfigure.DEVICE_TYPE_PHONE, "");

        initShare();
        initCatchException();
        initPush();
        initX5();

        UserInfoBean.getInstance().getAccess();
        CrashHandler.getInstance(this);
    }

    /**
     * Static access to the application instance; it is null until onCreate has run.
     */
    public static AppContext context() {
        return instance;
    }

    private void initShare(){
        // Share platform keys are registered on a throwaway thread; nothing in startup waits for
        // it to finish.
        new Thread(new Runnable() {
            @Override
            public void run() {
                PlatformConfig.setWeixin("YOUR_WEIXIN_APP_ID","YOUR_WEIXIN_APP_SECRET");
                PlatformConfig.setSinaWeibo("YOUR_WEIBO_APP_KEY", "YOUR_WEIBO_APP_SECRET","http://sns.whalecloud.com");
                PlatformConfig.setQQZone("YOUR_QQ_APP_ID","YOUR_QQ_APP_KEY");
            }
        }).start();
    }

    private void initX5(){
        // Both callbacks are empty, so the X5 core initialises in the background and its outcome
        // is not acted on.
        QbSdk.PreInitCallback cb=new QbSdk.PreInitCallback() {
            @Override
            public void onViewInitFinished(boolean b) {

            }

            @Override
            public void onCoreInitFinished() {

            }
        };
        QbSdk.initX5Environment(getApplicationContext(),cb);
    }

    private void initCatchException() {
        new Thread(new Runnable() {
            @Override
            public void run() {
                // The only effect is switching LogUtils output off, done on its own thread.
                LogUtils.isLogOutput=false;
            }
        }).start();

    }

    /**
     * 初始化推送相关信息
     */
    private void initPush(){
        Push.setPushInterface(new PushInterface() {
            @Override
            public void onRegister(Context context, String registerID) {
            }

            @Override
            public void onUnRegister(Context context) {

            }

            @Override
            public void onPaused(Context context) {
                //应用进入后台
            }

            @Override
            public void onResume(Context context) {
                //应用进入前台
            }

            @Override
            public void onAlias(Context context, String alias) {

            }

            @Override
            public void onCustomMessage(Context context, MessageDean message) {
                LogUtils.println("收到透传消息："+message.toString());
                // A pass-through message is turned into a notification drawn with the login_logo
                // icon.
                MessageDispose.getInstance().notifyView(context,message, R.mipmap.login_logo);
            }

            @Override
            public void onMessageClicked(Context context, MessageDean message) {//通知栏点击回调
                LogUtils.println("点击了通知，开始执行跳转逻辑===="+message.toString());
                // A notification tap hands the message to JumpReality, which decides which screen
                // to open.
                JumpReality.jumpNotificationUi(context,message);
            }
        });
        //注册推送
        new Thread(new Runnable() {
            @Override
            public void run() {
                // Registration starts only after the callback interface above is set, and off the
                // main thread.
                Push.register(AppContext.this,false);
            }
        }).start();
    }

}
