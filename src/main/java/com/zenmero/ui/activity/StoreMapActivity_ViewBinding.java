/*
 * Binds StoreMapActivity's five view fields by looking up each id under a root view and casting it
 * to the field's type, and clears them again on unbind. The one-argument constructor uses the
 * window's decor view as that root.
 */
package com.zenmero.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.baidu.mapapi.map.MapView;
import com.zenmero.R;
import com.zenmero.ui.view.StatusBarView;
import com.zenmero.ui.view.TitleLayout;

public class StoreMapActivity_ViewBinding implements Unbinder {
  private StoreMapActivity target;

  @UiThread
  public StoreMapActivity_ViewBinding(StoreMapActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public StoreMapActivity_ViewBinding(StoreMapActivity target, View source) {
    this.target = target;

    // A missing view, or one of the wrong type, throws here with the field named in the message.
    target.sbv = Utils.findRequiredViewAsType(source, R.id.sbv_StoreMapActivity, "field 'sbv'", StatusBarView.class);
    target.tl = Utils.findRequiredViewAsType(source, R.id.tl_StoreMapActivity, "field 'tl'", TitleLayout.class);
    target.mv = Utils.findRequiredViewAsType(source, R.id.mv_StoreMapActivity, "field 'mv'", MapView.class);
    target.searchEt = Utils.findRequiredViewAsType(source, R.id.et_StoreMapActivity, "field 'searchEt'", EditText.class);
    target.rv = Utils.findRequiredViewAsType(source, R.id.rv_StoreMapActivity, "field 'rv'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    StoreMapActivity target = this.target;
    // A second unbind call throws because the first one already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.sbv = null;
    target.tl = null;
    target.mv = null;
    target.searchEt = null;
    target.rv = null;
  }
}
