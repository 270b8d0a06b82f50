/*
 * ImageView that behaves like the framework one but logs every size change, with new and old width
 * and height, through LogUtils.w.
 */
package com.zenmero.ui.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.zenmero.util.LogUtils;

/**
 * Suppresses the lint warning for extending ImageView instead of its AppCompat counterpart.
 */
@SuppressLint("AppCompatCustomView")
public class EventListImageView extends ImageView {


    public EventListImageView(Context context) {
        super(context);
    }

    public EventListImageView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public EventListImageView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public EventListImageView(Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // On the first layout oldw and oldh are 0.
        LogUtils.w("w:"+w+" ；h:"+h+" ;oldw:"+oldw+" ;oldh:"+oldh);

    }
}
