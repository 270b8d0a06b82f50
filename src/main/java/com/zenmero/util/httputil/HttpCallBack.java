/*
 * Callback that delivers either a String result or the Throwable of a failed call.
 */
package com.zenmero.util.httputil;

public interface HttpCallBack {
    void onSuccess(String res);

    void onFailed(Throwable error);
}
