/*
 * Plain View whose integer visi value drives alpha: above 4 it is fully opaque, otherwise fully
 * transparent, and the value is kept for getVisi.
 */
package com.zenmero.ui.view;

import android.content.Context;
import android.view.View;

/**
 * ANIMATION VIEW
 */

public class AnimView extends View {


    private int visi;

    public AnimView(Context context) {
        super(context);
    }

    public int getVisi() {
        return visi;
    }

    public void setVisi(int visi) {
        this.visi = visi;
        if (this.visi>4)
            setAlpha(1.0f);
        else
        setAlpha(0);
    }
}
