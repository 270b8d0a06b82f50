/*
 * Wraps a single type string as a request body.
 */
package com.zenmero.bean.request;

public class TypeRequestBean {
    public String type;

    public TypeRequestBean(String type) {
        this.type = type;
    }
}
