/*
 * Horizontal, vertically centred row of an icon followed by text, built in code and configured
 * from XML attributes for the icon image, a square icon size and the text.
 */
package com.zenmero.ui.view;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.zenmero.R;

/**
 * icon and text button
 */
public class ITButton extends LinearLayout {

    private ImageView iconIv;
    private BaseTextView textTv;
    private final Resources res;
    private Context context;

    public ITButton(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        res = this.context.getResources();
        // The children must exist before initAttr runs, because the attributes are applied
        // straight to them.
        initLayout();
        initAttr(attrs);
    }

    private void initAttr(AttributeSet attrs) {
        if (attrs != null) {
            final TypedArray typedArray = getContext().obtainStyledAttributes(attrs, R.styleable.ITButton);

            // -1 marks an unset attribute for both the resource id and the size, so the defaults
            // are left untouched.
            int srcResId = typedArray.getResourceId(1, -1);
            if (srcResId != -1) {
                iconIv.setImageResource(srcResId);
            }

            int iconWH = typedArray.getDimensionPixelSize(0, -1);
            if (iconWH != -1) {
                // addView without params gave the icon default layout params, so this is not null;
                // requestLayout applies the new square size.
                ViewGroup.LayoutParams layoutParams = iconIv.getLayoutParams();
                layoutParams.width = iconWH;
                layoutParams.height = iconWH;
                iconIv.requestLayout();
            }

            // A missing text attribute returns null, which leaves the text empty.
            CharSequence text = typedArray.getText(2);
            textTv.setText(text);

            typedArray.recycle();
        }
    }

    private void initLayout() {
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        initIconIv();
        initTextTv();
    }

    private void initTextTv() {
        textTv = new BaseTextView(context);
        textTv.setTextSizeRes(R.dimen.x38);
        textTv.setTextColorRes(R.color.black_343c60);
        addView(textTv);
    }

    private void initIconIv() {
        iconIv = new ImageView(context);
        addView(iconIv);
    }

}
