/*
 * Shows a centered popup that lists the steps of a rental process as a vertical timeline of rows.
 * Each row carries status, operator and date text plus a CircleLineView marker. Callers add rows
 * with addItem; the first row registers a one-shot global layout listener. Once the rows are laid
 * out, that listener measures the first row's title and moves every marker circle to the title's
 * vertical middle. Opening dims the host activity window, and the dismiss listener restores it.
 */
package com.zenmero.ui.dialog.popupWindow;

import android.app.Activity;
import android.content.res.Resources;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zenmero.R;
import com.zenmero.util.ShapeUtil;
import com.zenmero.util.WindowUtil;

public class TakeCarPopupWindow extends PopupWindow {

    private Activity mContext;
    @BindView(R.id.iv_closeTakeCar_takeCarPopupWindow)
    ImageView closeIv;
    @BindView(R.id.ll_rentCarProcessGroup_takeCarPopupWindow)
    LinearLayout rentCarProcessGroupLl;
    private View contentView;
    private final Resources res;
    private static final int ITEM_HEIGHT_RES = R.dimen.x200;
    private GlobalListener globalListener;
    private boolean globalSeted;
    private int centerY;

    public TakeCarPopupWindow(Activity mContext) {
        super(mContext);
        this.mContext = mContext;
        res = this.mContext.getResources();
        init();
    }

    private void init(){
        setWidth((int) res.getDimension(R.dimen.x960));
        setHeight((int) res.getDimension(R.dimen.y1300));
        contentView = View.inflate(mContext, R.layout.popup_window_take_car, null);
        ButterKnife.bind(this, contentView);
        View popupView = (View)rentCarProcessGroupLl.getParent();
        popupView.setBackground(ShapeUtil.createRectangleShape(res.getColor(R.color.white), (int) res.getDimension(R.dimen.x10)));
        setContentView(contentView);
        // 0xffffff has a zero alpha byte, so the content root and the window background are both
        // fully transparent; only the parent given the rounded shape above paints white.
        contentView.setBackground(new ColorDrawable(0xffffff));
        setBackgroundDrawable(new ColorDrawable(0xffffff));
        setOutsideTouchable(true);
        setFocusable(true);
        setOnDismissListener(new DismissListener());
        globalListener = new GlobalListener();
        globalSeted = true;
    }

    public void showInCenter(View parent){
        WindowUtil.setWindowAlpha(mContext, 0.5f);
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) closeIv.getLayoutParams();
        // Shifts the popup down by half the close icon's height plus its margins: height 60 with
        // margins 20 and 20 gives offY 50. The cast requires closeIv to sit in a LinearLayout.
        int offY = (layoutParams.height + layoutParams.topMargin + layoutParams.bottomMargin)/2 ;
        showAtLocation(parent, Gravity.CENTER, 0, offY);
    }

    public void addItem(String status, String operator, String date, boolean topLine, boolean bottomLine, int circleMode){
        if(rentCarProcessGroupLl.getChildCount() == 0){
            // Only the first row registers the listener. Rows added before the first layout pass
            // start with centerY 0 and are corrected when the listener fires.
            contentView.getViewTreeObserver().addOnGlobalLayoutListener(globalListener);
        }
        View view = View.inflate(mContext, R.layout.item_rent_car_process, null);
        ((TextView)ButterKnife.findById(view, R.id.tv_title_rentCarProcessItem)).setText(status);
        ((TextView)ButterKnife.findById(view, R.id.tv_content_rentCarProcessItem)).setText(operator);
        ((TextView)ButterKnife.findById(view, R.id.tv_time_rentCarProcessItem)).setText(date);
        ((CircleLineView)ButterKnife.findById(view, R.id.clv_rentCarProcessItem)).startDraw(centerY, topLine, bottomLine, circleMode);
        // Rows added after the measurement reuse the stored centerY directly, since startDraw
        // above reads the field.
        LinearLayout.LayoutParams linearParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, (int)res.getDimension(ITEM_HEIGHT_RES));
        rentCarProcessGroupLl.addView(view, linearParams);
    }

    private class GlobalListener implements ViewTreeObserver.OnGlobalLayoutListener{
        @Override
        public void onGlobalLayout() {
            // Removed first, so the measurement runs once and not on every later layout pass.
            removeOnGloListener();
            ViewGroup childAt = (ViewGroup) rentCarProcessGroupLl.getChildAt(0);
            View title = childAt.findViewById(R.id.tv_title_rentCarProcessItem);
            // getTop is relative to the title's own parent, so top 10 with height 40 gives 30.
            // That value is applied to every row, since all rows are inflated from one layout at
            // the same height.
            centerY = title.getTop() + title.getHeight()/2;
            setAllCenterY(centerY);
        }
    }

    public void removeOnGloListener(){
        globalSeted = false;
        contentView.getViewTreeObserver().removeOnGlobalLayoutListener(globalListener);
    }

    private void setAllCenterY(int centerY) {
        for(int i = 0; i < rentCarProcessGroupLl.getChildCount(); i++){
            ViewGroup child = (ViewGroup) rentCarProcessGroupLl.getChildAt(i);
            CircleLineView clv = child.findViewById(R.id.clv_rentCarProcessItem);
            clv.setCenterY(centerY);
        }
    }

    @OnClick(R.id.iv_closeTakeCar_takeCarPopupWindow)
    public void closePopupWindow(){
        dismiss();
    }

    private class DismissListener implements OnDismissListener {
        @Override
        public void onDismiss() {
            WindowUtil.setWindowAlpha(mContext, 1f);
        }
    }
}
