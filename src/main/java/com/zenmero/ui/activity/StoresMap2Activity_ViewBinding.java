/*
 * ButterKnife binding for StoresMap2Activity: the constructors look up four required views by id
 * and cast them into the activity's fields, and unbind sets those fields back to null.
 */
package com.zenmero.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenmero.R;
import com.zenmero.ui.view.BaseEditText;
import com.zenmero.ui.view.StatusBarView;
import com.zenmero.ui.view.TitleLayout;

public class StoresMap2Activity_ViewBinding implements Unbinder {
  private StoresMap2Activity target;

  @UiThread
  public StoresMap2Activity_ViewBinding(StoresMap2Activity target) {
    // The one-argument form binds against the window's decor view, so it must run after
    // setContentView.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public StoresMap2Activity_ViewBinding(StoresMap2Activity target, View source) {
    this.target = target;

    // findRequiredViewAsType fails when a view is missing or of the wrong type, naming the field
    // in its message.
    target.sbvStorePosition = Utils.findRequiredViewAsType(source, R.id.sbv_store_position, "field 'sbvStorePosition'", StatusBarView.class);
    target.tl = Utils.findRequiredViewAsType(source, R.id.tl_StoresMap2Activity, "field 'tl'", TitleLayout.class);
    target.keyword = Utils.findRequiredViewAsType(source, R.id.et_StoreMapActivity, "field 'keyword'", BaseEditText.class);
    target.keywordLayout = Utils.findRequiredViewAsType(source, R.id.keyword_layout, "field 'keywordLayout'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    StoresMap2Activity target = this.target;
    // A second unbind throws, because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.sbvStorePosition = null;
    target.tl = null;
    target.keyword = null;
    target.keywordLayout = null;
  }
}
