/*
 * Shows car types as a single-choice list, with an "all" entry put at index 0 on each setNewData.
 * setNewData prepends that entry already selected. convert mirrors each bean's isSelected onto its
 * row and tags the row with the bean. A tap reads that tag, moves the selection to the tapped
 * bean, reports it to the hosting ChooseCarListActivity and redraws every row.
 */
package com.zenmero.ui.adapter;

import android.support.annotation.Nullable;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zenmero.R;
import com.zenmero.bean.response.FilterResponseBean;
import com.zenmero.ui.activity.ChooseCarListActivity;
import com.zenmero.ui.view.BaseTextView;

import java.util.ArrayList;
import java.util.List;

public class ChooseCarTypeAdapter extends BaseQuickAdapter<FilterResponseBean.RESPONSEBean.BODYBean.TypeBean, ChooseCarTypeAdapter.ViewHolder> {

    public ChooseCarTypeAdapter() {
        super(R.layout.item_layout_choose_car_type_list, null);
    }

    @Override
    protected void convert(ViewHolder helper, FilterResponseBean.RESPONSEBean.BODYBean.TypeBean item) {
        // The tag links the recycled row to the bean it now shows, and ItemListener reads it back
        // to know which bean was tapped.
        helper.itemView.setSelected(item.isSelected);
        helper.itemView.setTag(item);
        helper.setText(R.id.tv_title_ChooseCarTypeListItem, item.name);
    }

    class ViewHolder extends BaseViewHolder {

        @BindView(R.id.tv_title_ChooseCarTypeListItem)
        BaseTextView titleTv;
        @BindView(R.id.tv_remark_ChooseCarTypeListItem)
        BaseTextView remarkTv;

        public ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
            view.setOnClickListener(new ItemListener());
        }
    }

    private class ItemListener implements View.OnClickListener {

        @Override
        public void onClick(View v) {
            // Tapping the row that is already selected does nothing, so refreshData is not called
            // again for the same type.
            if (v.isSelected()) {
                return;
            }
            List<FilterResponseBean.RESPONSEBean.BODYBean.TypeBean> data = getData();
            for (int i = 0; i < data.size(); i++) {
                FilterResponseBean.RESPONSEBean.BODYBean.TypeBean bean = data.get(i);
                // Comparison is by identity with the row's tag, so only the tapped row's bean
                // becomes selected and every other bean is cleared. For example, with data [all,
                // A, B] and all selected, tapping B gives all=false, A=false, B=true, and
                // refreshData(B) runs once.
                bean.isSelected = bean == v.getTag();
                // The row's context is cast to ChooseCarListActivity, so a click anywhere else
                // ends in a ClassCastException.
                if (bean.isSelected) {
                    ((ChooseCarListActivity) v.getContext()).refreshData(bean);
                }
            }
            notifyDataSetChanged();
        }
    }

    @Override
    public void setNewData(@Nullable List<FilterResponseBean.RESPONSEBean.BODYBean.TypeBean> data) {
        FilterResponseBean.RESPONSEBean.BODYBean.TypeBean typeBean = new FilterResponseBean.RESPONSEBean.BODYBean.TypeBean();
        typeBean.name = "全部";
        typeBean.isSelected = true;
        if (data == null) {
            data = new ArrayList<>();
        }
        // The entry goes into the caller's list itself, or into a fresh list when null is passed.
        // The caller's list therefore also gains it at index 0, and an unmodifiable list would
        // throw here.
        data.add(0, typeBean);
        super.setNewData(data);
    }
}
