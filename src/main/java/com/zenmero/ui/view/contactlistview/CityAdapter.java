package com.zenmero.ui.view.contactlistview;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.SectionIndexer;
import android.widget.TextView;

import java.util.List;

/**
 * 城市列表适配器. Cities are shown in list order, grouped by their index letter; the first city of
 * each group shows the letter above it.
 * The row layout is a ViewGroup whose child 0 is the letter TextView and child 1 the city name
 * TextView. The current city's name view is selected, so the layout's selector marks it.
 */
public class CityAdapter extends ArrayAdapter<ContactItemInterface> implements SectionIndexer {
    private final int resource;
    private final LayoutInflater inflater;
    /** 索引字母，按首次出现的顺序 */
    private final String[] sections;
    /** 当前城市 */
    private String cityName;

    public CityAdapter(Context context, int resource, List<ContactItemInterface> objects, String[] sections) {
        super(context, resource, objects);
        this.resource = resource;
        this.sections = sections;
        inflater = LayoutInflater.from(context);
    }

    public void setCityName(String cityName) {
        this.cityName = cityName;
        notifyDataSetChanged();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewGroup itemView = (ViewGroup) convertView;
        if (itemView == null) {
            itemView = (ViewGroup) inflater.inflate(resource, parent, false);
        }
        TextView indexTv = (TextView) itemView.getChildAt(0);
        TextView nameTv = (TextView) itemView.getChildAt(1);

        ContactItemInterface item = getItem(position);
        String index = item.getItemForIndex();
        // The letter shows only where a new group starts.
        if (position == 0 || !TextUtils.equals(index, getItem(position - 1).getItemForIndex())) {
            indexTv.setVisibility(View.VISIBLE);
            indexTv.setText(index);
        } else {
            indexTv.setVisibility(View.GONE);
        }
        nameTv.setText(item.getDisplayInfo());
        nameTv.setSelected(TextUtils.equals(item.getDisplayInfo(), cityName));
        return itemView;
    }

    @Override
    public Object[] getSections() {
        return sections;
    }

    /**
     * The first position whose letter is the given section's, 0 if none.
     */
    @Override
    public int getPositionForSection(int sectionIndex) {
        int count = getCount();
        for (int i = 0; i < count; i++) {
            if (TextUtils.equals(sections[sectionIndex], getItem(i).getItemForIndex())) {
                return i;
            }
        }
        return 0;
    }

    @Override
    public int getSectionForPosition(int position) {
        String index = getItem(position).getItemForIndex();
        for (int i = 0; i < sections.length; i++) {
            if (TextUtils.equals(sections[i], index)) {
                return i;
            }
        }
        return 0;
    }
}
