/*
 * Binds MessageActivity's views from a root view into the activity's fields. It also wires the two
 * notification tab texts so that a click on either calls changePage with the clicked view. The
 * one-argument constructor binds against the window's decor view. unbind clears each field and
 * both click listeners, and it may run only once.
 */
package com.zenmero.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenmero.R;
import com.zenmero.ui.view.StatusBarView;
import com.zenmero.ui.view.TitleLayout;

public class MessageActivity_ViewBinding implements Unbinder {
  private MessageActivity target;

  /**
   * Kept apart from target.snTv so that unbind can still remove the listener after the activity's
   * field has been nulled.
   */
  private View snView;

  private View onView;

  @UiThread
  public MessageActivity_ViewBinding(MessageActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MessageActivity_ViewBinding(final MessageActivity target, View source) {
    this.target = target;

    target.sbv = Utils.findRequiredViewAsType(source, R.id.sbv_MessageActivity, "field 'sbv'", StatusBarView.class);
    target.tl = Utils.findRequiredViewAsType(source, R.id.tl_MessageActivity, "field 'tl'", TitleLayout.class);
    View view;
    // One lookup serves both the field and the click handler, so the view is found once and then
    // cast. A missing id throws, and the quoted description names what needed it.
    view = Utils.findRequiredView(source, R.id.tv_systemNotifi_CouponsListActivity, "field 'snTv' and method 'changePage'");
    target.snTv = Utils.castView(view, R.id.tv_systemNotifi_CouponsListActivity, "field 'snTv'", TextView.class);
    snView = view;
    // DebouncingOnClickListener suppresses clicks that follow an accepted one in quick succession,
    // so a rapid double tap triggers changePage once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.changePage(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_orderNotifi_CouponsListActivity, "field 'onTv' and method 'changePage'");
    target.onTv = Utils.castView(view, R.id.tv_orderNotifi_CouponsListActivity, "field 'onTv'", TextView.class);
    onView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.changePage(p0);
      }
    });
    target.vp = Utils.findRequiredViewAsType(source, R.id.vp_MessageActivity, "field 'vp'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MessageActivity target = this.target;
    // A second unbind throws, because target is nulled just below on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.sbv = null;
    target.tl = null;
    target.snTv = null;
    target.onTv = null;
    target.vp = null;

    // Detaches the listeners so the anonymous classes no longer reach the activity through target.
    snView.setOnClickListener(null);
    snView = null;
    onView.setOnClickListener(null);
    onView = null;
  }
}
