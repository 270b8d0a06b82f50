/*
 * Request body for a paged list: a list type plus paging info, which both constructors create so
 * pageInfo is never left null.
 */
package com.zenmero.bean;

import com.zenmero.bean.base.PageInfoBean;

public class PageListRequestBean {

    public String type;
    public PageInfoBean pageInfo;

    public PageListRequestBean(){
        pageInfo = new PageInfoBean();
    }

    public PageListRequestBean(String type, String startIndex) {
        this.type = type;
        pageInfo = new PageInfoBean();
        pageInfo.startIndex = startIndex;
        // Page size is fixed at "10"; the no-argument constructor leaves both paging fields null.
        pageInfo.pageSize = "10";
    }

}
