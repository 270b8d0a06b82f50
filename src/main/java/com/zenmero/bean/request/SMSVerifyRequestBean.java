/*
 * Pairs a phone number with a type string for SMS verification.
 */
package com.zenmero.bean.request;

public class SMSVerifyRequestBean {

    public String phone;
    public String type;

    public SMSVerifyRequestBean(String phone, String type) {
        this.phone = phone;
        this.type = type;
    }
}
