/*
 * Shows a store list grouped by area, where each area is a header row followed by the rows of its
 * stores. setData flattens the area list into one list of StoreDataBean, in which isStore tells
 * the two kinds apart. getItemViewType maps that flag to view type 0 (header) or 1 (store), and
 * onCreateViewHolder builds a matching row. onBindViewHolder stores each row's position as the
 * view's tag, and ItemListener reads that tag back on a click. Only clicks on store rows reach the
 * listener set through setOnItemListener.
 */
package com.zenmero.ui.adapter;

import android.content.Context;
import android.content.res.Resources;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.TextView;

import com.zenmero.R;
import com.zenmero.bean.adapterbean.StoreDataBean;
import com.zenmero.bean.bean_old.DataBean;
import com.zenmero.ui.view.BaseTextView;

import java.util.ArrayList;
import java.util.List;

/**
 * 网点列表 RecyclerView 的数据适配器
 */
public class StoreListAdapter extends RecyclerView.Adapter<StoreListAdapter.ViewHolder> {

    /**
     * Stays null until setOnItemListener is called, and clicks are then dropped; it receives
     * positions in the flattened list, header rows included.
     */
    private AdapterView.OnItemClickListener onItemClickListener;
    /**
     * Null until setData runs, so getItemCount reports 0 before that.
     */
    private List<StoreDataBean> data;

    /**
     * 获取 ViewHolder 通过 item 的 view
     */
    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        ViewHolder viewHolder;
        // View type 0 comes from getItemViewType for header rows and gets a plain text view; every
        // other type gets the inflated store layout.
        if (viewType == 0) {
            BaseTextView view = createAreaTv(parent.getContext());
            viewHolder = new ViewHolder(view);
        } else {
            View view = View.inflate(parent.getContext(), R.layout.item_layout_store_list, null);
            // Inflating with a null parent leaves the view without layout params, so full width
            // and content height are set here.
            RecyclerView.LayoutParams params = new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT,
                    RecyclerView.LayoutParams.WRAP_CONTENT);
            view.setLayoutParams(params);
            viewHolder = new ViewHolder(view);
        }
        return viewHolder;
    }

    /**
     * 创建 区域分类 item
     */
    private BaseTextView createAreaTv(Context context) {
        Resources resources = context.getResources();
        BaseTextView baseTextView = new BaseTextView(context);
        // getDimensionPixelSize already gives pixels, so the size is applied in px, not sp, to
        // avoid scaling it a second time.
        baseTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX, resources.getDimensionPixelSize(R.dimen.x30));
        baseTextView.setTextColor(resources.getColor(R.color.black_343c60));
        baseTextView.setGravity(Gravity.CENTER_VERTICAL);
        final int leftPadding = resources.getDimensionPixelSize(R.dimen.x15);
        baseTextView.setPadding(leftPadding, 0, 0, 0);
        baseTextView.setBackgroundResource(R.color.gray_f3f4f9);
        final int textViewHeight = resources.getDimensionPixelSize(R.dimen.x100);
        RecyclerView.LayoutParams params = new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT,
                textViewHeight);
        baseTextView.setLayoutParams(params);
        return baseTextView;
    }

    /**
     * 绑定数据
     */
    @Override
    public void onBindViewHolder(ViewHolder viewHolder, int position) {
        StoreDataBean storeDataBean = data.get(position);
        // The tag is rewritten on every bind, so after a rebind or notifyDataSetChanged a click
        // still resolves to the row's current index in data.
        viewHolder.itemView.setTag(position);

        // Header rows are bare text views whose store fields the ViewHolder did not find, so they
        // set only their own text.
        if (storeDataBean.isStore) {
            viewHolder.storeNameTv.setText(storeDataBean.name);
            viewHolder.storeAddressTv.setText(storeDataBean.address);
            viewHolder.rangeTv.setText(storeDataBean.range);
        } else {
            ((TextView) viewHolder.itemView).setText(storeDataBean.name);
        }
    }

    /**
     * 获取数据集的大小
     */
    @Override
    public int getItemCount() {
        return data == null ? 0 : data.size();
    }

    /**
     * 获取不同 item 的 ViewType
     */
    @Override
    public int getItemViewType(int position) {
        // Has to stay in step with onCreateViewHolder: 1 for store rows, 0 for area headers.
        return data.get(position).isStore ? 1 : 0;
    }

    public void setData(List<DataBean.RESPONSEBean.BODYBean.AreaListBean> areaList) {
        // The new list is built in full and then replaces data by reference, so a bind never sees
        // a half-built list.
        List<StoreDataBean> newData = new ArrayList<>();
        for (int i = 0; i < areaList.size(); i++) {
            DataBean.RESPONSEBean.BODYBean.AreaListBean areaListBean = areaList.get(i);
            List<DataBean.RESPONSEBean.BODYBean.AreaListBean.StoreListBean> storeList = areaListBean.getStoreList();

            // 添加 网点分类 item
            newData.add(new StoreDataBean(false, areaListBean.getId(), areaListBean.getName(), null));
            // 添加 网点 item
            for (int j = 0; j < storeList.size(); j++) {
                DataBean.RESPONSEBean.BODYBean.AreaListBean.StoreListBean storeListBean = storeList.get(j);
                // Each store row also keeps the name of its area as the last constructor argument.
                final StoreDataBean storeDataBean = new StoreDataBean(true, storeListBean.getId(), storeListBean.getName(),
                        storeListBean.getAddress(), areaListBean.getName());
                storeDataBean.range = storeListBean.getRange();
                storeDataBean.position = storeListBean.getPosition();
                storeDataBean.phone = storeListBean.getServiceNum();
                newData.add(storeDataBean);
            }
        }
        data = newData;

        notifyDataSetChanged();
    }

    /**
     * 根据 网点分类 名称，获取 网点分类 item 的下标
     */
    public int getItemIndexByName(String name) {
        for (int i = 0; i < data.size(); i++) {
            StoreDataBean storeDataBean = data.get(i);
            // Only header rows are compared, and TextUtils.equals accepts null on either side; if
            // no header matches, the loop ends and 0 is returned, which is also the index of the
            // first row.
            if (!storeDataBean.isStore && TextUtils.equals(name, storeDataBean.name))
                return i;
        }
        return 0;
    }

    public StoreDataBean getStoreByPosition(int position) {
        // The position counts header rows, so it must come from the same flattened list the
        // adapter shows.
        return data.get(position);
    }

    /**
     * 设置 item 点击监听
     */
    public void setOnItemListener(AdapterView.OnItemClickListener listener) {
        onItemClickListener = listener;
    }

    /**
     * item 的 view
     */
    class ViewHolder extends RecyclerView.ViewHolder {
        BaseTextView storeNameTv;
        BaseTextView storeAddressTv;
        BaseTextView rangeTv;

        public ViewHolder(View itemView) {
            super(itemView);
            // For a header row these lookups find nothing and the fields stay null, which is why
            // onBindViewHolder casts itemView instead.
            storeNameTv = (BaseTextView) itemView.findViewById(R.id.tv_name_StoreListItem);
            storeAddressTv = (BaseTextView) itemView.findViewById(R.id.tv_address_StoreListItem);
            rangeTv = (BaseTextView) itemView.findViewById(R.id.tv_range_StoresListItem);
            itemView.setOnClickListener(new ItemListener());
        }
    }

    /**
     * item 点击事件
     */
    private class ItemListener implements View.OnClickListener {

        @Override
        public void onClick(View view) {
            int position = (int) view.getTag();
            StoreDataBean storeDataBean = data.get(position);
            // Clicks on area headers are swallowed here, so the listener only ever sees store
            // rows.
            if (!storeDataBean.isStore)
                return;

            // The listener gets no parent view and an id of 0; only the view and position carry
            // data.
            if (onItemClickListener != null)
                onItemClickListener.onItemClick(null, view, position, 0);
        }
    }
}
