/*
 * Builds a vertical button in code with an icon above a text. Every constructor goes through
 * initLayout, which adds an ImageView and then a BaseTextView, and then replaces their defaults
 * with NavigationBarButton XML attributes when attrs is present. setSelected also sets the state
 * on both children, so selector drawables and color state lists on them follow the button.
 * setSize, setTitleText, setImageRes and the two getters let callers such as ItemNumberLayout
 * change the children after construction.
 */
package com.zenmero.ui.view;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.support.annotation.DimenRes;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zenmero.R;

/**
 * 导航栏的按钮组件，包括图标和文字
 */

public class NavigationBarButton extends LinearLayout {

    private ImageView iconIv;
    private BaseTextView textTv;

    public NavigationBarButton(Context context) {
        super(context);
        // The code-only constructor passes null, so attribute parsing is skipped and the x60 icon
        // and x38 text defaults stay.
        initLayout(null);
    }

    public NavigationBarButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        initLayout(attrs);
    }

    public NavigationBarButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initLayout(attrs);
    }

    /**
     * 根据属性设置布局
     */
    private void initLayout(AttributeSet attrs) {
        //设置方向
        setOrientation(VERTICAL);
        //未获取值的imageView
        this.iconIv = initIconIv(0);
        //未获取值的文字
        this.textTv = initTextTv();
        //解析属性集
        if (attrs != null) {
            // The same raw indices are used as in ItemNumberLayout: 1 is the icon, 0 the icon
            // size, 3 the text size, 4 the text and 2 the color. They must match this styleable's
            // array order.
            TypedArray ta = getContext().obtainStyledAttributes(attrs, R.styleable.NavigationBarButton);
            //获取图标id
            int iconId = ta.getResourceId(1, -1);
            // -1 means no icon attribute, so the ImageView is left without an image.
            if (iconId != -1) {
                iconIv.setImageResource(iconId);
            }
            //图标大小，px
            int iconSize = (int) ta.getDimension(0, 0);
            // 0 means no size attribute; otherwise width and height both take the value, and the
            // in-place change needs requestLayout.
            if (iconSize != 0) {
                ViewGroup.LayoutParams params = iconIv.getLayoutParams();
                params.width = iconSize;
                params.height = iconSize;
                iconIv.requestLayout();
            }
            //文字大小，px
            int textSize = (int) ta.getDimension(3, 0);
            if (textSize != 0) {
                textTv.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
            }
            //文字
            CharSequence text = ta.getText(4);
            // The text is set even when the attribute is absent, in which case it is set to null.
            textTv.setText(text);
            //文字颜色
            ColorStateList colors = ta.getColorStateList(2);
            if (colors != null) {
                textTv.setTextColor(colors);
            }
            // The TypedArray goes back to the pool here and must not be used afterwards.
            ta.recycle();
        }
    }

    /**
     * 初始化导航栏文本功能，主要是设置导航栏的文字
     */
    private BaseTextView initTextTv() {
        //获取上下文
        Context context = getContext();
        //得到资源
        Resources res = getResources();

        // getDimension returns float pixels, and the text size is applied with COMPLEX_UNIT_PX so
        // the value is not scaled a second time.
        float textSize = res.getDimension(R.dimen.x38);
        float iconTextMargin = res.getDimension(R.dimen.x10);

        //得到文本控件
        BaseTextView textTv = new BaseTextView(context);
        //设置文字大小
        textTv.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
        //设置控件外层布局参数，底外边距，水平居中
        LayoutParams layoutParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        // Casting to int drops any fractional pixel of the x10 spacing.
        layoutParams.bottomMargin = (int) iconTextMargin;
        layoutParams.gravity = Gravity.CENTER_HORIZONTAL;
        // Params are attached before the one-argument addView, so addView keeps them instead of
        // generating defaults.
        textTv.setLayoutParams(layoutParams);
        //添加控件到布局
        addView(textTv);
        //返回该文本控件
        return textTv;
    }

    /**
     * initLayout calls this with 0, so the default x60 size applies; a positive iconSize would be
     * used as a pixel size.
     */
    private ImageView initIconIv(int iconSize) {
        //得到ImageView
        ImageView iconIv = new ImageView(getContext());
        //得到资源
        Resources res = getResources();
        //如果iconSize为0，则使用默认大小
        if (iconSize == 0) {
            iconSize = (int) res.getDimension(R.dimen.x60);
        }
        //设定图标文字间距
        float iconTextMargin = res.getDimension(R.dimen.x10);
        //设定布局参数，居中，边距
        LayoutParams params = new LayoutParams(iconSize, iconSize);
        //居中
        params.gravity = Gravity.CENTER_HORIZONTAL;
        // The icon gets x10 above and x10 below, so the gap between the icon and the text is x10.
        params.topMargin = params.bottomMargin = (int) iconTextMargin;
        iconIv.setLayoutParams(params);
        //把ImageView添加到该布局中：
        addView(iconIv);
        return iconIv;
    }

    @Override
    public void setSelected(boolean selected) {
        super.setSelected(selected);
        // The icon and text get the same state so their state-based drawables and colors change
        // together with the button.
        iconIv.setSelected(selected);
        textTv.setSelected(selected);
    }

    /**
     * @param iconSizeRes 图标尺寸id
     * @param textSizeRes 字体尺寸id
     */
    public void setSize(@DimenRes int iconSizeRes, @DimenRes int textSizeRes) {
        Context context = getContext();
        Resources res = context.getResources();
        // The icon size is truncated to int because LayoutParams take whole pixels, while the text
        // size keeps its float value.
        int iconSize = (int) res.getDimension(iconSizeRes);
        float textSize = res.getDimension(textSizeRes);
        //设置图标控件尺寸：
        ViewGroup.LayoutParams params = iconIv.getLayoutParams();
        params.height = iconSize;
        params.width = iconSize;
        //设置文字尺寸：
        textTv.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
        // The icon params were changed in place, so this requestLayout is what applies the new
        // size.
        requestLayout();
    }

    public ImageView getIconIv() {
        return iconIv;
    }

    public TextView getTextTv() {
        return textTv;
    }

    /**
     * 设置文字
     */
    public void setTitleText(String s) {
        textTv.setText(s);
    }

    /**
     * 设置图片
     */
    public void setImageRes(int resId) {
        // A resource id of 0 is ignored, which keeps the current image instead of clearing it.
        if (resId != 0) {
            iconIv.setImageResource(resId);
        }
    }

}
