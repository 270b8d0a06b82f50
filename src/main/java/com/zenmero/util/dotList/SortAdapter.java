/*
 * checkedPosition starts at 0 and changes only through setCheckedPosition, which redraws every
 * row. Each SortHolder compares its bound position with checkedPosition in bindHolder to choose
 * its colours, so the highlight always follows the latest checked position.
 */
package com.zenmero.util.dotList;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;
import android.widget.TextView;

import com.zenmero.R;

import java.util.List;

/**
 * Left list of the store page: one row per area name. The checked row (the first at start) has a
 * white background and blue text, the others grey with dark text.
 */
public class SortAdapter extends RvAdapter<String> {

    private int checkedPosition;

    public SortAdapter(Context context, List<String> list, RvListener listener) {
        super(context, list, listener);
    }

    public void setCheckedPosition(int checkedPosition) {
        this.checkedPosition = checkedPosition;
        // Rebinding all rows repaints both the previously checked row and the newly checked one.
        notifyDataSetChanged();
    }

    @Override
    protected RvHolder getHolder(View view, int viewType) {
        return new SortHolder(view, viewType, listener);
    }

    @Override
    protected int getLayoutId(int viewType) {
        return R.layout.item_sort_list;
    }

    private class SortHolder extends RvHolder<String> {

        private TextView tvName;

        SortHolder(View itemView, int viewType, RvListener listener) {
            super(itemView, viewType, listener);
            // The text view is looked up once per holder and reused on every rebind.
            tvName = (TextView) itemView.findViewById(R.id.tv_sort);
        }

        @Override
        public void bindHolder(String name, int position) {
            Resources res = itemView.getResources();
            boolean checked = position == checkedPosition;
            tvName.setText(name);
            // Marking the row selected also lets any state-based drawables in item_sort_list
            // react, in addition to the colours set below.
            itemView.setSelected(checked);
            itemView.setBackgroundColor(res.getColor(checked ? R.color.white : R.color.gray_f3f4f9));
            tvName.setTextColor(res.getColor(checked ? R.color.blue_3c8ced : R.color.black_343c60));
        }
    }
}
