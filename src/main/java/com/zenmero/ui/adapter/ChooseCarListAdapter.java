/*
 * Binds a list of cars, each with a variable number of store rows inside a LinearLayout; store row
 * views are reused across binds and surplus ones are hidden. A store row holds its
 * StoresViewHolder under R.id.tag_first and its store bean under the plain tag, and its comment
 * text view holds the bean too. Clicks go to the hosting ChooseCarListActivity: the car area loads
 * car info for the first store's car, the comment count loads store data, and the row opens order
 * confirmation. isShort selects a per-day or per-month price unit.
 */
package com.zenmero.ui.adapter;

import android.content.Context;
import android.content.res.Resources;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.StrikethroughSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zenmero.R;
import com.zenmero.bean.response.CarListResponseBean;
import com.zenmero.ui.activity.ChooseCarListActivity;
import com.zenmero.ui.view.BaseTextView;
import com.zenmero.util.glideutil.GlideUtils;

import java.util.List;

public class ChooseCarListAdapter
    extends BaseQuickAdapter<CarListResponseBean.RESPONSEBean.BODYBean.CarListBean, ChooseCarListAdapter.ViewHolder> {

  /**
   * Read by setPrice on each bind, so rows already shown change unit only when rebound.
   */
  private boolean isShort;

  /**
   * One listener is shared by every comment view; it works out which store from the clicked view's
   * tag.
   */
  private final StoresCommentListener storesCommentListener;

  public ChooseCarListAdapter() {
    // Starts with no data; every row is inflated from this layout.
    super(R.layout.item_layout_choose_car_list, null);
    storesCommentListener = new StoresCommentListener();
  }

  public void setShort(boolean isShort) {
    this.isShort = isShort;
  }

  @Override
  protected void convert(ViewHolder holder, CarListResponseBean.RESPONSEBean.BODYBean.CarListBean item) {

    holder.nameTv.setText(item.name);
    // Formats as sndcap2/sndcap3座/sndcap1; for example A, 5 and B give "A/5座/B".
    holder.sndcapTv.setText(item.sndcap2 + "/" + item.sndcap3 + "座/" + item.sndcap1);
    // INVISIBLE keeps the icon's space, so the layout does not shift between hot and normal cars.
    int hotVisibility = TextUtils.equals(item.isHot, "1") ? View.VISIBLE : View.INVISIBLE;
    holder.hotIv.setVisibility(hotVisibility);
    GlideUtils.loadImage(item.imgId, holder.carImg);
    // Uses the first store's carId, so storeList must be non-empty or get(0) throws.
    holder.carInfoView.setTag(item.storeList.get(0).carId);

    LinearLayout storesGroupLl = holder.storesGroupLl;
    List<CarListResponseBean.RESPONSEBean.BODYBean.CarListBean.StoreListBean> storesList = item.storeList;
    for (int i = 0; i < storesList.size(); i++) {
      CarListResponseBean.RESPONSEBean.BODYBean.CarListBean.StoreListBean storesItem = storesList.get(i);

      View storesItemView;
      // Reuses existing child rows and creates one only when there are fewer children than stores;
      // with 3 children and 2 stores, children 0 and 1 are reused and 2 is hidden below.
      if (storesGroupLl.getChildCount() <= i) {
        storesItemView = createNewStoresItem(holder.itemView.getContext());
        storesGroupLl.addView(storesItemView);
      } else {
        storesItemView = storesGroupLl.getChildAt(i);
      }
      // A previous bind may have hidden this row, so it must be made visible again.
      storesItemView.setVisibility(View.VISIBLE);
      // The bean uses the plain tag while the holder uses R.id.tag_first, so neither overwrites
      // the other; StoreListener reads this bean.
      storesItemView.setTag(storesItem);
      setStoresData(storesItemView, storesItem);
    }

    // Hides rows left over from an item that had more stores.
    for (int i = storesList.size(); i < storesGroupLl.getChildCount(); i++) {
      storesGroupLl.getChildAt(i).setVisibility(View.GONE);
    }
  }

  private void setStoresData(View storesInfoView, CarListResponseBean.RESPONSEBean.BODYBean.CarListBean.StoreListBean storesData) {

    // Relies on createNewStoresItem having stored the holder under R.id.tag_first.
    StoresViewHolder storesViewHolder = (StoresViewHolder) storesInfoView.getTag(R.id.tag_first);

    storesViewHolder.nameTv.setText(storesData.storeName);
    storesViewHolder.scoreTv.setText(storesData.commentScore);
    storesViewHolder.commentTv.setText("(" + storesData.commentCount + "条评价)");
    // StoresCommentListener reads this bean to get storeId and carId.
    storesViewHolder.commentTv.setTag(storesData);
    storesViewHolder.rangeTv.setText("距离取车地点" + storesData.range);
    storesViewHolder.tagTv.setText(storesData.tags);
    setPrice(storesViewHolder.priceTv, storesData.nPrice, storesData.oPrice);
    storesViewHolder.totalPriceTv.setText("总价" + storesData.totalPrice);
  }

  private View createNewStoresItem(Context context) {
    // Inflating with no parent leaves no layout params, so they are set explicitly on the next
    // line.
    View storesInfoView = View.inflate(context, R.layout.include_stores_info_choose_car, null);
    storesInfoView.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    // The constructor stores itself on the view's tag, so its result need not be kept here.
    new StoresViewHolder(storesInfoView);
    storesInfoView.setOnClickListener(new StoreListener());
    return storesInfoView;
  }

  private void setPrice(TextView textView, String newPrice, String oldPrice) {
    Resources resources = textView.getResources();
    int color = resources.getColor(R.color.yellow_f6ab1b);
    int textSize = resources.getDimensionPixelSize(R.dimen.x44);

    String price;
    if (isShort) {
      price = "天";
    } else {
      price = "月";
    }

    // Prices are compared as strings; different text shows the discount layout with the old price
    // struck through.
    if (!TextUtils.equals(newPrice, oldPrice)) {
      String colorStr = "券后 ￥" + newPrice + "/" + price + " ￥" + oldPrice;
      SpannableString spannableString = new SpannableString(colorStr);
      // Example: newPrice "99", unit 天, oldPrice "120" gives "券后 ￥99/天 ￥120" (length 13). The
      // colour covers indices 3 to 6, "￥99"; the size covers 4 to 6, "99"; the strikethrough
      // covers 13-3-1=9 to 13, "￥120".
      spannableString.setSpan(new ForegroundColorSpan(color), 3, newPrice.length() + 3 + 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
      spannableString.setSpan(new AbsoluteSizeSpan(textSize), 3 + 1, newPrice.length() + 3 + 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
      spannableString.setSpan(new StrikethroughSpan(), colorStr.length() - oldPrice.length() - 1, colorStr.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
      textView.setText(spannableString);
    } else {
      String colorStr = "￥" + newPrice + "/" + price;
      SpannableString spannableString = new SpannableString(colorStr);
      // Example: "￥99/天" has length 5; the colour covers 0 to 3, "￥99", and the size covers 1 to
      // 3, "99", leaving "/天" plain.
      spannableString.setSpan(new ForegroundColorSpan(color), 0, colorStr.length() - 2, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
      spannableString.setSpan(new AbsoluteSizeSpan(textSize), 1, colorStr.length() - 2, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
      textView.setText(spannableString);
    }
  }

  class ViewHolder extends BaseViewHolder {

    @BindView(R.id.iv_carImage_ChooseCarListAdapter)
    ImageView carImg;
    @BindView(R.id.tv_name_ChooseCarListItem)
    TextView nameTv;
    @BindView(R.id.tv_firstOrderInfo_ChooseCarListItem)
    TextView firstInfoTv;
    @BindView(R.id.tv_sndcap_ChooseCarListItem)
    TextView sndcapTv;
    @BindView(R.id.iv_hot_ChooseCarListItem)
    ImageView hotIv;
    @BindView(R.id.ll_carInfo_ChooseCarListItem)
    View carInfoView;
    @BindView(R.id.ll_storesGroup_ChooseCarListItem)
    LinearLayout storesGroupLl;

    public ViewHolder(View view) {
      super(view);
      ButterKnife.bind(this, view);
    }

    @OnClick(R.id.ll_carInfo_ChooseCarListItem)
    public void carInfo(View v) {
      Object tag = v.getTag();
      // No tag means no car id was set, so the click is ignored.
      if (tag == null) {
        return;
      }
      // The cast requires the list to be hosted directly in ChooseCarListActivity, otherwise it
      // throws ClassCastException.
      ChooseCarListActivity activity = (ChooseCarListActivity) v.getContext();
      activity.loadCarInfo((String) tag);
    }

  }


  private class StoresViewHolder {

    BaseTextView commentTv;
    BaseTextView nameTv;
    BaseTextView scoreTv;
    BaseTextView rangeTv;
    BaseTextView tagTv;
    BaseTextView priceTv;
    BaseTextView totalPriceTv;


    public StoresViewHolder(View view) {
      commentTv = view.findViewById(R.id.tv_commentCount_StoreItemChooseCarListItem);
      commentTv.setOnClickListener(storesCommentListener);
      nameTv = view.findViewById(R.id.tv_name_StoreItemChooseCarListItem);
      scoreTv = view.findViewById(R.id.tv_score_StoreItemChooseCarListItem);
      rangeTv = view.findViewById(R.id.tv_range_StoreItemChooseCarListItem);
      tagTv = view.findViewById(R.id.tv_tag_StoreItemChooseCarListItem);
      priceTv = view.findViewById(R.id.tv_price_ChooseCarStoresInfo);
      totalPriceTv = view.findViewById(R.id.tv_totalPrice_StoreItemChooseCarListItem);

      // Stored under R.id.tag_first so setStoresData can fetch the holder without looking the
      // views up again.
      view.setTag(R.id.tag_first, this);
    }
  }

  private class StoresCommentListener implements View.OnClickListener {

    public void onClick(View v) {
      // The tag is set in setStoresData; a comment view that was never bound would give null here.
      CarListResponseBean.RESPONSEBean.BODYBean.CarListBean.StoreListBean tag = (CarListResponseBean.RESPONSEBean.BODYBean.CarListBean.StoreListBean) v.getTag();
      ChooseCarListActivity activity = (ChooseCarListActivity) v.getContext();
      activity.loadStoresData(tag.storeId, tag.carId);
    }
  }

  private class StoreListener implements View.OnClickListener {

    public void onClick(View v) {
      CarListResponseBean.RESPONSEBean.BODYBean.CarListBean.StoreListBean tag = (CarListResponseBean.RESPONSEBean.BODYBean.CarListBean.StoreListBean) v.getTag();
      ChooseCarListActivity activity = (ChooseCarListActivity) v.getContext();
      // Passes the store's own carId and totalPrice, which may differ from those of the first
      // store used by carInfo.
      activity.toConfirmOrder(tag.carId, tag.totalPrice);
    }
  }
}
