/*
 * Fills event rows through BaseQuickAdapter. Each row gets an image loaded with the owning
 * fragment, a title, a description and a start–end date range. The isExpired code picks a status
 * icon and decides whether a translucent overlay covers the row.
 */
package com.zenmero.ui.adapter;

import android.view.View;
import android.widget.ImageView;

import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zenmero.R;
import com.zenmero.bean.response.EventsListResponse;
import com.zenmero.ui.fragment.EventsFragment;
import com.zenmero.util.glideutil.GlideUtils;

import java.util.ArrayList;
import java.util.List;

public class EventsListAdapter extends BaseQuickAdapter<EventsListResponse.RESPONSEBean.BODYBean.ActivityListBean, EventsListAdapter.ViewHolder> {

    private List<EventsListResponse.RESPONSEBean.BODYBean.ActivityListBean> mList;

    {
        mList = new ArrayList<>();
    }


    /**
     * Passed to GlideUtils with each image load.
     */
    private EventsFragment fragment;

    public EventsListAdapter(EventsFragment fragment) {
        super(R.layout.item_events_list, null);
        this.fragment = fragment;
    }

    @Override
    protected void convert(ViewHolder holder, EventsListResponse.RESPONSEBean.BODYBean.ActivityListBean data) {

        GlideUtils.loadImage(fragment, data.mainImgId, (ImageView) holder.getView(R.id.preferential_activities_img));

        holder.setText(R.id.title_desc, data.title);
        holder.setText(R.id.desc, data.desc);
        // Only the first ten characters of start and end are kept. A string shorter than ten
        // characters makes substring throw StringIndexOutOfBoundsException, and a null one throws
        // NullPointerException.
        holder.setText(R.id.activity_time, data.start.substring(0, 10) + " — " + data.end.substring(0, 10));

        // Switching on a null isExpired throws NullPointerException. A code other than "0", "1" or
        // "2" leaves the icon and overlay exactly as the recycled view last showed them.
        switch (data.isExpired) {

            // "0" shows the finished icon with the overlay on.
            case "0":
                holder.setImageResource(R.id.right_stateTitle_img, R.mipmap.activity_finished);
                holder.getView(R.id.view_translucent_EventsListItem).setVisibility(View.VISIBLE);
                break;
            // "1" shows the in-progress icon with no overlay.
            case "1":
                holder.setImageResource(R.id.right_stateTitle_img, R.mipmap.activity_have_in_hand);
                holder.getView(R.id.view_translucent_EventsListItem).setVisibility(View.GONE);
                break;
            // "2" shows the not-started icon with the overlay on.
            case "2":
                holder.setImageResource(R.id.right_stateTitle_img, R.mipmap.activity_not_beginning);
                holder.getView(R.id.view_translucent_EventsListItem).setVisibility(View.VISIBLE);
                break;

        }

    }

    class ViewHolder extends BaseViewHolder {

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

    }
}
