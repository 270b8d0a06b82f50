/*
 * Holds one payment option's title, selection flag and stage, all set together by the single
 * constructor.
 */
package com.zenmero.bean;

public class PayMethodBean {
    public String title;
    public boolean selected;
    public String stage;

    public PayMethodBean(String title,boolean selected, String stage){
        this.title = title;
        this.selected = selected;
        this.stage = stage;
    }
}
