package com.zenmero.util;

import com.zenmero.bean.base.PageInfoBean;

/**
 * Paging for list requests. The server counts rows from 1 and pages hold 10 rows, so the pages
 * start at 1, 11, 21, ...
 */
public class RecyclerViewUtil {
    private static final String PAGE_SIZE = "10";

    /**
     * startIndex is the first row of the wanted page (1 for the first page, the previous
     * startIndex + 10 for the next), sent as text with pageSize "10".
     */
    public static PageInfoBean getPageInfo(int startIndex) {
        return new PageInfoBean(String.valueOf(startIndex), PAGE_SIZE);
    }
}
