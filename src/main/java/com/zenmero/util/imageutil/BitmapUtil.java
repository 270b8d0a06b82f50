package com.zenmero.util.imageutil;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.widget.ImageView;

/**
 * Loading local image files.
 */
public class BitmapUtil {

    /**
     * Decodes the image file at path, scaled down by a power of two while it stays at least
     * width x height (no scaling if either is 0 or less), and shows it in imageView. Throws
     * IllegalArgumentException if the file cannot be decoded.
     */
    public static void loadLocalImg(String path, ImageView imageView, int width, int height) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        options.inSampleSize = calculateInSampleSize(options.outWidth, options.outHeight, width, height);
        options.inJustDecodeBounds = false;
        Bitmap bitmap = BitmapFactory.decodeFile(path, options);
        if (bitmap == null) {
            throw new IllegalArgumentException("cannot decode image " + path);
        }
        imageView.setImageBitmap(bitmap);
    }

    private static int calculateInSampleSize(int outWidth, int outHeight, int reqWidth, int reqHeight) {
        int inSampleSize = 1;
        if (reqWidth <= 0 || reqHeight <= 0) {
            return inSampleSize;
        }
        while (outWidth / (inSampleSize * 2) >= reqWidth && outHeight / (inSampleSize * 2) >= reqHeight) {
            inSampleSize *= 2;
        }
        return inSampleSize;
    }
}
