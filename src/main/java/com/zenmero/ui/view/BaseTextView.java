/*
 * AppCompatTextView with font padding turned off, an optional fake-bold flag read from XML,
 * setters that take dimension and color resource ids, and a tag string that is stored but never
 * drawn.
 */
package com.zenmero.ui.view;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.support.annotation.ColorRes;
import android.support.annotation.DimenRes;
import android.support.annotation.Nullable;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;
import android.util.TypedValue;

import com.zenmero.R;

/**
 * custom textView
 */

public class BaseTextView extends AppCompatTextView {

    private String tagText;

    public BaseTextView(Context context) {
        super(context);
        initTypeface();
        setIncludeFontPadding(false);
    }

    public BaseTextView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initTypeface();
        init(attrs);
        setIncludeFontPadding(false);
    }

    private void initTypeface() {
    }

    /**
     * Reads only index 0 of the BaseTextView styleable as the fake-bold flag, defaulting to false;
     * the array is recycled afterwards, as TypedArray requires.
     */
    private void init(AttributeSet attrs) {
        if (attrs != null) {
            final TypedArray typedArray = getContext().obtainStyledAttributes(attrs, R.styleable.BaseTextView);
            boolean fakeBoldText = typedArray.getBoolean(0, false);
            setFakeBoldText(fakeBoldText);
            typedArray.recycle();
        }
    }

    public void setFakeBoldText(boolean fakeBoldText) {
        getPaint().setFakeBoldText(fakeBoldText);
    }

    /**
     * getDimensionPixelSize already converts to pixels, so the size is passed as COMPLEX_UNIT_PX
     * to avoid scaling it a second time.
     */
    public void setTextSizeRes(@DimenRes int id) {
        int textSize = getResources().getDimensionPixelSize(id);
        setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
    }

    /**
     * Uses a ColorStateList so selector colors switch with view state; a plain color resource
     * works too.
     */
    public void setTextColorRes(@ColorRes int id) {
        ColorStateList colorStateList = getResources().getColorStateList(id);
        setTextColor(colorStateList);
    }

    public String getTrimText() {
        return getText().toString().trim();
    }

    public String getTagText() {
        return tagText;
    }

    public void setTagText(String tagText) {
        this.tagText = tagText;
    }
}
