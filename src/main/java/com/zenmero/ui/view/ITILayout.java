/*
 * List-row layout with a fixed-size icon on the left, text that takes all remaining width, and a
 * gray right arrow; the icon and text can be set from XML. Orientation is not set in code, so the
 * row is horizontal unless the XML sets otherwise.
 */
package com.zenmero.ui.view;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.zenmero.R;

/**
 * icon and text layout
 */

public class ITILayout extends LinearLayout {
    private final Resources res;
    private ImageView iconIv;
    private BaseTextView contentTv;
    private ImageView rightIv;

    private Context context;

    public ITILayout(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        res = context.getResources();
        initLayout();
        // Runs after initLayout because the attributes are written into the icon and text views it
        // creates.
        intiAttr(attrs);
    }

    private void intiAttr(AttributeSet attrs) {
        if (attrs != null) {
            final TypedArray typedArray = getContext().obtainStyledAttributes(attrs, R.styleable.ITILayout);
            // Index 0 is the icon resource and index 1 the text; an unset icon leaves the image
            // empty and unset text gives null.
            int srcResId = typedArray.getResourceId(0, -1);
            if (srcResId != -1) {
                iconIv.setImageResource(srcResId);
            }
            CharSequence text = typedArray.getText(1);
            contentTv.setText(text);
            typedArray.recycle();
        }
    }

    private void initLayout() {
        setGravity(Gravity.CENTER_VERTICAL);
        initIcon();
        initContent();
        initRight();
    }

    private void initRight() {
        rightIv = new ImageView(context);
        int widthHeight = res.getDimensionPixelSize(R.dimen.x40);
        LayoutParams layoutParams = new LayoutParams(widthHeight, widthHeight);
        layoutParams.rightMargin = res.getDimensionPixelSize(R.dimen.x70);
        rightIv.setImageResource(R.mipmap.right_gray);
        addView(rightIv, layoutParams);
    }

    private void initContent() {
        contentTv = new BaseTextView(context);
        contentTv.setTextSize(TypedValue.COMPLEX_UNIT_PX, res.getDimensionPixelSize(R.dimen.x38));
        contentTv.setTextColor(res.getColor(R.color.black_343c60));
        // Width 0 with weight 1 lets the text take all space between icon and arrow, so the arrow
        // stays at the right edge whatever the text length.
        LayoutParams layoutParams = new LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1);
        layoutParams.leftMargin = res.getDimensionPixelSize(R.dimen.x30);
        addView(contentTv, layoutParams);
    }

    private void initIcon() {
        iconIv = new ImageView(context);
        int widthHeight = res.getDimensionPixelSize(R.dimen.x45);
        LayoutParams layoutParams = new LayoutParams(widthHeight, widthHeight);
        layoutParams.leftMargin = res.getDimensionPixelSize(R.dimen.x70);
        addView(iconIv, layoutParams);
    }

    /**
     * GONE frees the arrow's space and margin, and the weighted text widens to fill it.
     */
    public void hideRightArrow() {
        rightIv.setVisibility(GONE);
    }
}
