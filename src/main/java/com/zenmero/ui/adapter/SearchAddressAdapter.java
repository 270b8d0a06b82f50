/*
 * Shows address suggestions from a map search, with the suggestion key as the name and the city
 * plus district as the address line. Wherever the search keyword appears in the name, it is drawn
 * in the colour given to the constructor. setList and setKeyword both redraw every row, so
 * highlighting is recomputed whenever either one changes. A click listener set before rows are
 * created reports the tapped row's layout position.
 */
package com.zenmero.ui.adapter;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.baidu.mapapi.search.sug.SuggestionResult;
import com.zenmero.R;

import java.util.ArrayList;
import java.util.List;

public class SearchAddressAdapter extends RecyclerView.Adapter<SearchAddressAdapter.ViewHolder> {

    /**
     * Stays null until setList is called, and getItemCount counts null as zero rows. getmList
     * returns this same reference.
     */
    private List<SuggestionResult.SuggestionInfo> list;

    public List<SuggestionResult.SuggestionInfo> getmList() {
        return list;
    }

    private String keyword;
    private int color;

    /**
     * color is a colour int used for every keyword highlight span.
     */
    public SearchAddressAdapter(int color) {
        this.color = color;
    }

    private MyItemClickListener mItemClickListener;

    public void setOnItemClickListener(MyItemClickListener itemClickListener) {
        this.mItemClickListener = itemClickListener;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        // The row is inflated with the parent's context, and attachToRoot is false because
        // RecyclerView attaches the row itself.
        View v = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_layout_search_address_list, viewGroup, false);
        ViewHolder itemViewHolder = new ViewHolder(v, mItemClickListener);
        return itemViewHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        holder.nameTv.setText(list.get(position).key);
        // The address is the city followed directly by the district, with no separator between
        // them.
        holder.addressTv.setText(list.get(position).city + list.get(position).district);

        // 高亮名称中与关键字相同的部分
        String s = holder.nameTv.getText().toString().trim();
        // Highlighting runs only when both the keyword and the trimmed name are non-empty.
        // Otherwise the plain key set above stays as it is.
        if (!TextUtils.isEmpty(keyword) && !TextUtils.isEmpty(s)) {
            int length = keyword.length();
            // This local list holds the start offsets of matches and shadows the field list for
            // the rest of this block.
            List<Integer> list = new ArrayList<>();

            int now = 0;
            while (true) {
                int index = s.indexOf(keyword, now);
                if (index < 0) {
                    break;
                } else {
                    now += length;
                    list.add(index);
                }
            }

            // With no match the method returns and the name keeps the plain text set earlier.
            if (list.size() == 0) {
                return;
            }

            SpannableString pattern = new SpannableString(s);
            for (int j = 0; j < list.size(); j++) {
                Integer index = list.get(j);
                ForegroundColorSpan span = new ForegroundColorSpan(color);
                // Each match gets its own span object, and EXCLUSIVE_EXCLUSIVE stops the colour
                // from spreading to text inserted at either edge. For the name "Central Park" and
                // the keyword "Park", the span covers offsets 8 to 12.
                pattern.setSpan(span, index, index + length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
            holder.nameTv.setText(pattern);
        }
    }

    @Override
    public int getItemCount() {
        // Null is reported as an empty list, which covers the time before setList is called.
        return list == null ? 0 : list.size();
    }

    /**
     * The caller's list is held as is, and the whole list is redrawn.
     */
    public void setList(List<SuggestionResult.SuggestionInfo> list) {
        this.list = list;
        notifyDataSetChanged();
    }

    public void setKeyword(String keyword) {
        // trim throws on a null keyword, so callers must pass a string. Trimming keeps leading and
        // trailing spaces out of the matching, and the redraw applies the new highlighting to
        // every visible row.
        this.keyword = keyword.trim();
        notifyDataSetChanged();
    }

    class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        @BindView(R.id.tv_name_SearchAddressListItem)
        TextView nameTv;
        @BindView(R.id.tv_address_SearchAddressListItem)
        TextView addressTv;
        private MyItemClickListener mListener;
        public ViewHolder(View v, MyItemClickListener listener) {
            super(v);
            mListener=listener;
            v.setOnClickListener(this);
            ButterKnife.bind(this, v);
        }

        @Override
        public void onClick(View v) {
            if (mListener != null) {
                mListener.onItemClick(v,getLayoutPosition());
            }
        }
    }

    public interface MyItemClickListener{
        public void onItemClick(View view , int postion);
    }
}
