/*
 * Binds each car entry of a hot-car response to one item_layout_hot_car_list row; the
 * quick-adapter base class inflates the layout and calls convert for each position. Each row shows
 * the name, a combined spec line, an image loaded by GlideUtils from imgId, and the average daily
 * price.
 */
package com.zenmero.ui.adapter;

import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zenmero.R;
import com.zenmero.bean.response.HotCarResponseBean;
import com.zenmero.util.glideutil.GlideUtils;

public class HotCarListAdapter extends BaseQuickAdapter<HotCarResponseBean.RESPONSEBean.BODYBean.CarInfoBean, HotCarListAdapter.ViewHolder> {

    public HotCarListAdapter() {
        super(R.layout.item_layout_hot_car_list);
    }

    @Override
    protected void convert(ViewHolder helper, HotCarResponseBean.RESPONSEBean.BODYBean.CarInfoBean item) {
        helper.setText(R.id.tv_name_HotCarListItem,item.name);
        // Joins the three sndcap fields in the order 2, 3, 1, with the seat marker after the
        // second; for example, values A, 5 and B give "A/5座/B".
        helper.setText(R.id.tv_info_HotCarListItem,item.sndcap2 +"/"+ item.sndcap3 +"座"+"/"+ item.sndcap1);
        GlideUtils.loadImage(item.imgId,(ImageView) helper.getView(R.id.iv_carImage_HotCarListItem));
        helper.setText(R.id.tv_price_HotCarListItem,"日均￥"+item.avgPrice);

    }

    class ViewHolder extends BaseViewHolder {


        public ViewHolder(View itemView) {
            super(itemView);
        }
    }
}
