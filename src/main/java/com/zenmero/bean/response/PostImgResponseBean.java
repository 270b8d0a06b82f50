/*
 * Flat image-upload reply for Gson; id is an int, the rest are strings.
 */
package com.zenmero.bean.response;

public class PostImgResponseBean {
    public int id;
    public String info;
    public String status;
    public String filename;
}
