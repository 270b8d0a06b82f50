/*
 * Response wrapper for calls whose reply carries only a HEAD, with no BODY.
 */
package com.zenmero.bean.base;

public class NullBodyResponseBean {

    public RESPONSEBean RESPONSE;

    public static class RESPONSEBean {
        public ResponseHeadBean HEAD;

    }
}
