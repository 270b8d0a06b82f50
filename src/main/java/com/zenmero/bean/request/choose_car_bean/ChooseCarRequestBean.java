/*
 * Bundles the four parts of a car-list query (paging, search conditions, filter choices and sort
 * order) into one object that is filled by a single constructor call.
 */
package com.zenmero.bean.request.choose_car_bean;

import com.zenmero.bean.base.PageInfoBean;

@SuppressWarnings("unused")
public class ChooseCarRequestBean {

    public PageInfoBean pageInfo;
    public ConditionInfo conditionInfo;
    public FilterInfo filterInfo;
    public SortInfo sortInfo;

    /**
     * Stores each argument exactly as given, with no checks, so a null part stays null in the
     * request.
     */
    public ChooseCarRequestBean(PageInfoBean pageInfo, ConditionInfo conditionInfo, FilterInfo filterInfo, SortInfo sortInfo) {
        this.pageInfo = pageInfo;
        this.conditionInfo = conditionInfo;
        this.filterInfo = filterInfo;
        this.sortInfo = sortInfo;
    }
}
