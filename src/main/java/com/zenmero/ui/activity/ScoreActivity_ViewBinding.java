/*
 * Fills ScoreActivity's five view fields from its layout by id and clears them again on unbind. No
 * click listeners are attached here; the star clicks are set up by the activity itself. Each
 * lookup fails at bind time if the id is missing or the view has another type.
 */
package com.zenmero.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenmero.R;
import com.zenmero.ui.view.StatusBarView;
import com.zenmero.ui.view.TitleLayout;

public class ScoreActivity_ViewBinding implements Unbinder {
    private ScoreActivity target;

    @UiThread
    public ScoreActivity_ViewBinding(ScoreActivity target) {
        // Uses the decor view as the lookup root, so setContentView must come first.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ScoreActivity_ViewBinding(ScoreActivity target, View source) {
        this.target = target;

        target.sbv = Utils.findRequiredViewAsType(source, R.id.sbv_ScoreActivity, "field 'sbv'", StatusBarView.class);
        target.tl = Utils.findRequiredViewAsType(source, R.id.tl_ScoreActivity, "field 'tl'", TitleLayout.class);
        target.srl = Utils.findRequiredViewAsType(source, R.id.srl_ScoreActivity, "field 'srl'", SwipeRefreshLayout.class);
        target.rv = Utils.findRequiredViewAsType(source, R.id.rv_ScoreActivity, "field 'rv'", RecyclerView.class);
        target.starlayout = Utils.findRequiredViewAsType(source, R.id.ll_star_ScoreActivity, "field 'starlayout'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ScoreActivity target = this.target;
        // Guards against a second unbind on the same binding.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.sbv = null;
        target.tl = null;
        target.srl = null;
        target.rv = null;
        target.starlayout = null;
    }
}
