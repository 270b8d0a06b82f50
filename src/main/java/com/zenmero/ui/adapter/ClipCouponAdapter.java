/*
 * Lists coupons inside ConfirmOrderActivity and lets the user toggle which ones are chosen.
 * setList stores the coupon list together with a HashSet of chosen coupon ids supplied by the
 * caller. onBindViewHolder draws each row's marker from membership in that set. A tap on a row
 * adds or removes its id, shows the activity's coupon dialog, hands the same set to
 * ConfirmOrderActivity.getValue and redraws all rows. setList must run with a non-null list before
 * rows are bound or getSelectedItem is called, since both read the id set.
 */
package com.zenmero.ui.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.Resources;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.SparseBooleanArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zenmero.R;
import com.zenmero.bean.response.UseCouponResponse;
import com.zenmero.ui.activity.ConfirmOrderActivity;
import com.zenmero.ui.view.BaseTextView;
import com.zenmero.util.LogUtils;
import com.zenmero.util.ShapeUtil;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

public class ClipCouponAdapter extends RecyclerView.Adapter {
    private List<UseCouponResponse.RESPONSEBean.BODYBean.CouponListBean> mList = new ArrayList<>();
    private ConfirmOrderActivity mContext;
    private MyItemClickListener mItemClickListener;
    private SparseBooleanArray mSelectedPositions = new SparseBooleanArray();
    private boolean mIsSelectable;
    private HashSet<String> couponIdList;

    public ClipCouponAdapter(Context context) {
        // The cast fails with ClassCastException for any context other than ConfirmOrderActivity,
        // which later receives the getValue and showCheckCouponsDialog calls.
        mContext = (ConfirmOrderActivity)context;
    }

    public void setList(List<UseCouponResponse.RESPONSEBean.BODYBean.CouponListBean> list,HashSet<String> couponId) {
        // A null list is ignored entirely: the old list and id set stay, the couponId argument is
        // dropped and no refresh happens. The set is kept by reference, so row taps change the
        // caller's own set.
        if (list != null) {
            this.mList = list;
            couponIdList = couponId;
            notifyDataSetChanged();
        }
    }

    private boolean isItemChecked(int position) {
        // SparseBooleanArray.get yields false for a position that was never put.
        return mSelectedPositions.get(position);
    }

    private void setItemChecked(int position, boolean isChecked) {
        mSelectedPositions.put(position, isChecked);
    }

    private boolean isSelectable() {
        return mIsSelectable;
    }

    private void setSelectable(boolean selectable) {
        mIsSelectable = selectable;
    }

    /**
     * 获取选中的优惠券id，并把结果交给 ConfirmOrderActivity
     */
    public void getSelectedItem() {
            // Selection is read from couponIdList itself, so ids already in the set are kept and
            // ids not in it stay out.
            for (int i = 0; i < mList.size(); i++) {
                if (couponIdList.contains(mList.get(i).id)){
                    couponIdList.add(mList.get(i).id);
                }else {
                    // The break right after remove ends the for-each before its iterator is used
                    // again, which would otherwise throw ConcurrentModificationException.
                    for (String cpuId : couponIdList) {
                        if (TextUtils.equals(cpuId,mList.get(i).id) ){
                            couponIdList.remove(mList.get(i).id);
                            break;
                        }
                    }
                }
            }
            // The set handed over is the same instance stored by setList and returned by
            // backSelectData.
            mContext.getValue(couponIdList);
    }

    public HashSet<String> backSelectData() {
        return couponIdList;
    }


    public void setOnItemClickListener(MyItemClickListener myItemClickListener) {
        this.mItemClickListener = myItemClickListener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflating with the parent and false gives the row the RecyclerView's layout params
        // without attaching it. The holder captures the listener present at this moment, so
        // setOnItemClickListener has to be called before rows are created.
        View view = LayoutInflater.from(mContext).inflate(R.layout.use_coupon_item, parent, false);
        return new ItemViewHolder(view, mItemClickListener);
    }


    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        final ItemViewHolder itemViewHolder = (ItemViewHolder) holder;
        final UseCouponResponse.RESPONSEBean.BODYBean.CouponListBean bean = mList.get(position);
        // A color of "0" selects the red style; any other value, including null, gives blue.
        boolean isRed = TextUtils.equals("0", bean.color);

        setItemColorStyleRed(isRed, itemViewHolder);
        itemViewHolder.bean = bean;
        itemViewHolder.position = position;

        // The marker state comes only from the shared id set, keyed by coupon id, so it stays
        // correct when rows are recycled.
        boolean contains = couponIdList.contains(bean.id);
        LogUtils.w( "contains"+contains);
        itemViewHolder.useCouponCheckBox.setSelected(contains);
        // Only canUse equal to "1" enables the row. A disabled view does not turn touches into
        // clicks, so such coupons cannot be toggled.
        itemViewHolder.itemView.setEnabled(TextUtils.equals(bean.canUse, "1"));
        itemViewHolder.tvMoneyCouponsListItem.setText(bean.value);
        itemViewHolder.tvRangeCouponsListItem.setText(bean.caption);
        itemViewHolder.tvConditionsCouponsListItem.setText(bean.sndCaption);
        itemViewHolder.tvFailureTimeCouponsListItem.setText("有效期：" + bean.expired);
    }

    public class ItemViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        private MyItemClickListener mListener;
        @BindView(R.id.ll_title_CouponsListItem)
        LinearLayout titleLl;
        @BindView(R.id.ll_content_CouponsListItem)
        LinearLayout llContentCouponsListItem;
        @BindView(R.id.tv_title_CouponsListItem)
        BaseTextView tvTitleCouponsListItem;
        @BindView(R.id.tv_money_CouponsListItem)
        BaseTextView tvMoneyCouponsListItem;
        @BindView(R.id.tv_range_CouponsListItem)
        BaseTextView tvRangeCouponsListItem;
        @BindView(R.id.tv_conditions_CouponsListItem)
        BaseTextView tvConditionsCouponsListItem;
        @BindView(R.id.tv_failureTime_CouponsListItem)
        BaseTextView tvFailureTimeCouponsListItem;
        @BindView(R.id.use_coupon_checkBox)
        ImageView useCouponCheckBox;
        @BindView(R.id.iv_between_UseCouponItem)
        ImageView betweenIv;
        UseCouponResponse.RESPONSEBean.BODYBean.CouponListBean bean;
        int position;

        public ItemViewHolder(View itemView, MyItemClickListener listener) {
            super(itemView);
            this.mListener = listener;
            // A view keeps just one click listener, so the anonymous listener set below replaces
            // this one, and taps reach the toggle code rather than mListener.
            itemView.setOnClickListener(this);
            ButterKnife.bind(this, itemView);


            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                      //  添加选中的优惠券

                    LogUtils.w( "修改前" + couponIdList.size() + "////////");
                    // An id already in the set is removed, otherwise it is added. bean is
                    // refreshed on every onBindViewHolder, so the tap acts on the coupon this row
                    // currently shows.
                    if (couponIdList.contains(bean.id)) {
                        boolean b = couponIdList.remove(bean.id);
                        LogUtils.w( "移除结果：" + b + "////////");
                    } else {
                        couponIdList.add(bean.id);
                    }
                    LogUtils.w( "修改后" + couponIdList.size() + "////////");
                    mContext.showCheckCouponsDialog();
                    //  发送集合给 ConfirmOrderActivity
                    mContext.getValue(couponIdList);
                    // A full refresh redraws every row's marker from the updated set.
                    notifyDataSetChanged();
                }
            });
        }

        @Override
        public void onClick(View v) {
            if (mListener != null) {
                mListener.onItemClick(v, getLayoutPosition());
            }
        }
    }

    public interface MyItemClickListener {
        void onItemClick(View view, int position);
    }


    /**
     * For example, isRed true uses red_ff5d5b and coupon_red_icon, otherwise blue_3c8ced and
     * coupon_blue_icon, and the x3 dimension becomes the corner radius in pixels. Title and
     * content share one colour but put the radius in opposite argument slots of
     * ShapeUtil.createRectangleShape.
     */
    private void setItemColorStyleRed(boolean isRed, ItemViewHolder itemViewHolder) {
        View titleLl = itemViewHolder.titleLl;
        View llContentCouponsListItem = itemViewHolder.llContentCouponsListItem;
        int colorId = isRed ? R.color.red_ff5d5b : R.color.blue_3c8ced;
        Resources resources = titleLl.getResources();
        int color = resources.getColor(colorId);
        float radius = resources.getDimensionPixelSize(R.dimen.x3);
        titleLl.setBackground(ShapeUtil.createRectangleShape(color, radius, 0f, 0f, radius));
        llContentCouponsListItem.setBackground(ShapeUtil.createRectangleShape(color, 0f, radius, radius, 0f));
        int id = isRed ? R.mipmap.coupon_red_icon : R.mipmap.coupon_blue_icon;
        itemViewHolder.betweenIv.setImageResource(id);
    }

    @Override
    public int getItemCount() {
        // mList starts as an empty list and setList only assigns non-null lists, so a count of 0
        // comes from an empty list.
        return mList == null ? 0 : mList.size();
    }

    @Override
    public int getItemViewType(int position) {
        // One layout serves every row, so every position reports type 0.
        return 0;
    }
}
