/*
 * Image request whose rnd value is the creation time formatted by DateUtil.
 */
package com.zenmero.bean.request;

import com.zenmero.util.DateUtil;

public class VerifyImageRequestBean {
    public String rnd;

    public VerifyImageRequestBean() {
        this.rnd = DateUtil.formatTimeLongToText4(System.currentTimeMillis());
    }
}
