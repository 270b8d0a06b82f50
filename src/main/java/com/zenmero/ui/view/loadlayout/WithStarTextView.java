/*
 * A BaseTextView that, when inflated from XML, colors the last character of its initial text red
 * through StringUtil.
 */
package com.zenmero.ui.view.loadlayout;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;

import com.zenmero.R;
import com.zenmero.ui.view.BaseTextView;
import com.zenmero.util.StringUtil;

public class WithStarTextView extends BaseTextView {

  public WithStarTextView(Context context) {
    super(context);
  }

  public WithStarTextView(Context context, @Nullable AttributeSet attrs) {
    super(context, attrs);
    int length = getText().length();
    // Empty text is skipped, since length - 1 would be -1; the one-argument constructor does no
    // coloring.
    if (length != 0) {
      StringUtil.setSubTextColor(this, length - 1, length,
          getResources().getColor(R.color.red_e33534));
    }
  }
}
