package com.zenmero.ui.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * 列表分割线. Orientation is the direction of the line: 0 (HORIZONTAL) draws a horizontal line
 * under every row of a vertical list, any other value a vertical line right of every column of a
 * horizontal list. The last item gets no line, so lines only sit between items.
 */
public class RecycleViewDivider extends RecyclerView.ItemDecoration {
    private final int orientation;
    private final int height;
    private final Paint paint;

    /**
     * @param height line thickness in px
     * @param color  line colour (a colour value, not a resource id)
     */
    public RecycleViewDivider(Context context, int orientation, int height, int color) {
        this.orientation = orientation;
        this.height = height;
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(color);
        paint.setStyle(Paint.Style.FILL);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        if (isLast(view, parent, state)) {
            outRect.set(0, 0, 0, 0);
        } else if (orientation == 0) {
            outRect.set(0, 0, 0, height);
        } else {
            outRect.set(0, 0, height, 0);
        }
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        int childCount = parent.getChildCount();
        for (int i = 0; i < childCount; i++) {
            View child = parent.getChildAt(i);
            if (isLast(child, parent, state)) continue;
            RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
            if (orientation == 0) {
                int left = parent.getPaddingLeft();
                int right = parent.getWidth() - parent.getPaddingRight();
                int top = child.getBottom() + params.bottomMargin + Math.round(child.getTranslationY());
                c.drawRect(left, top, right, top + height, paint);
            } else {
                int top = parent.getPaddingTop();
                int bottom = parent.getHeight() - parent.getPaddingBottom();
                int left = child.getRight() + params.rightMargin + Math.round(child.getTranslationX());
                c.drawRect(left, top, left + height, bottom, paint);
            }
        }
    }

    private boolean isLast(View view, RecyclerView parent, RecyclerView.State state) {
        return parent.getChildAdapterPosition(view) == state.getItemCount() - 1;
    }
}
