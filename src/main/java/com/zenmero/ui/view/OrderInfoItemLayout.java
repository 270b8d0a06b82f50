/*
 * Builds a horizontal settings-style row in code: a title, a help icon, a right-aligned remark
 * that takes the spare width, a value text, a SwitchButton and a trailing arrow image, added in
 * that fixed order. setValue fills the texts and shows or hides the help icon, switch and arrow.
 * setValueTv changes only the value and recolors it by a state code. Tapping the help icon opens a
 * WebViewDialog titled with the current title text followed by "规则", loading questionUrl.
 */
package com.zenmero.ui.view;

import android.content.Context;
import android.content.res.Resources;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.kyleduo.switchbutton.SwitchButton;
import com.zenmero.R;
import com.zenmero.base.BaseActivity;
import com.zenmero.ui.dialog.WebViewDialog;

/**
 * 订单信息条目布局
 */

public class OrderInfoItemLayout extends LinearLayout {

    /**
     * This is shorthand for WRAP_CONTENT, used in every LayoutParams built below.
     */
    int wrap = LayoutParams.WRAP_CONTENT;
    /**
     * This fixed page is what the help icon opens, and every row loads the same address.
     */
    private String questionUrl = "http://merchant.example/xjzc-server/client/httpDetailContent/rulesDetail?id=0998&type=1";
    private Context context;
    private Resources res;

    private ImageView questionIv;
    private BaseTextView titleTv;
    private BaseTextView remarksTv;
    private BaseTextView valueTv;
    private ImageView rightIv;
    private SwitchButton sb;

    public OrderInfoItemLayout(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        this.res = context.getResources();
        initLayout();
    }

    private void initLayout() {
        //左右边距
        int padding = res.getDimensionPixelSize(R.dimen.x40);
        // Only horizontal padding of x40 is applied, so the row's height comes from its tallest
        // child.
        setPadding(padding, 0, padding, 0);
        setGravity(Gravity.CENTER);
        // 标题布局
        initTitle();
        // 问号
        initQuestion();
        //说明
        initRemarks();
        //默认值
        initValues();
        //开关
        initSb();
        //右侧图片
        initRight();
    }

    private void initTitle() {
        //文本
        titleTv = new BaseTextView(context);
        titleTv.setTextColor(res.getColor(R.color.black_343c60));
        titleTv.setTextSize(TypedValue.COMPLEX_UNIT_PX, res.getDimensionPixelSize(R.dimen.x38));
        LayoutParams titleParams = new LayoutParams(wrap, wrap);
        addView(titleTv, titleParams);
    }

    private void initQuestion() {
        //问号
        questionIv = new ImageView(context);
        questionIv.setImageResource(R.mipmap.logo);
        int size = res.getDimensionPixelSize(R.dimen.x36);
        LayoutParams params = new LayoutParams(size, size);
        params.leftMargin = res.getDimensionPixelSize(R.dimen.x24);
        addView(questionIv, params);
        // The listener reads the title when it is clicked, so the dialog title follows later
        // setValue calls.
        questionIv.setOnClickListener(new QuestionWebListener());
    }

    private void initRemarks() {
        //说明文本
        remarksTv = new BaseTextView(context);
        remarksTv.setTextSize(TypedValue.COMPLEX_UNIT_PX, res.getDimensionPixelSize(R.dimen.x38));
        remarksTv.setTextColor(res.getColor(R.color.gray_8a96a5));
        remarksTv.setGravity(Gravity.RIGHT);
        // Width 0 with weight 1 lets the remark fill the space between the help icon and the
        // value, which pushes the value, switch and arrow to the right end.
        LayoutParams remarkParams = new LayoutParams(0, wrap, 1);
        remarkParams.rightMargin = res.getDimensionPixelSize(R.dimen.x70);
        remarkParams.leftMargin = res.getDimensionPixelSize(R.dimen.x24);
        addView(remarksTv, remarkParams);
    }

    private void initValues() {
        //默认值
        valueTv = new BaseTextView(context);
        valueTv.setTextSize(TypedValue.COMPLEX_UNIT_PX, res.getDimensionPixelSize(R.dimen.x38));
        valueTv.setTextColor(res.getColor(R.color.black_343c60));
        LayoutParams valuParams = new LayoutParams(wrap, wrap);
        addView(valueTv, valuParams);
    }

    private void initSb() {
        //开关
        sb = new SwitchButton(context);
        LayoutParams sbParams = new LayoutParams(wrap, wrap);
        sbParams.leftMargin = res.getDimensionPixelSize(R.dimen.x46);
        addView(sb, sbParams);
    }

    private void initRight() {
        //右边图片
        rightIv = new ImageView(context);
        rightIv.setImageResource(R.mipmap.right_gray);
        int size = res.getDimensionPixelSize(R.dimen.x42);
        LayoutParams ivParams = new LayoutParams(size, size);
        ivParams.leftMargin = res.getDimensionPixelSize(R.dimen.x46);
        addView(rightIv, ivParams);
    }

    public void setValue(String title, boolean isShowQuestion,
                         String remarks, String value, boolean isShowSwitch, boolean isShowRightIv) {

        titleTv.setText(title);
        // Each flag maps true to VISIBLE and false to GONE, so hidden views take no space. Remarks
        // and value are never hidden; an empty string only leaves them blank.
        setImageVisibility(isShowQuestion, questionIv);
        remarksTv.setText(remarks);
        valueTv.setText(value);
        // Despite its name, setImageVisibility works on any View, so the same helper toggles the
        // SwitchButton.
        setImageVisibility(isShowSwitch, sb);
        setImageVisibility(isShowRightIv, rightIv);
    }

    public void setValueTv(String value, String state) {
        valueTv.setText(value);
        // TextUtils.equals accepts null. "0" sets gray_343C60, "1" sets LuckPanColor, and any
        // other value, including null, keeps the previous color.
        if (TextUtils.equals(state, "0")) {
            valueTv.setTextColor(getResources().getColor(R.color.gray_343C60));
        } else if (TextUtils.equals(state, "1")) {
            valueTv.setTextColor(getResources().getColor(R.color.LuckPanColor));
        }
    }

    /**
     * 不显示View时隐藏,会覆盖原来的配置
     */
    private void setImageVisibility(boolean isshow, View view) {
        if (isshow) {
            view.setVisibility(VISIBLE);
        } else {
            view.setVisibility(GONE);
        }
    }

    /**
     * Exposes the remark view so callers can style it directly, outside setValue.
     */
    public BaseTextView getRemarkTv() {
        return remarksTv;
    }

    /**
     * 问题网页监听
     */
    private class QuestionWebListener implements OnClickListener {
        @Override
        public void onClick(View v) {
            // The row must sit in a BaseActivity context; any other context makes this cast throw
            // ClassCastException.
            BaseActivity baseActivity = (BaseActivity) v.getContext();
            new WebViewDialog(baseActivity).show(titleTv.getText().toString() + "规则", questionUrl);
        }
    }
}
