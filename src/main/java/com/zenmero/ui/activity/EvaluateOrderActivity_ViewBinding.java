/*
 * ButterKnife binding for EvaluateOrderActivity. The constructor looks up each view by id, casts
 * it into the activity's fields, and wires two views to the activity's submit and onClicked
 * methods through debounced click listeners. unbind reverses this by clearing the fields and
 * detaching both listeners, and it may run only once.
 */
package com.zenmero.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenmero.R;
import com.zenmero.ui.view.StarBar;
import com.zenmero.ui.view.StatusBarView;
import com.zenmero.ui.view.TitleLayout;

public class EvaluateOrderActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and nulled by unbind. A null value is how a repeated unbind is
   * detected.
   */
  private EvaluateOrderActivity target;

  /**
   * Kept so unbind can still reach this view and detach its click listener after the activity's
   * field has been cleared.
   */
  private View view2131296479;

  /**
   * Kept for the same reason, for the input-area view.
   */
  private View view2131296368;

  @UiThread
  public EvaluateOrderActivity_ViewBinding(EvaluateOrderActivity target) {
    // Uses the window's decor view as the search root, so any id in the activity's content can be
    // found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public EvaluateOrderActivity_ViewBinding(final EvaluateOrderActivity target, View source) {
    this.target = target;

    View view;
    // Throws IllegalStateException when the id is absent or the view has a different type. The
    // quoted description names the field in that message.
    target.orderIdText = Utils.findRequiredViewAsType(source, R.id.order_id_text, "field 'orderIdText'", TextView.class);
    target.orderCarImg = Utils.findRequiredViewAsType(source, R.id.order_car_img, "field 'orderCarImg'", ImageView.class);
    target.orderCarName = Utils.findRequiredViewAsType(source, R.id.order_car_name, "field 'orderCarName'", TextView.class);
    target.carSndcap = Utils.findRequiredViewAsType(source, R.id.car_sndcap, "field 'carSndcap'", TextView.class);
    target.orderDate = Utils.findRequiredViewAsType(source, R.id.order_date, "field 'orderDate'", TextView.class);
    target.ratingBarService = Utils.findRequiredViewAsType(source, R.id.ratingBar_service, "field 'ratingBarService'", StarBar.class);
    target.ratingBarClean = Utils.findRequiredViewAsType(source, R.id.ratingBar_clean, "field 'ratingBarClean'", StarBar.class);
    target.ratingBarCarStatus = Utils.findRequiredViewAsType(source, R.id.ratingBar_car_status, "field 'ratingBarCarStatus'", StarBar.class);
    target.evaluateEdit = Utils.findRequiredViewAsType(source, R.id.evaluate_edit, "field 'evaluateEdit'", EditText.class);
    target.textLengthShow = Utils.findRequiredViewAsType(source, R.id.text_length_show, "field 'textLengthShow'", TextView.class);
    // Looked up as a plain View first because the same view both fills a field and receives a
    // click listener.
    view = Utils.findRequiredView(source, R.id.evaluation_submit, "field 'evaluationSubmit' and method 'submit'");
    target.evaluationSubmit = Utils.castView(view, R.id.evaluation_submit, "field 'evaluationSubmit'", TextView.class);
    view2131296479 = view;
    // DebouncingOnClickListener ignores further clicks until it re-enables itself with a task
    // posted to the main thread, so a rapid double tap runs submit once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.submit();
      }
    });
    // Same pattern for the input area: fill the field, keep the view, and route clicks to
    // onClicked.
    view = Utils.findRequiredView(source, R.id.check_setEditText_true, "field 'checkSetEditTextTrue' and method 'onClicked'");
    target.checkSetEditTextTrue = Utils.castView(view, R.id.check_setEditText_true, "field 'checkSetEditTextTrue'", LinearLayout.class);
    view2131296368 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClicked();
      }
    });
    target.sbv = Utils.findRequiredViewAsType(source, R.id.sbv_EvaluateOrderActivity, "field 'sbv'", StatusBarView.class);
    target.tl = Utils.findRequiredViewAsType(source, R.id.tl_EvaluateOrderActivity, "field 'tl'", TitleLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    EvaluateOrderActivity target = this.target;
    // A second unbind throws rather than passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields drops the activity's references to its views.
    target.orderIdText = null;
    target.orderCarImg = null;
    target.orderCarName = null;
    target.carSndcap = null;
    target.orderDate = null;
    target.ratingBarService = null;
    target.ratingBarClean = null;
    target.ratingBarCarStatus = null;
    target.evaluateEdit = null;
    target.textLengthShow = null;
    target.evaluationSubmit = null;
    target.checkSetEditTextTrue = null;
    target.sbv = null;
    target.tl = null;

    // Detaching the listeners stops these views from calling back into an unbound activity.
    view2131296479.setOnClickListener(null);
    view2131296479 = null;
    view2131296368.setOnClickListener(null);
    view2131296368 = null;
  }
}
