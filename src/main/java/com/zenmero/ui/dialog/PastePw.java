/*
 * Shows a white, wrap-content popup whose whole content view is one paste target. A tap closes the
 * popup and reads the first clipboard item; exactly four digits are passed to the hosting
 * SMSCodeActivity through pasteVerify. Every other outcome shows the same cannot-paste toast: no
 * clip, no text, wrong length, non-digits, or a stored context that is not that activity. The
 * constructor's context is kept and cast at paste time, so it must be that activity for a paste to
 * succeed.
 */
package com.zenmero.ui.dialog;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import com.zenmero.R;
import com.zenmero.base.App;
import com.zenmero.ui.activity.SMSCodeActivity;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class PastePw extends PopupWindow {

    private View contentView;
    private Resources res;
    private Context context;

    public PastePw(Context context) {
        super(context);
        this.context = context;
        res = context.getResources();
        init();
    }

    private void init() {
        setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        contentView = View.inflate(context, R.layout.popup_window_paste, null);
        // The listener sits on the root content view, so a tap anywhere inside the popup triggers
        // the paste.
        contentView.setOnClickListener(new PasteListener());
        setContentView(contentView);
        contentView.setBackground(new ColorDrawable(0xffffffff));
        setBackgroundDrawable(new ColorDrawable(0xffffffff));
        setOutsideTouchable(true);//点击外部消失
        setFocusable(true);//获取焦点
    }

    private class PasteListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            // Dismissing first closes the popup whatever the outcome below.
            dismiss();
            ClipboardManager cmb = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
            //到底复制的什么内容 是否为空,
            if (!cmb.hasPrimaryClip()) {
                App.toast(R.string.shear_plate_content_error_can_not_paste);
            } else {
                // Only item 0 is read. getText() returns null for clips without text, which is why
                // the null check follows.
                CharSequence clipText = cmb.getPrimaryClip().getItemAt(0).getText();
                String strText = clipText == null ? null : clipText.toString();
                if(! TextUtils.isEmpty(strText)){
                    // The length is checked before the pattern, so the pattern's empty match never
                    // matters. Example: "1234" passes, "12a4" fails the pattern, and "12345" fails
                    // the length.
                    if(strText.length() == 4 ){
                        Pattern pattern = Pattern.compile("[0-9]*");
                        // matches() requires the whole string to be digits, not just a prefix.
                        Matcher isNum = pattern.matcher(strText);
                        if(!isNum.matches()){
                            App.toast(R.string.shear_plate_content_error_can_not_paste);
                        }else {
                            try {
                                // If the context is not an SMSCodeActivity, the ClassCastException
                                // is caught below and shows the same toast.
                                SMSCodeActivity smsCodeActivity = (SMSCodeActivity) context;
                                smsCodeActivity.pasteVerify(strText);
                            } catch (Exception e) {
                                App.toast(R.string.shear_plate_content_error_can_not_paste);
                                e.printStackTrace();
                            }

                        }
                    }else {
                        App.toast(R.string.shear_plate_content_error_can_not_paste);
                    }
                }else {
                    App.toast(R.string.shear_plate_content_error_can_not_paste);
                }
            }
        }
    }
}
