/*
 * Fills AboutLuyaActivity's two view fields by resource id and clears them again on unbind; it
 * holds the activity until then.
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

public class AboutLuyaActivity_ViewBinding implements Unbinder {
  private AboutLuyaActivity target;

  @UiThread
  public AboutLuyaActivity_ViewBinding(AboutLuyaActivity target) {
    // Searches the whole window decor view, so it finds views only after the activity's layout has
    // been set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AboutLuyaActivity_ViewBinding(AboutLuyaActivity target, View source) {
    this.target = target;

    // Throws if the id is absent or the view has another type; the quoted text names the field in
    // that error.
    target.svb = Utils.findRequiredViewAsType(source, R.id.sbv_AboutLuyaActivity, "field 'svb'", StatusBarView.class);
    target.tl = Utils.findRequiredViewAsType(source, R.id.tl_AboutLuyaActivity, "field 'tl'", TitleLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AboutLuyaActivity target = this.target;
    // target is nulled on the first unbind, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.svb = null;
    target.tl = null;
  }
}
