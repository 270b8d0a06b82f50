/*
 * Builds a full-width bottom popup listing refund reasons, each a row with a check image and a
 * text. The reason group is bound from the inflated layout and then filled with four fixed
 * entries. The popup has a white background, and is focusable and touchable outside.
 */
package com.zenmero.ui.dialog;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zenmero.R;
import com.zenmero.ui.view.BaseTextView;

public class RequestRefundPw extends PopupWindow {

    /**
     * Filled by ButterKnife in init; it is null until that bind call.
     */
    @BindView(R.id.ll_refundReasonGroup_RequestRefundPw) LinearLayout refundReasonGroup;

    private Context context;
    private View contentView;
    private final Resources res;

    public RequestRefundPw(Context context) {
        super(context);
        this.context = context;
        res = context.getResources();

        init();
    }

    private void init() {
        setWidth(LayoutParams.MATCH_PARENT);
        setHeight(LayoutParams.WRAP_CONTENT);

        contentView = View.inflate(context, R.layout.popup_window_request_refund, null);
        setContentView(contentView);

        // Must run before initView, which adds rows to refundReasonGroup.
        ButterKnife.bind(this, contentView);

        initView();

        contentView.setBackground(new ColorDrawable(Color.WHITE));
        setBackgroundDrawable(new ColorDrawable(Color.WHITE));
        setOutsideTouchable(true);
        setFocusable(true);
        setAnimationStyle(R.style.BottomPopupWindowAnimStyle);
    }

    private void initView() {
        resetRefundReasonGroupLayout("原因1", "原因2", "原因3", "原因4");
    }

    private void resetRefundReasonGroupLayout(String... reasonArray) {
        // Padding and icon size come from dimension resources, in pixels. paddingH pads the sides
        // of each row; paddingV pads its top and bottom and also sets the gap before the text.
        int paddingH = res.getDimensionPixelSize(R.dimen.x40);
        int paddingV = res.getDimensionPixelSize(R.dimen.x20);
        int checkImageLLSize = res.getDimensionPixelSize(R.dimen.x50);

        for (int i = 0; i < reasonArray.length; i++) {
            addReasonItem(reasonArray[i],  paddingH, paddingV, checkImageLLSize);
        }
    }

    /**
     * Each call appends one row, so calling resetRefundReasonGroupLayout again adds rows after the
     * existing ones rather than replacing them.
     */
    private void addReasonItem(String reason, int paddingH, int paddingV, int iconSize) {
        LinearLayout layoutHorizontal = new LinearLayout(context);
        layoutHorizontal.setGravity(Gravity.CENTER_VERTICAL);
        layoutHorizontal.setPadding(paddingH, paddingV, paddingH, paddingV);
        layoutHorizontal.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        refundReasonGroup.addView(layoutHorizontal);

        ImageView checkImage = new ImageView(context);
        checkImage.setLayoutParams(new LinearLayout.LayoutParams(iconSize, iconSize));
        checkImage.setImageResource(R.drawable.selector_check_box);
        layoutHorizontal.addView(checkImage);

        BaseTextView reasonText = new BaseTextView(context);
        reasonText.setTextSizeRes(R.dimen.x38);
        reasonText.setTextColorRes(R.color.black_343c60);
        reasonText.setText(reason);
        // A left padding of paddingV separates the text from the check image.
        reasonText.setPadding(paddingV, 0, 0, 0);
        layoutHorizontal.addView(reasonText);
    }
}
