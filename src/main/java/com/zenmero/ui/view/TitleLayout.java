/*
 * A title bar in a FrameLayout: a centered title, a back ImageView on the left, and an optional
 * text on the right that is created the first time it is needed. The title text and color come
 * from styled attributes when the view is inflated. Setter methods wire the back button either to
 * finish the hosting Activity or to call ConfirmOrderActivity.click_goBack, and setWhiteBackStyle
 * switches to a dark title with a gray back arrow.
 */
package com.zenmero.ui.view;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.zenmero.R;
import com.zenmero.ui.activity.ConfirmOrderActivity;

/**
 * 标题栏
 */
public class TitleLayout extends FrameLayout {
    private Context context;

    /** 左上角的回退键 */
    private ImageView backIv;
    /** 标题 */
    private CharSequence title;
    /** 标题的颜色 */
    private int titleColor;
    /**
     * This field points at the title view added most recently by initTitleText.
     */
    private BaseTextView titleTv;
    /** 用于右侧空间的文本 */
    private BaseTextView rightTv;

    public TitleLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initLayout(attrs);
    }

    private void initLayout(AttributeSet attrs) {
        // 加载相关属性：0 为标题颜色，1 为标题文本
        if (attrs != null) {
            TypedArray typedArray = getContext()
                    .obtainStyledAttributes(attrs, R.styleable.TitleLayout);
            // Index 1 holds the title text and index 0 the color, which defaults to opaque white.
            // When attrs is null, both keep their field defaults.
            title = typedArray.getText(1);
            titleColor = typedArray.getColor(0, 0xffffffff);
            typedArray.recycle();
        }

        // 初始化文本
        initTitleText(title, titleColor);

        // 初始化回退键
        initBackBtn();
    }

    /**
     * 左侧的回退键
     */
    private void initBackBtn() {
        backIv = new ImageView(context);
        Resources res = context.getResources();

        // The back button is a square of the x100 dimension with x20 padding on every side, so the
        // icon is smaller than the touch area.
        int dimen = res.getDimensionPixelSize(R.dimen.x100);
        LayoutParams layoutParams = new LayoutParams(dimen, dimen);
        layoutParams.gravity = Gravity.CENTER_VERTICAL | Gravity.LEFT;
        backIv.setImageResource(R.mipmap.back_white);

        int padding = res.getDimensionPixelSize(R.dimen.x20);
        backIv.setPadding(padding, padding, padding, padding);
        addView(backIv, layoutParams);
    }

    /**
     * 初始化文本
     *
     * @param text  文本内容
     * @param color 文本颜色
     */
    public void initTitleText(CharSequence text, int color) {
        // 初始化文本基础配置
        titleTv = new BaseTextView(context);
        // Each call creates and adds a new BaseTextView and points titleTv at it. setTitleText and
        // setWhiteBackStyle act on the latest one.
        titleTv.setText(text);
        Resources res = context.getResources();
        titleTv.setTextColor(color);
        titleTv.setTextSize(TypedValue.COMPLEX_UNIT_PX,
                res.getDimensionPixelSize(R.dimen.x50));

        // 设置文本的相对位置, 居中
        LayoutParams layoutParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        layoutParams.gravity = Gravity.CENTER;
        addView(titleTv, layoutParams);
    }

    /**
     * 决定回退键的可见性
     * @param visibility 可见性
     */
    public void setBackIvVisibility(int visibility) {
        backIv.setVisibility(visibility);
    }

    /**
     * 右侧文字显示
     * @param s 文字
     */
    public void setRightText(String s) {
        // 初始化右侧 tv
        initRightTv();
        // Repeated calls only change the text, because initRightTv builds the view just once.
        rightTv.setText(s);
    }

    /**
     * 初始化 右侧text
     */
    private void initRightTv() {
        if (rightTv != null) {
            return;
        }

        rightTv = new BaseTextView(context);
        Resources res = context.getResources();
        int x20 = res.getDimensionPixelSize(R.dimen.x20);
        rightTv.setPadding(x20, 0, x20, 0);
        // The right text uses the title color read from the attributes, not any color set later.
        rightTv.setTextColor(titleColor);
        rightTv.setTextSize(TypedValue.COMPLEX_UNIT_PX,
                res.getDimensionPixelSize(R.dimen.x35));

        // Full height makes the whole bar height clickable on the right side.
        LayoutParams layoutParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
        layoutParams.gravity = Gravity.CENTER_VERTICAL | Gravity.RIGHT;
        addView(rightTv, layoutParams);
    }

    /**
     * 设置点击事件
     * @param l 监听事件
     */
    public void setRightListener(OnClickListener l) {
        // Calling this before setRightText has no effect, since rightTv is still null.
        if (rightTv != null) {
            rightTv.setOnClickListener(l);
        }
    }

    /**
     * 左侧点击的返回事件
     */
    public void setLeftBack() {
        backIv.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The back button finishes the screen only when this view's context is an
                // Activity.
                if (context instanceof Activity) {
                    ((Activity) context).finish();
                }
            }
        });
    }

    /**
     * 确认订单左侧返回的点击事件
     */
    public void setConfirmOrderLeftBack() {
        backIv.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Instead of finishing the screen directly, the back press goes to the
                // click_goBack method of ConfirmOrderActivity.
                if (context instanceof Activity) {
                    ((ConfirmOrderActivity) context).click_goBack();
                }
            }
        });
    }

    /**
     * 左侧返回按钮为灰色
     */
    public void setBackIvGray() {
        backIv.setImageResource(R.mipmap.right_gray);
        // The gray right-pointing arrow is turned 180 degrees so it points left.
        backIv.setRotation(180);
    }

    /**
     * 设置白色返回键样式
     */
    public void setWhiteBackStyle() {
        // This changes only the current title view's color, then reuses the gray arrow, makes it
        // visible and wires it to finish the Activity.
        titleTv.setTextColorRes(R.color.black_343c60);
        setBackIvGray();

        // 设置可见
        setBackIvVisibility(VISIBLE);
        setLeftBack();
    }

    public BaseTextView getRightTv() {
        return rightTv;
    }

    /**
     * 设置标题文字
     * @param text 标题文字
     */
    public void setTitleText(String text) {
        titleTv.setText(text);
    }
}
