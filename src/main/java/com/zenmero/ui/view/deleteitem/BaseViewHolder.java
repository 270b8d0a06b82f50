/*
 * Caches a row's child views by id in a SparseArray, so findViewById runs once per id for each
 * holder. setText returns the holder, so calls can be chained.
 */
package com.zenmero.ui.view.deleteitem;

import android.support.v7.widget.RecyclerView;
import android.util.SparseArray;
import android.view.View;
import android.widget.TextView;

/**
 * ViewHolder that finds a row's child views by id and keeps them for the next bind.
 */
public class BaseViewHolder extends RecyclerView.ViewHolder {
    private final SparseArray<View> views = new SparseArray<>();

    public BaseViewHolder(View itemView) {
        super(itemView);
    }

    @SuppressWarnings("unchecked")
    public <T extends View> T getView(int viewId) {
        View view = views.get(viewId);
        // An id that is not found is searched for again on every call, because the stored null
        // reads back as null.
        if (view == null) {
            view = itemView.findViewById(viewId);
            views.put(viewId, view);
        }
        // The cast is unchecked, so a wrong view type only fails where the caller uses the result,
        // for example in setText, which needs a TextView.
        return (T) view;
    }

    public BaseViewHolder setText(int viewId, CharSequence text) {
        TextView textView = getView(viewId);
        textView.setText(text);
        return this;
    }
}
