/*
 * Places five star ImageViews in a FrameLayout, spreading them evenly by left margins worked out
 * from two styled attributes. setSelectedStarCount turns on the selected state for the first N
 * stars. A click on any star is passed to the registered OnStarClickListener with its child index,
 * and the selection itself does not change.
 */
package com.zenmero.ui.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.zenmero.R;

/**
 * Show the star, and return the selected position
 */
public class StarBar extends FrameLayout {

    /** 几个星 */
    private static final int STAR_COUNT = 5;
    /** 每个星的大小，宽 = 高 */
    private int starSize;
    /** 星星之间的间距 */
    private int starSpacing;

    /** 选中的星的个数 */
    private int selectedStarCount;
    /** 点击星星的回调事件 */
    private OnStarClickListener mOnStarClickListener;

    public interface OnStarClickListener {
        /**
         * 点击星星是所做的事
         * @param starBar 星星自身
         * @param position 选中的星星位置
         * @param starView 选中的星星View
         */
        void onStarClick(StarBar starBar, int position, View starView);
    }

    public StarBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        initLayout(attrs);
    }

    private void initLayout(AttributeSet attrs) {
        // 获取自定义属性：0 为总宽度，1 为星的大小
        TypedArray obtainStyledAttributes = getContext().obtainStyledAttributes(attrs, R.styleable.StarBar, 0, 0);
        // Index 0 is the total width and index 1 is the star size. Both fall back to 0 when the
        // attribute is missing.
        int totalWidth = (int) obtainStyledAttributes.getDimension(0, 0);
        starSize = (int) obtainStyledAttributes.getDimension(1, 0);
        obtainStyledAttributes.recycle();

        // 计算出来间距，由于平均分割
        starSpacing = (totalWidth - STAR_COUNT * starSize) / (STAR_COUNT - 1);

        initStarView();
    }

    private void initStarView() {
        int distance = starSize + starSpacing;
        for (int i = 0; i < STAR_COUNT; i ++) {
            ImageView iv = new ImageView(getContext());

            // 设置参数，当前的FrameLayout类型为其父类，而当前为true parent，因此需要用自己的参数
            LayoutParams params = new LayoutParams(starSize, starSize);
            // With a star size of 60 and spacing of 50, the left margins are 0, 110, 220, 330 and
            // 440.
            params.leftMargin = distance * i;
            iv.setLayoutParams(params);

            // 设置资源
            iv.setImageResource(R.drawable.selector_star);
            // The click position comes from indexOfChild, so the stars must stay the only
            // children, in this order.
            iv.setOnClickListener(new StarListener());
            addView(iv);
        }
    }

    /**
     * 选中星星的数量
     * @param selected 选中多少颗星
     */
    public void setSelectedStarCount(int selected) {
        // The count is clamped to the range 0 to 5.
        if (selected > STAR_COUNT) {
            selected = STAR_COUNT;
        }

        if (selected < 0) {
            selected = 0;
        }

        selectedStarCount = selected;

        for (int i = 0; i < STAR_COUNT; i ++) {
            // A count of 3 selects children 0, 1 and 2 and deselects 3 and 4.
            getChildAt(i).setSelected(i < selected);
        }
    }

    private class StarListener implements OnClickListener {
        @Override
        public void onClick(View v) {
            if (mOnStarClickListener != null) {
                // The position is zero-based, so the third star reports 2. The listener must call
                // setSelectedStarCount itself if the stars should change.
                mOnStarClickListener.onStarClick(StarBar.this, indexOfChild(v), v);
            }
        }
    }

    public void setOnStarClickListener(OnStarClickListener onStarClickListener) {
        mOnStarClickListener = onStarClickListener;
    }

    public int getSelectedStarCount() {
        return selectedStarCount;
    }
}
