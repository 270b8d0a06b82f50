/*
 * Looks up the StatusBarView and TitleLayout of a ConversationListActivity by id, stores them in
 * its fields, and clears them again on unbind.
 */
package com.zenmero.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenmero.R;
import com.zenmero.ui.view.StatusBarView;
import com.zenmero.ui.view.TitleLayout;

public class ConversationListActivity_ViewBinding implements Unbinder {
    private ConversationListActivity target;

    @UiThread
    public ConversationListActivity_ViewBinding(ConversationListActivity target){
        // Searches the decor view, so it must be called only after the activity's content view is
        // set.
        this(target,target.getWindow().getDecorView());
    }

    @UiThread
    public ConversationListActivity_ViewBinding(ConversationListActivity target,View view){
        this.target = target;

        target.sbv = Utils.findRequiredViewAsType(view, R.id.sbv_ConversationListActivity, "field 'sbv'", StatusBarView.class);
        target.tl = Utils.findRequiredViewAsType(view, R.id.tl_ConversationListActivity, "field 'tl'", TitleLayout.class);
    }
    @Override
    @CallSuper
    public void unbind() {
        ConversationListActivity target = this.target;
        // Throws on a second unbind, and because target is nulled first this check catches every
        // repeat call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.sbv = null;
        target.tl = null;

    }
}
