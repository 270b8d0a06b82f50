/*
 * SMS-verify reply that reuses the shared ResponseHeadBean for HEAD. BODY holds one string,
 * remainingNum, which a caller must parse to use as a number.
 */
package com.zenmero.bean.response;

import com.zenmero.bean.base.ResponseHeadBean;

public class SmsVerifyResponseBean {

    public String CODE;
    public RESPONSEBean RESPONSE;

    public static class RESPONSEBean {

        public ResponseHeadBean HEAD;
        public BODYBean BODY;

        public static class BODYBean {
            public String remainingNum;
        }
    }
}
