/*
 * Stacks a NavigationBarButton and a small count badge in a FrameLayout; the badge is added second
 * with RIGHT gravity, so it draws over the button's right side. The constructor first builds both
 * children, then applies XML attributes to the inner button, then clears the badge text. initAttr
 * relies on nb already existing, so initLayout must run before it. After construction, setCount is
 * the only way to change the badge.
 */
package com.zenmero.ui.view;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.zenmero.R;

/**
 * 为了给导航栏按钮添加 显示数量的布局
 */

public class ItemNumberLayout extends FrameLayout {

    private NavigationBarButton nb;
    private BaseTextView countTv;
    private Context context;

    public ItemNumberLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initLayout();
        // This must follow initLayout because every attribute is written into nb's icon and text
        // views.
        initAttr(attrs);
        // The badge starts with empty text, but it stays visible with its red background and x50
        // minimum size.
        setCount("");
    }

    /**
     * 解析属性
     */
    private void initAttr(AttributeSet attrs) {
        if (attrs != null) {
            // Attributes are read by raw index from the ItemNumberLayout styleable: 1 is the icon
            // resource, 0 the icon size, 3 the text size, 4 the text and 2 the text color. These
            // indices must match the order of that styleable's array.
            TypedArray ta = getContext().obtainStyledAttributes(attrs, R.styleable.ItemNumberLayout);
            //获取图标id
            int iconId = ta.getResourceId(1, -1);
            // -1 is the "not set" default, so an absent icon attribute keeps the button's current
            // image.
            if (iconId != -1) {
                nb.getIconIv().setImageResource(iconId);
            }
            //图标大小，px
            int iconSize = (int) ta.getDimension(0, 0);
            // A size of 0 means the attribute is absent. Any other value replaces both width and
            // height, keeping the icon square.
            if (iconSize != 0) {
                ViewGroup.LayoutParams params = nb.getIconIv().getLayoutParams();
                params.width = iconSize;
                params.height = iconSize;
                // The params are changed in place, so requestLayout is needed to re-measure the
                // icon.
                nb.getIconIv().requestLayout();
            }
            //文字大小，px
            int textSize = (int) ta.getDimension(3, 0);
            if (textSize != 0) {
                nb.getTextTv().setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
            }
            //文字
            CharSequence text = ta.getText(4);
            // The text is applied even when the attribute is missing; TypedArray.getText then
            // returns null, which leaves the text empty.
            nb.getTextTv().setText(text);
            //文字颜色
            ColorStateList colors = ta.getColorStateList(2);
            if (colors != null) {
                nb.getTextTv().setTextColor(colors);
            }
            // Recycling returns the TypedArray to the framework pool, so ta must not be read after
            // this line.
            ta.recycle();
        }
    }

    private void initLayout() {
        //初始化导航栏
        initNavigation();
        //初始化显示数量布局
        initCountTv();
    }

    private void initCountTv() {
        Resources res = context.getResources();
        // 显示内容布局
        countTv = new BaseTextView(context);
        //文字颜色
        countTv.setTextColor(res.getColor(R.color.white));
        //文字居中
        countTv.setGravity(Gravity.CENTER);
        //设置背景
        countTv.setBackgroundResource(R.drawable.shape_rectangle_red);
        //文字大小
        countTv.setTextSize(TypedValue.COMPLEX_UNIT_PX, res.getDimensionPixelSize(R.dimen.x35));
        //最小宽度高度
        countTv.setMinWidth(res.getDimensionPixelSize(R.dimen.x50));
        // With x50 minimums, a one-character count still produces a badge at least x50 wide and
        // tall, while longer counts widen it by their text plus the padding below.
        countTv.setMinHeight(res.getDimensionPixelSize(R.dimen.x50));
        //左右padding
        int padding = res.getDimensionPixelSize(R.dimen.x10);
        // Only horizontal padding is added, because the fixed x50 height set in the params below
        // already controls the vertical size.
        countTv.setPadding(padding, 0, padding, 0);
        // 内容布局
        LayoutParams params = new LayoutParams(LayoutParams.WRAP_CONTENT,
                res.getDimensionPixelSize(R.dimen.x50));
        //重心居右
        params.gravity = Gravity.RIGHT;
        //外边距
        int leftRight = res.getDimensionPixelSize(R.dimen.x20);
        // An x20 margin on every side keeps the badge off the frame's top and right edges.
        params.setMargins(leftRight, leftRight, leftRight, leftRight);
        addView(countTv, params);
    }

    /**
     * 初始化导航栏类型的按钮
     */
    private void initNavigation() {
        //控件
        nb = new NavigationBarButton(context);
        //布局
        int margin = context.getResources().getDimensionPixelSize(R.dimen.x30);
        LayoutParams params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        // The button gets an x30 margin on all sides, which insets it inside the frame.
        params.setMargins(margin, margin, margin, margin);
        addView(nb, params);
    }

    public void setCount(String count) {
        countTv.setText(count);
    }
}
