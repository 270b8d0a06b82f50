/*
 * Holds submitted content text and a mobile number, both set at construction.
 */
package com.zenmero.bean.request;

public class SpitGrooveRequestBean {

    public String content;
    public String mobile;

    public SpitGrooveRequestBean(String content,String mobile) {
        this.content = content;

        this.mobile = mobile;


    }
}
