/*
 * Fills store comment rows with the user name, time, comment text and a five-star rating built
 * from a score string. The base quick-adapter creates the nested ViewHolder, whose constructor
 * binds the four views, and then calls convert for each item. convert hands the score to
 * setStarLevel, which recolours the star images already present in the row layout. Half stars are
 * drawn only for exact half steps.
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

public class StoreDetailCommentAdapter extends BaseQuickAdapter<StoresCommentResponseBean.RESPONSEBean.BODYBean.CommentListBean,StoreDetailCommentAdapter.ViewHolder>{

    public StoreDetailCommentAdapter() {
        super(R.layout.item_layout_choose_car_list_stores_info_comment_list);
    }

    @Override
    protected void convert(StoreDetailCommentAdapter.ViewHolder viewHolder, StoresCommentResponseBean.RESPONSEBean.BODYBean.CommentListBean bean) {
        viewHolder.phoneTv.setText(bean.username);
        viewHolder.timeTv.setText(bean.datetime);
        // The score is parsed as a float, so a null or non-numeric score throws out of convert.
        setStarLevel(bean.score, viewHolder.starLl);
        viewHolder.commentTv.setText(bean.comment);

        // The divider is set on every bind, so reused and new rows alike show the bottom line.
        viewHolder.getView(R.id.view_bottomLine_CarListStoresCommentListItem).setVisibility(View.VISIBLE);
    }

    class ViewHolder extends BaseViewHolder {
        @BindView(R.id.tv_phone_CarListStoresCommentListItem)
        TextView phoneTv;
        @BindView(R.id.tv_time_CarListStoresCommentListItem)
        TextView timeTv;
        @BindView(R.id.ll_sb_CarListStoresCommentListItem)
        LinearLayout starLl;
        @BindView(R.id.tv_content_CarListStoresCommentListItem)
        TextView commentTv;


        public ViewHolder(View view) {
            super(view);
            // Binds the annotated fields from the row view, so convert can use them directly.
            ButterKnife.bind(this, view);
        }
    }

    // 根据评分显示星星个数1-5星
    private void setStarLevel(String score, LinearLayout starLevel){

        // 遍历所有星星，按评分设置成黄色或灰色
        float level = Float.parseFloat(score);
        // The container's first five children must be ImageViews. getChildAt returns null when
        // there are fewer than five, and any extra children are left untouched.
        for (int i = 0; i < 5; i++) {
            ImageView star = (ImageView) starLevel.getChildAt(i);
            // A star is yellow when the score exceeds its index. A score of 3 makes stars 0 to 2
            // yellow, and 3.5 makes stars 0 to 3 yellow.
            if (level > i) {
                star.setImageResource(R.mipmap.star_yellow);
            } else {
                star.setImageResource(R.mipmap.star_gray);
            }
        }

        // 遍历所有星星，如果评分比该星多出0.5，设置成半个星
        for (int i = 0; i < 5; i++) {
            // Only an exact half step marks a half star. For 3.5, 3.5 - 3 equals 0.5, so star 3
            // becomes half yellow. Scores such as 3.4 or 3.6 get no half star and keep the colours
            // from the first pass.
            if (level - i == 0.5) {
                ImageView star = (ImageView) starLevel.getChildAt(i);
                star.setImageResource(R.mipmap.start_yellow_half);
            }
        }
    }
}
