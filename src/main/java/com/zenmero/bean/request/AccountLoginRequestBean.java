/*
 * Holds a username/password login request: the constructor copies the four given values, takes the
 * push ID from App, and sets push type "0" and autoLogin "0" itself.
 */
package com.zenmero.bean.request;

import com.zenmero.base.App;

/**
 * 用户名登录
 */

public class AccountLoginRequestBean {

    public String uName;
    public String pwd;
    public String imgCode;
    public String jpushId;
    public String jpushType;
    public String autoLogin;
    public String uType;

    public AccountLoginRequestBean(String uType, String uName, String pwd, String imgCode) {
        this.uName = uName;
        this.pwd = pwd;
        this.imgCode = imgCode;
        this.uType = uType;
        jpushId = App.getJPushId();
        jpushType = "0";//1：极光；0：个推
        autoLogin = "0";
    }
}
