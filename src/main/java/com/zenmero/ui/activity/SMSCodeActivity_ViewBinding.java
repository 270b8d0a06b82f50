/*
 * Connects SMSCodeActivity's fields and click handlers to the views of its layout, and undoes that
 * on unbind. The constructor looks up each required view by id under the source view, casts it and
 * stores it in the activity's field. For the four code boxes and the confirm button, it also keeps
 * the view and attaches a click listener that forwards to onTextLayoutClick or onConfirmClick.
 * unbind may run only once per binding; it clears the fields and detaches the listeners.
 */
package com.zenmero.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenmero.R;
import com.zenmero.ui.view.IOSNumberKeyboardLayout;
import com.zenmero.ui.view.SmsCodeTextLayout;

public class SMSCodeActivity_ViewBinding implements Unbinder {
    /**
     * Cleared in unbind; null marks the bindings as already released.
     */
    private SMSCodeActivity target;

    /**
     * Kept so unbind can detach the listeners set on these views.
     */
    private View sctl0ClickView;
    private View sctl1ClickView;
    private View sctl2ClickView;
    private View sctl3ClickView;
    private View confirmClickView;

    @UiThread
    public SMSCodeActivity_ViewBinding(SMSCodeActivity target) {
        // Uses the activity's decor view as the lookup root, so the content view must already be
        // set.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public SMSCodeActivity_ViewBinding(final SMSCodeActivity target, View source) {
        this.target = target;

        target.codeTv = Utils.findRequiredViewAsType(source, R.id.tv_code_SMSCodeActivity, "field 'codeTv'", TextView.class);
        View view;
        // Each box is looked up once and used both for the field and as the click source, so a tap
        // passes that box to onTextLayoutClick, which finds its position in sctlArray.
        view = Utils.findRequiredView(source, R.id.sctl_index0_smsCodeActivity, "field 'sctl0' and method 'onTextLayoutClick'");
        target.sctl0 = Utils.castView(view, R.id.sctl_index0_smsCodeActivity, "field 'sctl0'", SmsCodeTextLayout.class);
        sctl0ClickView = view;
        // The debouncing listener filters rapid repeated clicks before forwarding to the activity.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onTextLayoutClick(p0);
            }
        });

        view = Utils.findRequiredView(source, R.id.sctl_index1_smsCodeActivity, "field 'sctl1' and method 'onTextLayoutClick'");
        target.sctl1 = Utils.castView(view, R.id.sctl_index1_smsCodeActivity, "field 'sctl1'", SmsCodeTextLayout.class);
        sctl1ClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onTextLayoutClick(p0);
            }
        });

        view = Utils.findRequiredView(source, R.id.sctl_index2_smsCodeActivity, "field 'sctl2' and method 'onTextLayoutClick'");
        target.sctl2 = Utils.castView(view, R.id.sctl_index2_smsCodeActivity, "field 'sctl2'", SmsCodeTextLayout.class);
        sctl2ClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onTextLayoutClick(p0);
            }
        });

        view = Utils.findRequiredView(source, R.id.sctl_index3_smsCodeActivity, "field 'sctl3' and method 'onTextLayoutClick'");
        target.sctl3 = Utils.castView(view, R.id.sctl_index3_smsCodeActivity, "field 'sctl3'", SmsCodeTextLayout.class);
        sctl3ClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onTextLayoutClick(p0);
            }
        });

        target.nkl = Utils.findRequiredViewAsType(source, R.id.iosNkl_SmsCodeActivity, "field 'nkl'", IOSNumberKeyboardLayout.class);
        // The confirm button gets only a click handler and no field.
        view = Utils.findRequiredView(source, R.id.tv_confirm_SmsCodeActivity, "method 'onConfirmClick'");
        confirmClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onConfirmClick();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        SMSCodeActivity target = this.target;
        // A second unbind call fails here instead of touching views that were already released.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.codeTv = null;
        target.sctl0 = null;
        target.sctl1 = null;
        target.sctl2 = null;
        target.sctl3 = null;
        target.nkl = null;

        // Removing the listeners stops these views from reaching the activity through the click
        // handlers.
        sctl0ClickView.setOnClickListener(null);
        sctl0ClickView = null;
        sctl1ClickView.setOnClickListener(null);
        sctl1ClickView = null;
        sctl2ClickView.setOnClickListener(null);
        sctl2ClickView = null;
        sctl3ClickView.setOnClickListener(null);
        sctl3ClickView = null;
        confirmClickView.setOnClickListener(null);
        confirmClickView = null;
    }
}
