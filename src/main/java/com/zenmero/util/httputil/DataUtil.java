/*
 * Groups the string codes for SMS verification-code types. Each code is a four-digit string that
 * separates the registration cases from the login case.
 */
package com.zenmero.util.httputil;

public class DataUtil {

    public static class SMSVerifyCodeType {
        /**
         * 个人注册验证码
         */
        public static final String PERSONAL_REGISTER = "1001";
        /**
         * 企业注册验证码
         */
        public static final String FIRMS_REGISTER = "1002";
        /**
         * 个人登录验证码
         */
        public static final String PERSONAL_LOGIN = "1005";
    }
}
