/*
 * Banner request holding a city ID, with osType fixed to Android's "1".
 */
package com.zenmero.bean.request;

/**
 * 新版首页
 */

public class BannerRequestBean {
    public String cityid;
    public String osType;

    public BannerRequestBean(String cityid) {
        this.cityid = cityid;

        osType = "1";//1:android   2：ios


    }
}
