/*
 * Shows a price breakdown that mixes section title rows with price rows, all held in one list of
 * ParentPriceInfoBean. Each element's type picks the row: 0 gives a title layout bound from a
 * LabelBean, and any other value gives an item layout bound from a PriceBean. One holder class
 * serves both layouts. On title rows, the image tap and the switch toggle call methods on the
 * ConfirmOrderActivity passed in as the context. A tap on a whole row goes to the listener that
 * was set when that holder was created.
 */
package com.zenmero.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.kyleduo.switchbutton.SwitchButton;
import com.zenmero.R;
import com.zenmero.bean.conFirmOrderPriceInfo.LabelBean;
import com.zenmero.bean.conFirmOrderPriceInfo.ParentPriceInfoBean;
import com.zenmero.bean.conFirmOrderPriceInfo.PriceBean;
import com.zenmero.ui.activity.ConfirmOrderActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * 确认订单界面价格详情页面适配器
 */

public class ConfirmOrderPriceInfoAdapter extends RecyclerView.Adapter {

    /**
     * Used both to inflate rows and, by a cast, as the ConfirmOrderActivity that handles taps and
     * toggles. Any other Context gives a ClassCastException on the first tap.
     */
    private Context mContext;
    /**
     * Starts empty, so getItemCount returns 0 until setList is called.
     */
    private List<ParentPriceInfoBean> mList = new ArrayList<>();

    /**
     * Read only in onCreateViewHolder. Holders that already exist keep the listener they were
     * given.
     */
    private MyItemClickListener mItemClickListener;


    public interface MyItemClickListener {
        void onItemClick(View view, int postion);
    }

    /**
     * A null list is ignored and the old list stays. The list is kept by reference, and nothing
     * here notifies the RecyclerView, so the caller must call a notify method afterwards.
     */
    public void setList(List<ParentPriceInfoBean> mList) {

        if (null != mList) {
            this.mList = mList;
        }
    }

    /**
     * Empties the current list in place. When that list came from setList, the caller's own list
     * is emptied too. Nothing here notifies the RecyclerView either.
     */
    public void mListClear() {
        mList.clear();
    }

    public void setOnItemClickListener(MyItemClickListener mItemClickListener) {
        this.mItemClickListener = mItemClickListener;
    }

    //1.定义ViewHolder类
    public class ItemViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        private MyItemClickListener mListener;
        @BindView(R.id.title_name)
        TextView titleName;
        @BindView(R.id.option_service_img)
        ImageView optionServiceImg;
        @BindView(R.id.sb_custom_miui)
        SwitchButton sbCustomMiui;

        @BindView(R.id.priceInfo_lable_text)
        TextView priceInfoLableText;
        @BindView(R.id.price_desc_text)
        TextView priceDescText;
        @BindView(R.id.priceInfo_price_text)
        TextView priceInfoPriceText;
        @BindView(R.id.price_LinearLayout)
        LinearLayout priceLinearLayout;
        @BindView(R.id.no_deductibles_linearLayout)
        LinearLayout noDeductiblesLinearLayout;

        public ItemViewHolder(View v, MyItemClickListener listener) {
            super(v);
            this.mListener = listener;
            //设置条目的点击监听
            v.setOnClickListener(this);
            ButterKnife.bind(this, v);

        }

        @Override
        public void onClick(View view) {
            if (mListener != null) {
                // getLayoutPosition gives the row's position as of the last layout pass.
                mListener.onItemClick(view, getLayoutPosition());
            }
        }
    }

    public ConfirmOrderPriceInfoAdapter(Context context) {
        this.mContext = context;

    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = null;
        RecyclerView.ViewHolder holder = null;
        // 加载titleItem布局
        if (viewType == 0) {
            view = LayoutInflater.from(mContext).inflate(R.layout.car_list_title_item, parent, false);
            holder = new ItemViewHolder(view, mItemClickListener);
        } else {
            view = LayoutInflater.from(mContext).inflate(R.layout.car_list_item, parent, false);
            holder = new ItemViewHolder(view, mItemClickListener);
        }

        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {

        final ItemViewHolder itemHolder = (ItemViewHolder) holder;

        // Type 0 elements are assumed to be LabelBean; any other element in a type 0 slot fails
        // the cast.
        if (getItemViewType(position) == 0) {//title布局

            final LabelBean bean = (LabelBean) mList.get(position);

            // For the "费用明细" heading, the no-deductibles block is hidden and titleName is not
            // written in this branch.
            if (TextUtils.equals(bean.name, "费用明细")) {
                itemHolder.noDeductiblesLinearLayout.setVisibility(View.GONE);

            } else {
                itemHolder.titleName.setText(bean.name);
                itemHolder.noDeductiblesLinearLayout.setVisibility(View.VISIBLE);

            }

            // Only the exact string "1" shows the switch. Any other value, null included, hides
            // it.
            if (TextUtils.equals(bean.checked, "1")) {
                itemHolder.sbCustomMiui.setVisibility(View.VISIBLE);
            } else {
                itemHolder.sbCustomMiui.setVisibility(View.GONE);

            }

            // A new listener is attached on every bind, so it always captures the bean now in this
            // row. The name picks the call: "可选服务" goes to optionService, "司机服务" goes to
            // optionDriverService, and every other name goes to detailsOfCharges.
            itemHolder.optionServiceImg.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (TextUtils.equals(bean.name, "可选服务")) {
                        ((ConfirmOrderActivity) mContext).optionService();
                    } else if (TextUtils.equals(bean.name, "司机服务")) {
                        ((ConfirmOrderActivity) mContext).optionDriverService();
                    } else {
                        ((ConfirmOrderActivity) mContext).detailsOfCharges();
                    }
                }
            });

            // The switch's checked state is passed on together with the row's totalPrice. "可选服务"
            // rows report through setTotalPrice; all other title rows report through setPrice.
            itemHolder.sbCustomMiui.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

                    if (TextUtils.equals(bean.name, "可选服务")) {

                        double price = 0;
                        // An empty or null totalPrice counts as 0. A non-numeric string makes
                        // parseDouble throw NumberFormatException; "128.5", for example, gives
                        // 128.5.
                        if(!TextUtils.isEmpty(bean.totalPrice)){
                            price = Double.parseDouble(bean.totalPrice);
                        }

                        ((ConfirmOrderActivity) mContext).setTotalPrice(isChecked, price);

                    } else {
                        double price = 0;
                        if(!TextUtils.isEmpty(bean.totalPrice)){
                            price = Double.parseDouble(bean.totalPrice);
                        }
                        ((ConfirmOrderActivity) mContext).setPrice(isChecked, price);
                    }
                }
            });

        } else {
            // Every non-zero type is assumed to be a PriceBean. The price string gets a yen sign
            // in front, so "300" shows as "￥300".
            PriceBean priceBean = (PriceBean) mList.get(position);
            itemHolder.priceInfoLableText.setText(priceBean.caption);
            itemHolder.priceDescText.setText(priceBean.priceDesc);
            itemHolder.priceInfoPriceText.setText("￥" + priceBean.price);

        }

    }

    @Override
    public int getItemCount() {
        return mList == null ? 0 : mList.size();
    }


    @Override
    public int getItemViewType(int position) {
        // The type of each element decides both the layout and the cast made in onBindViewHolder.
        return mList.get(position).type;

    }
}
