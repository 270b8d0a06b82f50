// Stand-in for the dialog library's BuildBean: a built dialog, shown by show().
package com.dou361.dialogui.bean;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.widget.Button;

public class BuildBean {

    private final Dialog dialog;
    // colour resource ids of the positive, negative and neutral buttons; 0 keeps the default
    private int positiveColorRes;
    private int negativeColorRes;
    private int neutralColorRes;

    public BuildBean(Dialog dialog) {
        this.dialog = dialog;
    }

    public BuildBean setBtnColor(int positiveColorRes, int negativeColorRes, int neutralColorRes) {
        this.positiveColorRes = positiveColorRes;
        this.negativeColorRes = negativeColorRes;
        this.neutralColorRes = neutralColorRes;
        return this;
    }

    public Dialog show() {
        dialog.show();
        if (dialog instanceof AlertDialog) {
            AlertDialog alert = (AlertDialog) dialog;
            colorButton(alert.getButton(DialogInterface.BUTTON_POSITIVE), positiveColorRes);
            colorButton(alert.getButton(DialogInterface.BUTTON_NEGATIVE), negativeColorRes);
            colorButton(alert.getButton(DialogInterface.BUTTON_NEUTRAL), neutralColorRes);
        }
        return dialog;
    }

    private void colorButton(Button button, int colorRes) {
        if (button != null && colorRes != 0) {
            button.setTextColor(dialog.getContext().getResources().getColor(colorRes));
        }
    }
}
