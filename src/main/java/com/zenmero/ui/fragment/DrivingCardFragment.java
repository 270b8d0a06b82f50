/*
 * Driving-licence page of real-name verification, built on CardPhotoFragment. Both photo boxes
 * share photoClickListener, and onPhotoUploaded stores the returned id in frontId or backId
 * depending on which box it came from. The ids stay null until an upload succeeds, and the text
 * getters return null before the view has been created.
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
import com.zenmero.ui.view.BaseEditText;

/**
 * 驾驶证信息：page 1 of RealNameActivity. The two photos are uploaded when picked and their ids kept;
 * the licence number and validity are typed. RealNameActivity submits them.
 */
public class DrivingCardFragment extends CardPhotoFragment {
    /** 正面图片id */
    private String frontId;
    /** 副页图片id */
    private String backId;

    private ImageView frontIv;
    private ImageView backIv;
    /** 驾驶证号 */
    private BaseEditText numberEt;
    /** 有效期 */
    private BaseEditText cardTimeEt;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflated against the container without attaching; the fragment manager attaches the
        // returned view.
        View view = inflater.inflate(R.layout.fragment_driving_card, container, false);
        frontIv = (ImageView) view.findViewById(R.id.iv_front_DrivingCardFragment);
        backIv = (ImageView) view.findViewById(R.id.iv_back_DrivingCardFragment);
        numberEt = (BaseEditText) view.findViewById(R.id.et_number_DrivingCardFragment);
        cardTimeEt = (BaseEditText) view.findViewById(R.id.et_cardTime_DrivingCardFragment);
        frontIv.setOnClickListener(photoClickListener);
        backIv.setOnClickListener(photoClickListener);
        return view;
    }

    @Override
    protected void onPhotoUploaded(ImageView photoIv, String id) {
        // The boxes are compared by identity, so any box other than frontIv counts as the back. A
        // new upload replaces the box's earlier id.
        if (photoIv == frontIv) {
            frontId = id;
        } else {
            backId = id;
        }
    }

    public String getFrontId() {
        return frontId;
    }

    public String getBackId() {
        return backId;
    }

    public String getNumber() {
        // Null before onCreateView has set numberEt; otherwise getTrimText's value, which can be
        // empty.
        return numberEt == null ? null : numberEt.getTrimText();
    }

    public String getCardTime() {
        return cardTimeEt == null ? null : cardTimeEt.getTrimText();
    }
}
