// Stand-in for the dialog library's DialogUIListener: the buttons of an alert or input dialog.
package com.dou361.dialogui.listener;

public abstract class DialogUIListener {

    public abstract void onPositive();

    public abstract void onNegative();

    // the texts of the input dialog's fields, on its positive button
    public void onGetInput(CharSequence input1, CharSequence input2) {
    }
}
