package com.zenmero.bean.request;

/**
 * USER_FORGET_PASSWORD body. pwd is the new password encrypted with AES; uType is the user type.
 */
public class PhonePasswordRecoveryRequest {

    private String phone;
    private String validCode;
    private String pwd;
    private String type;
    private String uType;

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setValidCode(String validCode) {
        this.validCode = validCode;
    }

    public void setPwd(String pwd) {
        this.pwd = pwd;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setUType(String uType) {
        this.uType = uType;
    }
}
