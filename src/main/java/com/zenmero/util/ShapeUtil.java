/*
 * Builds GradientDrawable shapes in code: filled rectangles with uniform or per-corner rounding,
 * outlined rectangles, dashed rectangles and filled ovals. Each call returns a new drawable.
 */
package com.zenmero.util;

import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;

public class ShapeUtil {

    public static GradientDrawable createRectangleShape(int color, int radius){
        GradientDrawable shape = new GradientDrawable();
        shape.setShape(GradientDrawable.RECTANGLE);
        shape.setColor(color);
        shape.setCornerRadius(radius);
        return shape;
    }

    /**
     * Same as the int overload, but accepts fractional radii.
     */
    public static GradientDrawable createRectangleShape(int color, float radius){
        GradientDrawable shape = new GradientDrawable();
        shape.setShape(GradientDrawable.RECTANGLE);
        shape.setColor(color);
        shape.setCornerRadius(radius);
        return shape;
    }

    /**
     * Each corner gets its own radius, clockwise from the top left: topLeft, topRight,
     * bottomRight, bottomLeft.
     */
    public static GradientDrawable createRectangleShape(int color, float topLeft, float topRight, float bottomRight, float bottomLeft){
        GradientDrawable shape = new GradientDrawable();
        shape.setShape(GradientDrawable.RECTANGLE);
        shape.setColor(color);
        // setCornerRadii takes an x and a y radius for each corner, so repeating each value gives
        // circular corners. For example (color, 10, 10, 0, 0) rounds only the top edge.
        shape.setCornerRadii(new float[]{topLeft, topLeft, topRight, topRight,
                bottomRight, bottomRight, bottomLeft, bottomLeft});
        return shape;
    }

    public static GradientDrawable createStrokeRectangleShape(int colorId, int radius, int strokeWidth){
        GradientDrawable shape = new GradientDrawable();
        shape.setShape(GradientDrawable.RECTANGLE);
        shape.setCornerRadius(radius);
        // No fill is set, so only the outline is drawn; the argument named colorId is passed
        // straight through as the stroke color value.
        shape.setStroke(strokeWidth, colorId);
        return shape;
    }

    public static GradientDrawable createDashStrokeRectangleShape(int color, int strokeWidth, int dashWidth, int dashGap){
        GradientDrawable drawable = new GradientDrawable();
        drawable.setShape(GradientDrawable.RECTANGLE);
        // A dashWidth of 0 disables dashing and draws a solid stroke.
        drawable.setStroke(strokeWidth, color, dashWidth, dashGap);
        return drawable;
    }

    public static Drawable createOvalShape(int color) {
        GradientDrawable drawable = new GradientDrawable();
        drawable.setShape(GradientDrawable.OVAL);
        // Fills the ellipse inside the drawable's bounds, so square bounds give a circle.
        drawable.setColor(color);
        return drawable;
    }
}
