/*
 * A FrameLayout that shows one of four children at a time: an empty-data view, a loading view, a
 * load-failed view, and a success view that the caller supplies. The constructors create the three
 * ChildLayout state views up front, all GONE. The success view is the first other child, found
 * after XML inflation or after addSuccessLayout. Each show method first sets its text, then
 * changeShowChild makes the target VISIBLE and every other child GONE. Clicks on the empty-data
 * and failed views are forwarded to an OnRefreshClickListener.
 */
package com.zenmero.ui.view.loadlayout;

import android.content.Context;
import android.support.annotation.DrawableRes;
import android.support.annotation.NonNull;
import android.support.annotation.StringRes;
import android.util.AttributeSet;
import android.view.InflateException;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import com.zenmero.R;

/**
 * Describe: 加载布局的FrameLayout
 * 内部包含三个Layout，{成功（成功布局），失败（失败或空数据布局），加载布局}
 */

public class LoadLayout extends FrameLayout {

    private ChildLayout nullDataLayout;
    private ChildLayout loadingLayout;
    private ChildLayout loadFailedLayout;
    /**
     * RefreshListener reads this at click time, so it may be set before or after the views are
     * built; while it is null, clicks do nothing.
     */
    private OnRefreshClickListener onRefreshClickListener;
    /**
     * Stays null until initLoadSuccessLayout finds a child that is not one of the three state
     * views.
     */
    private View loadSuccessLayout;
    private ProgressBar loadingPb;

    private Context mContext;

    private static final String NULL_DATA_CLICK_TO_REFRESH = "暂无数据\n点击刷新";
    private static final String DATA_LOADING = "数据正在加载";
    private static final String DATA_LOAD_FAILED = "数据加载失败\n点击刷新";
    private static final String CHILD_COUNT_TOO_MUCH_MESSAGE = "LoadLayout中只允许添加1个子控件";

    public LoadLayout(@NonNull Context context) {
        super(context);
        mContext = context;
        initLayout();
    }

    /**
     * 在布局文件中使用该控件时调用
     */
    public LoadLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        initLayout();
    }

    /**
     * 初始化LoadLayout--按顺序初始化空数据布局，加载布局，失败布局
     */
    private void initLayout() {
        //初始化空数据布局-但暂时隐藏
        initNullDataLayout();
        //初始化加载布局-但暂时隐藏
        initLoadingLayout();
        //初始化失败布局-但暂时隐藏
        initLoadFailedLayout();
    }

    /**
     * 初始化空数据布局
     */
    private void initNullDataLayout() {
        nullDataLayout = new ChildLayout(mContext);
        nullDataLayout.setLayoutParams(createMatchLayoutParams());
        nullDataLayout.setText(NULL_DATA_CLICK_TO_REFRESH);
        addView(nullDataLayout);
        nullDataLayout.setVisibility(GONE);
        nullDataLayout.setOnClickListener(new RefreshListener());
    }

    /**
     * 初始化加载布局
     */
    private void initLoadingLayout() {
        loadingLayout = new ChildLayout(mContext);
        loadingLayout.setLayoutParams(createMatchLayoutParams());
        loadingLayout.setText(DATA_LOADING);
        // The loading view hides its image and puts a ProgressBar at index 0 instead, above the
        // hidden image and the text.
        loadingLayout.getHintIv().setVisibility(GONE);
        loadingPb = new ProgressBar(mContext);
        loadingLayout.addView(loadingPb, 0);
        addView(loadingLayout);
        loadingLayout.setVisibility(GONE);
    }

    /**
     * 初始化失败布局
     */
    private void initLoadFailedLayout() {
        loadFailedLayout = new ChildLayout(mContext);
        loadFailedLayout.setLayoutParams(createMatchLayoutParams());
        loadFailedLayout.setText(DATA_LOAD_FAILED);
        addView(loadFailedLayout);
        loadFailedLayout.setVisibility(GONE);
        // Each clickable view gets its own RefreshListener; the loading view gets none, so taps
        // during loading are not forwarded.
        loadFailedLayout.setOnClickListener(new RefreshListener());
    }

    /**
     * 初始化成功布局
     */
    private void initLoadSuccessLayout() {
        //检查子view数量，当超过4个的时候抛出异常
        if (getChildCount() > 4) {
            // The three state views count toward this limit, so it leaves room for one caller
            // child: a second one makes the count 5 and throws.
            throw new InflateException(CHILD_COUNT_TOO_MUCH_MESSAGE);
        }
        // The first child that is none of the three state views becomes the success view; if there
        // is none, the field keeps its previous value.
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child != loadingLayout
                    && child != loadFailedLayout
                    && child != nullDataLayout) {
                loadSuccessLayout = child;
                break;
            }
        }
    }

    /**
     * 创建一个使用match_parent属性的layoutParams
     */
    private LayoutParams createMatchLayoutParams() {
        return new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
    }

    /**
     * 布局加载完成后，取出布局文件中添加的子view作为成功布局
     */
    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // XML children are added after the three views created in the constructor, so the success
        // view can only be picked once inflation has finished.
        initLoadSuccessLayout();
    }

    /**
     * Shows only targetView and hides every other child; a null target, such as showLoadSuccess
     * before any success view exists, hides them all.
     */
    private void changeShowChild(View targetView) {
        for (int i = 0; i < getChildCount(); i++) {
            final View child = getChildAt(i);
            if (targetView == child) {
                child.setVisibility(VISIBLE);
            } else {
                child.setVisibility(GONE);
            }
        }
    }

    /**
     * 显示空数据布局--如果text为null,则使用默认文案
     *
     * @param text 空数据文案
     */
    public void showNullData(CharSequence text) {
        // The text stays on the view between calls, so null restores the default instead of
        // keeping the last custom message.
        if (text != null) {
            nullDataLayout.setText(text);
        } else {
            nullDataLayout.setText(NULL_DATA_CLICK_TO_REFRESH);
        }
        changeShowChild(nullDataLayout);
    }

    /**
     * 显示空数据布局
     *
     * @param textId 空数据文案ID
     */
    public void showNullData(@StringRes int textId) {
        // Resolves the string resource, then uses the CharSequence overload, so an unknown id
        // fails in getString before any view changes.
        showNullData(getResources().getString(textId));
    }

    /**
     * 显示加载布局--如果text为null,则使用默认文案
     *
     * @param text 网络加载数据文案
     */
    public void showLoading(CharSequence text) {
        if (text != null) {
            loadingLayout.setText(text);
        } else {
            loadingLayout.setText(DATA_LOADING);
        }
        changeShowChild(loadingLayout);
    }

    /**
     * 显示加载失败布局--如果text为null,则使用默认文案
     *
     * @param text 加载失败文案
     */
    public void showLoadFailed(CharSequence text) {
        if (text != null) {
            loadFailedLayout.setText(text);
        } else {
            loadFailedLayout.setText(DATA_LOAD_FAILED);
        }
        changeShowChild(loadFailedLayout);
    }

    /**
     * 显示加载失败布局
     *
     * @param textId 加载失败文案ID
     */
    public void showLoadFailed(@StringRes int textId) {
        showLoadFailed(getResources().getString(textId));

    }

    /**
     * 显示成功布局
     */
    public void showLoadSuccess() {
        changeShowChild(loadSuccessLayout);
    }

    /**
     * 设置空数据和加载失败布局的点击事件
     *
     * @param onRefreshClickListener 布局点击回调
     */
    public void setOnRefreshClickListener(OnRefreshClickListener onRefreshClickListener) {
        this.onRefreshClickListener = onRefreshClickListener;
    }

    /**
     * 设置默认的空数据占位图和加载失败占位图
     */
    public void initDefaultImg() {
        // Without this call or the two setters, the empty-data and failed views show no drawable
        // but still reserve the image area.
        setNullDataImg(R.mipmap.null_data);
        setLoadFailedImg(R.mipmap.network_error);
    }

    /**
     * 设置空数据布局图片
     *
     * @param dataRes 空数据布局图片资源id
     */
    public void setNullDataImg(@DrawableRes int dataRes) {
        nullDataLayout.setImageRes(dataRes);
    }

    /**
     * @param dataRes 失败数据布局图片资源id
     */
    public void setLoadFailedImg(@DrawableRes int dataRes) {
        loadFailedLayout.setImageRes(dataRes);
    }

    /**
     * @return 请求成功的布局视图
     */
    public View getSuccessLayout() {
        return loadSuccessLayout;
    }

    public void addSuccessLayout(View view) {
        // Adds the view, then reruns the lookup; the count check includes the new view, so this
        // works only while no other caller child is present.
        addView(view);
        initLoadSuccessLayout();
    }

    /**
     * 根据加载布局是否显示判断是否在加载中
     *
     * @return 加载中状态
     */
    public boolean isLoading() {
        // Only the loading view's own visibility is checked; right after construction every state
        // view is GONE, so this returns false.
        return loadingLayout.getVisibility() == VISIBLE;
    }

    /**
     * 集中处理--空数据与加载错误布局的刷新点击事件
     */
    private class RefreshListener implements OnClickListener {

        @Override
        public void onClick(View v) {
            if (onRefreshClickListener != null) {
                onRefreshClickListener.onRefreshClick();
            }
        }
    }
}
