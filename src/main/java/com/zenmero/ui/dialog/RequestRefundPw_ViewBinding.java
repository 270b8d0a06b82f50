/*
 * Binds the reason group view of RequestRefundPw from the popup's content view, and clears it on
 * unbind.
 */
package com.zenmero.ui.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenmero.R;

public class RequestRefundPw_ViewBinding implements Unbinder {
    private RequestRefundPw target;

    @UiThread
    public RequestRefundPw_ViewBinding(RequestRefundPw target, View source) {
        this.target = target;

        // Throws if the layout has no view with this id, or if that view is not a LinearLayout;
        // the string names the field in the error.
        target.refundReasonGroup = Utils.findRequiredViewAsType(source, R.id.ll_refundReasonGroup_RequestRefundPw, "field 'refundReasonGroup'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        RequestRefundPw target = this.target;
        // A second unbind throws, since target is cleared on the first.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.refundReasonGroup = null;
    }
}
