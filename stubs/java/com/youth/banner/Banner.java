// Stand-in for the image carousel library's Banner: a FrameLayout holding a ViewPager of image
// pages filled through the given image loader, an optional row of dots, tap and page-change
// listeners and auto-advance while attached.
package com.youth.banner;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.youth.banner.listener.OnBannerListener;
import com.youth.banner.loader.ImageLoaderInterface;

import java.util.ArrayList;
import java.util.List;

public class Banner extends FrameLayout {

    private final ViewPager viewPager;
    private final LinearLayout indicator;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final List<View> pages = new ArrayList<>();
    private List<?> images = new ArrayList<>();
    private ImageLoaderInterface imageLoader;
    private int delayTime = 2000;
    private boolean autoPlay = true;
    private int indicatorGravity = Gravity.CENTER_HORIZONTAL;
    private int bannerStyle = BannerConfig.CIRCLE_INDICATOR;
    private ViewPager.OnPageChangeListener pageChangeListener;
    private OnBannerListener bannerListener;
    private boolean attached;

    private final Runnable advance = new Runnable() {
        @Override
        public void run() {
            if (pages.size() > 1) {
                // Past the last page this sets item 0, so the pager scrolls back across every page
                // to the first one. The library instead loops by default: it pads the pager with
                // an extra copy at each end, so the first page follows the last with a forward
                // scroll.
                viewPager.setCurrentItem((viewPager.getCurrentItem() + 1) % pages.size());
                handler.postDelayed(this, delayTime);
            }
        }
    };

    public Banner(Context context) {
        this(context, null);
    }

    public Banner(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public Banner(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        viewPager = new ViewPager(context);
        addView(viewPager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        indicator = new LinearLayout(context);
        indicator.setOrientation(LinearLayout.HORIZONTAL);
        int padding = dp(8);
        indicator.setPadding(padding, padding, padding, padding);
        addView(indicator, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT,
                Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL));
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                if (pageChangeListener != null) {
                    pageChangeListener.onPageScrolled(position, positionOffset, positionOffsetPixels);
                }
            }

            @Override
            public void onPageSelected(int position) {
                selectDot(position);
                // a page reached by hand also gets the full delay
                restartAutoPlay();
                if (pageChangeListener != null) {
                    pageChangeListener.onPageSelected(position);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                if (pageChangeListener != null) {
                    pageChangeListener.onPageScrollStateChanged(state);
                }
            }
        });
    }

    public Banner setImageLoader(ImageLoaderInterface imageLoader) {
        this.imageLoader = imageLoader;
        return this;
    }

    public Banner setImages(List<?> imageUrls) {
        this.images = imageUrls == null ? new ArrayList<>() : imageUrls;
        return this;
    }

    public Banner setDelayTime(int delayTime) {
        this.delayTime = delayTime;
        return this;
    }

    public Banner isAutoPlay(boolean isAutoPlay) {
        this.autoPlay = isAutoPlay;
        return this;
    }

    // BannerConfig.RIGHT puts the dots right, 5 left, anything else centres them
    public Banner setIndicatorGravity(int type) {
        if (type == BannerConfig.RIGHT) {
            indicatorGravity = Gravity.RIGHT;
        } else if (type == 5) {
            indicatorGravity = Gravity.LEFT;
        } else {
            indicatorGravity = Gravity.CENTER_HORIZONTAL;
        }
        return this;
    }

    // BannerConfig.CIRCLE_INDICATOR shows the dots; other styles show none
    public Banner setBannerStyle(int bannerStyle) {
        this.bannerStyle = bannerStyle;
        return this;
    }

    public void setOnPageChangeListener(ViewPager.OnPageChangeListener onPageChangeListener) {
        this.pageChangeListener = onPageChangeListener;
    }

    public Banner setOnBannerListener(OnBannerListener listener) {
        this.bannerListener = listener;
        return this;
    }

    /**
     * Builds the pages from the images set so far (again on every call) and starts auto-play.
     */
    @SuppressWarnings("unchecked")
    public Banner start() {
        handler.removeCallbacks(advance);
        pages.clear();
        Context context = getContext();
        for (int i = 0; i < images.size(); i++) {
            View page = imageLoader.createImageView(context);
            imageLoader.displayImage(context, images.get(i), page);
            final int position = i;
            page.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (bannerListener != null) {
                        bannerListener.OnBannerClick(position);
                    }
                }
            });
            pages.add(page);
        }
        viewPager.setAdapter(new PageAdapter(new ArrayList<>(pages)));
        viewPager.setCurrentItem(0, false);
        buildDots();
        restartAutoPlay();
        return this;
    }

    private void buildDots() {
        indicator.removeAllViews();
        LayoutParams params = (LayoutParams) indicator.getLayoutParams();
        params.gravity = Gravity.BOTTOM | indicatorGravity;
        indicator.setLayoutParams(params);
        // Dots appear only for CIRCLE_INDICATOR. In this stub the library's number and title
        // styles give no indicator at all, whereas the library shows a page count or the image
        // titles for them.
        boolean show = bannerStyle == BannerConfig.CIRCLE_INDICATOR && pages.size() > 1;
        indicator.setVisibility(show ? VISIBLE : GONE);
        if (!show) {
            return;
        }
        int size = dp(6);
        for (int i = 0; i < pages.size(); i++) {
            View dot = new View(getContext());
            GradientDrawable oval = new GradientDrawable();
            oval.setShape(GradientDrawable.OVAL);
            dot.setBackground(oval);
            LinearLayout.LayoutParams dotParams = new LinearLayout.LayoutParams(size, size);
            dotParams.leftMargin = size / 2;
            dotParams.rightMargin = size / 2;
            indicator.addView(dot, dotParams);
        }
        selectDot(viewPager.getCurrentItem());
    }

    private void selectDot(int position) {
        for (int i = 0; i < indicator.getChildCount(); i++) {
            GradientDrawable oval = (GradientDrawable) indicator.getChildAt(i).getBackground();
            oval.setColor(i == position ? 0xFFFFFFFF : 0x88FFFFFF);
        }
    }

    private void restartAutoPlay() {
        handler.removeCallbacks(advance);
        if (autoPlay && attached && pages.size() > 1) {
            handler.postDelayed(advance, delayTime);
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        attached = true;
        restartAutoPlay();
    }

    @Override
    protected void onDetachedFromWindow() {
        attached = false;
        handler.removeCallbacks(advance);
        super.onDetachedFromWindow();
    }

    private int dp(int value) {
        return Math.round(value * getResources().getDisplayMetrics().density);
    }

    private static class PageAdapter extends PagerAdapter {
        private final List<View> views;

        PageAdapter(List<View> views) {
            this.views = views;
        }

        @Override
        public int getCount() {
            return views.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            View view = views.get(position);
            container.addView(view);
            return view;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }
    }
}
