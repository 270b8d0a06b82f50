/*
 * Shows a horizontal strip of fixed-size images loaded through GlideUtils. The first and last
 * items get outer padding through their margins. refreshData replaces the list with exactly one
 * image.
 */
package com.zenmero.ui.adapter;

import android.content.Context;
import android.content.res.Resources;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.zenmero.R;
import com.zenmero.util.glideutil.GlideUtils;

import java.util.ArrayList;
import java.util.List;

public class CarImageAdapter extends RecyclerView.Adapter<CarImageAdapter.ViewHolder> {

    private int width, height, childMargin, parentPadding;

    private List<String> carImgList;

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        Context context = parent.getContext();
        // Sizes are read once, on the first holder creation; width still 0 means they have not
        // been loaded yet.
        if (width == 0) {
            Resources resources = context.getResources();
            width = resources.getDimensionPixelSize(R.dimen.x600);
            height = resources.getDimensionPixelSize(R.dimen.x400);

            childMargin = resources.getDimensionPixelSize(R.dimen.x10);
            parentPadding = resources.getDimensionPixelSize(R.dimen.x40);
        }

        ImageView iv = new ImageView(context);
        iv.setLayoutParams(new RecyclerView.LayoutParams(width, height));

        return new ViewHolder(iv);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        // Margins are set on every bind because holders are recycled. With 3 items: position 0
        // gets left=parentPadding, right=0; position 1 gets left=childMargin, right=0; position 2
        // gets left=childMargin, right=parentPadding. A single item gets parentPadding on both
        // sides.
        RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) holder.itemView.getLayoutParams();
        if (position == 0) {
            layoutParams.leftMargin = parentPadding;
        } else {
            layoutParams.leftMargin = childMargin;
        }
        if (position == getItemCount() - 1) {
            layoutParams.rightMargin = parentPadding;
        } else {
            layoutParams.rightMargin = 0;
        }
        holder.itemView.setLayoutParams(layoutParams);

        ImageView iv = (ImageView) holder.itemView;
        GlideUtils.loadImage(carImgList.get(position), iv);
    }

    @Override
    public int getItemCount() {
        return carImgList == null ? 0 : carImgList.size();
    }

    public void refreshData(String imgId) {
        // A new list is created each time, so earlier images are dropped and the count becomes 1.
        carImgList = new ArrayList<>();
        carImgList.add(imgId);
        notifyDataSetChanged();
    }

    class ViewHolder extends RecyclerView.ViewHolder {

        public ViewHolder(View itemView) {
            super(itemView);
        }
    }
}
