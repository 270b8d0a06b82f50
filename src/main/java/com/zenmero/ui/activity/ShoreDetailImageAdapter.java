/*
 * Shows a list of store images as fixed-size ImageViews in a RecyclerView and opens an image
 * viewer when one is tapped. setData supplies the list and refreshes the view. onBindViewHolder
 * loads each URL or a placeholder and stores the position as a view tag. The click listener set up
 * in each ViewHolder reads that tag and opens the viewer at the tapped image, passing the URLs of
 * the whole list.
 */
package com.zenmero.ui.activity;

import android.app.Activity;
import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.zenmero.R;
import com.zenmero.bean.response.StoresDetailResponseBean;
import com.zenmero.util.PhotoPickUtil;
import com.zenmero.util.glideutil.GlideUtils;

import java.util.ArrayList;
import java.util.List;

class ShoreDetailImageAdapter extends RecyclerView.Adapter<ShoreDetailImageAdapter.ViewHolder> {
    /**
     * The fixed size of every item view, and the start gap placed before each item except the
     * first.
     */
    private int height, width, margin;
    private List<StoresDetailResponseBean.RESPONSEBean.BODYBean.ImgListBean> data;

    public ShoreDetailImageAdapter(int width, int height, int margin) {
        this.width = width;
        this.height = height;
        this.margin = margin;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Each item is a bare ImageView sized from the constructor values, so no item layout file
        // is needed.
        ImageView view = new ImageView(parent.getContext());
        view.setLayoutParams(new RecyclerView.LayoutParams(width, height));
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        RecyclerView.LayoutParams lp = (RecyclerView.LayoutParams) holder.itemView.getLayoutParams();
        // Both branches set the margin because recycled holders keep their layout params. With
        // margin 12, the first item starts flush and each later one starts 12 pixels after the
        // previous one.
        if (position == 0) {
            lp.setMarginStart(0);
        } else {
            lp.setMarginStart(margin);
        }
        String realUrl = data.get(position).realUrl;
        // An empty or null URL shows the placeholder image instead of starting a load.
        if (TextUtils.isEmpty(realUrl))
            ((ImageView) holder.itemView).setImageResource(R.mipmap.zanwu);
        else
            GlideUtils.loadImage(realUrl, ((ImageView) holder.itemView));
        // The tag carries the bound position to ImageClickListener. It is reset on every bind, so
        // a recycled view reports its current position.
        holder.itemView.setTag(R.id.tag_first, position);
    }

    @Override
    public int getItemCount() {
        // Data that has not been set yet counts as an empty list.
        return null == data ? 0 : data.size();
    }

    public void setData(List<StoresDetailResponseBean.RESPONSEBean.BODYBean.ImgListBean> data) {
        this.data = data;
        notifyDataSetChanged();
    }

    private class ImageClickListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            int position = (int) v.getTag(R.id.tag_first);
            toShowImages(v.getContext(), position);
        }
    }

    /**
     * URLs for all items are passed, empty ones included, so currentItem still indexes the tapped
     * image. The context must be an Activity for the cast to succeed.
     */
    private void toShowImages(Context context, int currentItem) {
        ArrayList<String> urls = new ArrayList<>();
        for (int i = 0; i < data.size(); i++) {
            urls.add(data.get(i).realUrl);
        }
        PhotoPickUtil.toShowImages(((Activity) context), currentItem, urls);
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        public ViewHolder(View itemView) {
            super(itemView);
            // Each holder gets one listener, created once, and it finds its item through the view
            // tag rather than capturing a position.
            itemView.setOnClickListener(new ImageClickListener());
        }
    }
}
