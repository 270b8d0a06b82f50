/*
 * Page transformer that shrinks pages as they move off centre: the centred page is full size, the
 * scale falls linearly to MIN_SCALE one page width either side, and farther pages stay at
 * MIN_SCALE.
 */
package com.zenmero.ui.fragment.viewpageranim;

import android.support.v4.view.ViewPager;
import android.view.View;

/**
 * ZoomOutPageTransformer
 */

public class ZoomOutPagerTransformer implements ViewPager.PageTransformer {

    /**
     * Smallest scale; 0.7 unless the one-argument constructor replaces it.
     */
    private float MIN_SCALE = 0.7f;

    public ZoomOutPagerTransformer() {
    }

    public ZoomOutPagerTransformer(float minScale) {
        this.MIN_SCALE = minScale;
    }

    @Override
    public void transformPage(View view, float position) {
        if (position < -1) {
            view.setScaleX(MIN_SCALE);
            view.setScaleY(MIN_SCALE);
        } else if (position <= 1) {
            float scaleFactor = Math.max(MIN_SCALE, 1 - Math.abs(position));
            if (position < 0) {
                // The scale is 1 - (1 - MIN_SCALE) * |position|, for example 0.85 at ±0.5 with the
                // default. The slope follows MIN_SCALE, so at ±1 the scale is MIN_SCALE.
                float scaleX = 1 + (1 - MIN_SCALE) * position;
                view.setScaleX(scaleX);
                view.setScaleY(scaleX);
            } else {
                // Mirror of the left-hand branch: at position 0.25 with 0.7 the scale is 1 - 0.3 *
                // 0.25 = 0.925.
                float scaleX = 1 - (1 - MIN_SCALE) * position;
                view.setScaleX(scaleX);
                view.setScaleY(scaleX);
            }
        } else if (position > 1) {
            view.setScaleX(MIN_SCALE);
            view.setScaleY(MIN_SCALE);
        }
    }
}
