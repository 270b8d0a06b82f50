/*
 * Shows an events image in a dialog inflated from dialog_main_events. Taps on the image open the
 * event, and taps elsewhere in the frame dismiss the dialog. setData should run before a tap, so
 * the image is loaded and the fields the click handler reads are set. Relation types "7" and "9"
 * open the native events detail screen with the main activity's choose-car parameters and then
 * dismiss. Any other value opens the event in a web view and leaves the dialog open.
 */
package com.zenmero.ui.dialog;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.zenmero.R;
import com.zenmero.ui.activity.EventsDetailActivity;
import com.zenmero.ui.activity.EventsDetailsWebViewActivity;
import com.zenmero.ui.activity.MainActivity;
import com.zenmero.ui.fragment.HomePageFragment;
import com.zenmero.util.glideutil.GlideUtils;

public class MainEventsDialog extends AlertDialog {

    private Context context;
    private HomePageFragment fragment;
    private Resources res;
    private ImageView iv;
    private String title;
    private String imgUrl;
    private String eventsId;
    private String relationType;

    public MainEventsDialog(Context context, HomePageFragment fragment) {
        super(context);
        this.context = context;
        res = context.getResources();
        this.fragment = fragment;
        initLayout();
        // The same zero-alpha colour as in CouponDialog, giving a transparent window background.
        getWindow().setBackgroundDrawable(new ColorDrawable(0xFFFFFF));
    }

    public String getImgUrl() {
        return imgUrl;
    }

    private void initLayout() {
        FrameLayout fl = (FrameLayout) View.inflate(context, R.layout.dialog_main_events, null);
        iv = fl.findViewById(R.id.iv_eventImg_MainEventsDialog);
        iv.setOnClickListener(new EventsListener());
        fl.setOnClickListener(new HideListener());
        setView(fl);
    }

    @Override
    public void show() {
        super.show();
    }

    public void setData(String title, String imgUrl, String activityId, String relationType) {
        this.eventsId = activityId;
        this.title = title;
        this.imgUrl = imgUrl;
        this.relationType = relationType;
        GlideUtils.loadImage(this.imgUrl, iv);
    }

    private class EventsListener implements View.OnClickListener {

        @Override
        public void onClick(View v) {
            // "7" and "9" take the same path; a null relationType falls through to the web view.
            if (TextUtils.equals(relationType, "7")) {
                to71Event(title, eventsId, relationType);
                return;
            }
            if (TextUtils.equals(relationType, "9")) {
                to71Event(title, eventsId, relationType);
                return;
            }
            // The cast requires the dialog to be built with an Activity context; any other Context
            // throws ClassCastException here.
            EventsDetailsWebViewActivity.goEventsDetailsWebViewActivity((Activity) context, eventsId, title);
        }
    }


    private void to71Event(String title, String activityId, String rType) {
        // Requires fragment.getBaseActivity() to be a MainActivity, or the cast throws; the detail
        // screen is started from fragment.getActivity().
        String params = ((MainActivity) fragment.getBaseActivity()).getChooseCarParams();
        EventsDetailActivity.toEventsDetailActivity(fragment.getActivity(), title, activityId, rType, params);
        // The dialog is dismissed only after the detail screen has been started.
        dismiss();
    }

    private class HideListener implements View.OnClickListener {

        @Override
        public void onClick(View v) {
            dismiss();
        }
    }

}
