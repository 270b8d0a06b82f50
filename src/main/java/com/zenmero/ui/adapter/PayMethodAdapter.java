/*
 * Lists payment methods in a RecyclerView, with one text row per PayMethodBean and a marker shown
 * only on the entry flagged as selected. Callers pass the data with setList and a click listener
 * with setOnItemClickListener. The listener must be set before rows are created, because
 * onCreateViewHolder copies it into each new ItemViewHolder. That holder reports a tap on the
 * whole row together with the row's layout position.
 */
package com.zenmero.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zenmero.R;
import com.zenmero.bean.PayMethodBean;

import java.util.ArrayList;
import java.util.List;

public class PayMethodAdapter extends RecyclerView.Adapter {

    private Context mContext;
    private MyItemClickListener mItemClickListener;
    /**
     * Starts as an empty list, so getItemCount and onBindViewHolder work before setList is ever
     * called.
     */
    private List<PayMethodBean> mList = new ArrayList<>();

    public PayMethodAdapter(Context context) {
        mContext = context;
    }

    /**
     * A null argument is ignored and the current list is kept. Otherwise the caller's list object
     * itself is held, not a copy of it.
     */
    public void setList(List<PayMethodBean> list) {
        if (list != null) {
            mList = list;
        }
    }



    @Override
    public int getItemViewType(int position) {
        // Every row uses the same layout, so a single view type of 0 covers all positions.
        return 0;
    }

    // 给RecyclerView条目设置点击事件留出的接口
    public void setOnItemClickListener(MyItemClickListener itemClickListener) {
        this.mItemClickListener = itemClickListener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the inflated row to parent itself.
        View itemView = LayoutInflater.from(mContext).inflate(R.layout.item_popup_window_pay_type, parent, false);
        return new ItemViewHolder(itemView, mItemClickListener);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ItemViewHolder itemHolder = (ItemViewHolder) holder;
        PayMethodBean bean = mList.get(position);
        itemHolder.text.setText(bean.title);
        // Both branches set the marker's visibility because holders are recycled. GONE removes the
        // marker's space on unselected rows, where INVISIBLE would only hide it.
        if (bean.selected) {
            itemHolder.redMarkImg.setVisibility(View.VISIBLE);
        } else {
            itemHolder.redMarkImg.setVisibility(View.GONE);
        }
    }

    @Override
    public int getItemCount() {
        return mList == null ? 0 : mList.size();
    }

    public class ItemViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        private MyItemClickListener mListener;
        @BindView(R.id.text)
        TextView text;
        @BindView(R.id.red_mark_img)
        LinearLayout redMarkImg;
        public ItemViewHolder(View itemView, MyItemClickListener listener) {
            super(itemView);
            mListener = listener;
            // The listener sits on the whole row view, so a tap anywhere in the row reaches
            // onClick.
            itemView.setOnClickListener(this);
            ButterKnife.bind(this, itemView);
        }

        @Override
        public void onClick(View v) {
            if (mListener != null) {
                // The reported position is the layout position, which matches the index into the
                // list given to setList.
                mListener.onItemClick(v, getLayoutPosition());
            }
        }
    }

    public interface MyItemClickListener {
        void onItemClick(View view, int postion);
    }
}
