/*
 * Builds one horizontal row in code: a leading icon, a title, a message that fills the leftover
 * width with right-aligned text, a remarks text and a trailing icon. The constructor creates and
 * adds the five children in that fixed order. Callers fill the row through setValues or
 * setMessage. hideIconAndSetHint removes the leading icon and moves the title's margin so the left
 * edge stays in the same place. The remarks text and trailing icon start GONE, and setValues fills
 * them without changing their visibility.
 */
package com.zenmero.ui.view;

import android.content.Context;
import android.content.res.Resources;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.zenmero.R;

/**
 * 图标文本文本布局
 */
public class ITTILayout extends LinearLayout {

    private Context context;
    /**
     * Resources are looked up once in the constructor and reused by every init method and setter
     * for dimensions and colors.
     */
    private Resources res;
    private ImageView iconIv;
    private BaseTextView titleTv;
    private BaseTextView messageTv;
    private BaseTextView remarksTv;
    private ImageView rightIv;

    /**
     * Only the two-argument constructor exists, so the view is built from XML inflation or with an
     * explicit attrs argument; attrs is passed on to super and not read here.
     */
    public ITTILayout(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        this.res = context.getResources();
        initLayout();
    }

    private void initLayout() {
        // LinearLayout is horizontal by default, so the children line up left to right, each
        // centered vertically in the row.
        setGravity(Gravity.CENTER_VERTICAL);
        //图标
        initIcon();
        //标题
        initTitleTv();
        //详细信息
        initMessageTv();
        //备注信息
        initRemarksTv();
        //右侧图标
        initRightIv();
    }

    private void initIcon() {
        //控件
        iconIv = new ImageView(context);
        //布局
        int size = res.getDimensionPixelSize(R.dimen.x36);
        // The icon is a square of x36 by x36 pixels, inset from the row's left edge by x40.
        LayoutParams params = new LayoutParams(size, size);
        params.leftMargin = res.getDimensionPixelSize(R.dimen.x40);
        addView(iconIv, params);
    }

    private void initTitleTv() {
        //控件
        titleTv = new BaseTextView(context);
        titleTv.setTextSize(TypedValue.COMPLEX_UNIT_PX, res.getDimensionPixelSize(R.dimen.x38));
        titleTv.setTextColor(res.getColor(R.color.black_343c60));
        //布局
        LayoutParams params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        params.leftMargin = res.getDimensionPixelSize(R.dimen.x14);
        addView(titleTv, params);
    }

    private void initMessageTv() {
        //控件
        messageTv = new BaseTextView(context);
        messageTv.setTextSize(TypedValue.COMPLEX_UNIT_PX, res.getDimensionPixelSize(R.dimen.x38));
        messageTv.setTextColor(res.getColor(R.color.black_343c60));
        messageTv.setGravity(Gravity.RIGHT);
        //布局
        LayoutParams params = new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1);
        // The params above use width 0 with weight 1, so the message takes all the width the
        // fixed-size siblings leave; with RIGHT gravity its text sits against the right edge of
        // that space.
        params.leftMargin = res.getDimensionPixelSize(R.dimen.x32);
        params.rightMargin = res.getDimensionPixelSize(R.dimen.x40);
        addView(messageTv, params);
    }

    private void initRemarksTv() {
        //控件
        remarksTv = new BaseTextView(context);
        remarksTv.setTextSize(TypedValue.COMPLEX_UNIT_PX, res.getDimensionPixelSize(R.dimen.x38));
        remarksTv.setTextColor(res.getColor(R.color.black_343c60));
        //布局
        LayoutParams params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        params.leftMargin = res.getDimensionPixelSize(R.dimen.x32);
        // Remarks start hidden, so the message's weight only has to share the row with the icon
        // and title until remarks are shown.
        remarksTv.setVisibility(GONE);//默认为GONE
        addView(remarksTv, params);
    }

    private void initRightIv() {
        //控件
        rightIv = new ImageView(context);
        //布局
        int size = res.getDimensionPixelSize(R.dimen.x42);
        LayoutParams params = new LayoutParams(size, size);
        params.leftMargin = res.getDimensionPixelSize(R.dimen.x46);
        params.rightMargin = res.getDimensionPixelSize(R.dimen.x40);
        // The right icon starts hidden as well; its x46 and x40 margins only take space once it
        // becomes visible.
        rightIv.setVisibility(GONE);//默认隐藏该控件
        addView(rightIv, params);
    }

    /**
     * iconRes and rightIconRes go straight to setImageResource. The two color arguments are color
     * resource ids, where 0 means keep the current color; for example, messageColor 0 leaves the
     * black_343c60 set in initMessageTv.
     */
    public void setValues(int iconRes, String title, String message, String remarks,
                          int rightIconRes, int messageColor, int remarksTextColor) {
        iconIv.setImageResource(iconRes);
        titleTv.setText(title);
        messageTv.setText(message);
        if (messageColor != 0) {
            // The id is resolved through Resources at call time, so a value that is not a valid
            // color resource fails here rather than later.
            messageTv.setTextColor(res.getColor(messageColor));
        }
        remarksTv.setText(remarks);
        if (remarksTextColor != 0) {
            remarksTv.setTextColor(res.getColor(remarksTextColor));
        }
        rightIv.setImageResource(rightIconRes);
    }


    /**
     * 设置文本
     */
    public void setMessage(String message) {
        messageTv.setText(message);
    }

    /**
     * Hiding the icon also removes its x40 left margin, so the title's margin is raised from x14
     * to x40 to keep the text at a similar left inset.
     */
    public void hideIconAndSetHint(String hint) {
        iconIv.setVisibility(GONE);
        int leftMargin = res.getDimensionPixelSize(R.dimen.x40);
        ((LayoutParams) titleTv.getLayoutParams()).leftMargin = leftMargin;
        // Editing the LayoutParams object in place does not trigger a new measure, so
        // requestLayout is needed for the new margin to take effect.
        titleTv.requestLayout();

        // The hint color is set before the hint so the gray applies whenever the message text is
        // empty.
        messageTv.setHintTextColor(res.getColor(R.color.gray_8a96a5));
        messageTv.setHint(hint);
    }
}
