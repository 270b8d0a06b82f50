/*
 * Version check request carrying only the caller's OS type.
 */
package com.zenmero.bean.request;

public class CheckVersionRequestBean {
    //1：android，2：ios
    public String osType;
}
