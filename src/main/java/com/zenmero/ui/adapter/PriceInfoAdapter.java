/*
 * Lists the price lines of an order in a RecyclerView. Each entry is either a heading, which has a
 * labelName, or a priced line with a caption, an amount and a description. One row layout serves
 * both kinds, and onBindViewHolder decides which inner block is visible. setList replaces the data
 * and redraws the list. A click listener set before rows are created is passed into each holder,
 * which reports the tapped row's layout position.
 */
package com.zenmero.ui.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.kyleduo.switchbutton.SwitchButton;
import com.zenmero.R;
import com.zenmero.bean.response.OrderDetailsResponse;

import java.util.ArrayList;
import java.util.List;

public class PriceInfoAdapter extends RecyclerView.Adapter {
    private Context mContext;
    private MyItemClickListener mItemClickListener;
    /**
     * Starts as an empty list, so counting and binding work before any data arrives.
     */
    private List<OrderDetailsResponse.RESPONSEBean.BODYBean.PriceInfoBean.LabelBean.PriceBean> mList = new ArrayList<>();
    public PriceInfoAdapter(Context context) {
        mContext = context;
    }

    /**
     * A null argument keeps the current data. Otherwise the given list replaces it and the whole
     * list is redrawn.
     */
    public void setList(List<OrderDetailsResponse.RESPONSEBean.BODYBean.PriceInfoBean.LabelBean.PriceBean> list) {
        if (list != null) {
            mList = list;
            notifyDataSetChanged();
        }
    }
    /**
     * Empties the held list in place, so a list passed in through setList is emptied for its owner
     * as well. notifyDataSetChanged is not called here.
     */
    public void mListClear(){
        mList.clear();
    }

    // 给RecyclerView条目设置点击事件留出的接口
    public void setOnItemClickListener(MyItemClickListener itemClickListener) {
        this.mItemClickListener = itemClickListener;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Every entry inflates the same order_car_list_item layout, whatever viewType is passed
        // in.
        View itemView = LayoutInflater.from(mContext).inflate(R.layout.order_car_list_item, parent, false);
        return new PriceInfoAdapter.ItemViewHolder(itemView, mItemClickListener);
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        ItemViewHolder itemHolder = (ItemViewHolder) holder;
        OrderDetailsResponse.RESPONSEBean.BODYBean.PriceInfoBean.LabelBean.PriceBean bean = mList.get(position);
        // An empty or null labelName marks a priced line, and a non-empty one marks a heading.
        // Each branch sets the visibility of both blocks because a holder can be reused for either
        // kind.
        if (TextUtils.isEmpty(bean.labelName)){
            itemHolder.labelLinearLayout.setVisibility(View.GONE);
            itemHolder.priceLinearLayout.setVisibility(View.VISIBLE);
            itemHolder.priceInfoLableText.setText(bean.caption);
            // The amount is joined to a yuan sign by string concatenation, so a price of 120 shows
            // as ￥120.
            itemHolder.priceInfoPriceText.setText("￥"+ bean.price);
            itemHolder.price_desc_text.setVisibility(View.VISIBLE);
            itemHolder.price_desc_text.setText(bean.priceDesc);

        }else {
            itemHolder.labelLinearLayout.setVisibility(View.VISIBLE);
            itemHolder.labelName.setText(bean.labelName);
            itemHolder.priceLinearLayout.setVisibility(View.GONE);
            itemHolder.price_desc_text.setVisibility(View.GONE);
            // Clears any amount text left over from an earlier binding of this reused holder.
            itemHolder.rentCarPrice.setText("");
        }

    }
    @Override

    public int getItemCount() {
        // setList never stores null, so this is normally just the size of the list.
        return mList == null ? 0 : mList.size();
    }


    public interface MyItemClickListener {
        void onItemClick(View view, int postion);
    }


    public class ItemViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        private PriceInfoAdapter.MyItemClickListener mListener;
        @BindView(R.id.priceInfo_lable_text)
        TextView priceInfoLableText;
        @BindView(R.id.priceInfo_price_text)
        TextView priceInfoPriceText;
        @BindView(R.id.sb_custom_miui)
        SwitchButton sbCustomMiui;
        @BindView(R.id.price_desc_text)
        TextView price_desc_text;
        @BindView(R.id.label_name)
        TextView labelName;
        @BindView(R.id.rentCar_price)
        TextView rentCarPrice;
        @BindView(R.id.label_LinearLayout)
        LinearLayout labelLinearLayout;
        @BindView(R.id.price_LinearLayout)
        LinearLayout priceLinearLayout;

        public ItemViewHolder(View itemView, PriceInfoAdapter.MyItemClickListener listener) {
            super(itemView);
            mListener = listener;
            // The listener is set on the whole row, so a tap anywhere in it reports the item's
            // position.
            itemView.setOnClickListener(this);
            ButterKnife.bind(this, itemView);
        }

        @Override
        public void onClick(View v) {
            if (mListener != null) {
                // getLayoutPosition gives the row's current position on screen.
                mListener.onItemClick(v, getLayoutPosition());
            }
        }
    }
}
