/*
 * Shows saved invoice titles as one flat RecyclerView list in which header rows and entry rows
 * share the InvoiceTitleBean type, told apart by whether title is empty. refreshData builds the
 * list from a response: company entries under a "单位" header, then personal entries under a "个人"
 * header. onBindViewHolder switches each reused row between the header and entry layouts.
 * removeItem drops an entry and then any header left without entries, and removeData empties the
 * list by setting it to null.
 */
package com.zenmero.ui.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zenmero.R;
import com.zenmero.bean.base.InvoiceTitleBean;
import com.zenmero.bean.response.InvoiceListResponseBean;
import com.zenmero.ui.view.deleteitem.BaseViewHolder;
import com.zenmero.util.LogUtils;

import java.util.ArrayList;
import java.util.List;

public class InvoiceListAdapter extends RecyclerView.Adapter {
    /**
     * refreshData replaces this list as a whole and removeData sets it to null, so getItemCount
     * has to treat null as empty.
     */
    private List<InvoiceTitleBean> mList;
    private LayoutInflater mInflater;
    public InvoiceListAdapter(Context ctx) {
        mList = new ArrayList<>();
        mInflater = LayoutInflater.from(ctx);
    }
    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new BaseViewHolder(mInflater.inflate(R.layout.item_invoice_top_info, parent, false));
    }
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        LogUtils.w("onBindViewHolder---执行");
        BaseViewHolder holderView = (BaseViewHolder)holder;
        final InvoiceTitleBean bean = mList.get(position);
        TextView titleView = (TextView) holderView.getView(R.id.tv_title_InvoiceListItem);
        View contentView = holderView.getView(R.id.ll_content_InvoiceListItem);
        TextView nameView = (TextView) holderView.getView(R.id.tv_name_InvoiceListItem);
        TextView numberView = (TextView) holderView.getView(R.id.tv_number_InvoiceListItem);
        View deleteView = holderView.getView(R.id.item_delete);
        // An empty title marks an entry row; every visibility is set in both branches because a
        // recycled holder may last have shown the other kind of row.
        if(TextUtils.isEmpty(bean.title)){
            titleView.setVisibility(View.GONE);
            contentView.setVisibility(View.VISIBLE);
            deleteView.setVisibility(View.VISIBLE);
            nameView.setText(bean.invoiceTitle);
            numberView.setText(bean.invoiceNo);
            // Personal entries hide the number line, and company entries show it again in case the
            // holder was last used for a personal entry.
            if(bean.isPersonal) {
                numberView.setVisibility(View.GONE);
            } else {
                numberView.setVisibility(View.VISIBLE);
            }
        } else {
            titleView.setVisibility(View.VISIBLE);
            contentView.setVisibility(View.GONE);
            deleteView.setVisibility(View.GONE);
            titleView.setText(bean.title);
        }
    }

    @Override
    public int getItemCount() {
        return mList == null ? 0 : mList.size();
    }



    /**
     * After removing the entry, the row just before the removed position is checked. If it is a
     * header and is now last, or is directly followed by another header, it is also removed.
     */
    public void removeItem(int position) {
        mList.remove(position);
        notifyItemRemoved(position);
        for (int i = 0; i < mList.size(); i++) {
            // Example with [单位 header, A, 个人 header, P]: removing 3 leaves size 3, so position
            // equals size and row 2 is a header, which is removed too, leaving [单位 header, A].
            // Removing 1 instead leaves rows 0 and 1 both headers, so row 0 is removed.
            if(position > 0 && position <= mList.size() && !TextUtils.isEmpty(mList.get(position - 1).title)) {
                if(position == mList.size()) {
                    mList.remove(position - 1);
                    notifyItemRemoved(position - 1);
                } else if(!TextUtils.isEmpty(mList.get(position).title)) {
                    mList.remove(position - 1);
                    notifyItemRemoved(position - 1);
                }
            }
        }
    }

    public void refreshData(InvoiceListResponseBean bean) {
        List<InvoiceTitleBean> tempList = new ArrayList<>();
        // RESPONSE and BODY are read without checks; each list is skipped when null or empty, so a
        // header is only added when it has entries below it.
        List<InvoiceListResponseBean.RESPONSEBean.BODYBean.CommonInvoiceListBean> tempCommonInvoiceList = bean.RESPONSE.BODY.commonInvoiceList;
        if (null != tempCommonInvoiceList && tempCommonInvoiceList.size() != 0) {
            tempList.add(new InvoiceTitleBean("单位"));
            for (int i = 0; i < tempCommonInvoiceList.size(); i++) {
                InvoiceListResponseBean.RESPONSEBean.BODYBean.CommonInvoiceListBean item = tempCommonInvoiceList.get(i);
                tempList.add(new InvoiceTitleBean(item));
            }
        }

        List<InvoiceListResponseBean.RESPONSEBean.BODYBean.PersonalListBean> tempPersonalList = bean.RESPONSE.BODY.personalList;
        if(null != tempPersonalList && tempPersonalList.size() != 0) {
            tempList.add(new InvoiceTitleBean("个人"));
            for (int i = 0; i < tempPersonalList.size(); i++) {
                InvoiceListResponseBean.RESPONSEBean.BODYBean.PersonalListBean item = tempPersonalList.get(i);
                tempList.add(new InvoiceTitleBean(item));
            }
        }
        // The built list replaces the old one rather than being merged, and the whole list is then
        // redrawn.
        mList = tempList;
        notifyDataSetChanged();
    }

    public InvoiceTitleBean getInvoiceInfo(int position) {
        return mList.get(position);
    }

    public void removeData() {
        mList = null;
        notifyDataSetChanged();
    }
}
