/*
 * Connects a CouponsListActivity to its TitleLayout, pager and three tab labels, and sends clicks
 * on the tabs and on the exchange label to the activity's unUse, lapsed, expired and exchange
 * methods. The clicked views are kept in four private fields so that unbind can remove their
 * listeners after nulling the activity's fields.
 */
package com.zenmero.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenmero.R;
import com.zenmero.ui.view.BaseTextView;
import com.zenmero.ui.view.TitleLayout;

/**
 * 优惠券列表
 */
public class CouponsListActivity_ViewBinding implements Unbinder {
    private CouponsListActivity target;

    private View unUseTvView;
    private View usedTvView;
    private View expiredTvView;
    private View exchangeView;

    @UiThread
    public CouponsListActivity_ViewBinding(CouponsListActivity target) {
        // Uses the decor view as the root, so the content view must already be set.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public CouponsListActivity_ViewBinding(final CouponsListActivity target, View source) {
        this.target = target;

        View view;
        target.tl = Utils.findRequiredViewAsType(source, R.id.tl_CouponsListActivity, "field 'tl'", TitleLayout.class);
        target.vp = Utils.findRequiredViewAsType(source, R.id.vp_CouponsListActivity, "field 'vp'", ViewPager.class);
        // Each tab view is fetched once, cast for its field, kept for unbind, and given a
        // debouncing listener that ignores clicks arriving right after one it has handled.
        view = Utils.findRequiredView(source, R.id.tv_unUse_CouponsListActivity, "field 'unUseTv' and method 'unUse'");
        target.unUseTv = Utils.castView(view, R.id.tv_unUse_CouponsListActivity, "field 'unUseTv'", BaseTextView.class);
        unUseTvView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.unUse();
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_used_CouponsListActivity, "field 'usedTv' and method 'lapsed'");
        target.usedTv = Utils.castView(view, R.id.tv_used_CouponsListActivity, "field 'usedTv'", BaseTextView.class);
        usedTvView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.lapsed();
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_expired_CouponsListActivity, "field 'expiredTv' and method 'expired'");
        target.expiredTv = Utils.castView(view, R.id.tv_expired_CouponsListActivity, "field 'expiredTv'", BaseTextView.class);
        expiredTvView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.expired();
            }
        });
        // The exchange label has no activity field; it is kept only so that unbind can detach its
        // listener.
        view = Utils.findRequiredView(source, R.id.tv_exchange_CouponsListActivity, "method 'exchange'");
        exchangeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.exchange();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        CouponsListActivity target = this.target;
        // target is nulled first, so a repeat unbind throws here rather than dereferencing view
        // fields that are already null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tl = null;
        target.vp = null;
        target.unUseTv = null;
        target.usedTv = null;
        target.expiredTv = null;

        // Each listener captures the activity, so it is removed before the view reference is
        // dropped, which keeps the views from holding the activity reachable.
        unUseTvView.setOnClickListener(null);
        unUseTvView = null;
        usedTvView.setOnClickListener(null);
        usedTvView = null;
        expiredTvView.setOnClickListener(null);
        expiredTvView = null;
        exchangeView.setOnClickListener(null);
        exchangeView = null;
    }
}
