package com.zenmero.util.dotList;

import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Row holder of an RvAdapter: a tap on the row reports the row view's id and position to the
 * listener (not while the row is being removed); subclasses fill the row in bindHolder.
 */
public abstract class RvHolder<T> extends RecyclerView.ViewHolder {

    public RvHolder(View itemView, int viewType, final RvListener listener) {
        super(itemView);
        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int position = getAdapterPosition();
                if (listener != null && position != RecyclerView.NO_POSITION) {
                    listener.onItemClick(v.getId(), position);
                }
            }
        });
    }

    public abstract void bindHolder(T t, int position);
}
