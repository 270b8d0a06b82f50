/*
 * Fills the rows of a store's comment list with the user name, time, star rating and comment text.
 * BaseQuickAdapter inflates the layout given in the constructor and calls convert for each item.
 * ViewHolder binds three views through ButterKnife and looks up the phone text by hand.
 * setStarLevel turns the score string into five star images, with an optional half star.
 */
package com.zenmero.ui.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zenmero.R;
import com.zenmero.bean.response.StoresCommentResponseBean;

/**
 * 网点详情评论列表 RecyclerView 的适配器
 */
public class StoresInfoPwCommentAdapter extends BaseQuickAdapter<StoresCommentResponseBean.RESPONSEBean.BODYBean.CommentListBean,
        StoresInfoPwCommentAdapter.ViewHolder> {

    public StoresInfoPwCommentAdapter() {
        super(R.layout.item_layout_choose_car_list_stores_info_comment_list);
    }

    @Override
    protected void convert(ViewHolder helper, StoresCommentResponseBean.RESPONSEBean.BODYBean.CommentListBean item) {
        // The username value goes into the view held as phoneTv.
        helper.phoneTv.setText(item.username);
        helper.timeTv.setText(item.datetime);
        setStarLevel(item.score, helper.starLl);
        helper.commentTv.setText(item.comment);
    }

    /**
     * 设置 星级
     */
    private void setStarLevel(String levelStr, LinearLayout linearLayout) {
        // The score must be a number string, and parseFloat throws on anything else; the star
        // container must hold at least five ImageView children.
        float starLevel = Float.parseFloat(levelStr);
        for (int i = 0; i < 5; i++) {
            ImageView starIv = (ImageView) linearLayout.getChildAt(i);
            // Star i turns yellow when the score is above i, so a score of 3.5 gives yellow stars
            // 0 to 3 and a gray star 4.
            if (starLevel > i) {
                starIv.setImageResource(R.mipmap.star_yellow);
            } else {
                starIv.setImageResource(R.mipmap.star_gray);
            }
        }
        for (int i = 0; i < 5; i++) {
            float index = starLevel - i;
            // Only an exact half marks a half star: for 3.5, i = 3 gives 0.5 and star 3 is swapped
            // for the half image, while 3.2 gives no half star and keeps four yellow stars.
            if (index == 0.5) {
                ImageView starIv = (ImageView) linearLayout.getChildAt(i);
                starIv.setImageResource(R.mipmap.start_yellow_half);
            }
        }
    }

    class ViewHolder extends BaseViewHolder {
        TextView phoneTv;
        @BindView(R.id.tv_time_CarListStoresCommentListItem)
        TextView timeTv;
        @BindView(R.id.ll_sb_CarListStoresCommentListItem)
        LinearLayout starLl;
        @BindView(R.id.tv_content_CarListStoresCommentListItem)
        TextView commentTv;

        public ViewHolder(View view) {
            super(view);
            // The bind has to come first in the constructor so that timeTv, starLl and commentTv
            // are set before any convert call.
            ButterKnife.bind(this, view);
            phoneTv = (TextView) view.findViewById(R.id.tv_phone_CarListStoresCommentListItem);
        }
    }
}
