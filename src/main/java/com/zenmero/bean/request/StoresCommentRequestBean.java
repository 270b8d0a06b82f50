/*
 * Store comment query; pageInfo exists from construction, so callers set its fields directly.
 */
package com.zenmero.bean.request;

import com.zenmero.bean.base.PageInfoBean;

/**
 * 门店评论
 */

public class StoresCommentRequestBean {
    public String id;
    public String keywords;
    public PageInfoBean pageInfo = new PageInfoBean();
}
