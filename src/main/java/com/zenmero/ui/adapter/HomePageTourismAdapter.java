package com.zenmero.ui.adapter;

import android.content.Context;
import android.content.res.Resources;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.zenmero.R;
import com.zenmero.bean.response.TravelListResponseBean;
import com.zenmero.ui.activity.TravelDetailActivity;
import com.zenmero.util.glideutil.GlideRoundTransform;

/**
 * Shows travel cards from a TravelListResponseBean, one row per entry in RESPONSE.BODY.travelList.
 * refreshData replaces the whole response and redraws. Each bind sets the row's margins, loads a
 * rounded image with Glide and fills the title and description. It also stores the entry's id in
 * the holder, so a tap on the image opens TravelDetailActivity for that entry.
 */
public class HomePageTourismAdapter extends RecyclerView.Adapter<HomePageTourismAdapter.ViewHolder> {
    /**
     * Null until refreshData is first called; getItemCount treats null as an empty list.
     */
    private TravelListResponseBean data;

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The row is inflated with no parent, so the root's layout params are not taken from the
        // XML. onBindViewHolder sets them itself.
        View view = View.inflate(parent.getContext(), R.layout.item_layout_home_page_tourism, null);

        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        Context context = holder.itemView.getContext();
        Resources resources = context.getResources();
        int dimensionPixelSizeLeft = resources.getDimensionPixelSize(R.dimen.x40);
        int dimensionPixelSize12 = resources.getDimensionPixelSize(R.dimen.x14);
        RecyclerView.LayoutParams layoutParams = new RecyclerView.LayoutParams(RecyclerView.LayoutParams.WRAP_CONTENT, RecyclerView.LayoutParams.WRAP_CONTENT);

        // The first row gets the wider x40 left margin and every other row gets x14. With three
        // rows: row 0 is left x40 and right 0, row 1 is left x14 and right 0, and row 2 is left
        // x14 and right x40. A single row gets x40 on both sides.
        if (position == 0) {
            layoutParams.leftMargin = dimensionPixelSizeLeft;
        } else {
            layoutParams.leftMargin = dimensionPixelSize12;
        }
        if (position == getItemCount() - 1) {
            layoutParams.rightMargin = dimensionPixelSizeLeft;
        } else {
            layoutParams.rightMargin = 0;
        }
        // New params are built on every bind, which replaces any margins a recycled view kept from
        // its last position.
        holder.itemView.setLayoutParams(layoutParams);

        TravelListResponseBean.RESPONSEBean.BODYBean.TravelListBean listBean = data.RESPONSE.BODY.travelList.get(position);
        // The corner radius is 10. Both disk and memory caching are off, so the image is fetched
        // again on every bind.
        RequestOptions options = new RequestOptions()
                .transform(new GlideRoundTransform(holder.itemView.getContext(), 10))
                .diskCacheStrategy(DiskCacheStrategy.NONE)
                .skipMemoryCache(true);
        Glide.with(holder.itemView.getContext())
                .load(listBean.mainImg)
                .apply(options)
                .into(holder.iv);
        // Updated on every bind so the click listener, which reads it at tap time, opens the entry
        // the holder shows now.
        holder.travelId = listBean.id;
        holder.nameTv.setText(listBean.title);
        holder.contentTv.setText(listBean.desc);
    }

    @Override
    public int getItemCount() {
        if (data == null) {
            return 0;
        }
        // Null data and a null list both count as empty. RESPONSE and BODY are assumed to be
        // non-null.
        if (data.RESPONSE.BODY.travelList == null) {
            return 0;
        }
        return data.RESPONSE.BODY.travelList.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        ImageView iv;
        TextView nameTv;
        TextView contentTv;
        String travelId;

        public ViewHolder(View itemView) {
            super(itemView);

            iv = (ImageView) itemView.findViewById(R.id.iv_HomePageTourismItemLayout);
            // One listener is made per holder. It reads travelId at click time rather than
            // capturing it.
            iv.setOnClickListener(new IvClickListener());
            nameTv = (TextView) itemView.findViewById(R.id.tv_name_HomePageTourismItem);
            contentTv = (TextView) itemView.findViewById(R.id.tv_content_HomePageTourismItem);
        }

        private class IvClickListener implements View.OnClickListener {
            @Override
            public void onClick(View v) {
                TravelDetailActivity.toTravelDetailActivity(v.getContext(),travelId);
            }
        }
    }

    /**
     * Replaces the whole response and redraws every row. A null argument clears the list.
     */
    public void refreshData(TravelListResponseBean data) {
        this.data = data;
        notifyDataSetChanged();
    }
}
