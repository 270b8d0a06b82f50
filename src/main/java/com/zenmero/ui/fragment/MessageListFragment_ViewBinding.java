/*
 * Performs ButterKnife view binding for MessageListFragment. The constructor finds the three
 * @BindView fields in the inflated view, and a missing view or a view of another type fails with
 * the quoted field description. unbind nulls the fields and may run only once.
 */
package com.zenmero.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenmero.R;
import com.zenmero.ui.view.deleteitem.DeleteRecyclerView;
import com.zenmero.ui.view.loadlayout.LoadLayout;

public class MessageListFragment_ViewBinding implements Unbinder {
    private MessageListFragment target;

    @UiThread
    public MessageListFragment_ViewBinding(MessageListFragment target, View source) {
        this.target = target;

        target.loadLayout = Utils.findRequiredViewAsType(source, R.id.loadLayout_MessageListFragment, "field 'loadLayout'", LoadLayout.class);
        target.srl = Utils.findRequiredViewAsType(source, R.id.srl_MessageListFragment, "field 'srl'", SwipeRefreshLayout.class);
        target.rv = Utils.findRequiredViewAsType(source, R.id.rv_MessageListFragment, "field 'rv'", DeleteRecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        MessageListFragment target = this.target;
        // A second unbind throws, because the first one set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.loadLayout = null;
        target.srl = null;
        target.rv = null;
    }
}
