/*
 * Feeds a list of strings to a RecyclerView, shows the check icon on the row at checkPosition and
 * reports row clicks to a BottomListDialog.OnItemClickListener. refreshData swaps the list and the
 * checked index, then redraws every row. Binding stores each row's position as its view tag, and
 * the shared click listener reads the tag back to look up the clicked string.
 */
package com.zenmero.ui.dialog.bottomlistdialog;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.zenmero.R;

import java.util.List;

public class BottomDialogAdapter extends  RecyclerView.Adapter<BottomDialogAdapter.ViewHolder>{
    private List<String> data;
    /**
     * -1 matches no position, so no row shows the check icon until refreshData passes an index in
     * range.
     */
    private int checkPosition = -1;
    private BottomListDialog.OnItemClickListener mOnItemClickListener;

    public void refreshData(List<String> list, int checkPosition){
        this.data = list;
        this.checkPosition = checkPosition;
        notifyDataSetChanged();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = View.inflate(parent.getContext(), R.layout.item_select_dialog, null);
        view.setOnClickListener(new ItemClickListener());
        // Inflating with a null parent leaves the item without layout params, so they are set here
        // to make each row span the full width.
        view.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        String s = data.get(position);
        holder.itemTv.setText(s);
        // The tag is rewritten on every bind because recycled views move between positions, and
        // ItemClickListener depends on it.
        holder.itemView.setTag(position);
        if(checkPosition == position){
            holder.itemIv.setVisibility(View.VISIBLE);
        }else{
            holder.itemIv.setVisibility(View.GONE);
        }
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so the adapter can be attached before any data arrives.
        return data == null ? 0: data.size();
    }

    public void setOnItemClickListener(BottomListDialog.OnItemClickListener onItemClickListener){
        this.mOnItemClickListener = onItemClickListener;
    }

    private class ItemClickListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            if(mOnItemClickListener != null){
                int position = (int) v.getTag();
                mOnItemClickListener.onItemClick(position, data.get(position));
            }
        }
    }

    class ViewHolder extends RecyclerView.ViewHolder{

        TextView itemTv;
        ImageView itemIv;

        public ViewHolder(View itemView) {
            super(itemView);
            itemTv = itemView.findViewById(R.id.tv_itemText_selectItemDialog);
            itemIv = itemView.findViewById(R.id.iv_itemSelector_selectItemDialog);
        }
    }
}
