/*
 * Login by phone and SMS code; unlike the account login bean, every field, including push ID, push
 * type and autoLogin, comes from the caller.
 */
package com.zenmero.bean.request;

public class SMSLoginRequestBean {
    public String uType;
    public String phone;
    public String validCode;
    public String autoLogin;
    public String jpushId;
    public String jpushType;

    public SMSLoginRequestBean(String uType, String phone, String validCode, String autoLogin, String jpushId, String jpushType) {
        this.uType = uType;
        this.phone = phone;
        this.validCode = validCode;
        this.autoLogin = autoLogin;
        this.jpushId = jpushId;
        this.jpushType = jpushType;
    }
}
