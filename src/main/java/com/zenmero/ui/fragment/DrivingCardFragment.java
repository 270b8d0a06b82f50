package com.zenmero.ui.fragment;

import com.zenmero.base.BaseFragment;

/**
 * 驾驶证信息：page 1 of RealNameActivity. It holds the two photo ids and the licence details that
 * RealNameActivity submits. It has no views yet, so all stay null.
 */
public class DrivingCardFragment extends BaseFragment {
    /** 正面图片id */
    private String frontId;
    /** 副页图片id */
    private String backId;
    /** 驾驶证号 */
    private String number;
    /** 有效期 */
    private String cardTime;

    public String getFrontId() {
        return frontId;
    }

    public String getBackId() {
        return backId;
    }

    public String getNumber() {
        return number;
    }

    public String getCardTime() {
        return cardTime;
    }
}
