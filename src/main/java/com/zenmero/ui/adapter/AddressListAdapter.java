/*
 * Fills an address list with placeholder rows whose text comes only from the row position, using a
 * row count held in a field rather than any data set. removeItem lowers that count and animates
 * the removal; refreshData rebinds rows without changing what they show.
 */
package com.zenmero.ui.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.zenmero.R;
import com.zenmero.bean.response.InvoiceListResponseBean;
import com.zenmero.ui.view.deleteitem.BaseViewHolder;

public class AddressListAdapter extends RecyclerView.Adapter {

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_address_list, parent, false);
        BaseViewHolder viewHolder = new BaseViewHolder(view);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        BaseViewHolder baseViewHolder = (BaseViewHolder) holder;

        // For example, position 3 shows "地址名：3" and "地址：3"; no bean field is read.
        baseViewHolder.setText(R.id.tv_name_AddressListItem, "地址名：" + position);
        baseViewHolder.setText(R.id.tv_address_AddressListItem, "地址：" + position);
    }

    @Override
    public int getItemCount() {
        // Starts at 20; removeItem lowers this count, refreshData only sends a notification.
        return itemCount;
    }

    private int itemCount = 20;

    public void removeItem(int position) {
        // The count must drop before notifyItemRemoved so that getItemCount already agrees with
        // the removal when RecyclerView asks.
        itemCount--;
        notifyItemRemoved(position);
    }

    public void refreshData(InvoiceListResponseBean bean){
        notifyDataSetChanged();
    }
}
