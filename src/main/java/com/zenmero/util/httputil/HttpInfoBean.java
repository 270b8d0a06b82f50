/*
 * Plain holder of device and app details; HttpParamUtil.parseRequestBean copies each field into
 * the request head.
 */
package com.zenmero.util.httputil;

public class HttpInfoBean {
    public String display;
    public String uuid;
    public String osType;
    public String systemVersion;
    public String deviceType;
    public String channelId;
    public String versionCode;
    public String model;
}
