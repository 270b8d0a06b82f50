/*
 * Registration request whose fields start null until callers set them, except uType, which
 * defaults to "1".
 */
package com.zenmero.bean.request;

public class RegisterRequestBean {
    public String cName;
    public String pwd;
    public String phoneNum;
    public String realName;
    public String uName;
    public String validCode;
    public String bLicense;
    public String industryId;
    public String uType="1";
}
