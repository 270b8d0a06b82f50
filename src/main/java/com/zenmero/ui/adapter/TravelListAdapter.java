/*
 * Shows travel entries, each with an image, a title and a description. BaseQuickAdapter inflates
 * the layout passed to the constructor and calls convert for each item. convert passes the mainImg
 * value to GlideUtils.loadImage together with the row's ImageView, and sets the two texts through
 * helper.setText.
 */
package com.zenmero.ui.adapter;

import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zenmero.R;
import com.zenmero.bean.response.TravelListResponseBean;
import com.zenmero.util.glideutil.GlideUtils;

public class TravelListAdapter extends BaseQuickAdapter<TravelListResponseBean.RESPONSEBean.BODYBean.TravelListBean,
        TravelListAdapter.ViewHolder> {

    public TravelListAdapter() {
        super(R.layout.item_layout_travel_list);
    }

    @Override
    protected void convert(ViewHolder helper, TravelListResponseBean.RESPONSEBean.BODYBean.TravelListBean item) {
        GlideUtils.loadImage(item.mainImg, (ImageView) helper.getView(R.id.iv_TravelListItem));
        helper.setText(R.id.tv_name_TravelListItem, item.title);
        helper.setText(R.id.tv_content_TravelListItem, item.desc);
    }

    class ViewHolder extends BaseViewHolder {

        public ViewHolder(View view) {
            super(view);
        }
    }
}
