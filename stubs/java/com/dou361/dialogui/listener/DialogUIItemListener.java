// Stand-in for the dialog library's DialogUIItemListener: a row or the bottom button of a bottom
// sheet.
package com.dou361.dialogui.listener;

public abstract class DialogUIItemListener {

    public abstract void onItemClick(CharSequence text, int position);

    public abstract void onBottomBtnClick();
}
