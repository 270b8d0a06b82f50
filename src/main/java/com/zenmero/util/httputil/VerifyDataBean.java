/*
 * Holds the trimmed cookie and decoded bitmap that requestServerGetVerifyImg returns together; the
 * bitmap may be null.
 */
package com.zenmero.util.httputil;

import android.graphics.Bitmap;

public class VerifyDataBean {
    public String cookie;
    public Bitmap bitmap;

    public VerifyDataBean(String cookie, Bitmap bitmap) {
        this.cookie = cookie;
        this.bitmap = bitmap;
    }
}
