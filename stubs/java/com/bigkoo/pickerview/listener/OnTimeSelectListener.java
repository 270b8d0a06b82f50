// Stand-in for the picker library's OnTimeSelectListener: the confirmed date.
package com.bigkoo.pickerview.listener;

import android.view.View;

import java.util.Date;

public interface OnTimeSelectListener {

    // v is the confirm button
    void onTimeSelect(Date date, View v);
}
