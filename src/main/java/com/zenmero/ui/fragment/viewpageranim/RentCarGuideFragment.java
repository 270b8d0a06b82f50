/*
 * Shows a guide screen with six images in a ViewPager with a zoom-out transform, a strip of titles
 * above it, a page counter and a close button. initView wires everything. Each page change goes
 * through VpListener, which scrolls the title strip, enlarges the matching title and updates the
 * counter. Users cannot drag the strip, so it only follows the pager. Closing is handed to the
 * hosting MainActivity.
 */
package com.zenmero.ui.fragment.viewpageranim;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zenmero.R;
import com.zenmero.ui.activity.MainActivity;
import com.zenmero.ui.view.BaseTextView;
import com.zenmero.util.StatusBarUtil;
import com.zenmero.util.WindowUtil;

import java.util.ArrayList;
import java.util.List;

public class RentCarGuideFragment extends Fragment {

    private HorizontalScrollView hsl;
    ViewPager vp;

    private TextView indexTv;
    private View closeView;
    private LinearLayout tabTitleLl;
    private View contentView;
    /**
     * One fifth of the window width in pixels. It sets each title's width and the scroll distance
     * per page, so initTitleText must set it before any page is selected.
     */
    private int titleWidth;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        contentView = inflater.inflate(R.layout.fragment_rent_car_guide, null);
        initView();
        return contentView;
    }

    /**
     * init child view
     */
    private void initView() {
        int statusBarHeight = StatusBarUtil.getStatusBarHeight(getContext());
        // Top padding equal to the status-bar height keeps the guide content below the status bar.
        contentView.setPadding(0,statusBarHeight,0,0);

        closeView = contentView.findViewById(R.id.fl_close_RentCatGuideFragment);
        indexTv = (TextView) contentView.findViewById(R.id.tv_pagerIndex);
        tabTitleLl = (LinearLayout) contentView.findViewById(R.id.ll_tagTitle);
        hsl = (HorizontalScrollView) contentView.findViewById(R.id.hsl);
        hsl.setOnTouchListener(new TouchListener());
        vp = (ViewPager) contentView.findViewById(R.id.banner_main_ZoomOut);
        // A negative margin of 50 px makes neighbouring pages overlap the current one, so the
        // shrunken side pages show at its edges.
        vp.setPageMargin(-50);
        // Keeps up to three pages on each side attached, so side pages are already laid out when
        // the transformer scales them.
        vp.setOffscreenPageLimit(3);
        vp.setPageTransformer(false, new ZoomOutPagerTransformer(0.7f));

        int[] imgRes = new int[]{R.mipmap.rent_car_guide1, R.mipmap.rent_car_guide2, R.mipmap.rent_car_guide3, R.mipmap.rent_car_guide4, R.mipmap.rent_car_guide5, R.mipmap.rent_car_guide6};
        List<ImageView> imgs = new ArrayList<>();
        for (int i = 0; i < imgRes.length; i++) {
            ImageView imageView = new ImageView(getContext());
            imageView.setImageResource(imgRes[i]);
            imgs.add(imageView);
        }
        // Titles are built before the adapter and listener are attached, so titleWidth and the
        // title views exist whenever VpListener runs.
        initTitleText();
        vp.setAdapter(new VpAdapter(imgs));
        indexTv.setText("1/" + imgs.size());
        vp.addOnPageChangeListener(new VpListener());
        closeView.setOnClickListener(new CloseListener());

    }

    /**
     * set title text
     */
    private void initTitleText() {
        // Clearing first keeps child index i equal to page i, which onPageSelected relies on when
        // it casts and resizes children.
        tabTitleLl.removeAllViews();
        titleWidth = WindowUtil.getWindowWidth(getResources()) / 5;
        int height = getResources().getDimensionPixelSize(R.dimen.x50);
        String[] titleTexts = getResources().getStringArray(R.array.rent_guide_title);
        final int textCount = titleTexts.length;
        for (int i = 0; i < textCount; i++) {
            BaseTextView textView = new BaseTextView(getContext());
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(titleWidth, height);
            // Two title-widths of margin before the first title and after the last centre the
            // selected title. With a 1080 px window-wide strip, titleWidth is 216 and page 3
            // scrolls to 648. Title 3 then starts at 432 + 648 = 1080 in the content, which is
            // 432..648 on screen, the middle fifth.
            if (i == 0) {
                layoutParams.leftMargin = titleWidth * 2;
            }
            if (i == textCount - 1) {
                layoutParams.rightMargin = titleWidth * 2;
            }
            textView.setLayoutParams(layoutParams);
            textView.setTextColorRes(R.color.white);
            textView.setGravity(Gravity.CENTER);
            textView.setText(titleTexts[i]);
            textView.setTextSizeRes(R.dimen.x28);
            tabTitleLl.addView(textView);
        }
    }

    /**
     * close view listener
     */
    private class CloseListener implements View.OnClickListener {
        /**
         * Requires the host activity to be MainActivity; any other host throws ClassCastException
         * at this cast.
         */
        @Override
        public void onClick(View v) {
            //remove this fragment
            ((MainActivity) getActivity()).hideRentCarFragment();
        }
    }

    /**
     * viewPager listener
     */
    private class VpListener implements ViewPager.OnPageChangeListener {

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

        }

        @Override
        public void onPageSelected(int position) {
            //scroller title center
            hsl.smoothScrollTo(titleWidth * position, 0);
            indexTv.setText((position + 1) + "/" + tabTitleLl.getChildCount());

            // Only the selected title grows to x44 and all others are reset to x28, so the
            // previous selection shrinks back.
            for (int i = 0; i < tabTitleLl.getChildCount(); i++) {
                BaseTextView textView = (BaseTextView) tabTitleLl.getChildAt(i);
                if (i == position) {
                    textView.setTextSizeRes(R.dimen.x44);
                } else {
                    textView.setTextSizeRes(R.dimen.x28);
                }
            }
        }

        @Override
        public void onPageScrollStateChanged(int state) {

        }
    }

    private class TouchListener implements View.OnTouchListener{
        @Override
        public boolean onTouch(View v, MotionEvent event) {
            // Returning true consumes every touch before the scroll view handles it, so the strip
            // moves only through smoothScrollTo.
            return true;
        }
    }
}
