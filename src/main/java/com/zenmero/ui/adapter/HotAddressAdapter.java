/*
 * Lists hot areas two per row. Row p shows element 2p on the left and element 2p+1 on the right,
 * and the row count is half the list size rounded up. A tap on either half records that side in a
 * shared tag, "0" for left or "1" for right. It then dispatches through the holder, which passes
 * the row position and the tag to the listener. That listener is captured when the holder is
 * created, so it must be set first.
 */
package com.zenmero.ui.adapter;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zenmero.R;
import com.zenmero.bean.response.HotAreaListResponseBean;
import com.zenmero.ui.view.BaseTextView;
import com.zenmero.util.LogUtils;

import java.util.List;

/**
 * 热门地址列表适配器
 */

public class HotAddressAdapter extends RecyclerView.Adapter<HotAddressAdapter.ViewHolder> {


    private MyItemClickListener mItemClickListener;
    private List<HotAreaListResponseBean.RESPONSEBean.BODYBean.AreaListBean> data;
    /**
     * Shared by all rows. It holds the side of the most recent half-tap and is written just before
     * dispatch, so the listener reads it in the same call. A tap on the whole row passes whatever
     * value is left over, null before the first half-tap.
     */
    private String tag;

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_layout_hot_address_list, parent, false);
        ViewHolder vh = new ViewHolder(v, mItemClickListener);

        return vh;
    }

    /**
     * Returns the list itself. The element behind a click is at position*2 for tag "0" and at
     * position*2+1 for tag "1"; row 2 with tag "1", for example, is element 5.
     */
    public List<HotAreaListResponseBean.RESPONSEBean.BODYBean.AreaListBean> getData(){
        return data;
    }

    @Override
    public void onBindViewHolder(@NonNull final ViewHolder holder, int position) {
        // 每行显示两个地址：左侧为偶数下标，右侧为奇数下标
        holder.leftText.setText(data.get(position * 2).name);
        holder.left.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                tag = "0";
                holder.onClick(view);
            }
        });

        // With 5 elements there are 3 rows. The last row is position 2, 5 % 2 is 1, so its right
        // half is hidden and only element 4 shows. With 4 elements, row 1 shows elements 2 and 3.
        int size = data.size();
        if (position == getItemCount() - 1 && size % 2 != 0) {
            // INVISIBLE rather than GONE keeps the empty half's space, so the left half keeps the
            // same width as in other rows.
            holder.right.setVisibility(View.INVISIBLE);
        } else {
            holder.right.setVisibility(View.VISIBLE);
            holder.rightText.setText(data.get(position * 2 + 1).name);
        }
        holder.right.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                tag = "1";
                holder.onClick(view);
            }
        });

    }

    /**
     * data.size() is logged straight away, so a null argument throws NullPointerException here.
     */
    public void setData(List<HotAreaListResponseBean.RESPONSEBean.BODYBean.AreaListBean> data) {
        this.data = data;
        LogUtils.w("data.size:" + data.size());
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        if (data == null || data.size() == 0) {
            return 0;
        }
        // Rounds up: 5 elements give 3 rows and 4 elements give 2.
        return (data.size() + 1) / 2;
    }

    public void setOnItemClickListener(MyItemClickListener mItemClickListener) {
        this.mItemClickListener = mItemClickListener;
    }

    public interface MyItemClickListener {
        void onItemClick(View view, int postion, String tag);
    }

    class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        @BindView(R.id.left_text)
        BaseTextView leftText;
        @BindView(R.id.left)
        LinearLayout left;
        @BindView(R.id.right_text)
        BaseTextView rightText;
        @BindView(R.id.right)
        LinearLayout right;

        private MyItemClickListener mListener;

        public ViewHolder(View v, MyItemClickListener listener) {
            super(v);
            // The whole-row click uses this same holder's onClick, so it reaches the listener with
            // the shared tag as it stands.
            mListener = listener;
            //设置条目的点击监听
            v.setOnClickListener(this);
            ButterKnife.bind(this, v);
        }

        @Override
        public void onClick(View view) {
            if (mListener != null) {
                // getLayoutPosition is the row index, not an index into data; the tag says which
                // of the row's two elements was tapped.
                mListener.onItemClick(view, getLayoutPosition(), tag);
            }
        }
    }
}
