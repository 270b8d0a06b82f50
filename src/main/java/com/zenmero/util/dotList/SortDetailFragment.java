/*
 * setList and setListener must be called before onCreateView, which builds the rows once from
 * areaList. createRows flattens the areas into RightBean rows tagged with their area index, and
 * rowStores records which store sits at each row so RowListener can map a tap back to it.
 * ItemHeaderDecoration reads the same rows, and setData only scrolls once the view exists.
 */
package com.zenmero.util.dotList;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.zenmero.bean.bean_old.DataBean;
import com.zenmero.bean.bean_old.RightBean;

import java.util.ArrayList;
import java.util.List;

/**
 * Right list of the store page: for each area a title row followed by its stores. Tapping a
 * store returns it through DotList.goBackPage; scrolling into another area reports it to the
 * CheckListener (via ItemHeaderDecoration).
 */
public class SortDetailFragment extends Fragment {

    private List<DataBean.RESPONSEBean.BODYBean.AreaListBean> areaList;
    private CheckListener checkListener;
    private RecyclerView recyclerView;
    private LinearLayoutManager layoutManager;
    /**
     * Same positions as the rows; null on title rows.
     */
    private final List<DataBean.RESPONSEBean.BODYBean.AreaListBean.StoreListBean> rowStores = new ArrayList<>();

    /**
     * Areas to show; call before the fragment is added.
     */
    public void setList(List<DataBean.RESPONSEBean.BODYBean.AreaListBean> areaList) {
        this.areaList = areaList;
    }

    public void setListener(CheckListener checkListener) {
        this.checkListener = checkListener;
    }

    /**
     * Scrolls the row at position (the title row of an area) to the top.
     */
    public void setData(int position) {
        // Before onCreateView the layout manager is null, so calling this earlier does nothing.
        if (layoutManager != null) {
            layoutManager.scrollToPositionWithOffset(position, 0);
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        recyclerView = new RecyclerView(inflater.getContext());
        recyclerView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        layoutManager = new LinearLayoutManager(inflater.getContext());
        recyclerView.setLayoutManager(layoutManager);

        List<RightBean> rows = createRows();
        recyclerView.setAdapter(new ClassifyDetailAdapter(inflater.getContext(), rows, new RowListener()));
        ItemHeaderDecoration decoration = new ItemHeaderDecoration(rows);
        decoration.setCheckListener(checkListener);
        // The tag is static and shared by every decoration; resetting it to area 0 (the first rows
        // shown) stops a tag left from an earlier page from firing check(0, false) on the first
        // draw.
        ItemHeaderDecoration.setCurrentTag("0");
        recyclerView.addItemDecoration(decoration);
        return recyclerView;
    }

    private List<RightBean> createRows() {
        List<RightBean> rows = new ArrayList<>();
        // Clearing first keeps rowStores aligned with the new rows when the view is recreated.
        rowStores.clear();
        if (areaList == null) {
            return rows;
        }
        for (int i = 0; i < areaList.size(); i++) {
            DataBean.RESPONSEBean.BODYBean.AreaListBean area = areaList.get(i);
            String tag = String.valueOf(i);
            // Example: area A with two stores and area B with one store give the rows titleA, s1,
            // s2, titleB, s3, tagged "0", "0", "0", "1", "1"; rowStores holds null, s1, s2, null,
            // s3, and setData(3) brings B's title to the top.
            rows.add(new RightBean(area.getName(), null, true, tag, area.getName()));
            rowStores.add(null);
            // An area without a store list still gets its title row.
            if (area.getStoreList() == null) {
                continue;
            }
            for (DataBean.RESPONSEBean.BODYBean.AreaListBean.StoreListBean store : area.getStoreList()) {
                rows.add(new RightBean(store.getName(), store.getAddress(), false, tag, area.getName()));
                rowStores.add(store);
            }
        }
        return rows;
    }

    private class RowListener implements RvListener {
        @Override
        public void onItemClick(int id, int position) {
            // Positions outside rowStores are ignored instead of throwing.
            if (position < 0 || position >= rowStores.size()) {
                return;
            }
            DataBean.RESPONSEBean.BODYBean.AreaListBean.StoreListBean store = rowStores.get(position);
            // A null entry means a title row was tapped and is ignored; for store rows the hosting
            // activity must be a DotList, or the cast throws ClassCastException.
            if (store != null) {
                ((DotList) getActivity()).goBackPage(store);
            }
        }
    }
}
