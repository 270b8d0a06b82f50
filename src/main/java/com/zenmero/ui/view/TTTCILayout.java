/*
 * Builds a horizontal, vertically centered row: a title, a right-aligned hint that fills the spare
 * width, a value text, a red dot and a gray arrow. Sizes and colors come from dimension and color
 * resources at construction. setValue fills the three texts and shows or hides the dot.
 */
package com.zenmero.ui.view;

import android.content.Context;
import android.content.res.Resources;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.zenmero.R;
import com.zenmero.util.ViewUtil;

/**
 * title tip title indicator 的ViewLayout
 */
public class TTTCILayout extends LinearLayout {
    private Context context;
    private final Resources res;
    private BaseTextView titleTv;
    private BaseTextView hintTv;
    private BaseTextView valueTv;
    private View pointView;
    private ImageView rightIv;
    /**
     * Short name for WRAP_CONTENT, used in the children's layout params.
     */
    private int wrap = LinearLayout.LayoutParams.WRAP_CONTENT;

    public TTTCILayout(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        res = context.getResources();
        initLayout();
    }

    private void initLayout() {
        setGravity(Gravity.CENTER_VERTICAL);
        int x40 = res.getDimensionPixelSize(R.dimen.x40);
        // Horizontal padding of x40 on both sides and none vertically.
        setPadding(x40, 0, x40, 0);

        // The order of these calls sets the order of the children from left to right.
        initTitle();
        initHint();
        initValue();
        initPoint();
        initRight();
    }

    private void initTitle() {
        titleTv = new BaseTextView(context);
        ViewUtil.setTextSizeAndColorRes(R.dimen.x38, R.color.black_343c60, res, titleTv);

        LinearLayout.LayoutParams linearParams = new LinearLayout.LayoutParams(wrap, wrap);
        addView(titleTv, linearParams);
    }

    private void initHint() {
        hintTv = new BaseTextView(context);
        hintTv.setGravity(Gravity.RIGHT);
        ViewUtil.setTextSizeAndColorRes(R.dimen.x34, R.color.blue_615faf, res, hintTv);

        // Zero width with weight 1 lets the hint take all leftover space. Its right gravity then
        // pushes the hint text against the value.
        LinearLayout.LayoutParams linearParams = new LinearLayout.LayoutParams(0, wrap, 1f);
        addView(hintTv, linearParams);
    }

    private void initValue() {
        valueTv = new BaseTextView(context);
        ViewUtil.setTextSizeAndColorRes(R.dimen.x34, R.color.gray_8a96a5, res, valueTv);

        LinearLayout.LayoutParams linearParams = new LinearLayout.LayoutParams(wrap, wrap);
        addView(valueTv, linearParams);
    }

    private void initPoint() {
        pointView = new View(context);
        // The dot is visible by default until setValue is called with hasPoint false.
        pointView.setBackgroundResource(R.drawable.shape_oval_red);
        int dimen = res.getDimensionPixelSize(R.dimen.x30);

        LinearLayout.LayoutParams linearParams = new LinearLayout.LayoutParams(dimen, dimen);
        linearParams.leftMargin = res.getDimensionPixelSize(R.dimen.x25);
        addView(pointView, linearParams);
    }

    private void initRight() {
        rightIv = new ImageView(context);
        rightIv.setImageResource(R.mipmap.right_gray);
        int dimen = res.getDimensionPixelSize(R.dimen.x38);
        LinearLayout.LayoutParams linearParams = new LinearLayout.LayoutParams(dimen, dimen);
        // This margin separates the arrow from the dot, or from the value when the dot is GONE.
        linearParams.leftMargin = res.getDimensionPixelSize(R.dimen.x40);
        addView(rightIv, linearParams);
    }

    /**
     * 设置显示的值
     *
     * @param title    标题
     * @param hint     提示
     * @param value    值
     * @param hasPoint 是否有红点
     */
    public void setValue(String title, String hint, String value, boolean hasPoint) {
        titleTv.setText(title);
        hintTv.setText(hint);
        valueTv.setText(value);
        if (hasPoint) {
            pointView.setVisibility(VISIBLE);
        } else {
            // GONE removes the dot's space as well, so the value moves next to the arrow.
            pointView.setVisibility(GONE);
        }
    }
}
