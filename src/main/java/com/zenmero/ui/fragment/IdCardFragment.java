/*
 * Collects the identity card data for real-name verification. The photo views use the inherited
 * photoClickListener, and onPhotoUploaded files each uploaded id under the side whose view was
 * tapped. The text values can come in through showData either before or after the view exists:
 * before, they are stored and onCreateView shows them; after, they are shown at once. The getters
 * return the typed text once the edit texts exist, and the stored values until then.
 */
package com.zenmero.ui.fragment;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.zenmero.R;
import com.zenmero.bean.request.UserInfoResponseBean;
import com.zenmero.ui.view.BaseEditText;

/**
 * 身份证信息：page 0 of RealNameActivity. The two photos are uploaded when picked and their ids kept;
 * name, number and validity are typed. RealNameActivity checks and submits them.
 */
public class IdCardFragment extends CardPhotoFragment {
    /** 人像面图片id */
    private String avatarId;
    /** 国徽面图片id */
    private String backId;
    /**
     * These values come from showData and are returned by the getters only while the edit texts
     * are not yet created.
     */
    private String name;
    private String idNumber;
    /** 有效期 */
    private String idTime;

    private ImageView avatarIv;
    private ImageView backIv;
    private BaseEditText nameEt;
    private BaseEditText idNumberEt;
    private BaseEditText idTimeEt;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_id_card, container, false);
        avatarIv = (ImageView) view.findViewById(R.id.iv_avatar_IdCardFragment);
        backIv = (ImageView) view.findViewById(R.id.iv_back_IdCardFragment);
        nameEt = (BaseEditText) view.findViewById(R.id.et_name_IdCardFragment);
        idNumberEt = (BaseEditText) view.findViewById(R.id.et_idNumber_IdCardFragment);
        idTimeEt = (BaseEditText) view.findViewById(R.id.et_idTime_IdCardFragment);
        avatarIv.setOnClickListener(photoClickListener);
        backIv.setOnClickListener(photoClickListener);
        showTexts();
        return view;
    }

    @Override
    protected void onPhotoUploaded(ImageView photoIv, String id) {
        // Any view other than avatarIv counts as the back side, so only the two photo views may be
        // given photoClickListener.
        if (photoIv == avatarIv) {
            avatarId = id;
        } else {
            backId = id;
        }
    }

    public String getAvatarId() {
        return avatarId;
    }

    public String getBackId() {
        return backId;
    }

    /**
     * After onCreateView this is the trimmed typed text, which may differ from what showData
     * stored; before it, the stored value, which is null if showData has not run.
     */
    public String getName() {
        return nameEt == null ? name : nameEt.getTrimText();
    }

    public String getIdNumber() {
        return idNumberEt == null ? idNumber : idNumberEt.getTrimText();
    }

    public String getIdTime() {
        return idTimeEt == null ? idTime : idTimeEt.getTrimText();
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
        // The edit texts are still null before onCreateView, which calls showTexts itself with
        // these values.
        if (nameEt != null) {
            showTexts();
        }
    }

    /**
     * Needs the edit texts bound; both callers ensure this, onCreateView by binding them first and
     * showData by checking nameEt.
     */
    private void showTexts() {
        nameEt.setText(name);
        idNumberEt.setText(idNumber);
        idTimeEt.setText(idTime);
    }
}
