/*
 * Wraps a single ID string as a request body.
 */
package com.zenmero.bean.request;

public class IdRequestBean {
    public String id;

    public IdRequestBean(String id) {
        this.id = id;
    }
}
