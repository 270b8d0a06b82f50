/*
 * Displays a list of RightBean items as two kinds of rows: title rows showing only the name, and
 * content rows showing name and address. Each item's isTitle flag picks view type 0 or 1. That
 * type then picks the layout and which text views the holder looks up. So the type numbers in
 * getItemViewType, getLayoutId, the holder constructor and bindHolder must stay in step.
 */
package com.zenmero.util.dotList;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.zenmero.R;
import com.zenmero.bean.bean_old.RightBean;

import java.util.List;

public class ClassifyDetailAdapter extends RvAdapter<RightBean> {

    public ClassifyDetailAdapter(Context context, List<RightBean> list, RvListener listener) {
        super(context, list, listener);
    }

    // 0 为标题，1 为内容
    @Override
    public int getItemViewType(int position) {
        return list.get(position).isTitle() ? 0 : 1;
    }

    @Override
    protected RvHolder getHolder(View view, int viewType) {
        return new ClassifyHolder(view, viewType, listener);
    }

    @Override
    protected int getLayoutId(int viewType) {
        return viewType == 0 ? R.layout.item_title : R.layout.item_classify_detail;
    }

    public class ClassifyHolder extends RvHolder<RightBean> {

        TextView tvTitle,seriesName,seriesAddr;

        public ClassifyHolder(View view, int viewType, RvListener listener) {
            super(view, viewType, listener);
            // Only the views of the inflated layout are looked up; the fields of the other type
            // stay null for this holder.
            switch (viewType){
                case 0:
                    tvTitle = (TextView) view.findViewById(R.id.tv_title);
                    break;
                case 1:
                    seriesName = (TextView)view.findViewById(R.id.series_name);
                    seriesAddr = (TextView)view.findViewById(R.id.series_addr);
                    break;
            }
        }

        @Override
        public void bindHolder(RightBean rightBean, int position) {
            // Writing to a view of the other type would hit a null field, so this branch must
            // match the type the holder was built with.
            switch (ClassifyDetailAdapter.this.getItemViewType(position)){
                case 0:
                    tvTitle.setText(rightBean.getName());
                    break;
                case 1:
                    seriesName.setText(rightBean.getName());
                    seriesAddr.setText(rightBean.getAddress());
                    break;
            }
        }
    }
}
