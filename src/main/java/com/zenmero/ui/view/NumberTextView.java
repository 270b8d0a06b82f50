package com.zenmero.ui.view;

import android.content.Context;

/**
 * 显示数字的TextView: reports the drawn width of its text each time the text changes, so a
 * cursor beside it can follow the last character.
 */
public class NumberTextView extends BaseTextView {

    private OnTextChangeListener onTextChangeListener;

    public NumberTextView(Context context) {
        super(context);
    }

    @Override
    protected void onTextChanged(CharSequence text, int start, int lengthBefore, int lengthAfter) {
        super.onTextChanged(text, start, lengthBefore, lengthAfter);
        // TextView's constructor already sets text, before the listener can exist.
        if (onTextChangeListener != null) {
            // Measured with the current paint, so the text size must be set before the text. An
            // empty text gives 0.
            int width = (int) getPaint().measureText(text.toString());
            onTextChangeListener.onTextChange(width);
        }
    }

    public void setOnTextChangeListener(OnTextChangeListener onTextChangeListener) {
        this.onTextChangeListener = onTextChangeListener;
    }

    /**
     * 文字改变监听
     */
    public interface OnTextChangeListener {
        /**
         * @param width width of the new text in px
         */
        void onTextChange(int width);
    }
}
