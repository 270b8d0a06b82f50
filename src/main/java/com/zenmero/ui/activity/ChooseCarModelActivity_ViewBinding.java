/*
 * Connects the three view fields of ChooseCarModelActivity to their layout views with ButterKnife
 * and clears them on unbind. No click handlers are attached, so unbind only nulls fields.
 */
package com.zenmero.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenmero.R;
import com.zenmero.ui.view.StatusBarView;

public class ChooseCarModelActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; its null state is what makes a second unbind throw.
   */
  private ChooseCarModelActivity target;

  @UiThread
  public ChooseCarModelActivity_ViewBinding(ChooseCarModelActivity target) {
    // Searches the whole decor view, so it works only after the activity has set its content.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ChooseCarModelActivity_ViewBinding(ChooseCarModelActivity target, View source) {
    this.target = target;

    // Throws IllegalStateException naming the quoted field if an id is missing or the view is not
    // of the given class.
    target.sbv = Utils.findRequiredViewAsType(source, R.id.sbv_ChooseCarModelActivity, "field 'sbv'", StatusBarView.class);
    target.brandRv = Utils.findRequiredViewAsType(source, R.id.rv_carBrand_ChooseCarModelActivity, "field 'brandRv'", RecyclerView.class);
    target.modelRv = Utils.findRequiredViewAsType(source, R.id.rv_carModel_ChooseCarModelActivity, "field 'modelRv'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ChooseCarModelActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The activity's three fields are null from here on.
    target.sbv = null;
    target.brandRv = null;
    target.modelRv = null;
  }
}
