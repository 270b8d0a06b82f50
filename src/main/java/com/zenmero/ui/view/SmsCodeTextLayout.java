/*
 * Builds an SMS-code display: a centered NumberTextView shows the digits, a thin bottom line
 * underlines them, and a narrow cursor view sits on top. The constructor builds all three children
 * and starts the cursor animation at once. Text-width changes reported by the NumberTextView go to
 * TextChangeListener, which slides the cursor sideways. Callers control the cursor only through
 * showCursor, hideCursor and stopAnim.
 */
package com.zenmero.ui.view;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.Resources;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;

import com.zenmero.R;

/**
 * 短信验证码显示图层
 */
public class SmsCodeTextLayout extends FrameLayout {
    private Context context;
    private final Resources res;
    /** x5 */
    private int x5;
    /** 显示验证码的textView */
    private NumberTextView tv;
    /** 底部的线 */
    private View bottomLineView;
    /** 光标View */
    private AnimView cursorView;
    /** 光标View的显示 */
    private ValueAnimator visiAnim;

    public SmsCodeTextLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        res = context.getResources();
        // Read once here; the listener adds this pixel offset to every non-zero cursor shift.
        x5 = res.getDimensionPixelSize(R.dimen.x5);
        initLayout();
    }

    /**
     * Children go into the FrameLayout in this order, so the cursor is drawn over the text and the
     * bottom line.
     */
    private void initLayout() {
        initTextView();
        initBottomLine();
        initCursorView();
    }

    private void initCursorView() {
        cursorView = new AnimView(context);
        cursorView.setBackgroundResource(R.color.gray_8a96a5);
        // The cursor starts hidden, and stays hidden until showCursor is called, even though the
        // animation below is already running.
        cursorView.setVisibility(GONE);
        int dimensionPixelSize = res.getDimensionPixelSize(R.dimen.x2);
        int heightPixelSize = res.getDimensionPixelSize(R.dimen.x65);
        LayoutParams params = new LayoutParams(dimensionPixelSize, heightPixelSize);
        params.gravity = Gravity.CENTER;
        addView(cursorView, params);

        // 设置动画
        initAnim();
    }
    /** 初始化动画*/
    private void initAnim() {
        // 从0到9
        visiAnim = ObjectAnimator.ofInt(cursorView, "visi", 0, 9);
        visiAnim.setDuration(1000);
        // The animator repeats until stopAnim cancels it. Because it starts in the constructor, it
        // runs as soon as the layout exists.
        visiAnim.setRepeatCount(ValueAnimator.INFINITE);
        visiAnim.start();
    }

    private void initBottomLine() {
        bottomLineView = new View(context);
        bottomLineView.setBackgroundResource(R.color.gray_8a96a5);
        int dimensionPixelSize = res.getDimensionPixelSize(R.dimen.x2);
        LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT, dimensionPixelSize);
        // Full width and a height of the x2 dimension, pinned to the bottom, make the underline.
        params.gravity = Gravity.BOTTOM;
        addView(bottomLineView, params);
    }

    private void initTextView() {
        tv = new NumberTextView(context);
        tv.setTextColorRes(R.color.black_343c60);
        tv.setFakeBoldText(true);
        tv.setTextSize(TypedValue.COMPLEX_UNIT_PX,
                res.getDimensionPixelSize(R.dimen.x65));

        LayoutParams params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        params.gravity = Gravity.CENTER;

        int dimensionPixelSize = res.getDimensionPixelSize(R.dimen.x20);
        // The same x20 margin above and below the text keeps it clear of the underline.
        params.setMargins(0, dimensionPixelSize, 0, dimensionPixelSize);

        addView(tv, params);

        tv.setOnTextChangeListener(new TextChangeListener());
    }

    /**
     * 监听值的增加
     */
    private class TextChangeListener implements NumberTextView.OnTextChangeListener {
        @Override
        public void onTextChange(int w) {
            // The cursor is centered by its gravity, so x is an offset from the center. For
            // example, w = 100 and x5 = 5 give x = 55, moving the cursor 55 px right; w = 0 puts
            // it back at the center.
            int x;
            if (w != 0) {
                x = x5 + w / 2;
            } else {
                x = 0;
            }
            // 移动坐标
            cursorView.setTranslationX(x);
        }
    }

    public void setText(String s) {
        tv.setText(s);
    }

    public String getText() {
        return tv.getText().toString();
    }

    /** 停掉闪烁动画*/
    public void stopAnim() {
        // Cancelling leaves the cursor at the last value set. Nothing in this class restarts the
        // animation.
        visiAnim.cancel();
    }

    public void hideCursor() {
        cursorView.setVisibility(GONE);
    }

    public void showCursor() {
        cursorView.setVisibility(VISIBLE);
    }

}
