/*
 * Shows a fixed row of five square tiles, each an image with a label at its bottom.
 * onCreateViewHolder builds the tile in code as a FrameLayout, with the image added first and the
 * label second. ViewHolder depends on that child order to find its two views. onBindViewHolder
 * sets each tile's size and margins, then the drawable and a label made from the position.
 */
package com.zenmero.ui.adapter;

import android.content.Context;
import android.content.res.Resources;
import android.support.v7.widget.RecyclerView;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.zenmero.R;
import com.zenmero.ui.view.BaseTextView;

public class TravelDetailRvAdapter extends RecyclerView.Adapter<TravelDetailRvAdapter.ViewHolder> {

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Context context = parent.getContext();
        Resources resources = context.getResources();
        FrameLayout frameLayout = new FrameLayout(context);

        final int textViewLeftRightPadding = resources.getDimensionPixelSize(R.dimen.x40);
        // The label's bottom margin is half of its other margins; for example, if x40 resolves to
        // 40 px, the bottom margin is 20 px.
        final int textViewTopBottomPadding = textViewLeftRightPadding / 2;

        // 准备 ImageView
        ImageView imageView = new ImageView(context);
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
        // The image must stay child 0 and the label child 1, because ViewHolder reads them by
        // index.
        frameLayout.addView(imageView, layoutParams);
        // 准备 TextView
        BaseTextView textView = new BaseTextView(context);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, resources.getDimensionPixelSize(R.dimen.x20));
        textView.setTextColor(resources.getColor(R.color.white));
        layoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
        layoutParams.setMargins(textViewLeftRightPadding, textViewLeftRightPadding, textViewLeftRightPadding, textViewTopBottomPadding);
        // The label sits over the image at the bottom center, inside the margins above.
        layoutParams.gravity = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;
        frameLayout.addView(textView, layoutParams);

        return new ViewHolder(frameLayout);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        Resources resources = holder.itemView.getContext().getResources();

        // 设置间隔
        final int itemSpace = resources.getDimensionPixelSize(R.dimen.x40);
        RecyclerView.LayoutParams layoutParams = new RecyclerView.LayoutParams(RecyclerView.LayoutParams.WRAP_CONTENT,
                RecyclerView.LayoutParams.WRAP_CONTENT);
        // Every tile gets a left margin, and only the last one also gets a right margin, so the
        // gaps at both ends of the row match the gaps between tiles.
        if (position == getItemCount() - 1)
            layoutParams.rightMargin = itemSpace;
        else
            layoutParams.rightMargin = 0;
        // 设置宽高
        final int imageViewWidth = resources.getDimensionPixelSize(R.dimen.x200);
        layoutParams.leftMargin = itemSpace;
        layoutParams.width = imageViewWidth;
        // Width and height both use x200, so each tile is square.
        layoutParams.height = imageViewWidth;
        holder.itemView.setLayoutParams(layoutParams);

        holder.iv.setImageResource(R.drawable.shape_default5);
        // The label is the fixed text followed by the position, from 0 to 4.
        holder.tv.setText("周围景点" + position);
    }

    @Override
    public int getItemCount() {
        // The count is fixed, so the list never depends on any data.
        return 5;
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        ImageView iv;
        TextView tv;

        public ViewHolder(View itemView) {
            super(itemView);
            ViewGroup group = (ViewGroup) itemView;
            iv = (ImageView) group.getChildAt(0);
            tv = (TextView) group.getChildAt(1);
        }
    }
}
