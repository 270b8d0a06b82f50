/*
 * Connects the four view fields of ChooseCityActivity to their layout views with ButterKnife and
 * clears them on unbind. No listeners are added here; the activity sets the list's click handling
 * itself.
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
import com.zenmero.ui.view.contactlistview.ContactListViewImpl;
import com.zenmero.ui.view.loadlayout.LoadLayout;

public class ChooseCityActivity_ViewBinding implements Unbinder {
  /**
   * Null after unbind; unbind checks it to reject a second call.
   */
  private ChooseCityActivity target;

  @UiThread
  public ChooseCityActivity_ViewBinding(ChooseCityActivity target) {
    // Searches the decor view, so it must run after setContentView.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ChooseCityActivity_ViewBinding(ChooseCityActivity target, View source) {
    this.target = target;

    // A missing id or a view of another class throws IllegalStateException naming the quoted
    // field.
    target.tl = Utils.findRequiredViewAsType(source, R.id.tl_ChooseCityActivity, "field 'tl'", TitleLayout.class);
    target.sbv = Utils.findRequiredViewAsType(source, R.id.sbv_ChooseCityActivity, "field 'sbv'", StatusBarView.class);
    target.clvi = Utils.findRequiredViewAsType(source, R.id.clvi_city_ChooseCityActivity, "field 'clvi'", ContactListViewImpl.class);
    target.loadLayout = Utils.findRequiredViewAsType(source, R.id.loadLayout_ChooseCityActivity, "field 'loadLayout'", LoadLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ChooseCityActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this the activity's view fields are null, so code that runs later must not read them.
    target.tl = null;
    target.sbv = null;
    target.clvi = null;
    target.loadLayout = null;
  }
}
