/*
 * Shared constants used across the app. They cover stored-value and extra keys, the code resend
 * delay, request codes for image and file picking, small integer aliases, and a few message and
 * permission codes.
 */
package com.torlavex.rxh2_pro.base;

public class Constant {
    public static final String STATE_SAVE_IS_HIDDEN = "state_save_is_hidden";
    /**
     * 60 × 1000 = 60,000 ms must pass before a verification code can be requested again.
     */
    public static final long GETCODETIME = 60 * 1000;  //重新发送验证码时间60秒
    public final static int ROW = 20;

    public static final String USERNAME = "userName";
    public static final String USERFEE = "userFee";
    public static final String MOBILE = "mobile";
    public static final String VIPLEVEL = "viplevel";
    public static final String TOKEN = "token";
    public static final String USERID = "userId";

    //数据存储
    public static final String ISLOGIN = "islogin";
    public static final String ISAUTH = "isAuth";
    public static final String ISFIRSTOPEN = "isFirstOpen";
    public static final String HAVEPAYPASSWORD = "havePayPassword";

    public static final boolean isOpenPush=true;//打开推送
    /**
     * Key names for values passed under the url, sendCode and pageUrl names.
     */
    public static final String GETTYPE_URL_KEY = "url";
    public static final String TYPE_SENDCODE_KEY = "sendCode";
    public static final String TYPE_PAGEURL_KEY = "pageUrl";


    /************************************请求码与返回码*******************************************/
    public static final int REQUEST_CODE_IMAGE = 100;        //相册选择
    public static final int REQUEST_CODE_LOCAL = 200;        //文件选择
    public static final int REQUEST_CODE_SELECT_FILE = 300;   //文件夹选择
    public final static int REQUEST_CODE_CAMERA = 400;     // 拍照获取图片
    public static final int PHOTORESOULT = 500;          // 结果
    public static final String addPhoto = "0x11@type_add";


    /**************************************全局变量*******************************************/
    public final static int GLOBAL_NEGATIVE_1=-1;
    public final static  int GLOBAL_0=0;
    public final static int GLOBAL_1=1;
    public final static int GLOBAL_2=2;
    public final static int GLOBAL_3=3;
    public final static int GLOBAL_4=4;
    public final static int GLOBAL_5=5;
    public final static int GLOBAL_6=6;
    public final static int GLOBAL_7=7;
    public final static int GLOBAL_8=8;
    public final static int GLOBAL_9=9;
    public static final int MSG_TYPE_10000=1000;//消息类型
    public static final int MSG_TYPE_20000=2000;//消息类型
    public static final int NO_BUND_PHONE=1700;//未绑定手机
    public static final int POWER_CREATE_PLAN=1;//创建分期权限


    //微信分享需要的参数
    public static final String WX_APP_ID="YOUR_WEIXIN_APP_ID";
    public static final String WX_APPSECRET="YOUR_WEIXIN_APP_SECRET";
}
