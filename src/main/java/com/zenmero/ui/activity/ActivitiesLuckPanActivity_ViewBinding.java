/*
 * Connects an ActivitiesLuckPanActivity's view fields to views found by id and sends clicks on six
 * image buttons to its onViewClicked method. The constructor looks up each required view, casts it
 * to the field's type and stores it on the target. The six clickable views are also kept in
 * private fields so that unbind can detach their listeners. All six share one handler, which
 * receives the clicked view and must tell the buttons apart itself. unbind is meant to run once
 * after binding: it nulls the target's fields and listeners, and a second call throws.
 */
package com.zenmero.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenmero.R;
import com.zenmero.ui.view.StatusBarView;
import com.zenmero.ui.view.TitleLayout;
import com.zenmero.ui.view.loadlayout.LoadLayout;

public class ActivitiesLuckPanActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind; a null value here is what marks the bindings as
   * already cleared.
   */
  private ActivitiesLuckPanActivity target;

  /**
   * Keeps a clicked view so that unbind can remove its listener; the five view fields below do the
   * same for the other image buttons.
   */
  private View view2131296521;

  private View view2131296524;

  private View view2131296522;

  private View view2131296520;

  private View view2131296523;

  private View view2131296519;

  @UiThread
  public ActivitiesLuckPanActivity_ViewBinding(ActivitiesLuckPanActivity target) {
    // Uses the window's decor view as the search root, so ids are found anywhere in the activity's
    // layout; the activity must have called setContentView before this runs or the required
    // lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ActivitiesLuckPanActivity_ViewBinding(final ActivitiesLuckPanActivity target,
      View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing or the view is not the requested class;
    // the quoted text names the field in that error.
    target.webView = Utils.findRequiredViewAsType(source, R.id.webView, "field 'webView'", WebView.class);
    // The view is found once and reused three ways: castView types it for the activity's field,
    // the private field keeps it for unbind, and the listener is attached to it.
    view = Utils.findRequiredView(source, R.id.go_select_klz, "field 'goSelectKlz' and method 'onViewClicked'");
    target.goSelectKlz = Utils.castView(view, R.id.go_select_klz, "field 'goSelectKlz'", ImageView.class);
    view2131296521 = view;
    // The listener captures the final target and passes the clicked view p0 to onViewClicked, so
    // that one method must distinguish the six buttons by the view it receives.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.go_select_pld, "field 'goSelectPld' and method 'onViewClicked'");
    target.goSelectPld = Utils.castView(view, R.id.go_select_pld, "field 'goSelectPld'", ImageView.class);
    view2131296524 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.go_select_kml, "field 'goSelectKml' and method 'onViewClicked'");
    target.goSelectKml = Utils.castView(view, R.id.go_select_kml, "field 'goSelectKml'", ImageView.class);
    view2131296522 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.go_select_gl8, "field 'goSelectGl8' and method 'onViewClicked'");
    target.goSelectGl8 = Utils.castView(view, R.id.go_select_gl8, "field 'goSelectGl8'", ImageView.class);
    view2131296520 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.go_select_ls, "field 'goSelectLs' and method 'onViewClicked'");
    target.goSelectLs = Utils.castView(view, R.id.go_select_ls, "field 'goSelectLs'", ImageView.class);
    view2131296523 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.go_select_crv, "field 'goSelectCrv' and method 'onViewClicked'");
    target.goSelectCrv = Utils.castView(view, R.id.go_select_crv, "field 'goSelectCrv'", ImageView.class);
    view2131296519 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The status bar, title and load layouts get no click handling, so unbind only nulls them.
    target.sbv = Utils.findRequiredViewAsType(source, R.id.sbv_ActivitiesLuckPanActivity, "field 'sbv'", StatusBarView.class);
    target.tl = Utils.findRequiredViewAsType(source, R.id.tl_ActivitiesLuckPanActivity, "field 'tl'", TitleLayout.class);
    target.loadLayout = Utils.findRequiredViewAsType(source, R.id.loadLayout_ActivitiesLuckPanActivity, "field 'loadLayout'", LoadLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ActivitiesLuckPanActivity target = this.target;
    // A second unbind fails here rather than touching views that were already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields so the binding counts as unbound even if a later step throws.
    this.target = null;

    target.webView = null;
    target.goSelectKlz = null;
    target.goSelectPld = null;
    target.goSelectKml = null;
    target.goSelectGl8 = null;
    target.goSelectLs = null;
    target.goSelectCrv = null;
    target.sbv = null;
    target.tl = null;
    target.loadLayout = null;

    // Removing each listener stops the view from holding the activity through the anonymous
    // callback.
    view2131296521.setOnClickListener(null);
    view2131296521 = null;
    view2131296524.setOnClickListener(null);
    view2131296524 = null;
    view2131296522.setOnClickListener(null);
    view2131296522 = null;
    view2131296520.setOnClickListener(null);
    view2131296520 = null;
    view2131296523.setOnClickListener(null);
    view2131296523 = null;
    view2131296519.setOnClickListener(null);
    view2131296519 = null;
  }
}
