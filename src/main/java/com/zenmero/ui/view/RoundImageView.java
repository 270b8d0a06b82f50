package com.zenmero.ui.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.support.v7.widget.AppCompatImageView;

import com.zenmero.R;

/**
 * 圆角图片：the image is clipped to a rectangle with x10 rounded corners, whatever drawable or
 * scale type it has.
 */
public class RoundImageView extends AppCompatImageView {
    private final float radius;
    private final Path clipPath = new Path();
    private final RectF rect = new RectF();

    public RoundImageView(Context context) {
        super(context);
        radius = getResources().getDimension(R.dimen.x10);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The path is rebuilt each time, so it always matches the current size.
        rect.set(0, 0, getWidth(), getHeight());
        clipPath.reset();
        clipPath.addRoundRect(rect, radius, radius, Path.Direction.CW);
        int save = canvas.save();
        canvas.clipPath(clipPath);
        super.onDraw(canvas);
        canvas.restoreToCount(save);
    }
}
