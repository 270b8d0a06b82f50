/*
 * Builds a custom keypad from two inflated layouts placed side by side: a number grid x800 pixels
 * wide and a right column with delete and confirm controls that takes the remaining width. Each
 * BaseTextView found one level inside the grid's child groups reports its text through
 * onTextButtonClick, while the delete and confirm views are matched by id to onDeleteClick and
 * onConfirmClick. All three callbacks go to the single OnKeyButtonClickListener set by the host,
 * and clicks are ignored while that listener is null.
 */
package com.zenmero.ui.view;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zenmero.R;

/**
 * 业务需求自定义键盘
 */

public class NumberKeyboardLayout extends LinearLayout {

    private Context context;
    private ViewGroup numberLayout;
    private ViewGroup rightLayout;
    private OnKeyButtonClickListener onKeyButtonClickListener;

    /**
     * Replaces any earlier listener; passing null turns the callbacks off without removing the
     * click handlers.
     */
    public void setOnKeyButtonClickListener(OnKeyButtonClickListener onKeyButtonClickListener) {
        this.onKeyButtonClickListener = onKeyButtonClickListener;
    }

    public interface OnKeyButtonClickListener {
        void onConfirmClick();

        void onDeleteClick();

        void onTextButtonClick(String number);
    }

    public NumberKeyboardLayout(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initLayout();
    }

    private void initLayout() {
        setBackgroundResource(R.color.gray_686d87);

        // The grid is added first so it sits on the left, with the right column after it.
        initNumberLayout();

        initRightLayout();
    }

    private void initRightLayout() {
        //右侧布局
        rightLayout = (ViewGroup) inflate(context, R.layout.include_number_keyboard_right_layout, null);
        //添加到LinearLayout
        LayoutParams rightParams = new LayoutParams(0, LayoutParams.MATCH_PARENT, 1);
        //点击监听
        OnButtonClickListener onButtonClickListener = new OnButtonClickListener();
        // One listener instance serves both controls and tells them apart by view id.
        rightLayout.findViewById(R.id.iv_delete_NumberKeyBoardLayout).setOnClickListener(onButtonClickListener);
        rightLayout.findViewById(R.id.tv_confirm_NumberKeyBoardLayout).setOnClickListener(onButtonClickListener);
        addView(rightLayout, rightParams);
    }

    private void initNumberLayout() {
        //数字布局
        numberLayout = (ViewGroup) inflate(context, R.layout.include_number_layout, null);
        //添加到LinearLayout
        int width = context.getResources().getDimensionPixelSize(R.dimen.x800);
        LayoutParams numberParams = new LayoutParams(width, LayoutParams.WRAP_CONTENT);
        //按钮数字点击监听
        OnTextButtonClickListener onTextButtonClickListener = new OnTextButtonClickListener();
        // Only two levels are scanned: direct children of the grid that are ViewGroups, then their
        // children. A BaseTextView placed directly in the grid, or nested deeper, gets no click
        // handler.
        for (int i = 0; i < numberLayout.getChildCount(); i++) {
            View child = numberLayout.getChildAt(i);
            if (child instanceof ViewGroup) {
                ViewGroup child1 = (ViewGroup) child;
                for (int j = 0; j < child1.getChildCount(); j++) {
                    View child2 = child1.getChildAt(j);
                    if (child2 instanceof BaseTextView) {
                        ((TextView) child2).setOnClickListener(onTextButtonClickListener);
                    }
                }
            }
        }
        addView(numberLayout, numberParams);
    }

    private class OnButtonClickListener implements OnClickListener {
        @Override
        public void onClick(View v) {
            if (onKeyButtonClickListener != null) {
                // Any other id, which cannot occur with only these two views registered, does
                // nothing.
                switch (v.getId()) {
                    case R.id.iv_delete_NumberKeyBoardLayout:
                        onKeyButtonClickListener.onDeleteClick();
                        break;
                    case R.id.tv_confirm_NumberKeyBoardLayout:
                        onKeyButtonClickListener.onConfirmClick();
                        break;
                }
            }
        }
    }

    private class OnTextButtonClickListener implements OnClickListener {
        @Override
        public void onClick(View v) {
            TextView textButton = (TextView) v;
            if (onKeyButtonClickListener != null) {
                // The key's displayed text is sent, so a key showing 7 reports "7"; whatever text
                // the layout gives a key is what the host receives.
                onKeyButtonClickListener.onTextButtonClick(textButton.getText().toString());
            }
        }
    }

}
