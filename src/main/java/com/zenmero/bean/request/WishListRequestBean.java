/*
 * Wish list fields, from city and car types to times, address and comment, all strings.
 */
package com.zenmero.bean.request;

/**
 * 心愿单
 */

public class WishListRequestBean {
    public String city;
    public String position;
    public String carType;
    public String price;
    public String useTime;
    public String backTime;
    public String takeAddr;
    public String comment;
    public String carType2;
}
