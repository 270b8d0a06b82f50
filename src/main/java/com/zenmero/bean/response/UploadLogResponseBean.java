/*
 * Flat upload reply for Gson, shaped exactly like PostImgResponseBean.
 */
package com.zenmero.bean.response;

public class UploadLogResponseBean {

    public int id;
    public String info;
    public String status;
    public String filename;
}
