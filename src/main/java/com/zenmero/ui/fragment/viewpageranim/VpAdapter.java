package com.zenmero.ui.fragment.viewpageranim;

import android.widget.ImageView;

import com.zenmero.ui.adapter.GuidePageVpAdapter;

import java.util.List;

/**
 * 租车指南图片适配器: one page per given image, as the guide pages.
 */
public class VpAdapter extends GuidePageVpAdapter {

    public VpAdapter(List<ImageView> imgs) {
        super(imgs);
    }
}
