/*
 * Builds a vertical stack of six week rows inflated from item_layout_week_price_calendar_layout,
 * each followed by a gray divider x1 high, all created once in the constructor. No data is bound
 * here, so the rows show what the inflated layout contains.
 */
package com.zenmero.ui.view;

import android.content.Context;
import android.content.res.Resources;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import com.zenmero.R;

/**
 * 价格日历布局
 *     <com.zenmero.ui.view.PriceCalendarLayout
 android:layout_width="match_parent"
 android:layout_height="wrap_content" />
 */

public class PriceCalendarLayout extends LinearLayout {

    private Context context;

    public PriceCalendarLayout(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        this.context = context;

        initLayout();
    }

    private void initLayout() {
        setOrientation(VERTICAL);

        addChildren();
    }

    private void addChildren() {
        Resources res = getResources();
        // Six passes add twelve children, alternating row then divider, so a divider also follows
        // the last row.
        for (int i = 0; i < 6; i++) {
            // The row is inflated with a null root, so params1 sets its width to match the parent.
            View child1 = inflate(context, R.layout.item_layout_week_price_calendar_layout, null);
            LayoutParams params1 = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
            addView(child1, params1);

            //分割线
            View child2 = new View(context);
            child2.setBackgroundResource(R.color.gray_8a96a5);
            LayoutParams params2 = new LayoutParams(LayoutParams.MATCH_PARENT, res.getDimensionPixelSize(R.dimen.x1));
            addView(child2, params2);
        }
    }

}
