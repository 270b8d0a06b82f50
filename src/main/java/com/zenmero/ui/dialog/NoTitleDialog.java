/*
 * Wraps an inflated layout in an AlertDialog and hides its title, leaving a message line and two
 * text-view buttons whose taps go to listeners supplied by the caller. The constructor looks up
 * the views and attaches one shared click handler. setValue fills the texts and stores the
 * listeners. The handler reads the listener fields at tap time, so setValue can run before or
 * after show. show displays the dialog and then sets its window width.
 */
package com.zenmero.ui.dialog;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.res.Resources;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zenmero.R;
import com.zenmero.ui.view.BaseTextView;

public class NoTitleDialog {

    private AlertDialog dialog;
    private View contentView;
    private TextView titleTv;
    private BaseTextView messageTv;

    private TextView leftTv;
    private TextView rightTv;
    private DialogInterface.OnClickListener leftListener;
    private DialogInterface.OnClickListener rightListener;


    public NoTitleDialog(Context context){
        Resources res = context.getResources();
        contentView = View.inflate(context, R.layout.dialog_title_layout, null);
        dialog = new AlertDialog.Builder(context).setView(contentView).create();
        titleTv = contentView.findViewById(R.id.tv_dialogTitle_TitleDialogLayout);
        titleTv.setVisibility(View.GONE);
        messageTv = contentView.findViewById(R.id.tv_dialogMessage_TitleDialogLayout);
        // The cast requires the message view's parent to be a LinearLayout. The margins come from
        // dimension resources, and requestLayout makes the changed params take effect.
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) messageTv.getLayoutParams();
        layoutParams.topMargin = res.getDimensionPixelSize(R.dimen.x57);
        layoutParams.bottomMargin = res.getDimensionPixelSize(R.dimen.x17);
        messageTv.requestLayout();
        messageTv.setTextColor(res.getColor(R.color.black_343c60));
        leftTv = contentView.findViewById(R.id.tv_leftBtn_TitleDialogLayout);
        rightTv = contentView.findViewById(R.id.tv_rightBtn_TitleDialogLayout);

        // One listener serves both buttons and tells them apart by view id.
        BtnListener listener = new BtnListener();
        leftTv.setOnClickListener(listener);
        rightTv.setOnClickListener(listener);
    }

    public void setValue(String message, String left, DialogInterface.OnClickListener leftListener,
    String right, DialogInterface.OnClickListener rightListener){
        messageTv.setText(message);
        leftTv.setText(left);
        rightTv.setText(right);
        // The listeners are only stored, not attached to views. A null listener makes that
        // button's tap do nothing. Nothing here dismisses the dialog on a tap, so that is up to
        // the supplied listener.
        this.leftListener = leftListener;
        this.rightListener = rightListener;

    }

    private class BtnListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            int id = v.getId();
            if(id == R.id.tv_leftBtn_TitleDialogLayout){
                // Plain 0 (left) and 1 (right) are passed as the which argument, not the negative
                // DialogInterface.BUTTON_* constants, so listeners must check for these values.
                if(leftListener != null) leftListener.onClick(dialog,0);
            }else if(id == R.id.tv_rightBtn_TitleDialogLayout){
                if (rightListener != null) rightListener.onClick(dialog,1);
            }
        }
    }

    public void show(){
        dialog.show();
        //设置宽度
        WindowManager.LayoutParams layoutParams = dialog.getWindow().getAttributes();
        // The width is applied after show(), once the dialog's window exists. The height keeps
        // whatever the window already had.
        layoutParams.width = dialog.getContext().getResources().getDimensionPixelSize(R.dimen.x800);
        dialog.getWindow().setAttributes(layoutParams);
    }

}
