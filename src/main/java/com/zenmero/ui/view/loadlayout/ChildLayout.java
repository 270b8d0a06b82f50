/*
 * A vertical, centered LinearLayout that stacks a square ImageView above a BaseTextView, both
 * built in the constructor; LoadLayout creates one per state and reaches the two children through
 * the setters and getters.
 */
package com.zenmero.ui.view.loadlayout;

import android.content.Context;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zenmero.R;
import com.zenmero.ui.view.BaseTextView;

/**
 * Describe: LoadLayout内的子layout类
 */

public class ChildLayout extends LinearLayout {

    private ImageView iv;
    private BaseTextView tv;

    private Context mContext;


    public ChildLayout(Context context) {
        super(context);
        mContext = context;
        initLayout();
    }

    /**
     * The image is added before the text, so in this vertical layout it sits on top, and both are
     * centered by the gravity set here.
     */
    private void initLayout() {
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER);
        addImageView();
        addTextView();
    }

    /**
     * 向layout内添加imageView
     */
    private void addImageView() {
        iv = new ImageView(mContext);
        // The image box is fixed to this square size whether or not a drawable is set, so an empty
        // image still takes its space.
        int size = getResources().getDimensionPixelSize(R.dimen.x500);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(size, size);
        addView(iv, layoutParams);
    }

    /**
     * 向layout内添加textView
     */
    private void addTextView() {
        tv = new BaseTextView(mContext);
        tv.setGravity(Gravity.CENTER);
        tv.setTextSizeRes(R.dimen.x38);
        tv.setTextColorRes(R.color.black_343c60);
        LayoutParams layoutParams = new LayoutParams(LayoutParams.WRAP_CONTENT
                , LayoutParams.WRAP_CONTENT);
        // The top margin keeps a gap between the text and the child above it.
        layoutParams.topMargin = getResources().getDimensionPixelSize(R.dimen.x60);
        addView(tv, layoutParams);
    }

    public void setImageRes(int res) {
        iv.setImageResource(res);
    }

    public void setText(CharSequence text) {
        tv.setText(text);
    }

    public ImageView getHintIv() {
        return iv;
    }

    public TextView getHintTv() {
        return tv;
    }
}
