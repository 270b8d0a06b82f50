/*
 * Draws one marker of a vertical timeline: optional line segments above and below a circle that is
 * centered horizontally at height pointY. circleMode sets how the circle looks. startDraw sets all
 * four values and setCenterY moves only the circle and the line join; both call invalidate so
 * onDraw repaints.
 */
package com.zenmero.ui.dialog.popupWindow;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import com.zenmero.R;

public class CircleLineView extends View{

    private Paint paint;
    private final Resources res;
    private static final int LINE_COLOR_RES = R.color.defaultColor;
    private static final int LINE_WIDTH_RES = R.dimen.x2;
    private static final int GRAY_STOKE_COLOR_RES = R.color.gray;
    public static final int CIRCLE_MODE_1 = 1;
    public static final int CIRCLE_MODE_2 = 2;
    public static final int CIRCLE_MODE_3 = 3;
    private int pointY;
    private boolean topLine;
    private boolean bottomLine;
    private int circleMode;

    public CircleLineView(Context context, AttributeSet attrs) {
        super(context, attrs);
        res = context.getResources();
        initPaint();
    }

    private void initPaint() {
        paint = new Paint();
        paint.setColor(res.getColor(LINE_COLOR_RES));
        paint.setAlpha(255);
        paint.setStyle(Paint.Style.FILL);
        paint.setStrokeWidth(res.getDimension(LINE_WIDTH_RES));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int width = getWidth();
        int height = getHeight();
        paint.setColor(res.getColor(R.color.defaultColor));
        if(topLine){
            // Lines are drawn before the circles, so the circle covers the point where they meet
            // at pointY.
            canvas.drawLine(width/2, 0, width/2, pointY, paint);
        }
        if(bottomLine){
            canvas.drawLine(width/2, pointY, width/2, height, paint);
        }
        paint.setColor(res.getColor(R.color.white));
        // Every mode starts with a white disc whose radius is half the width. With width 20 the
        // center x is 10 and the radius is 10; odd widths round down.
        canvas.drawCircle(width/2,(float) pointY,width/2, paint);
        if(circleMode == CIRCLE_MODE_3){
            paint.setColor(res.getColor(R.color.gray));
            // At width 20, mode 3 draws a gray ring from radius 8 down to 6, inside a 2 px white
            // edge.
            canvas.drawCircle(width/2,(float) pointY,width/2-2, paint);
            paint.setColor(res.getColor(R.color.white));
            canvas.drawCircle(width/2,(float) pointY,width/2-4, paint);
        }
        else{
            paint.setColor(res.getColor(R.color.defaultColor));
            // Any mode other than 3, including an unset 0, draws a default-colored disc 2 px
            // inside the white one. Mode 2 then adds a white center of radius width/2-6, leaving a
            // colored ring from 8 down to 4 at width 20.
            canvas.drawCircle(width/2,(float) pointY,width/2-2, paint);
            if(circleMode == CIRCLE_MODE_2) {
                paint.setColor(res.getColor(R.color.white));
                canvas.drawCircle(width/2, (float) pointY, width/2-6, paint);
            }
        }
    }

    public void startDraw(int pointY, boolean topLine, boolean bottomLine, int circleMode){
        this.pointY = pointY;
        this.topLine = topLine;
        this.bottomLine = bottomLine;
        this.circleMode = circleMode;
        invalidate();
    }

    public void setCenterY(int pointY){
        this.pointY = pointY;
        invalidate();
    }
}
