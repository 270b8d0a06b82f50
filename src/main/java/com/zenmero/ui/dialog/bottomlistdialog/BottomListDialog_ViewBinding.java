/*
 * Binds BottomListDialog's views. The one-argument constructor searches the dialog's window decor
 * view, finds rv and the cancel area, and wires the cancel area to cancelDialog through a
 * debouncing click listener. unbind clears those references and the listener, so the dialog no
 * longer holds them.
 */
package com.zenmero.ui.dialog.bottomlistdialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenmero.R;

public class BottomListDialog_ViewBinding implements Unbinder {
	private BottomListDialog target;

	private View view7f080143;

	@UiThread
	public BottomListDialog_ViewBinding(BottomListDialog target) {
		this(target, target.getWindow().getDecorView());
	}

	@UiThread
	public BottomListDialog_ViewBinding(final BottomListDialog target, View source) {
		this.target = target;

		View view;
		target.rv = Utils.findRequiredViewAsType(source, R.id.rv_bottomListDialog, "field 'rv'", RecyclerView.class);
		// findRequiredView throws if the id is missing, and the description string only names the
		// binding in that error.
		view = Utils.findRequiredView(source, R.id.fl_bottomListDialog, "method 'cancelDialog'");
		view7f080143 = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.cancelDialog();
			}
		});
	}

	@Override
	@CallSuper
	public void unbind() {
		BottomListDialog target = this.target;
		// target is cleared on the first call, so a second unbind throws instead of passing
		// silently.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		target.rv = null;

		view7f080143.setOnClickListener(null);
		view7f080143 = null;
	}
}
