/*
 * Binds MessageDetailActivity's nine view fields from a root view and routes clicks on the
 * to-detail view to toDetail. The one-argument constructor binds against the window's decor view.
 * unbind nulls every field and removes the click listener, and a second call throws
 * IllegalStateException.
 */
package com.zenmero.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenmero.R;
import com.zenmero.ui.view.StatusBarView;
import com.zenmero.ui.view.TitleLayout;
import com.zenmero.ui.view.loadlayout.LoadLayout;

public class MessageDetailActivity_ViewBinding implements Unbinder {
  private MessageDetailActivity target;

  /**
   * Separate from target.toDetailTv so that unbind can remove the listener after the activity's
   * fields are cleared.
   */
  private View toDetailView;

  @UiThread
  public MessageDetailActivity_ViewBinding(MessageDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MessageDetailActivity_ViewBinding(final MessageDetailActivity target, View source) {
    this.target = target;

    // messageGroup is declared as a plain View, so no cast is needed. A missing id throws with the
    // quoted field name.
    target.messageGroup = Utils.findRequiredView(source, R.id.ll_messageGroup_messageDetailActivity, "field 'messageGroup'");
    target.contentTv = Utils.findRequiredViewAsType(source, R.id.tv_messageContent_messageDetailActivity, "field 'contentTv'", TextView.class);
    target.loadLayout = Utils.findRequiredViewAsType(source, R.id.loadLayout_messageDetailActivity, "field 'loadLayout'", LoadLayout.class);
    target.srl = Utils.findRequiredViewAsType(source, R.id.srl_messageDetailActivity, "field 'srl'", SwipeRefreshLayout.class);
    target.messageTitleTv = Utils.findRequiredViewAsType(source, R.id.tv_messageTitle_messageDetailActivity, "field 'messageTitleTv'", TextView.class);
    target.messageTimeTv = Utils.findRequiredViewAsType(source, R.id.tv_messageTime_messageDetailActivity, "field 'messageTimeTv'", TextView.class);
    View view;
    // One lookup serves both the field and the toDetail click handler. toDetailTv is also a plain
    // View, so it is assigned without castView.
    view = Utils.findRequiredView(source, R.id.tv_toDetail_messageDetailActivity, "field 'toDetailTv' and method 'toDetail'");
    target.toDetailTv = view;
    toDetailView = view;
    // The debouncing listener suppresses taps in quick succession, so a double tap opens the
    // related page once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toDetail();
      }
    });
    target.sbv = Utils.findRequiredViewAsType(source, R.id.sbv_MessageDetailActivity, "field 'sbv'", StatusBarView.class);
    target.tl = Utils.findRequiredViewAsType(source, R.id.tl_MessageDetailActivity, "field 'tl'", TitleLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MessageDetailActivity target = this.target;
    // Guards against a second unbind, because target is nulled on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.messageGroup = null;
    target.contentTv = null;
    target.loadLayout = null;
    target.srl = null;
    target.messageTitleTv = null;
    target.messageTimeTv = null;
    target.toDetailTv = null;
    target.sbv = null;
    target.tl = null;

    toDetailView.setOnClickListener(null);
    toDetailView = null;
  }
}
