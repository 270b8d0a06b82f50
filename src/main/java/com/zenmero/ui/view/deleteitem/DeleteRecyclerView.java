package com.zenmero.ui.view.deleteitem;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

import com.zenmero.R;

/**
 * 可左滑删除的列表. Swiping a row left scrolls the row's root view and so reveals its child
 * R.id.item_delete, which the row layout places right of content that fills the list width. A row
 * whose delete view is missing, not visible or 0 wide does not swipe. One row is open at a time: a
 * touch on any other row only closes it.
 * Taps report onItemClick(row, position); a tap on the revealed delete view reports
 * onDeleteClick(position) and a tap elsewhere on the open row just closes it.
 */
public class DeleteRecyclerView extends RecyclerView {
    private final int touchSlop;
    private OnItemClickListener onItemClickListener;

    /** 已滑开的条目 */
    private View openItem;
    /** 按下的条目, its adapter position and its delete view */
    private View touchItem;
    private int touchPosition;
    private View deleteView;

    private float downX;
    private float downY;
    private float lastX;
    /** The finger went past the touch slop, so the gesture is no tap. */
    private boolean moved;
    /** The gesture swipes touchItem sideways. */
    private boolean dragging;
    /** The gesture only closes the open row and is consumed here. */
    private boolean closing;

    public DeleteRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        float x = ev.getX();
        float y = ev.getY();
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = x;
                downY = y;
                lastX = x;
                moved = false;
                dragging = false;
                touchItem = findChildViewUnder(x, y);
                touchPosition = touchItem == null ? NO_POSITION : getChildAdapterPosition(touchItem);
                deleteView = touchItem == null ? null : touchItem.findViewById(R.id.item_delete);
                closing = openItem != null && openItem != touchItem;
                if (closing) {
                    smoothScrollItem(openItem, 0);
                    openItem = null;
                    return true;
                }
                break;

            case MotionEvent.ACTION_MOVE:
                if (closing) return true;
                if (!moved && (Math.abs(x - downX) > touchSlop || Math.abs(y - downY) > touchSlop)) {
                    moved = true;
                    if (Math.abs(x - downX) > Math.abs(y - downY) && getDeleteWidth() > 0) {
                        // From here on the row follows the finger and the list no longer sees the
                        // gesture.
                        dragging = true;
                        getParent().requestDisallowInterceptTouchEvent(true);
                        cancelSuper(ev);
                    } else if (openItem != null) {
                        // A vertical scroll closes the open row before its view can be reused.
                        smoothScrollItem(openItem, 0);
                        openItem = null;
                    }
                }
                if (dragging) {
                    int scrollX = touchItem.getScrollX() + (int) (lastX - x);
                    touchItem.scrollTo(Math.max(0, Math.min(scrollX, getDeleteWidth())), 0);
                    lastX = x;
                    return true;
                }
                break;

            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (closing) return true;
                if (dragging) {
                    // Released past half the delete width the row opens, otherwise it closes.
                    int deleteWidth = getDeleteWidth();
                    boolean open = touchItem.getScrollX() > deleteWidth / 2;
                    smoothScrollItem(touchItem, open ? deleteWidth : 0);
                    openItem = open ? touchItem : null;
                    return true;
                }
                if (ev.getActionMasked() == MotionEvent.ACTION_UP && !moved && touchPosition != NO_POSITION) {
                    if (openItem == touchItem) {
                        // The tap does not reach the row's children while the row is open.
                        if (isOnView(deleteView, ev)) {
                            // Closed at once: the row is likely removed and its view reused.
                            touchItem.scrollTo(0, 0);
                            openItem = null;
                            if (onItemClickListener != null) onItemClickListener.onDeleteClick(touchPosition);
                        } else {
                            smoothScrollItem(touchItem, 0);
                            openItem = null;
                        }
                        cancelSuper(ev);
                        return true;
                    }
                    if (onItemClickListener != null) onItemClickListener.onItemClick(touchItem, touchPosition);
                }
                break;
        }
        return super.dispatchTouchEvent(ev);
    }

    /** Width the touched row can slide, 0 when it has no visible delete view. */
    private int getDeleteWidth() {
        if (deleteView == null || deleteView.getVisibility() != VISIBLE) return 0;
        return deleteView.getWidth();
    }

    private boolean isOnView(View view, MotionEvent ev) {
        if (view == null) return false;
        int[] location = new int[2];
        view.getLocationOnScreen(location);
        float rawX = ev.getRawX();
        float rawY = ev.getRawY();
        return rawX >= location[0] && rawX < location[0] + view.getWidth()
                && rawY >= location[1] && rawY < location[1] + view.getHeight();
    }

    /** Ends the gesture for the list and the rows' children. */
    private void cancelSuper(MotionEvent ev) {
        MotionEvent cancel = MotionEvent.obtain(ev);
        cancel.setAction(MotionEvent.ACTION_CANCEL);
        super.dispatchTouchEvent(cancel);
        cancel.recycle();
    }

    private void smoothScrollItem(View item, int scrollX) {
        ObjectAnimator.ofInt(item, "scrollX", item.getScrollX(), scrollX).setDuration(200).start();
    }
}
