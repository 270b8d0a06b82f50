package com.zenmero.util;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;

/**
 * Taking, picking and showing photos through the system apps.
 */
public class PhotoPickUtil {

    /**
     * Starts the camera writing to a new file and returns that file (null if no camera app or no
     * file); the result comes to onActivityResult under requestCode.
     */
    public static File openCamera(Activity activity, int requestCode) {
        return ZUtils.openCamera(activity, requestCode);
    }

    /**
     * Opens the system image picker; more than one image may be picked when maxCount is above 1.
     * The result intent carries the picked image as a content Uri (getData(), or getClipData() for
     * several).
     */
    public static void photoPick(Activity activity, int maxCount, int requestCode) {
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.setType("image/*");
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        intent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, maxCount > 1);
        activity.startActivityForResult(intent, requestCode);
    }

    /**
     * Copies the image a photoPick result points to (getData()) into the app's cache and returns
     * the copy's path, as the callers read and upload files; null if there is none or it cannot be
     * read.
     */
    public static String getPickedPath(Context context, Intent data) {
        if (data == null || data.getData() == null) {
            return null;
        }
        File file = new File(context.getCacheDir(), "picked_" + System.currentTimeMillis() + ".jpg");
        try (InputStream in = context.getContentResolver().openInputStream(data.getData());
             OutputStream out = new FileOutputStream(file)) {
            byte[] buffer = new byte[8192];
            for (int n; (n = in.read(buffer)) > 0; ) {
                out.write(buffer, 0, n);
            }
            return file.getPath();
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Shows the image at currentItem of urls in the system viewer (a browser for web addresses).
     * The other images are not paged through. An empty address or no viewer app does nothing.
     */
    public static void toShowImages(Activity activity, int currentItem, ArrayList<String> urls) {
        String url = urls.get(currentItem);
        if (TextUtils.isEmpty(url)) {
            return;
        }
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        try {
            activity.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            e.printStackTrace();
        }
    }
}
