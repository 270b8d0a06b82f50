/*
 * Shows a promotional turntable image centred in a transparent AlertDialog. Tapping the image
 * opens the event detail screen for the given event id. Tapping anywhere else in the full-size
 * root layout closes the dialog.
 */
package com.zenmero.ui.dialog;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.res.Resources;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.zenmero.R;
import com.zenmero.ui.activity.EventsDetailActivity;

public class TurntableDialog extends AlertDialog {
    private Context context;
    private Resources res;
    private ImageView iv;
    private String eventsId;
    /**
     * The context must be an Activity, because the image click casts it to one when opening the
     * detail screen.
     */
    public TurntableDialog(Context context,String eventsId) {
        super(context);
        this.context=context;
        res = context.getResources();
        this.eventsId=eventsId;
        initLayout();
        // fully transparent white background
        getWindow().setBackgroundDrawable(new ColorDrawable(0x00FFFFFF));
        setOnDismissListener(new DismissListener());
    }
    private void initLayout() {
        FrameLayout rootLayout = new FrameLayout(context);
        iv = new ImageView(context);
        iv.setImageResource(R.mipmap.turntable);
        iv.setAdjustViewBounds(true);
        iv.setScaleType(ImageView.ScaleType.CENTER_CROP);
        // The image is x800 wide with its height wrapping; adjustViewBounds keeps its aspect
        // ratio.
        int width = res.getDimensionPixelSize(R.dimen.x800);
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(width, FrameLayout.LayoutParams.WRAP_CONTENT);
        params.gravity= Gravity.CENTER;
        iv.setOnClickListener(new EventsListener());
        rootLayout.addView(iv,params);
        // The root fills the dialog, so taps outside the image fall through to this listener and
        // dismiss it; taps on the image are handled by the image's own listener.
        rootLayout.setOnClickListener(new HideListener());
        setView(rootLayout);
    }

    @Override
    public void show() {
        super.show();
    }

    private class EventsListener implements View.OnClickListener {

        @Override
        public void onClick(View v) {
            // The dialog stays open after this call; only a tap outside the image dismisses it.
            EventsDetailActivity.toEventsDetailActivity((Activity) context,"幸运大转盘",eventsId,"7",null);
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
