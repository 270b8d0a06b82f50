// Stand-in for the recycler adapter helper's BaseQuickAdapter: a RecyclerView adapter that
// inflates one row layout, keeps the data list, binds rows through convert(holder, item), shows an
// optional header row before the data, reports item clicks with the data position and asks for the
// next page when the last row is bound.
package com.chad.library.adapter.base;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import java.lang.reflect.Constructor;
import java.lang.reflect.Modifier;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public abstract class BaseQuickAdapter<T, K extends BaseViewHolder> extends RecyclerView.Adapter<BaseViewHolder> {

    private static final int HEADER_VIEW = 0x111;

    // load-more states
    private static final int LOAD_DEFAULT = 0;
    private static final int LOAD_LOADING = 1;
    private static final int LOAD_FAIL = 2;
    private static final int LOAD_END = 3;

    protected Context mContext;

    private final int layoutResId;
    private List<T> data;
    // holds the header views; shown as one row before the data when it has children
    private LinearLayout headerLayout;
    private OnItemClickListener onItemClickListener;
    private RequestLoadMoreListener loadMoreListener;
    private RecyclerView recyclerView;
    private boolean loadMoreEnabled = true;
    private int loadState = LOAD_DEFAULT;

    public BaseQuickAdapter(int layoutResId, List<T> data) {
        this.layoutResId = layoutResId;
        this.data = data == null ? new ArrayList<T>() : data;
    }

    public BaseQuickAdapter(int layoutResId) {
        this(layoutResId, null);
    }

    protected abstract void convert(K helper, T item);

    public List<T> getData() {
        return data;
    }

    /**
     * Replaces the list (null means empty). A new list starts paging over: load-more is switched
     * on again and is no longer ended.
     */
    public void setNewData(List<T> data) {
        this.data = data == null ? new ArrayList<T>() : data;
        loadMoreEnabled = true;
        loadState = LOAD_DEFAULT;
        notifyDataSetChanged();
    }

    public void addData(Collection<? extends T> newData) {
        int start = getHeaderLayoutCount() + data.size();
        data.addAll(newData);
        notifyItemRangeInserted(start, newData.size());
    }

    /**
     * Adds a view to the header row and returns its index inside the header.
     */
    public int addHeaderView(View header) {
        boolean hadHeader = getHeaderLayoutCount() > 0;
        ensureHeaderLayout(header.getContext());
        headerLayout.addView(header);
        if (!hadHeader) {
            notifyItemInserted(0);
        }
        return headerLayout.getChildCount() - 1;
    }

    /**
     * Puts the view first in the header row, in place of the view there; adds it when the header
     * is empty.
     */
    public int setHeaderView(View header) {
        if (headerLayout == null || headerLayout.getChildCount() == 0) {
            return addHeaderView(header);
        }
        headerLayout.removeViewAt(0);
        headerLayout.addView(header, 0);
        return 0;
    }

    private void ensureHeaderLayout(Context context) {
        if (headerLayout == null) {
            headerLayout = new LinearLayout(context);
            headerLayout.setOrientation(LinearLayout.VERTICAL);
            headerLayout.setLayoutParams(new RecyclerView.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        }
    }

    private int getHeaderLayoutCount() {
        return headerLayout == null || headerLayout.getChildCount() == 0 ? 0 : 1;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.onItemClickListener = listener;
    }

    /**
     * Registers the page listener and attaches this adapter to the RecyclerView when it has none.
     */
    public void setOnLoadMoreListener(RequestLoadMoreListener listener, RecyclerView recyclerView) {
        this.loadMoreListener = listener;
        this.recyclerView = recyclerView;
        this.loadMoreEnabled = true;
        this.loadState = LOAD_DEFAULT;
        if (mContext == null) {
            mContext = recyclerView.getContext();
        }
        if (recyclerView.getAdapter() == null) {
            recyclerView.setAdapter(this);
        }
    }

    public void setEnableLoadMore(boolean enable) {
        this.loadMoreEnabled = enable;
    }

    // the page arrived; the next bind of the last row may ask again
    public void loadMoreComplete() {
        loadState = LOAD_DEFAULT;
    }

    // no more pages until new data is set
    public void loadMoreEnd() {
        loadState = LOAD_END;
    }

    // the page failed; the next bind of the last row asks again
    public void loadMoreFail() {
        loadState = LOAD_FAIL;
    }

    @Override
    public int getItemCount() {
        return getHeaderLayoutCount() + data.size();
    }

    @Override
    public int getItemViewType(int position) {
        return position < getHeaderLayoutCount() ? HEADER_VIEW : 0;
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        mContext = parent.getContext();
        if (viewType == HEADER_VIEW) {
            if (headerLayout.getParent() != null) {
                ((ViewGroup) headerLayout.getParent()).removeView(headerLayout);
            }
            return new BaseViewHolder(headerLayout);
        }
        View view = LayoutInflater.from(mContext).inflate(layoutResId, parent, false);
        return createHolder(view);
    }

    /**
     * Creates the holder class named as K by the subclass (an inner class gets this adapter as its
     * outer instance); falls back to BaseViewHolder.
     */
    @SuppressWarnings("unchecked")
    private BaseViewHolder createHolder(View view) {
        Class<?> holderClass = findHolderClass();
        if (holderClass != null && holderClass != BaseViewHolder.class) {
            try {
                Constructor<?> constructor;
                Object holder;
                Class<?> outer = holderClass.getEnclosingClass();
                if (holderClass.isMemberClass() && !Modifier.isStatic(holderClass.getModifiers())
                        && outer != null && outer.isInstance(this)) {
                    constructor = holderClass.getDeclaredConstructor(outer, View.class);
                    constructor.setAccessible(true);
                    holder = constructor.newInstance(this, view);
                } else {
                    constructor = holderClass.getDeclaredConstructor(View.class);
                    constructor.setAccessible(true);
                    holder = constructor.newInstance(view);
                }
                return (BaseViewHolder) holder;
            } catch (NoSuchMethodException e) {
                // no (View) constructor: plain holder
            } catch (ReflectiveOperationException e) {
                throw new RuntimeException("Cannot create " + holderClass.getName(), e);
            }
        }
        return new BaseViewHolder(view);
    }

    private Class<?> findHolderClass() {
        Class<?> type = getClass();
        while (type != null && type != BaseQuickAdapter.class) {
            Type superType = type.getGenericSuperclass();
            if (superType instanceof ParameterizedType
                    && ((ParameterizedType) superType).getRawType() == BaseQuickAdapter.class) {
                Type holderType = ((ParameterizedType) superType).getActualTypeArguments()[1];
                if (holderType instanceof Class && BaseViewHolder.class.isAssignableFrom((Class<?>) holderType)) {
                    return (Class<?>) holderType;
                }
                return null;
            }
            type = type.getSuperclass();
        }
        return null;
    }

    @Override
    @SuppressWarnings("unchecked")
    public void onBindViewHolder(final BaseViewHolder holder, int position) {
        if (holder.getItemViewType() == HEADER_VIEW) {
            return;
        }
        final int dataPosition = position - getHeaderLayoutCount();
        if (onItemClickListener != null) {
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    int clicked = holder.getAdapterPosition() - getHeaderLayoutCount();
                    if (clicked >= 0 && clicked < data.size() && onItemClickListener != null) {
                        onItemClickListener.onItemClick(BaseQuickAdapter.this, v, clicked);
                    }
                }
            });
        }
        convert((K) holder, data.get(dataPosition));
        if (dataPosition == data.size() - 1) {
            requestLoadMore();
        }
    }

    // Asked after the bind (posted), so the listener may change the data at once.
    private void requestLoadMore() {
        if (loadMoreListener == null || !loadMoreEnabled
                || loadState == LOAD_LOADING || loadState == LOAD_END) {
            return;
        }
        loadState = LOAD_LOADING;
        final RequestLoadMoreListener listener = loadMoreListener;
        Runnable ask = new Runnable() {
            @Override
            public void run() {
                listener.onLoadMoreRequested();
            }
        };
        if (recyclerView != null) {
            recyclerView.post(ask);
        } else {
            new Handler(Looper.getMainLooper()).post(ask);
        }
    }

    public interface OnItemClickListener {
        void onItemClick(BaseQuickAdapter adapter, View view, int position);
    }

    public interface RequestLoadMoreListener {
        void onLoadMoreRequested();
    }
}
