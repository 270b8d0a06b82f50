package com.zenmero.util.glideutil;

import android.content.Context;
import android.graphics.Bitmap;
import android.support.annotation.NonNull;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.bumptech.glide.load.resource.bitmap.TransformationUtils;
import com.bumptech.glide.util.Util;

import java.security.MessageDigest;

/**
 * Glide transformation that crops the image to the target size (centre crop) and rounds its
 * corners; the radius is given in dp.
 */
public class GlideRoundTransform extends BitmapTransformation {
    private static final String ID = "com.zenmero.util.glideutil.GlideRoundTransform";

    private final int radiusPx;

    public GlideRoundTransform(Context context, int radiusDp) {
        radiusPx = Math.round(radiusDp * context.getResources().getDisplayMetrics().density);
    }

    @Override
    protected Bitmap transform(@NonNull BitmapPool pool, @NonNull Bitmap toTransform, int outWidth, int outHeight) {
        // Cropping first keeps the rounded corners inside what the view shows.
        Bitmap cropped = TransformationUtils.centerCrop(pool, toTransform, outWidth, outHeight);
        Bitmap rounded = TransformationUtils.roundedCorners(pool, cropped, radiusPx);
        // Glide recycles toTransform itself; the crop in between goes back to the pool here.
        if (cropped != toTransform && cropped != rounded) {
            pool.put(cropped);
        }
        return rounded;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof GlideRoundTransform && ((GlideRoundTransform) o).radiusPx == radiusPx;
    }

    @Override
    public int hashCode() {
        return Util.hashCode(ID.hashCode(), Util.hashCode(radiusPx));
    }

    @Override
    public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
        messageDigest.update((ID + radiusPx).getBytes(CHARSET));
    }
}
