/*
 * Wires three views of a comment row into StoresInfoPwCommentAdapter.ViewHolder and clears them
 * again. The constructor looks up the time text, the star container and the comment text by id and
 * checks each type, and unbind sets those fields back to null. The phone text is not handled here,
 * because the holder looks it up itself.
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

public class StoresInfoPwCommentAdapter$ViewHolder_ViewBinding implements Unbinder {
  private StoresInfoPwCommentAdapter.ViewHolder target;

  @UiThread
  public StoresInfoPwCommentAdapter$ViewHolder_ViewBinding(StoresInfoPwCommentAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // A required lookup fails with an error that names the field if the id is missing or the view
    // has another type.
    target.timeTv = Utils.findRequiredViewAsType(source, R.id.tv_time_CarListStoresCommentListItem, "field 'timeTv'", TextView.class);
    target.starLl = Utils.findRequiredViewAsType(source, R.id.ll_sb_CarListStoresCommentListItem, "field 'starLl'", LinearLayout.class);
    target.commentTv = Utils.findRequiredViewAsType(source, R.id.tv_content_CarListStoresCommentListItem, "field 'commentTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    StoresInfoPwCommentAdapter.ViewHolder target = this.target;
    // A second unbind call throws, because target is cleared on the first one.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.timeTv = null;
    target.starLl = null;
    target.commentTv = null;
  }
}
