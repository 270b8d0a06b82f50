/*
 * Sets up a full-width, content-height popup for confirming a payment, inflated from
 * popup_window_confirm_pay. It has an opaque white background, is focusable, closes on outside
 * touches and uses the bottom slide animation style. All of this setup happens in the constructor,
 * and initView is empty.
 */
package com.zenmero.ui.dialog;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import butterknife.ButterKnife;

import com.zenmero.R;

public class ConfirmPayPw extends PopupWindow {

    private Context context;
    private View contentView;
    private final Resources res;

    public ConfirmPayPw(Context context) {
        super(context);
        this.context = context;
        this.res = context.getResources();
        init();
    }

    private void init() {
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        contentView = View.inflate(context, R.layout.popup_window_confirm_pay, null);
        setContentView(contentView);
        // The popup binds after setContentView so that it works against the same inflated tree it
        // displays.
        ButterKnife.bind(this, contentView);
        initView();
        // 0xFFFFFFFF is opaque white, used for both the content view and the popup's own
        // background.
        contentView.setBackground(new ColorDrawable(0xFFFFFFFF));
        setBackgroundDrawable(new ColorDrawable(0xFFFFFFFF));
        setOutsideTouchable(true);
        setFocusable(true);
        setAnimationStyle(R.style.BottomPopupWindowAnimStyle);
    }


    private void initView() {

    }

}
