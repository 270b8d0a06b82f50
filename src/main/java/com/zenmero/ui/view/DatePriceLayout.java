/*
 * Vertical cell that shows a date above a price, each centred, with equal empty space above,
 * between and below. Both texts take their color from a state-dependent selector, and
 * setDateAndPrice replaces their text.
 */
package com.zenmero.ui.view;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;

import com.zenmero.R;

/**
 * date and price
 */

public class DatePriceLayout extends LinearLayout {

    private BaseTextView dateTv;
    private BaseTextView priceTv;
    private Context context;

    /**
     * The only constructor takes an AttributeSet, as used when the layout is inflated from XML.
     */
    public DatePriceLayout(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initLayout();
    }

    /**
     * Child order is spacer, date, spacer, price, spacer. setDateAndPrice must run after both text
     * views exist, since it writes to them.
     */
    private void initLayout() {
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER_HORIZONTAL);
        addPlaceView();
        initDateTv();
        addPlaceView();
        initPriceTv();
        addPlaceView();
        setDateAndPrice("1","300");
    }

    private void addPlaceView(){
        View view = new View(context);
        // Zero size with weight 1: in this vertical layout the three spacers split all leftover
        // height equally.
        LinearLayout.LayoutParams layoutParams = new LayoutParams(0,0,1f);
        addView(view,layoutParams);
    }

    private void initDateTv() {
        dateTv = new BaseTextView(context);
        Resources resources = context.getResources();
        int textSize = resources.getDimensionPixelSize(R.dimen.x34);
        dateTv.setGravity(Gravity.CENTER);
        dateTv.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
        ColorStateList textColor = resources.getColorStateList(R.color.selector_price_calendar_date_text_color);
        dateTv.setTextColor(textColor);
        addView(dateTv);
    }

    private void initPriceTv() {
        priceTv = new BaseTextView(context);
        Resources resources = context.getResources();
        int textSize = resources.getDimensionPixelSize(R.dimen.x28);
        priceTv.setGravity(Gravity.CENTER);
        priceTv.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
        ColorStateList textColor = resources.getColorStateList(R.color.selector_price_calendar_date_text_color);
        priceTv.setTextColor(textColor);
        addView(priceTv);
    }

    public void setDateAndPrice(String date, String price) {
        dateTv.setText(date);
        // The price gets a currency-sign prefix, so callers pass only the number; "300" is shown
        // as "￥300".
        priceTv.setText("￥"+price);
    }
}
