/*
 * Callback that receives a VerifyDataBean (cookie plus bitmap) on success, or the Throwable on
 * failure.
 */
package com.zenmero.util.httputil;

public interface BitmapCallback {
    void onSuccess(VerifyDataBean verifyDataBean);

    void onFailed(Throwable t);
}
