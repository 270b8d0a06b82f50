// Stand-in for the dialog library's DialogUIUtils: alert, input, bottom-sheet and loading dialogs
// built in code on android.app.AlertDialog / Dialog.
package com.dou361.dialogui;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;

import com.dou361.dialogui.bean.BuildBean;
import com.dou361.dialogui.listener.DialogUIItemListener;
import com.dou361.dialogui.listener.DialogUIListener;

import java.util.List;

public class DialogUIUtils {

    /**
     * Title and message with a positive (确定) and a negative (取消) button.
     */
    public static BuildBean showMdAlert(Context context, CharSequence title, CharSequence msg,
                                        final DialogUIListener listener) {
        AlertDialog dialog = new AlertDialog.Builder(context)
                .setTitle(title)
                .setMessage(msg)
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        listener.onPositive();
                    }
                })
                .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        listener.onNegative();
                    }
                })
                .create();
        return new BuildBean(dialog);
    }

    /**
     * One input field with hint1, and a second one when hint2 is not empty. firstTxt is the
     * positive button, which reports both texts through onGetInput (the second is empty when that
     * field is absent); secondTxt is the negative button.
     */
    public static BuildBean showAlertInput(Context context, CharSequence title, CharSequence hint1,
                                           CharSequence hint2, CharSequence firstTxt, CharSequence secondTxt,
                                           final DialogUIListener listener) {
        LinearLayout fields = new LinearLayout(context);
        fields.setOrientation(LinearLayout.VERTICAL);
        int padding = dp(context, 16);
        fields.setPadding(padding, padding / 2, padding, 0);
        final EditText input1 = new EditText(context);
        input1.setHint(hint1);
        fields.addView(input1);
        final EditText input2 = new EditText(context);
        input2.setHint(hint2);
        if (!TextUtils.isEmpty(hint2)) {
            fields.addView(input2);
        }
        AlertDialog dialog = new AlertDialog.Builder(context)
                .setTitle(title)
                .setView(fields)
                .setPositiveButton(firstTxt, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        listener.onGetInput(input1.getText().toString(), input2.getText().toString());
                    }
                })
                .setNegativeButton(secondTxt, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        listener.onNegative();
                    }
                })
                .create();
        return new BuildBean(dialog);
    }

    /**
     * A list of rows at the bottom of the screen with a separate bottom button under it. The
     * bottom button carries the app's id btn_bottom, so callers can find it in the shown dialog.
     */
    public static BuildBean showBottomSheetAndCancel(Context context, List<? extends CharSequence> datas,
                                                     CharSequence bottomTxt, final DialogUIItemListener listener) {
        final Dialog dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        int margin = dp(context, 10);

        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setPadding(margin, margin, margin, margin);

        LinearLayout rows = new LinearLayout(context);
        rows.setOrientation(LinearLayout.VERTICAL);
        rows.setBackground(rounded(Color.WHITE, margin));
        for (int i = 0; i < datas.size(); i++) {
            final CharSequence text = datas.get(i);
            final int position = i;
            if (i > 0) {
                View divider = new View(context);
                divider.setBackgroundColor(0xFFE5E5E5);
                rows.addView(divider, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 1));
            }
            TextView row = sheetText(context, text);
            row.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                    listener.onItemClick(text, position);
                }
            });
            rows.addView(row);
        }
        ScrollView scroll = new ScrollView(context);
        scroll.addView(rows);
        root.addView(scroll, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));

        TextView bottom = sheetText(context, bottomTxt);
        bottom.setBackground(rounded(Color.WHITE, margin));
        int bottomId = context.getResources().getIdentifier("btn_bottom", "id", context.getPackageName());
        if (bottomId != 0) {
            bottom.setId(bottomId);
        }
        bottom.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                listener.onBottomBtnClick();
            }
        });
        LinearLayout.LayoutParams bottomParams = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        bottomParams.topMargin = margin;
        root.addView(bottom, bottomParams);

        dialog.setContentView(root);
        Window window = dialog.getWindow();
        if (window != null) {
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            window.setGravity(Gravity.BOTTOM);
        }
        return new BuildBean(dialog);
    }

    /**
     * A spinner with the message beside it. lightBackground picks a white box (else a dark one);
     * cancelable lets Back close it; outsideTouchable lets a touch outside close it.
     */
    public static BuildBean showLoadingHorizontal(Context context, CharSequence msg, boolean lightBackground,
                                                  boolean cancelable, boolean outsideTouchable) {
        Dialog dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        int padding = dp(context, 16);
        LinearLayout box = new LinearLayout(context);
        box.setOrientation(LinearLayout.HORIZONTAL);
        box.setGravity(Gravity.CENTER_VERTICAL);
        box.setPadding(padding, padding, padding, padding);
        box.setBackground(rounded(lightBackground ? Color.WHITE : 0xCC000000, dp(context, 8)));
        ProgressBar progress = new ProgressBar(context);
        progress.setIndeterminate(true);
        box.addView(progress, new LinearLayout.LayoutParams(dp(context, 32), dp(context, 32)));
        TextView text = new TextView(context);
        text.setText(msg);
        text.setTextColor(lightBackground ? Color.BLACK : Color.WHITE);
        text.setPadding(padding, 0, 0, 0);
        box.addView(text);
        dialog.setContentView(box);
        Window window = dialog.getWindow();
        if (window != null) {
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
        dialog.setCancelable(cancelable);
        dialog.setCanceledOnTouchOutside(outsideTouchable);
        return new BuildBean(dialog);
    }

    public static void dismiss(DialogInterface... dialogs) {
        if (dialogs == null) {
            return;
        }
        for (DialogInterface dialog : dialogs) {
            if (dialog != null) {
                dialog.dismiss();
            }
        }
    }

    private static TextView sheetText(Context context, CharSequence text) {
        TextView view = new TextView(context);
        view.setText(text);
        view.setGravity(Gravity.CENTER);
        view.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        view.setTextColor(Color.BLACK);
        int padding = dp(context, 14);
        view.setPadding(padding, padding, padding, padding);
        return view;
    }

    private static GradientDrawable rounded(int color, float radius) {
        GradientDrawable drawable = new GradientDrawable();
        drawable.setColor(color);
        drawable.setCornerRadius(radius);
        return drawable;
    }

    private static int dp(Context context, int value) {
        return Math.round(value * context.getResources().getDisplayMetrics().density);
    }
}
