/*
 * Shows a coupon image centred in a frame that fills the dialog. Tapping the image opens the
 * coupon list; tapping anywhere else in the frame dismisses the dialog. The constructor builds the
 * view tree, makes the window background transparent, and sets a dismiss listener whose callback
 * is empty.
 */
package com.zenmero.ui.dialog;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.res.Resources;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.zenmero.R;
import com.zenmero.ui.activity.CouponsListActivity;

public class CouponDialog extends AlertDialog {

    private Activity context;
    private Resources res;
    private ImageView iv;

    public CouponDialog(Activity activity) {
        super(activity);
        context = activity;
        res = activity.getResources();
        initLayout();
        // 0xFFFFFF has a zero alpha byte, so the window background is fully transparent and only
        // the image is drawn.
        getWindow().setBackgroundDrawable(new ColorDrawable(0xFFFFFF));
        setOnDismissListener(new DismissListener());
    }

    private void initLayout() {
        FrameLayout fl = new FrameLayout(context);
        iv = new ImageView(context);
        iv.setImageResource(R.mipmap.coupon_dialog);
        iv.setAdjustViewBounds(true);
        iv.setScaleType(ImageView.ScaleType.CENTER_CROP);
        // The width comes from the x800 dimension and the height wraps, while adjustViewBounds
        // lets the image keep its aspect ratio within that width.
        int ivWidth = res.getDimensionPixelSize(R.dimen.x800);
        FrameLayout.LayoutParams ivParams = new FrameLayout.LayoutParams(ivWidth, FrameLayout.LayoutParams.WRAP_CONTENT);
        ivParams.gravity = Gravity.CENTER;
        // The image consumes its own taps, so a tap on it opens the coupon list without reaching
        // the frame's dismiss listener, and the dialog stays open.
        iv.setOnClickListener(new EventsListener());
        fl.addView(iv, ivParams);
        fl.setOnClickListener(new HideListener());
        setView(fl);
    }

    @Override
    public void show() {
        super.show();
    }



    private class EventsListener implements View.OnClickListener {

        @Override
        public void onClick(View v) {
            CouponsListActivity.toCouponsListActivity(context, null);
        }
    }

    private class HideListener implements View.OnClickListener {

        @Override
        public void onClick(View v) {
            dismiss();
        }
    }

    private class DismissListener implements OnDismissListener {

        @Override
        public void onDismiss(DialogInterface dialog) {
        }
    }
}
