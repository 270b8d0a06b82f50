/*
 * Offers a bottom filter popup with three tabs whose chips toggle filter options, then reports the
 * choices to ChooseCarListActivity. setData copies the response's special, price and brand lists
 * into the popup's own lists and reopens the first tab. A tab click rebuilds the flexbox with one
 * chip per option of that tab, and a chip click flips the isSelected flag of the copied bean
 * stored in its tag. confirm passes all three copied lists to the activity and dismisses; cancel
 * only dismisses.
 */
package com.zenmero.ui.dialog;

import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.android.flexbox.FlexboxLayout;
import com.zenmero.R;
import com.zenmero.bean.response.FilterResponseBean;
import com.zenmero.ui.activity.ChooseCarListActivity;
import com.zenmero.ui.view.BaseTextView;

import java.util.ArrayList;
import java.util.List;

public class ChooseCarScreenPw extends PopupWindow {
    private ChooseCarListActivity context;
    private final Resources res;
    private View contentView;
    /**
     * Working copies filled by setData; chips edit these beans, never the response's own.
     */
    private List<FilterResponseBean.RESPONSEBean.BODYBean.FilterBean> special;
    private List<FilterResponseBean.RESPONSEBean.BODYBean.FilterBean> price;
    private List<FilterResponseBean.RESPONSEBean.BODYBean.FilterBean> brand;

    @BindView(R.id.fbl_ChooseCarScreenPw)
    FlexboxLayout fbl;
    @BindView(R.id.tv_screenType1_ChooseCarScreenPw)
    View screenType1;
    @BindView(R.id.ll_screenType_ChooseCarScreenPw)
    LinearLayout screenTypeGroupLl;
    private TypeTitleClickListener titleListener;
    private ScreenItemListener itemListener;

    /**
     * Fresh lists replace the old ones, so selections toggled since the previous setData are
     * dropped; titleListener comes from init, so this must follow construction.
     */
    public void setData(FilterResponseBean bean) {
        special = new ArrayList<>();
        price = new ArrayList<>();
        brand = new ArrayList<>();
        cloneData(special, bean.RESPONSE.BODY.special);
        cloneData(price, bean.RESPONSE.BODY.price);
        cloneData(brand, bean.RESPONSE.BODY.brand);

        // The tab listener ignores an already-selected tab, so the first tab is deselected here to
        // force it to be reselected and its chips rebuilt from the new lists.
        st1Item.setSelected(false);
        titleListener.onClick(st1Item);

    }

    /**
     * Appends one new bean per entry, copying only isSelected, id and name; a null or empty source
     * leaves the target list empty, not null.
     */
    private void cloneData(List<FilterResponseBean.RESPONSEBean.BODYBean.FilterBean> list, List<FilterResponseBean.RESPONSEBean.BODYBean.FilterBean> body) {
        if (body == null || body.size() == 0) return;
        for (int i = 0; i < body.size(); i++) {
            FilterResponseBean.RESPONSEBean.BODYBean.FilterBean bean = new FilterResponseBean.RESPONSEBean.BODYBean.FilterBean();
            FilterResponseBean.RESPONSEBean.BODYBean.FilterBean temp = body.get(i);
            bean.isSelected = temp.isSelected;
            bean.id = temp.id;
            bean.name = temp.name;
            list.add(bean);
        }
    }

    public ChooseCarScreenPw(ChooseCarListActivity context) {
        super(context);
        this.context = context;
        res = context.getResources();
        init();
    }

    /**
     * The same view as the bound screenType1, looked up directly from the inflated layout.
     */
    TextView st1Item;

    private void init() {
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        // Height is fixed at twice the x600 dimension rather than sized to content.
        setHeight(res.getDimensionPixelSize(R.dimen.x600) * 2);
        contentView = View.inflate(context, R.layout.popup_window_choose_car_screen, null);
        st1Item = (TextView) contentView.findViewById(R.id.tv_screenType1_ChooseCarScreenPw);
        setContentView(contentView);
        ButterKnife.bind(this, contentView);
        initView();
        contentView.setBackground(new ColorDrawable(Color.WHITE));
        setBackgroundDrawable(new ColorDrawable(Color.WHITE));
        setOutsideTouchable(true);
        setFocusable(true);
        setAnimationStyle(R.style.BottomPopupWindowAnimStyle);
        itemListener = new ScreenItemListener();
    }

    private void initView() {
        // Marks the first tab active before any data arrives.
        screenType1.setSelected(true);
        initTypeTitleListener();
    }

    /**
     * Every child of the tab row gets the one shared listener, so the tab count comes from the
     * layout; only three ids map to content in resetScreenLayout.
     */
    private void initTypeTitleListener() {
        int count = screenTypeGroupLl.getChildCount();
        titleListener = new TypeTitleClickListener();
        for (int i = 0; i < count; i++) {
            screenTypeGroupLl.getChildAt(i).setOnClickListener(titleListener);
        }
    }


    private class TypeTitleClickListener implements View.OnClickListener {
        @Override
        public void onClick(View view) {
            // Clicking the current tab does nothing, so its chips are not rebuilt.
            if (view.isSelected()) return;
            int count = screenTypeGroupLl.getChildCount();
            for (int i = 0; i < count; i++) {
                View view1 = screenTypeGroupLl.getChildAt(i);
                view1.setSelected(view == view1);
            }
            resetScreenLayout(view);
        }
    }

    private void resetScreenLayout(View view) {
        // Old chips are removed first; an id with no matching case leaves the area empty.
        fbl.removeAllViews();
        switch (view.getId()) {
            case R.id.tv_screenType1_ChooseCarScreenPw:
                showFilter1( );
                break;
            case R.id.tv_screenType2_ChooseCarScreenPw:
                showFilter2();
                break;
            case R.id.tv_screenType3_ChooseCarScreenPw:
                showFilter3();
                break;
            default:
                break;
        }

    }

    /**
     * Each showFilter method uses the same padding and leaves the area empty when its list is null
     * or empty.
     */
    private void showFilter1() {
        int padding = res.getDimensionPixelSize(R.dimen.x5);
        int paddingHorizontal = res.getDimensionPixelSize(R.dimen.x20);
        List<FilterResponseBean.RESPONSEBean.BODYBean.FilterBean> list = special;
        if (list == null || list.size() == 0) return;
        for (int i = 0; i < list.size(); i++) {
            addScreenItem(list.get(i), paddingHorizontal, padding);
        }
    }

    private void showFilter2() {

        int padding = res.getDimensionPixelSize(R.dimen.x5);
        int paddingHorizontal = res.getDimensionPixelSize(R.dimen.x20);
        List<FilterResponseBean.RESPONSEBean.BODYBean.FilterBean> temp = price;
        if (temp == null || temp.size() == 0) return;
        for (int i = 0; i < temp.size(); i++) {
            addScreenItem(temp.get(i), paddingHorizontal, padding);
        }
    }

    private void showFilter3() {
        int padding = res.getDimensionPixelSize(R.dimen.x5);
        int paddingHorizontal = res.getDimensionPixelSize(R.dimen.x20);
        List<FilterResponseBean.RESPONSEBean.BODYBean.FilterBean> temp = brand;
        if (temp == null || temp.size() == 0) return;
        for (int i = 0; i < temp.size(); i++) {
            addScreenItem(temp.get(i), paddingHorizontal, padding);
        }
    }

    /**
     * The chip starts in its bean's stored state, so switching tabs and back keeps selections. The
     * bean goes in the tag so the shared item listener can write the toggled state back.
     */
    private void addScreenItem(FilterResponseBean.RESPONSEBean.BODYBean.FilterBean filterBean, int paddingHorizontal, int padding) {
        BaseTextView itemTV = new BaseTextView(context);
        itemTV.setTextSizeRes(R.dimen.x42);
        itemTV.setTextColorRes(R.color.selector_text_color_choose_car_screen);
        itemTV.setText(filterBean.name);
        itemTV.setBackgroundResource(R.drawable.selector_choose_car_screen);
        itemTV.setPadding(paddingHorizontal, padding, paddingHorizontal, padding);
        itemTV.setSelected(filterBean.isSelected);
        fbl.addView(itemTV);
        itemTV.setTag(filterBean);
        itemTV.setOnClickListener(itemListener);

    }


    private class ScreenItemListener implements View.OnClickListener {
        @Override
        public void onClick(View view) {
            // Any number of chips can be selected at once; each click flips only this one.
            view.setSelected(!view.isSelected());
            FilterResponseBean.RESPONSEBean.BODYBean.FilterBean bean = (FilterResponseBean.RESPONSEBean.BODYBean.FilterBean) view.getTag();
            bean.isSelected = view.isSelected();

        }
    }

    @OnClick(R.id.tv_confirm_ChooseCarScreenPw)
    public void confirm() {
        // All three lists are sent, including tabs never opened, with their copied isSelected
        // values.
        context.refreshDataByFilter(special, price, brand);
        dismiss();
    }

    @OnClick(R.id.tv_cancel_ChooseCarScreenPw)
    public void cancel() {
        // Toggled selections stay in the copied lists until the next setData; nothing is sent to
        // the activity.
        dismiss();
    }


}
