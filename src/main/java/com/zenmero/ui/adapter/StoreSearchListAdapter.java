/*
 * Shows store search results as rows with a name and an address. refreshData swaps in the list it
 * is given and redraws every row, and before the first call the adapter shows nothing.
 */
package com.zenmero.ui.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zenmero.R;
import com.zenmero.bean.response.OutletsResponseBean;

import java.util.List;

/**
 * 网点搜索结果 RecyclerView 的适配器
 */
public class StoreSearchListAdapter extends RecyclerView.Adapter<StoreSearchListAdapter.ViewHolder> {

    private List<OutletsResponseBean.RESPONSEBean.BODYBean.AreaListBean.StoreListBean> data;

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflating with a null parent gives no layout params, so the row is set to full width and
        // content height by hand.
        View view = View.inflate(parent.getContext(), R.layout.item_layout_store_search_result_list, null);
        RecyclerView.LayoutParams lp = new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT,
                RecyclerView.LayoutParams.WRAP_CONTENT);
        view.setLayoutParams(lp);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder viewHolder, int position) {
        // This local variable hides the field of the same name, and the field is reached through
        // this.data.
        OutletsResponseBean.RESPONSEBean.BODYBean.AreaListBean.StoreListBean data = this.data.get(position);
        viewHolder.nameTv.setText(data.name);
        viewHolder.addressTv.setText(data.address);
    }

    @Override
    public int getItemCount() {
        // Null data counts as empty, so the list can be attached before any results arrive.
        return data == null ? 0 : data.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        TextView nameTv;
        TextView addressTv;

        public ViewHolder(View itemView) {
            super(itemView);
            nameTv = (TextView) itemView.findViewById(R.id.tv_storeName_StoreSearchResultListItem);
            addressTv = (TextView) itemView.findViewById(R.id.tv_storeAddress_StoreSearchResultListItem);
        }
    }

    public void refreshData(List<OutletsResponseBean.RESPONSEBean.BODYBean.AreaListBean.StoreListBean> newData) {
        // Keeps the caller's list itself, not a copy, so later changes the caller makes to it show
        // up at the next bind.
        this.data = newData;
        notifyDataSetChanged();
    }
}
