/*
 * Carries a code request type together with phone and mail strings.
 */
package com.zenmero.bean.request;

public class SMSCodeRequest {

    /**
     * type : 1
     */

    public String type;
    public String phone;
    public String mail;

}
