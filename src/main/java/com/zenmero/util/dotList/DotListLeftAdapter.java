/*
 * Lists the area names of a DataBean reply, one row per area. refreshData swaps the whole reply
 * and redraws. Until it is called the count is zero, so binding never touches the null data.
 */
package com.zenmero.util.dotList;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zenmero.R;
import com.zenmero.bean.bean_old.DataBean;
import com.zenmero.util.LogUtils;

public class DotListLeftAdapter extends RecyclerView.Adapter<DotListLeftAdapter.ViewHolder> {

    private DataBean data;

    public DotListLeftAdapter() {

    }

    public void refreshData(DataBean data) {
        this.data = data;
        notifyDataSetChanged();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflating with a null parent gives the row no layout parameters from the RecyclerView.
        View view = View.inflate(parent.getContext(), R.layout.item_sort_list, null);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // Each row reads the area at the same index, so rows follow the reply's area order.
        DataBean.RESPONSEBean.BODYBean.AreaListBean bean = data.getRESPONSE().getBODY().getAreaList().get(position);
        LogUtils.w("设置名字：" + bean.getName());
        holder.nameTv.setText(bean.getName());
    }

    @Override
    public int getItemCount() {
        if (null == data) {
            return 0;
        }
        return data.getRESPONSE().getBODY().getAreaList().size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        TextView nameTv;
        public ViewHolder(View itemView) {
            super(itemView);
            nameTv = (TextView)itemView.findViewById(R.id.tv_sort);
        }

    }
}
