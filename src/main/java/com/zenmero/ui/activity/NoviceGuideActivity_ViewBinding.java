/*
 * Binds NoviceGuideActivity's four section views, tl and four toggle views, and wires each
 * toggle's click to the matching closeN handler. Each toggle is both an activity field and a
 * listener source, so it is also kept here for unbind. unbind nulls every activity field first and
 * then detaches the four listeners, and it works only once.
 */
package com.zenmero.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenmero.R;
import com.zenmero.ui.view.TitleLayout;

public class NoviceGuideActivity_ViewBinding implements Unbinder {
  private NoviceGuideActivity target;

  /**
   * One field per toggle; the activity's copies are nulled before the listeners are removed, so
   * these are the only references unbind can use.
   */
  private View view2131296597;

  private View view2131296598;

  private View view2131296599;

  private View view2131296600;

  /**
   * Looks up every id under the window's decor view.
   */
  @UiThread
  public NoviceGuideActivity_ViewBinding(NoviceGuideActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public NoviceGuideActivity_ViewBinding(final NoviceGuideActivity target, View source) {
    this.target = target;

    View view;
    // The section views are bound as plain Views, since the activity only changes their
    // visibility.
    target.item1 = Utils.findRequiredView(source, R.id.ll_item1_NoviceGuideActivity, "field 'item1'");
    target.item2 = Utils.findRequiredView(source, R.id.ll_item2_NoviceGuideActivity, "field 'item2'");
    target.item3 = Utils.findRequiredView(source, R.id.ll_item3_NoviceGuideActivity, "field 'item3'");
    target.item4 = Utils.findRequiredView(source, R.id.ll_item4_NoviceGuideActivity, "field 'item4'");
    target.tl = Utils.findRequiredViewAsType(source, R.id.tl_NoviceGuideActivity, "field 'tl'", TitleLayout.class);
    // The toggle is looked up once and used for both the closeIv1 field and the listener.
    view = Utils.findRequiredView(source, R.id.iv_closeItem1_NoviceGuideActivity, "field 'closeIv1' and method 'close1'");
    target.closeIv1 = view;
    view2131296597 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Passes the clicked view, so close1 reads and rotates the toggle that was actually
        // tapped.
        target.close1(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_closeItem2_NoviceGuideActivity, "field 'closeIv2' and method 'close2'");
    target.closeIv2 = view;
    view2131296598 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Same as close1: the tapped toggle is passed in.
        target.close2(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_closeItem3_NoviceGuideActivity, "field 'closeIv3' and method 'close3'");
    target.closeIv3 = view;
    view2131296599 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The tapped toggle is passed in, as with the others.
        target.close3(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_closeItem4_NoviceGuideActivity, "field 'closeIv4' and method 'close4'");
    target.closeIv4 = view;
    view2131296600 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The tapped toggle is passed in, as with the others.
        target.close4(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    NoviceGuideActivity target = this.target;
    // Throws on a repeated unbind rather than clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.item1 = null;
    target.item2 = null;
    target.item3 = null;
    target.item4 = null;
    target.tl = null;
    target.closeIv1 = null;
    target.closeIv2 = null;
    target.closeIv3 = null;
    target.closeIv4 = null;

    // Removing all four listeners releases their references to the activity.
    view2131296597.setOnClickListener(null);
    view2131296597 = null;
    view2131296598.setOnClickListener(null);
    view2131296598 = null;
    view2131296599.setOnClickListener(null);
    view2131296599 = null;
    view2131296600.setOnClickListener(null);
    view2131296600 = null;
  }
}
