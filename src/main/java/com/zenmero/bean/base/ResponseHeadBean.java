/*
 * Head of a server reply: a code, a message and a date, all kept as strings.
 */
package com.zenmero.bean.base;

public class ResponseHeadBean {
    public String CODE;

    public String MSG;

    public String DATE;

}
