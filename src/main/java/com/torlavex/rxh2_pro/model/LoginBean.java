/*
 * Read-only login or registration result holding the session token and user details. isAuth and
 * havePayPassword are string flags where "0" means done, so compare them with "0".equals rather
 * than as numbers.
 */
package com.torlavex.rxh2_pro.model;

/**
 * 登录/注册结果; isAuth "0"=已实名, havePayPassword "0"=已设支付密码
 */
public class LoginBean {

    private String token;
    private String mobile;
    private String userName;
    private String userId;
    private String userFee;
    private String isAuth;
    private String havePayPassword;

    public String getToken() { return token; }
    public String getMobile() { return mobile; }
    public String getUserName() { return userName; }
    public String getUserId() { return userId; }
    public String getUserFee() { return userFee; }
    public String getIsAuth() { return isAuth; }
    public String getHavePayPassword() { return havePayPassword; }
}
