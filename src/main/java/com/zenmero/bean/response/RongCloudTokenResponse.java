/*
 * Flat token reply read by Gson: an int code plus userId and token strings.
 */
package com.zenmero.bean.response;

/**
 * 融云令牌
 */
public class RongCloudTokenResponse {

    public int code;
    public String userId;
    public String token;
}
