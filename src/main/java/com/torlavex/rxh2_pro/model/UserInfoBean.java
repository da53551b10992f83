/*
 * Keeps the signed-in user's fields in memory as a lazily built, process-wide singleton and
 * mirrors them into the private "rxh_userinfo" SharedPreferences file. Each setter updates its
 * field first and then commits the same key synchronously. getAccess reloads every persisted field
 * from the file, setAccess writes a LoginBean's values and then reloads, and clearUserInfo unsets
 * the push alias, wipes the file and reloads so the fields fall back to defaults. vipLevel and
 * vipList live only in memory.
 */
package com.torlavex.rxh2_pro.model;

import android.content.Context;
import android.content.SharedPreferences;

import com.torlavex.rxh2_pro.base.AppContext;

import java.util.ArrayList;
import java.util.List;

import zxb.baby.com.push.Push;

public class UserInfoBean {

    /**
     * Built on the first getInstance call from the application context supplied by AppContext.
     */
    private static UserInfoBean userInfoBean = null;

    private boolean isLogin;
    private String token;
    private String mobile;
    private String userName;
    private String userId;
    private String userFee;
    private String isAuth;
    private String havePayPassword;
    private SharedPreferences sp;
    private SharedPreferences.Editor editor;

    private int vipLevel;
    /**
     * Starts as an empty list and is never persisted or reloaded.
     */
    private List<VipBean> vipList =new ArrayList<>();

    public List<VipBean> getVipList() {
        return vipList;
    }

    public void setVipList(List<VipBean> vipList) {
        this.vipList = vipList;
    }

    /**
     * Only opens the preferences file and does not load stored values, so fields read null or
     * false until getAccess runs.
     */
    private UserInfoBean(Context context) {
        init(context);
    }

    /**
     * The outer null check skips the lock once the instance exists. The inner check stops two
     * threads that both saw null from building two instances.
     */
    public static UserInfoBean getInstance() {
        if (userInfoBean == null) {
            synchronized (UserInfoBean.class) {
                if (userInfoBean == null) {
                    userInfoBean = new UserInfoBean(AppContext.context());
                }
            }
        }
        return userInfoBean;
    }

    /**
     * Keeps one Editor that every setter and setAccess reuse. Calling init again replaces both the
     * preferences handle and the editor.
     */
    public void init(Context context) {
        sp = context.getSharedPreferences("rxh_userinfo", Context.MODE_PRIVATE);
        editor = sp.edit();
    }

    public void clearUserInfo(final Context context) {

        // Runs before the wipe, while userId is still in memory, so the alias being removed is the
        // current user's.
        Push.unsetAlias(context,getInstance().getUserId()+"");
        // A fresh editor clears every key in the file, and commit writes it synchronously before
        // the reload.
        SharedPreferences.Editor et = sp.edit();
        et.clear();
        et.commit();
        // After the clear, reloading sets isLogin to false and each persisted string to "".
        getAccess();

    }

    public boolean isLogin() {
        return isLogin;
    }

    public void setLogin(boolean login) {
        isLogin = login;
        // The field is set before the write, so getters see the new value even if the commit has
        // not finished. commit blocks until the value is stored.
        editor.putBoolean("islogin", login);
        editor.commit();
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
        editor.putString("token", token);
        editor.commit();
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
        editor.putString("userName", userName);
        editor.commit();
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
        editor.putString("mobile", mobile);
        editor.commit();
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
        editor.putString("userId", userId);
        editor.commit();
    }

    public String getUserFee() {
        return userFee;
    }

    public void setUserFee(String userFee) {
        this.userFee = userFee;
        editor.putString("userFee", userFee);
        editor.commit();
    }

    public String getIsAuth() {
        return isAuth;
    }

    public void setIsAuth(String isAuth) {
        this.isAuth = isAuth;
        editor.putString("isAuth", isAuth);
        editor.commit();
    }

    public String getHavePayPassword() {
        return havePayPassword;
    }

    public void setHavePayPassword(String havePayPassword) {
        this.havePayPassword = havePayPassword;
        editor.putString("havePayPassword", havePayPassword);
        editor.commit();
    }

    public int getVipLevel() {
        return vipLevel;
    }

    public void setVipLevel(int vipLevel) {
        // Memory only: setVipLevel does not save the level, and getAccess never restores it.
        this.vipLevel = vipLevel;
    }

    /**
     * Missing keys fall back to false for islogin and to "" for every string, so after a fresh
     * install or a clear these getters return "" rather than null.
     */
    public void getAccess() {
        isLogin = sp.getBoolean("islogin", false);
        token = sp.getString("token", "");
        mobile = sp.getString("mobile", "");
        userName = sp.getString("userName", "");
        userId = sp.getString("userId", "");
        userFee = sp.getString("userFee", "");
        isAuth = sp.getString("isAuth", "");
        havePayPassword = sp.getString("havePayPassword", "");
    }

    /**
     * Writes every key except islogin, so the stored login flag stays whatever setLogin last
     * committed. The getAccess call then copies the new values into the fields.
     */
    public void setAccess(LoginBean loginBean) {
        editor.putString("token", loginBean.getToken());
        editor.putString("mobile", loginBean.getMobile());
        editor.putString("userName", loginBean.getUserName());
        editor.putString("userId", loginBean.getUserId());
        editor.putString("userFee", loginBean.getUserFee());
        editor.putString("isAuth", loginBean.getIsAuth());
        editor.putString("havePayPassword", loginBean.getHavePayPassword());
        editor.commit();
        getAccess();
    }

}
