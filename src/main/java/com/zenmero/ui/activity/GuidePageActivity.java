/*
 * Shows a full-screen pager of three guide images and then goes to the main screen. A tap on an
 * image moves to the next page. A tap on the last page, or the back key on any page, opens
 * MainActivity and finishes this screen.
 */
package com.zenmero.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zenmero.R;
import com.zenmero.base.BaseActivity;
import com.zenmero.ui.adapter.GuidePageVpAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * app 首次进入的导航页面
 */
public class GuidePageActivity extends BaseActivity {

    @BindView(R.id.vp_GuidePageActivity)
    ViewPager vp;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //设置全屏
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_guide_page);
        ButterKnife.bind(this);

        initVp();
    }

    /**
     * Builds one ImageView per drawable in guideRes, so the page count follows the array length,
     * and all pages share one listener. The params that fill the pager replace the ones set first
     * on each view.
     */
    private void initVp() {
        int[] guideRes = new int[]{R.mipmap.guide_page1, R.mipmap.guide_page2, R.mipmap.guide_page3};
        List<View> imgList = new ArrayList<>();
        View.OnClickListener listener = new VpClickListener();
        for (int i = 0; i < guideRes.length; i++) {
            ImageView iv = new ImageView(this);
            iv.setLayoutParams(new ViewPager.LayoutParams());
            iv.setImageResource(guideRes[i]);
            iv.setOnClickListener(listener);
            iv.setScaleType(ImageView.ScaleType.CENTER_CROP);
            ViewPager.LayoutParams layoutParams = new ViewPager.LayoutParams();
            layoutParams.width = ViewPager.LayoutParams.MATCH_PARENT;
            layoutParams.height = ViewPager.LayoutParams.MATCH_PARENT;
            iv.setLayoutParams(layoutParams);
            imgList.add(iv);
        }
        GuidePageVpAdapter adapter = new GuidePageVpAdapter(imgList);
        vp.setAdapter(adapter);
    }

    /**
     * vp图片的点击监听器
     */
    private class VpClickListener implements View.OnClickListener {

        /**
         * Compares against the adapter's count, so with three pages a tap on index 2 leaves, and
         * taps on 0 or 1 advance one page.
         */
        @Override
        public void onClick(View v) {
            int currentItem = vp.getCurrentItem();
            int count = vp.getAdapter().getCount();
            //当前页面已经是最后一页了，跳转到主页面
            if (currentItem == count - 1) {
                MainActivity.toMainActivity(GuidePageActivity.this);
                finish();
                return;
            }
            //当前不是最后一页，切换到下一页即可
            vp.setCurrentItem(currentItem + 1);
        }
    }

    /**
     * <p>去导航页面</p>
     *
     */
    public static void toGuidePageActivity(Activity mActivity) {
        Intent intent = new Intent(mActivity, GuidePageActivity.class);
        mActivity.startActivity(intent);
    }

    /**
     * Back skips the remaining pages and goes to the main screen instead of returning to the
     * previous screen.
     */
    @Override
    public void onBackPressed() {
        //直接跳转到主页面
        MainActivity.toMainActivity(this);
        finish();
    }
}
