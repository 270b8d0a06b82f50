/*
 * Binds the views of RealNameActivity. The constructor looks up each annotated view in the given
 * root, assigns it to the activity's field, and wires the bottom button's click to bottomClick;
 * unbind clears those references again. The one-argument constructor uses the window's decor view
 * as the root, so setContentView must already have run.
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
import com.zenmero.ui.view.TitleLayout;
import com.zenmero.ui.view.loadlayout.LoadLayout;

public class RealNameActivity_ViewBinding implements Unbinder {
  private RealNameActivity target;

  private View bottomBtnView;

  @UiThread
  public RealNameActivity_ViewBinding(RealNameActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RealNameActivity_ViewBinding(final RealNameActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is missing from the layout, naming the field in its
    // message.
    target.point1 = Utils.findRequiredView(source, R.id.view_point1_RealNameActivity, "field 'point1'");
    target.line2 = Utils.findRequiredView(source, R.id.view_line2_RealNameActivity, "field 'line2'");
    target.point2 = Utils.findRequiredView(source, R.id.view_point2_RealNameActivity, "field 'point2'");
    target.line3 = Utils.findRequiredView(source, R.id.view_line3_RealNameActivity, "field 'line3'");
    target.point3 = Utils.findRequiredView(source, R.id.view_point3_RealNameActivity, "field 'point3'");
    target.step1 = Utils.findRequiredViewAsType(source, R.id.tv_step1_RealNameActivity, "field 'step1'", TextView.class);
    target.step3 = Utils.findRequiredViewAsType(source, R.id.tv_step3_RealNameActivity, "field 'step3'", TextView.class);
    // The bottom button is both a field and a click target, so its view is also kept in
    // bottomBtnView for unbind to detach the listener.
    view = Utils.findRequiredView(source, R.id.tv_bottomBtn_RealNameActivity, "field 'bottomBtn' and method 'bottomClick'");
    target.bottomBtn = Utils.castView(view, R.id.tv_bottomBtn_RealNameActivity, "field 'bottomBtn'", TextView.class);
    bottomBtnView = view;
    // DebouncingOnClickListener ignores a click that arrives right after another, so rapid repeat
    // taps do not each call bottomClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.bottomClick();
      }
    });
    target.tl = Utils.findRequiredViewAsType(source, R.id.tl_RealNameActivity, "field 'tl'", TitleLayout.class);
    target.vp = Utils.findRequiredViewAsType(source, R.id.vp_RealNameActivity, "field 'vp'", ViewPager.class);
    target.loadLayout = Utils.findRequiredViewAsType(source, R.id.loadLayout_RealNameActivity, "field 'loadLayout'", LoadLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RealNameActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the fields makes a second unbind throw instead of running twice.
    this.target = null;

    target.point1 = null;
    target.line2 = null;
    target.point2 = null;
    target.line3 = null;
    target.point3 = null;
    target.step1 = null;
    target.step3 = null;
    target.bottomBtn = null;
    target.tl = null;
    target.vp = null;
    target.loadLayout = null;

    // Removing the listener drops its reference to the activity held through target.
    bottomBtnView.setOnClickListener(null);
    bottomBtnView = null;
  }
}
