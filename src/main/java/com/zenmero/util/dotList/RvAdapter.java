/*
 * onCreateViewHolder inflates the layout that getLayoutId names for the view type and hands the
 * view to getHolder. onBindViewHolder then passes the list item and its position to the holder's
 * bindHolder.
 */
package com.zenmero.util.dotList;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

/**
 * List adapter where subclasses give the layout and the holder per view type; rows are bound from
 * list and row taps go to listener.
 */
public abstract class RvAdapter<T> extends RecyclerView.Adapter<RvHolder> {

    protected List<T> list;
    protected RvListener listener;
    private final Context context;

    public RvAdapter(Context context, List<T> list, RvListener listener) {
        this.context = context;
        this.list = list;
        this.listener = listener;
    }

    @Override
    public RvHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Passing parent with attachToRoot false gives the row layout params from the list, while
        // RecyclerView attaches the view itself.
        View view = LayoutInflater.from(context).inflate(getLayoutId(viewType), parent, false);
        return getHolder(view, viewType);
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onBindViewHolder(RvHolder holder, int position) {
        holder.bindHolder(list.get(position), position);
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so no row is ever bound from it.
        return list == null ? 0 : list.size();
    }

    protected abstract RvHolder getHolder(View view, int viewType);

    protected abstract int getLayoutId(int viewType);
}
