/*
 * EditText with font padding turned off and helpers for editability, password masking, numeric
 * input types and trimmed text.
 */
package com.zenmero.ui.view;

import android.content.Context;
import android.support.v7.widget.AppCompatEditText;
import android.text.InputType;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.util.AttributeSet;

/**
 * custom editText
 */

public class BaseEditText extends AppCompatEditText {

    /**
     * Records the last value passed to setEditable, for isEditable to report.
     */
    private boolean editable = true;

    public BaseEditText(Context context) {
        super(context);
        setIncludeFontPadding(false);
    }

    public BaseEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        setIncludeFontPadding(false);
    }

    public void setEditable(boolean editable) {
        this.editable = editable;
        // Enabling also requests focus, so the field takes focus as soon as it becomes editable.
        if (editable){
            setFocusable(true);
            requestFocus();
            setFocusableInTouchMode(true);
        }
        else{
            // When disabled the field cannot gain focus for typing but stays clickable, so click
            // listeners still fire.
            setFocusable(false);
            setClickable(true);
            setFocusableInTouchMode(false);
        }
    }

    public boolean isEditable() {
        return editable;
    }

    public void setHideInput() {
        setTransformationMethod(PasswordTransformationMethod.getInstance());
    }

    public void setShowInput() {
        setTransformationMethod(HideReturnsTransformationMethod.getInstance());
    }

    /**
     * Digits with a decimal point allowed; setInputInteger drops the decimal flag.
     */
    public void setInputNumberAndPoint() {
        setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
    }

    public void setInputInteger() {
        setInputType(InputType.TYPE_CLASS_NUMBER);
    }

    public String getTrimText() {
        return getText().toString().trim();
    }
}
