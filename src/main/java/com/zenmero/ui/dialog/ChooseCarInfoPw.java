/*
 * Shows one car's details in a full-width bottom popup. setData takes a CarInfoResponseBean and
 * fills the bound text views, up to eight feature cells in a grid, a price line styled with spans,
 * and an image banner. It also keeps the bean so the order button can read the car id and total
 * price. Views are bound to the inflated layout in init, which runs from the constructor. The
 * close button only dismisses; the order button hands control to the hosting
 * ChooseCarListActivity, which the context is cast to.
 */
package com.zenmero.ui.dialog;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.support.v7.widget.GridLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.StrikethroughSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zenmero.R;
import com.zenmero.bean.response.CarInfoResponseBean;
import com.zenmero.ui.activity.ChooseCarListActivity;
import com.zenmero.ui.view.BaseTextView;
import com.zenmero.ui.view.NavigationBarButton;
import com.zenmero.util.LogUtils;
import com.zenmero.util.glideutil.GlideImageLoader;
import com.youth.banner.Banner;
import com.youth.banner.BannerConfig;

import java.util.ArrayList;
import java.util.List;

public class ChooseCarInfoPw extends PopupWindow {
    private Context context;
    private final Resources res;
    private View contentView;
    /**
     * True selects the short-term unit character for the price line; false keeps the default unit.
     */
    private boolean isShort;
    private List<NavigationBarButton> configViewList;
    /**
     * Last bean passed to setData; order reads it, so setData must have run before the order
     * button is tapped.
     */
    private CarInfoResponseBean bean;

    @BindView(R.id.banner_ChooseCarInfoPw)
    Banner banner;
    @BindView(R.id.tv_price_ChooseCarInfoPw)
    BaseTextView priceTv;
    @BindView(R.id.tv_title_ChooseCarInfoPw)
    BaseTextView titleTv;
    @BindView(R.id.tv_sndcap_ChooseCarInfoPw)
    BaseTextView sndcapTv;
    @BindView(R.id.tv_storesName_ChooseCarInfoPw)
    BaseTextView storesNameTv;
    @BindView(R.id.tv_score_ChooseCarInfoPw)
    BaseTextView scoreTv;
    @BindView(R.id.tv_range_ChooseCarInfoPw)
    BaseTextView rangeTv;
    @BindView(R.id.tv_totalPrice_ChooseCarInfoPw)
    BaseTextView totalPriceTv;
    @BindView(R.id.tv_tag_ChooseCarInfoPw)
    BaseTextView tagTv;
    @BindView(R.id.gl_configGroup_ChooseCarInfoPw)
    GridLayout configGl;

    public ChooseCarInfoPw(Context context, boolean isShort) {
        super(context);
        this.context = context;
        res = context.getResources();
        this.isShort = isShort;
        init();
    }

    private void init() {
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        contentView = View.inflate(context, R.layout.popup_window_choose_car_info, null);
        setContentView(contentView);
        ButterKnife.bind(this, contentView);
        initView();
        contentView.setBackground(new ColorDrawable(Color.WHITE));
        // The background is set together with outside-touchable and focusable so that taps outside
        // the window and the back key dismiss the popup.
        setBackgroundDrawable(new ColorDrawable(Color.WHITE));
        setOutsideTouchable(true);
        setFocusable(true);
        setAnimationStyle(R.style.BottomPopupWindowAnimStyle);
        configViewList = new ArrayList<>();
    }

    private void initView() {
        LinearLayoutManager confignLayoutManager = new LinearLayoutManager(context);
        confignLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);

    }


    /**
     * Builds the price line from three strings. It colors the current price and enlarges its
     * digits, and when the price differs from the old price it appends the old price with a
     * strikethrough.
     */
    private void showData(String price, String oldPrice, String totalPrice) {
        String unit = "月";
        if (isShort) {
            unit = "天";
        }

        int yellowColor = res.getColor(R.color.yellow_f6ab1b);

        int priceTextSize = res.getDimensionPixelSize(R.dimen.x48);

        // TextUtils.equals treats two nulls as equal, so the discount layout is used only when the
        // two prices actually differ.
        if (!TextUtils.equals(price, oldPrice)) {
            // highlight the discounted price and strike through the original one
            String text = "劵后 ￥" + price + "/" + unit + " ￥" + oldPrice;
            // The prefix is four characters long, so delLine is the index just past the new price.
            // For price "99" and oldPrice "120", the text is 13 characters and delLine is 6. The
            // color covers [3,6), the sign and digits, and the larger size covers [4,6), only the
            // digits. The strike starts at 9, past the slash, the one-character unit and the
            // space, and runs to the end.
            int delLine = "劵后 ￥".length() + price.length();
            ForegroundColorSpan fcs = new ForegroundColorSpan(yellowColor);
            AbsoluteSizeSpan ass = new AbsoluteSizeSpan(priceTextSize);
            StrikethroughSpan delTxt = new StrikethroughSpan();
            SpannableString spannableString = new SpannableString(text);
            spannableString.setSpan(fcs, 3, delLine, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            spannableString.setSpan(ass, 4, delLine, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            spannableString.setSpan(delTxt, delLine + 3, text.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            priceTv.setText(spannableString);
        } else {
            String text = "￥" + price + "/" + unit;
            SpannableString spannableString = new SpannableString(text);
            ForegroundColorSpan fcs = new ForegroundColorSpan(yellowColor);
            AbsoluteSizeSpan ass = new AbsoluteSizeSpan(priceTextSize);
            // Subtracting 2 drops the slash and the one-character unit. For price "99" the text is
            // 5 characters long, so the color spans [0,3) and the larger size spans [1,3), leaving
            // the currency sign at normal size.
            spannableString.setSpan(fcs, 0, text.length() - 2, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            spannableString.setSpan(ass, 1, text.length() - 2, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            priceTv.setText(spannableString);
        }
        totalPriceTv.setText("总价" + totalPrice);
    }


    /**
     * Casts the context to ChooseCarListActivity, so this works only when that activity created
     * the popup; the car id and total price come from the bean stored by setData.
     */
    @OnClick(R.id.tv_order_ChooseCarInfoPw)
    public void order() {
        ((ChooseCarListActivity) context).toConfirmOrder(bean.RESPONSE.BODY.storeCar.carId, bean.RESPONSE.BODY.totalPrice);
    }

    @OnClick(R.id.iv_close_ChooseCarInfoPw)
    public void close() {
        dismiss();
    }

    /**
     * Fills every shown field from the response body; the config grid and banner are rebuilt on
     * each call, so the same popup can be reused for another car.
     */
    public void setData(CarInfoResponseBean bean) {
        this.bean = bean;
        CarInfoResponseBean.RESPONSEBean.BODYBean body = bean.RESPONSE.BODY;
        titleTv.setText(body.name);
        // Joins three fields in the order sndcap2, sndcap3, sndcap1, with the fixed seat suffix
        // after the second value.
        sndcapTv.setText(body.sndcap2 + "/" + body.sndcap3 + "座/" + body.sndcap1);

        resetConfig(body);

        CarInfoResponseBean.RESPONSEBean.BODYBean.StoreCarBean storeCar = body.storeCar;
        storesNameTv.setText(storeCar.storeName);
        scoreTv.setText(storeCar.commentScore);
        rangeTv.setText("距离" + storeCar.range);
        tagTv.setText(storeCar.tag);

        showData(body.price, body.oldPrice, body.totalPrice);
        resetBanner(body);
    }

    /**
     * Collects image URLs in the fixed order imgId, imgId1, imgId2, imgId3, skipping null or empty
     * ones, so the banner receives zero to four images.
     */
    private void resetBanner(CarInfoResponseBean.RESPONSEBean.BODYBean body) {
        List<String> url = new ArrayList<>();
        if (!TextUtils.isEmpty(body.imgId))
            url.add(body.imgId);
        if (!TextUtils.isEmpty(body.imgId1))
            url.add(body.imgId1);
        if (!TextUtils.isEmpty(body.imgId2))
            url.add(body.imgId2);
        if (!TextUtils.isEmpty(body.imgId3))
            url.add(body.imgId3);
        // Loader, autoplay, indicator position and style are all set before start(), which applies
        // them and displays the collected list.
        banner.setImageLoader(new GlideImageLoader());
        banner.setImages(url);
        banner.isAutoPlay(false);
        banner.setIndicatorGravity(BannerConfig.RIGHT);
        banner.setBannerStyle(BannerConfig.CIRCLE_INDICATOR);
        banner.start();
    }

    /**
     * Walks exactly eight grid slots. Slot i shows moreInfoList entry i when one exists; otherwise
     * it becomes INVISIBLE, so it keeps its grid cell and the layout does not shift. Entries past
     * the eighth are not shown. The grid must hold at least eight children, and moreInfoList must
     * be non-null.
     */
    private void resetConfig(CarInfoResponseBean.RESPONSEBean.BODYBean body) {
        List<CarInfoResponseBean.RESPONSEBean.BODYBean.MoreInfoListBean> list = body.moreInfoList;
        LogUtils.w("返回数量:" + list.size());
        for (int i = 0; i < 8; i++) {
            View view = configGl.getChildAt(i);
            if (i < list.size()) {
                view.setVisibility(View.VISIBLE);
                setConfigItemData(view, list.get(i));

            } else {
                view.setVisibility(View.INVISIBLE);
            }
        }
    }

    private void setConfigItemData(View view, CarInfoResponseBean.RESPONSEBean.BODYBean.MoreInfoListBean moreInfoListBean) {
        ViewGroup ll = (ViewGroup) view;
        setTextLvs(ll, moreInfoListBean);
    }


    /**
     * Expects each grid slot to wrap a ViewGroup at index 0 whose first two children are
     * TextViews: the first receives content, the second lable.
     */
    private void setTextLvs(ViewGroup parent, CarInfoResponseBean.RESPONSEBean.BODYBean.MoreInfoListBean moreInfoListBean) {
        ViewGroup textLl = (ViewGroup) parent.getChildAt(0);
        TextView tv1 = (TextView) textLl.getChildAt(0);
        tv1.setText(moreInfoListBean.content);
        TextView tv2 = (TextView) textLl.getChildAt(1);
        tv2.setText(moreInfoListBean.lable);
    }

    /**
     * Maps each of six fixed label strings to its icon resource; any other string returns 0.
     */
    private int getImageResByText(String str) {
        int res = 0;
        switch (str) {
            case "准乘人数":
                res = R.mipmap.seat;
                break;
            case "油箱容积":
                res = R.mipmap.mailbox_capacity;
                break;
            case "变速箱类型":
                res = R.mipmap.gearbox_at;
                break;
            case "排量":
                res = R.mipmap.pailiang;
                break;
            case "燃油类型":
                res = R.mipmap.ranyouleixing;
                break;
            case "燃油标号":
                res = R.mipmap.ranyoubiaohao;
                break;
            default:
                break;
        }
        return res;
    }


}
