package com.zenmero.util.dotList;

import android.graphics.Canvas;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zenmero.R;
import com.zenmero.bean.bean_old.RightBean;

import java.util.List;

/**
 * Sticky area title over the right list of the store page: draws the title row (item_title) of
 * the area of the first visible row at the top, pushed up by the next area's title. When the
 * first visible row belongs to another area than currentTag, currentTag follows and the
 * CheckListener gets check(areaIndex, false), so the left list can follow the scrolling.
 */
public class ItemHeaderDecoration extends RecyclerView.ItemDecoration {

    private static String currentTag = "0";

    private final List<RightBean> data;
    private View headerView;
    private TextView headerTv;
    private CheckListener checkListener;

    public ItemHeaderDecoration(List<RightBean> data) {
        this.data = data;
    }

    /**
     * Area index (as text) whose title is shown now; set when the left list moves the right one.
     */
    public static void setCurrentTag(String tag) {
        currentTag = tag;
    }

    public void setCheckListener(CheckListener checkListener) {
        this.checkListener = checkListener;
    }

    @Override
    public void onDrawOver(Canvas c, RecyclerView parent, RecyclerView.State state) {
        super.onDrawOver(c, parent, state);
        int first = ((LinearLayoutManager) parent.getLayoutManager()).findFirstVisibleItemPosition();
        if (first == RecyclerView.NO_POSITION || first >= data.size()) {
            return;
        }
        RightBean bean = data.get(first);
        measureHeader(parent, bean.getTitleName());
        int headerHeight = headerView.getMeasuredHeight();

        // The next area's title row pushes this header up as it reaches it.
        int offset = 0;
        if (first + 1 < data.size() && data.get(first + 1).isTitle()) {
            View next = parent.getLayoutManager().findViewByPosition(first + 1);
            if (next != null && next.getTop() < headerHeight) {
                offset = next.getTop() - headerHeight;
            }
        }
        c.save();
        c.translate(parent.getPaddingLeft(), offset);
        headerView.draw(c);
        c.restore();

        if (!bean.getTag().equals(currentTag)) {
            currentTag = bean.getTag();
            if (checkListener != null) {
                checkListener.check(Integer.parseInt(currentTag), false);
            }
        }
    }

    private void measureHeader(RecyclerView parent, String title) {
        if (headerView == null) {
            headerView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_title, parent, false);
            headerTv = (TextView) headerView.findViewById(R.id.tv_title);
            // The header is drawn over rows, so it needs an opaque background.
            if (headerView.getBackground() == null) {
                headerView.setBackgroundResource(R.color.gray_f3f4f9);
            }
        }
        headerTv.setText(title);
        int width = parent.getWidth() - parent.getPaddingLeft() - parent.getPaddingRight();
        ViewGroup.LayoutParams lp = headerView.getLayoutParams();
        int heightSpec = lp != null && lp.height > 0
                ? View.MeasureSpec.makeMeasureSpec(lp.height, View.MeasureSpec.EXACTLY)
                : View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        headerView.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY), heightSpec);
        headerView.layout(0, 0, headerView.getMeasuredWidth(), headerView.getMeasuredHeight());
    }
}
