/*
 * Shows a list of strings as single-line centred text rows built in code, and highlights one
 * selected row through the view's selected state and a selector background. Each row carries its
 * position as a tag, and a shared click handler uses it to move the selection and forward the
 * click to an AdapterView.OnItemClickListener.
 */
package com.zenmero.ui.adapter;

import android.content.Context;
import android.content.res.Resources;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

import com.zenmero.R;
import com.zenmero.ui.view.BaseTextView;

import java.util.List;

public class AreaListAdapter extends RecyclerView.Adapter<AreaListAdapter.ViewHolder> {

    /**
     * Starts at 0, so the first row is highlighted until changed; setData does not reset it.
     */
    private int selectedIndex;

    List<String> data;

    public void setData(List<String> data) {
        this.data = data;
        notifyDataSetChanged();
    }

    @Override
    public AreaListAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Context context = parent.getContext();
        Resources resources = context.getResources();
        BaseTextView noGrabbleBaseTextView = new BaseTextView(context);
        noGrabbleBaseTextView.setSingleLine();
        noGrabbleBaseTextView.setGravity(Gravity.CENTER);
        noGrabbleBaseTextView.setTextColor(resources.getColor(R.color.black_343c60));
        noGrabbleBaseTextView.setBackgroundResource(R.drawable.selector_gray_white);
        // Row height comes from a dimension resource; width fills the list.
        int itemHeight = resources.getDimensionPixelSize(R.dimen.x130);
        noGrabbleBaseTextView.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, itemHeight));

        ViewHolder viewHolder = new ViewHolder(noGrabbleBaseTextView);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        holder.textView.setText(data.get(position));
        // The position tag is rewritten on every bind because holders are recycled, and
        // ItemListener reads it to know which row was tapped.
        holder.textView.setTag(position);
        // The selected state drives the selector_gray_white background of the row.
        holder.itemView.setSelected(position == selectedIndex);
    }

    @Override
    public int getItemCount() {
        return data == null ? 0 : data.size();
    }

    public String getItem(int position) {
        return data.get(position);
    }

    /**
     * Linear search where the first equal entry wins; with no match, the selection and display
     * stay unchanged. data must already be set, since data.size() is read directly.
     */
    public void setSelectedItem(String quantityLimit) {
        for (int i = 0; i < data.size(); i++) {
            if (TextUtils.equals(quantityLimit, data.get(i))) {
                selectedIndex = i;
                notifyDataSetChanged();
                return;
            }
        }
    }

    public void setSelectedItemFirst() {
        // Returning on an empty list keeps index 0 from being set with no row to match it.
        if (getItemCount() == 0) {
            return;
        }
        selectedIndex = 0;
        notifyDataSetChanged();
    }

    private AdapterView.OnItemClickListener onItemClickListener;

    public void setOnItemClickListener(AdapterView.OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        BaseTextView textView;

        public ViewHolder(View itemView) {
            super(itemView);
            textView = (BaseTextView) itemView;
            // Each holder gets its own listener, but all of them act on this adapter's shared
            // selectedIndex.
            textView.setOnClickListener(new ItemListener());
        }
    }

    private class ItemListener implements View.OnClickListener {

        @Override
        public void onClick(View v) {
            int position = (Integer) v.getTag();
            selectedIndex = position;
            // A full refresh redraws both the previously selected row and the new one.
            notifyDataSetChanged();
            if (onItemClickListener != null) {
                // The parent is passed as null and the id as 0, so listeners must rely only on the
                // view and position.
                onItemClickListener.onItemClick(null, v, position, 0L);
            }
        }
    }
}
