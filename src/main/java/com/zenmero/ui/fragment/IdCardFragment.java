package com.zenmero.ui.fragment;

import com.zenmero.base.BaseFragment;
import com.zenmero.bean.request.UserInfoResponseBean;

/**
 * 身份证信息：page 0 of RealNameActivity. It holds the two photo ids and the card details that
 * RealNameActivity checks and submits. It has no views yet.
 */
public class IdCardFragment extends BaseFragment {
    /** 人像面图片id */
    private String avatarId;
    /** 国徽面图片id */
    private String backId;
    private String name;
    private String idNumber;
    /** 有效期 */
    private String idTime;

    public String getAvatarId() {
        return avatarId;
    }

    public String getBackId() {
        return backId;
    }

    public String getName() {
        return name;
    }

    public String getIdNumber() {
        return idNumber;
    }

    public String getIdTime() {
        return idTime;
    }

    /**
     * Takes over the stored user info. The server keeps the portrait side as img2 and the back as
     * img3, the order RealNameActivity submits them in.
     */
    public void showData(UserInfoResponseBean.RESPONSEBean.BODYBean body) {
        avatarId = body.img2;
        backId = body.img3;
        name = body.realname;
        idNumber = body.idCard;
        idTime = body.IDExpired;
    }
}
