/*
 * Connects ChooseCarStatusPw to its views. The constructor looks up each required view under
 * source, fills the target's fields, and gives each clickable view a DebouncingOnClickListener
 * that calls the matching target method. The views that have listeners are kept in fields so that
 * unbind can remove those listeners and drop every reference; after that the binding cannot be
 * used again.
 */
package com.zenmero.ui.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenmero.R;
import com.zenmero.ui.view.BaseTextView;

public class ChooseCarStatusPw_ViewBinding implements Unbinder {
  private ChooseCarStatusPw target;

  private View view2131297550;

  private View view2131297380;

  private View view2131296542;

  private View view2131296718;

  private View view2131296667;

  private View view2131297524;

  private View view2131296603;

  private View view2131296504;

  @UiThread
  public ChooseCarStatusPw_ViewBinding(final ChooseCarStatusPw target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing from source or the view is not a
    // BaseTextView, so a layout mismatch shows up at bind time rather than on first use.
    target.takeTimeTv = Utils.findRequiredViewAsType(source, R.id.tv_takeTime_ChooseCarStatusPw, "field 'takeTimeTv'", BaseTextView.class);
    target.takeWeekTv = Utils.findRequiredViewAsType(source, R.id.tv_takeWeek_ChooseCarStatusPw, "field 'takeWeekTv'", BaseTextView.class);
    target.backTimeTv = Utils.findRequiredViewAsType(source, R.id.tv_backTime_ChooseCarStatusPw, "field 'backTimeTv'", BaseTextView.class);
    target.backWeekTv = Utils.findRequiredViewAsType(source, R.id.tv_backWeek_ChooseCarStatusPw, "field 'backWeekTv'", BaseTextView.class);
    target.betweenDayTv = Utils.findRequiredViewAsType(source, R.id.tv_betweenDay_ChooseCarStatusPw, "field 'betweenDayTv'", BaseTextView.class);
    // A view that is both a field and a click target is found once, cast for the field and given a
    // listener, and it is also kept so unbind can clear it.
    view = Utils.findRequiredView(source, R.id.tv_takeCarAddress_ChooseCarStatusPw, "field 'takeAddressTv' and method 'chooseTakeAddress'");
    target.takeAddressTv = Utils.castView(view, R.id.tv_takeCarAddress_ChooseCarStatusPw, "field 'takeAddressTv'", BaseTextView.class);
    view2131297550 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.chooseTakeAddress();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_backCarAddress_ChooseCarStatusPw, "field 'backAddressTv' and method 'chooseBackAddress'");
    target.backAddressTv = Utils.castView(view, R.id.tv_backCarAddress_ChooseCarStatusPw, "field 'backAddressTv'", BaseTextView.class);
    view2131297380 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.chooseBackAddress();
      }
    });
    view = Utils.findRequiredView(source, R.id.include_params_ChooseCarListActivity, "field 'contentView' and method 'content'");
    target.contentView = view;
    view2131296542 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.content();
      }
    });
    // Views bound only for clicks are looked up and kept here but not stored on the target.
    view = Utils.findRequiredView(source, R.id.ll_takeTime_ChooseCarStatusPw, "method 'takeTime'");
    view2131296718 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.takeTime();
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_backTime_ChooseCarStatusPw, "method 'chooseBackCarTime'");
    view2131296667 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.chooseBackCarTime();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_research_ChooseCarStatusPw, "method 'research'");
    view2131297524 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.research();
      }
    });
    // Both the close icon and the params group call close, matching the two ids in the target's
    // @OnClick.
    view = Utils.findRequiredView(source, R.id.iv_close_ChooseCarStatusPw, "method 'close'");
    view2131296603 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.close();
      }
    });
    view = Utils.findRequiredView(source, R.id.fl_paramsGroup_ChooseCarListActivity, "method 'close'");
    view2131296504 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.close();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ChooseCarStatusPw target = this.target;
    // A second unbind throws rather than doing nothing, because the first call nulls target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.takeTimeTv = null;
    target.takeWeekTv = null;
    target.backTimeTv = null;
    target.backWeekTv = null;
    target.betweenDayTv = null;
    target.takeAddressTv = null;
    target.backAddressTv = null;
    target.contentView = null;

    // Removing each listener stops a late tap from calling into the target after its fields have
    // been cleared.
    view2131297550.setOnClickListener(null);
    view2131297550 = null;
    view2131297380.setOnClickListener(null);
    view2131297380 = null;
    view2131296542.setOnClickListener(null);
    view2131296542 = null;
    view2131296718.setOnClickListener(null);
    view2131296718 = null;
    view2131296667.setOnClickListener(null);
    view2131296667 = null;
    view2131297524.setOnClickListener(null);
    view2131297524 = null;
    view2131296603.setOnClickListener(null);
    view2131296603 = null;
    view2131296504.setOnClickListener(null);
    view2131296504 = null;
  }
}
