package com.zenmero.util.listener;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * TextWatcher for those who only need onTextChanged; the other two callbacks do nothing.
 */
public abstract class OnTextChangedListener implements TextWatcher {

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void afterTextChanged(Editable s) {
    }
}
