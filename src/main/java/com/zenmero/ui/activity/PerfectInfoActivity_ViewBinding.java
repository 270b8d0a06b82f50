/*
 * Connects PerfectInfoActivity to its layout. The constructor looks up six views by resource id
 * and stores them in the activity's fields. It also attaches click listeners to three of them,
 * which call the activity's realName, commonAddress and toInvocieTitle methods. Those three views
 * are kept in this object's own fields so that unbind can detach their listeners later. unbind
 * must run after the constructor and at most once; it clears the activity's fields and the
 * listeners.
 */
package com.zenmero.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenmero.R;
import com.zenmero.ui.view.StatusBarView;
import com.zenmero.ui.view.TTTCILayout;
import com.zenmero.ui.view.TitleLayout;

public class PerfectInfoActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind; null here means the bindings were already
   * released.
   */
  private PerfectInfoActivity target;

  private View realNameCertifiedLayout;

  private View staticAddressLayout;

  private View invoiceTitleLayout;

  @UiThread
  public PerfectInfoActivity_ViewBinding(PerfectInfoActivity target) {
    // Uses the window's decor view as the search root, so every id must be found somewhere in the
    // activity's window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PerfectInfoActivity_ViewBinding(final PerfectInfoActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing or the view has another type, naming the
    // field in the message.
    target.sbv = Utils.findRequiredViewAsType(source, R.id.sbv_perfectInfoActivity, "field 'sbv'", StatusBarView.class);
    target.tl = Utils.findRequiredViewAsType(source, R.id.tl_PerfectInfoActivity, "field 'tl'", TitleLayout.class);
    view = Utils.findRequiredView(source, R.id.tttci_realNameCertified_PerfectInfoActivity, "field 'realNameCertifiedLayout' and method 'realName'");
    target.realNameCertifiedLayout = Utils.castView(view, R.id.tttci_realNameCertified_PerfectInfoActivity, "field 'realNameCertifiedLayout'", TTTCILayout.class);
    // Kept so unbind can remove this listener.
    realNameCertifiedLayout = view;
    // DebouncingOnClickListener filters out rapid repeated clicks, so a double tap calls realName
    // once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.realName();
      }
    });
    view = Utils.findRequiredView(source, R.id.tttci_staticAddress_PerfectInfoActivity, "field 'staticAddressLayout' and method 'commonAddress'");
    target.staticAddressLayout = Utils.castView(view, R.id.tttci_staticAddress_PerfectInfoActivity, "field 'staticAddressLayout'", TTTCILayout.class);
    staticAddressLayout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.commonAddress();
      }
    });
    // Bound as a field only; it gets no click listener, so unbind has nothing to detach for it.
    target.likeCarModelLayout = Utils.findRequiredViewAsType(source, R.id.tttci_likeCarModel_PerfectInfoActivity, "field 'likeCarModelLayout'", TTTCILayout.class);
    view = Utils.findRequiredView(source, R.id.tttci_invoiceTitle_PerfectInfoActivity, "field 'invoiceTitleLayout' and method 'toInvocieTitle'");
    target.invoiceTitleLayout = Utils.castView(view, R.id.tttci_invoiceTitle_PerfectInfoActivity, "field 'invoiceTitleLayout'", TTTCILayout.class);
    invoiceTitleLayout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toInvocieTitle();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    PerfectInfoActivity target = this.target;
    // target doubles as the bound flag, so a second call finds it null and throws rather than
    // clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.sbv = null;
    target.tl = null;
    target.realNameCertifiedLayout = null;
    target.staticAddressLayout = null;
    target.likeCarModelLayout = null;
    target.invoiceTitleLayout = null;

    realNameCertifiedLayout.setOnClickListener(null);
    realNameCertifiedLayout = null;
    staticAddressLayout.setOnClickListener(null);
    staticAddressLayout = null;
    invoiceTitleLayout.setOnClickListener(null);
    invoiceTitleLayout = null;
  }
}
