/*
 * Shows a list of messages followed by one load-more footer row that is always the last position,
 * so the item count is the data size plus one. The footer is a single view inflated in the
 * constructor. Its height controls whether it shows, and a mode sets its text to loading, no more
 * data or load failed. Binding the footer while it is enabled and loading asks the
 * OnLoadMoreListener for the next page, and tapping it after a failure retries. Callers replace
 * data with refreshData, append with addData, and switch the footer through openLoadingMore,
 * closeLoadingMode, showNoMoreData and showLoadFailed.
 */
package com.zenmero.ui.adapter;

import android.app.Activity;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zenmero.R;
import com.zenmero.bean.response.MessageListResponseBean;
import com.zenmero.ui.activity.MessageDetailActivity;
import com.zenmero.ui.view.deleteitem.BaseViewHolder;
import com.zenmero.ui.view.deleteitem.OnLoadMoreListener;
import com.zenmero.util.ActivityUtil;

import java.util.ArrayList;
import java.util.List;

public class MessageDeleteAdapter extends RecyclerView.Adapter {
    private List<MessageListResponseBean.RESPONSEBean.BODYBean.MessageBean> mList;
    private LayoutInflater mInflater;

    /**
     * These mode values double as view types: MODE_LOADING (0) marks a message row and
     * MODE_NO_MORE (1) marks the footer.
     */
    private final static int MODE_LOADING = 0;
    private final static int MODE_NO_MORE = 1;
    private final static int MODE_LOAD_FAILED = 2;

    private Context mContext;



    private View loadMoreLayout;
    private View loadMorePb;
    private TextView loadMoreTv;
    private boolean loadMoreEnable = false;
    private int loadMoreMode = MODE_LOADING;

    private OnLoadMoreListener onLoadMoreListener;

    public MessageDeleteAdapter(Context ctx) {
        mContext = ctx;
        mInflater = LayoutInflater.from(ctx);
        mList = new ArrayList<>();
        loadMoreLayout = View.inflate(ctx, R.layout.item_load_more_item, null);
        // Layout params must be set before setLoadMoreEnable changes getLayoutParams().height
        // below; a view inflated with a null root would otherwise have none.
        loadMoreLayout.setLayoutParams(new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT));
        loadMorePb = loadMoreLayout.findViewById(R.id.pb_loadMoreItem);
        loadMoreTv = (TextView) loadMoreLayout.findViewById(R.id.tv_loadMoreItem);
        loadMoreLayout.setOnClickListener(new LoadMoreLayoutListener());
        // The footer starts hidden with the no-more text until openLoadingMore is called.
        setLoadMoreEnable(false);
        setLoadMoreMode(MODE_NO_MORE);
    }

    private void setLoadMoreMode(int mode) {
        loadMoreMode = mode;
        switch (mode) {
            case MODE_LOADING:
                loadMorePb.setVisibility(View.VISIBLE);
                loadMoreTv.setText(R.string.loading_more);
                break;

            case MODE_NO_MORE:
                loadMorePb.setVisibility(View.GONE);
                loadMoreTv.setText(R.string.no_more_data);
                break;

            case MODE_LOAD_FAILED:
                loadMorePb.setVisibility(View.GONE);
                loadMoreTv.setText(R.string.load_failed);
                break;
        }
    }

    private void setLoadMoreEnable(boolean enable) {
        loadMoreEnable = enable;

        if (loadMoreEnable) {
            loadMoreLayout.getLayoutParams().height = RecyclerView.LayoutParams.WRAP_CONTENT;
        } else {
            // A zero height hides the footer but keeps it as the last adapter item, so positions
            // and the item count stay the same.
            loadMoreLayout.getLayoutParams().height = 0;
        }

        loadMoreLayout.requestLayout();
    }

    public void refreshData(List<MessageListResponseBean.RESPONSEBean.BODYBean.MessageBean> list) {
        // Keeps the caller's list object itself, so later addData calls append to that same list.
        mList = list;
        notifyDataSetChanged();
    }

    public void addData(List<MessageListResponseBean.RESPONSEBean.BODYBean.MessageBean> list) {
        mList.addAll(list);
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == MODE_LOADING) {
            View view = mInflater.inflate(R.layout.item_message_list_delete_item, parent, false);
            view.setOnClickListener(new MessageContentListener());
            return new BaseViewHolder(view);
        }
        // Every footer holder wraps the same loadMoreLayout instance.
        return new BaseViewHolder(loadMoreLayout);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder h, int position) {
        BaseViewHolder holder;
        // The last position is the footer. It is laid out again so a changed height takes effect,
        // and binding it while loading is enabled triggers the next page request.
        if (position == getItemCount() - 1) {
            h.itemView.requestLayout();

            if (loadMoreEnable && loadMoreMode == MODE_LOADING && null != onLoadMoreListener) {
                onLoadMoreListener.onLoadMore();
            }
        } else {
            holder = (BaseViewHolder) h;
            MessageListResponseBean.RESPONSEBean.BODYBean.MessageBean item = mList.get(position);
            holder.setText(R.id.tv_title_MessageListDeleteItem, item.title);
            holder.setText(R.id.tv_content_MessageListDeleteItem, item.content);
            // MessageContentListener reads this tag as the message id when it opens the detail
            // screen.
            holder.itemView.setTag(item.id);
            holder.setText(R.id.tv_time_MessageListDeleteItem,item.date);

        }
    }

    @Override
    public int getItemViewType(int position) {
        if (position == getItemCount() - 1) {
            return MODE_NO_MORE;
        }
        return MODE_LOADING;
    }

    @Override
    public int getItemCount() {
        return getDataCount() + 1;
    }

    public void removeItem(int position) {
        mList.remove(position);
        notifyItemRemoved(position);
    }

    public String getMessageIdByPosition(int position) {
        // Positions at or past the data size, such as the footer, return null.
        if (position < mList.size()) {
            return mList.get(position).id;
        }

        return null;
    }

    public void setMessageReaded(int pos) {
        // Sets isread to "0" for that message and redraws only its row.
        mList.get(pos).isread = "0";
        notifyItemChanged(pos);
    }

    public void openLoadingMore() {
        setLoadMoreEnable(true);
        setLoadMoreMode(MODE_LOADING);
    }

    public void closeLoadingMode() {
        setLoadMoreEnable(false);
        setLoadMoreMode(MODE_NO_MORE);
    }

    public void setOnLoadMoreListener(OnLoadMoreListener listener) {
        onLoadMoreListener = listener;
    }

    public void showNoMoreData() {
        setLoadMoreMode(MODE_NO_MORE);
    }

    public void showLoadFailed() {
        // Enabling the footer here makes it visible so it can be tapped to retry.
        setLoadMoreEnable(true);
        setLoadMoreMode(MODE_LOAD_FAILED);
    }

    public int getDataCount() {
        return mList != null ? mList.size() : 0;
    }

    private class MessageContentListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            String id = (String) v.getTag();
            MessageDetailActivity.toMessageDetailActivity((Activity)v.getContext(), id,ActivityUtil.MESSAGE_INFO_FROM_MESSAGE_LIST);
        }
    }

    private class LoadMoreLayoutListener implements View.OnClickListener {

        @Override
        public void onClick(View v) {
            // Only a footer in the failed state reacts to taps. It switches back to loading before
            // calling the listener, so the progress bar shows during the retry.
            if (loadMoreEnable && loadMoreMode == MODE_LOAD_FAILED && null != onLoadMoreListener) {
                setLoadMoreMode(MODE_LOADING);
                onLoadMoreListener.onLoadMore();
            }
        }
    }

}
