/*
 * Binds TakeCarPopupWindow's close icon and row container inside the given source view. Clicks on
 * the close icon are routed to closePopupWindow through a debouncing listener, and unbind clears
 * both fields and that listener.
 */
package com.zenmero.ui.dialog.popupWindow;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenmero.R;

public class TakeCarPopupWindow_ViewBinding implements Unbinder {
	private TakeCarPopupWindow target;

	private View view7f08045f;

	@UiThread
	public TakeCarPopupWindow_ViewBinding(final TakeCarPopupWindow target, View source) {
		this.target = target;

		View view;
		// One lookup serves both the field and the click method. castView then checks that the
		// view is an ImageView and throws with the given description if it is not.
		view = Utils.findRequiredView(source, R.id.iv_closeTakeCar_takeCarPopupWindow, "field 'closeIv' and method 'closePopupWindow'");
		target.closeIv = Utils.castView(view, R.id.iv_closeTakeCar_takeCarPopupWindow, "field 'closeIv'", ImageView.class);
		view7f08045f = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.closePopupWindow();
			}
		});
		target.rentCarProcessGroupLl = Utils.findRequiredViewAsType(source, R.id.ll_rentCarProcessGroup_takeCarPopupWindow, "field 'rentCarProcessGroupLl'", LinearLayout.class);
	}

	@Override
	@CallSuper
	public void unbind() {
		TakeCarPopupWindow target = this.target;
		// Unbinding twice throws, since target is cleared on the first call.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		target.closeIv = null;
		target.rentCarProcessGroupLl = null;

		view7f08045f.setOnClickListener(null);
		view7f08045f = null;
	}
}
