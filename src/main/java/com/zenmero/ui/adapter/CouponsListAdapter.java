/*
 * Fills coupon rows through BaseQuickAdapter's convert callback: amount, scope, conditions, expiry
 * and a "use" button. Two settings are fixed when the adapter is built. couponsType 3 draws every
 * row in gray, and the use button shows only when couponsType is 1 and isHideUse is false.
 * Otherwise a row is red when its color field is "0" and blue in every other case. Tapping use
 * sends that row's coupon id to the CouponsListActivity that hosts the list.
 */
package com.zenmero.ui.adapter;

import android.content.res.Resources;
import android.text.TextUtils;
import android.view.View;

import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zenmero.R;
import com.zenmero.bean.response.CouponsListResponseBean;
import com.zenmero.ui.activity.CouponsListActivity;
import com.zenmero.ui.view.BaseTextView;
import com.zenmero.util.ShapeUtil;

public class CouponsListAdapter extends BaseQuickAdapter<CouponsListResponseBean.RESPONSEBean.BODYBean.CouponListBean, CouponsListAdapter.ViewHolder> {

    /**
     * One listener is shared by all rows. Each use button carries its coupon id as a tag, so the
     * listener can tell which coupon was tapped.
     */
    private final UserListener userListener = new UserListener();
    private int couponsType;
    private boolean isHideUse;

    public CouponsListAdapter(int couponsType, boolean isHideUse) {
        // Sets the row layout; no data is supplied at construction.
        super(R.layout.item_layout_coupons_list, null);
        this.couponsType = couponsType;
        this.isHideUse = isHideUse;
    }


    @Override
    protected void convert(ViewHolder holder, CouponsListResponseBean.RESPONSEBean.BODYBean.CouponListBean data) {
        // The value "20", for example, is shown as "￥ 20".
        holder.setText(R.id.tv_money_CouponsListItem, "￥ " + data.value);
        holder.setText(R.id.tv_range_CouponsListItem, data.caption);
        holder.setText(R.id.tv_conditions_CouponsListItem, data.sndCaption);
        holder.setText(R.id.tv_failureTime_CouponsListItem, "有效期：" + data.expired);
        View tvUse = holder.getView(R.id.tv_use_CouponsListItem);
        tvUse.setOnClickListener(userListener);
        // The tag is rewritten on every bind, so a recycled button always carries the id of the
        // coupon it now shows.
        tvUse.setTag(data.id);

        // Only "0" selects red. Any other value, null included, gives blue.
        boolean colorStyleRed = TextUtils.equals("0", data.color);
        setItemColorStyleRed(colorStyleRed, holder);

        if (couponsType == 1 && !isHideUse) {
            tvUse.setVisibility(View.VISIBLE);
        } else {
            tvUse.setVisibility(View.GONE);
        }

    }

    /**
     * Picks red or blue resources, then forces gray for couponsType 3. The chosen color goes to
     * the divider image, the title and content backgrounds, and the use button's text and
     * background.
     */
    private void setItemColorStyleRed(boolean isRed, ViewHolder holder) {
        View llTitle = holder.getView(R.id.ll_title_CouponsListItem);
        View llContent = holder.getView(R.id.ll_content_CouponsListItem);
        int resIdRedOrBlue = isRed ? R.mipmap.coupon_red_icon : R.mipmap.coupon_blue_icon;
        // 类型3的优惠券统一显示为灰色
        holder.setImageResource(R.id.iv_between_CouponsListFragment, couponsType == 3 ? R.mipmap.coupon_gray_icon : resIdRedOrBlue);

        int colorId = isRed ? R.color.red_ff5d5b : R.color.blue_3c8ced;
        if (couponsType == 3) {
            colorId = R.color.gray_d9d9d9;
        }
        Resources resources = llTitle.getResources();
        int color = resources.getColor(colorId);
        float cornersAll = resources.getDimensionPixelSize(R.dimen.x3);
        // The title rounds the corners given by ShapeUtil's first and last arguments, and the
        // content rounds the middle two. The two backgrounds therefore round opposite ends of the
        // row.
        llTitle.setBackground(ShapeUtil.createRectangleShape(color, cornersAll, 0.0F, 0.0F, cornersAll));
        llContent.setBackground(ShapeUtil.createRectangleShape(color, 0.0F, cornersAll, cornersAll, 0.0F));
        BaseTextView tvUse = (BaseTextView) holder.getView(R.id.tv_use_CouponsListItem);
        tvUse.setTextColorRes(colorId);
        int resIdBgRes = isRed ? R.drawable.shape_rectangle_red2 : R.drawable.shape_rectangle_blue;
        tvUse.setBackgroundResource(couponsType == 3 ? R.drawable.shape_rectangle_gray : resIdBgRes);
    }

    private class UserListener implements View.OnClickListener {

        @Override
        public void onClick(View v) {
            // The hosting context must be a CouponsListActivity or the cast throws. The tag is the
            // coupon id stored in convert.
            CouponsListActivity couponsListActivity = (CouponsListActivity) v.getContext();
            Object tag = v.getTag();
            couponsListActivity.toChooseCar((String) tag);

        }
    }

    class ViewHolder extends BaseViewHolder {

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

    }
}
