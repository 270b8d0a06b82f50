/*
 * Carries a new phone number together with the verification code the constructor stores beside it.
 */
package com.zenmero.bean.request;

public class ChangePhoneRequestBean {

    public String validCode;
    public String newPhone;


    public ChangePhoneRequestBean( String validCode, String newPhone) {
        this.validCode = validCode;
        this.newPhone = newPhone;

    }

}
