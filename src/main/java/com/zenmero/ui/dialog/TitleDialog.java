/*
 * Wraps an AlertDialog built from a custom layout with a title, message and two text buttons.
 * Callers fill the text and click callbacks with setValue, then call show, which shows the dialog
 * and then fixes its width. Button taps are forwarded to the stored DialogInterface listeners, and
 * the dialog is not dismissed automatically, so a listener must dismiss it if that is needed.
 */
package com.zenmero.ui.dialog;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import com.zenmero.R;

public class TitleDialog {
    private AlertDialog dialog;
    private View contentView;
    private DialogInterface.OnClickListener leftListener,rightListener;
    private TextView titleTv, messageTv, leftTv, rightTv;
    /**
     * Inflates the layout and finds all views up front, so setValue can be called any time before
     * or after show.
     */
    public TitleDialog(Context context) {
        contentView = View.inflate(context, R.layout.dialog_title_layout,null);
        dialog = new AlertDialog.Builder(context).setView(contentView).create();
        titleTv = (TextView) contentView.findViewById(R.id.tv_dialogTitle_TitleDialogLayout);
        messageTv = (TextView) contentView.findViewById(R.id.tv_dialogMessage_TitleDialogLayout);
        leftTv = (TextView) contentView.findViewById(R.id.tv_leftBtn_TitleDialogLayout);
        rightTv = (TextView) contentView.findViewById(R.id.tv_rightBtn_TitleDialogLayout);
        BtnListener listener = new BtnListener();
        leftTv.setOnClickListener(listener);
        rightTv.setOnClickListener(listener);
    }

    /**
     *
     * @param titleTv 标题
     * @param meassageTv 提示信息
     * @param titleLeftBtn 左边按钮文字
     * @param leftListener 左边按钮点击事件
     * @param titleRightBtn 右边按钮文字
     * @param rightListener 右边按钮点击事件
     */
    public void setValue(String titleTv, String meassageTv, String titleLeftBtn, DialogInterface.OnClickListener leftListener, String titleRightBtn, DialogInterface.OnClickListener rightListener) {
        this.titleTv.setText(titleTv);
        this.messageTv.setText(meassageTv);
        this.leftTv.setText(titleLeftBtn);
        this.rightTv.setText(titleRightBtn);
        // Either listener may be null; that button then does nothing when tapped.
        this.leftListener = leftListener;
        this.rightListener = rightListener;
    }
    public void show(){
        dialog.show();
        // The width is applied after show() so the x800 dimension replaces the window width the
        // dialog had when it first appeared.
        WindowManager.LayoutParams params = dialog.getWindow().getAttributes();
        params.width = dialog.getContext().getResources().getDimensionPixelSize(R.dimen.x800);
        dialog.getWindow().setAttributes(params);
    }
    private class BtnListener implements View.OnClickListener{

        @Override
        public void onClick(View v) {
            switch (v.getId()){
                case R.id.tv_leftBtn_TitleDialogLayout:
                    // The which argument is 0 for the left button and 1 for the right, not the
                    // platform's BUTTON_POSITIVE or BUTTON_NEGATIVE constants.
                    if(leftListener!=null) leftListener.onClick(dialog,0);
                    break;
                case R.id.tv_rightBtn_TitleDialogLayout:
                    if(rightListener!=null) rightListener.onClick(dialog,1);
                    break;
            }
        }
    }
}
