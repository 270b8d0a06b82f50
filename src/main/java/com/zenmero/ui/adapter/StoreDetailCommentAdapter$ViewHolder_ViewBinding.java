/*
 * Binds four views of a store comment row into the holder's fields: the phone, time and comment
 * texts and the star container. unbind nulls all four so the holder drops its references to the
 * row, and it may be called only once.
 */
package com.zenmero.ui.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenmero.R;

public class StoreDetailCommentAdapter$ViewHolder_ViewBinding implements Unbinder {
  private StoreDetailCommentAdapter.ViewHolder target;

  @UiThread
  public StoreDetailCommentAdapter$ViewHolder_ViewBinding(StoreDetailCommentAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Each view is required: a missing id or a wrong type fails here, with the quoted field name
    // in the message.
    target.phoneTv = Utils.findRequiredViewAsType(source, R.id.tv_phone_CarListStoresCommentListItem, "field 'phoneTv'", TextView.class);
    target.timeTv = Utils.findRequiredViewAsType(source, R.id.tv_time_CarListStoresCommentListItem, "field 'timeTv'", TextView.class);
    // The star container is bound as a LinearLayout, and the adapter later reads its first five
    // children as ImageViews.
    target.starLl = Utils.findRequiredViewAsType(source, R.id.ll_sb_CarListStoresCommentListItem, "field 'starLl'", LinearLayout.class);
    target.commentTv = Utils.findRequiredViewAsType(source, R.id.tv_content_CarListStoresCommentListItem, "field 'commentTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    StoreDetailCommentAdapter.ViewHolder target = this.target;
    // Clearing target first turns any second unbind into an IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.phoneTv = null;
    target.timeTv = null;
    target.starLl = null;
    target.commentTv = null;
  }
}
