/*
 * Shows a rating screen with a comment list in a RecyclerView inside a swipe layout whose pull
 * gesture is disabled, plus a row of star views. Tapping a star selects it and every star before
 * it, and deselects the rest.
 */
package com.zenmero.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zenmero.R;
import com.zenmero.base.BaseActivity;
import com.zenmero.ui.adapter.CommentListAdapter;
import com.zenmero.ui.view.StatusBarView;
import com.zenmero.ui.view.TitleLayout;
import com.zenmero.util.StatusBarUtil;

public class ScoreActivity extends BaseActivity {
    @BindView(R.id.sbv_ScoreActivity)
    StatusBarView sbv;
    @BindView(R.id.tl_ScoreActivity)
    TitleLayout tl;
    @BindView(R.id.srl_ScoreActivity)
    SwipeRefreshLayout srl;
    @BindView(R.id.rv_ScoreActivity)
    RecyclerView rv;
    @BindView(R.id.ll_star_ScoreActivity)
    LinearLayout starlayout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarUtil.setTranslucentStatus(this, true);
        setContentView(R.layout.activity_score);
        ButterKnife.bind(this);
        initView();
    }

    private void initView() {
        sbv.initHeight(this);
        // Pull-to-refresh is turned off, so the swipe layout only hosts the list.
        srl.setEnabled(false);
        rv.setLayoutManager(new LinearLayoutManager(this));
        rv.setAdapter(new CommentListAdapter());
        initStarLayout();
    }

    private void initStarLayout() {
        StarListener starListener = new StarListener();
        // One shared listener serves all stars and works out which one was tapped from its
        // position in the row.
        for (int i = 0; i < starlayout.getChildCount(); i++) {
            starlayout.getChildAt(i).setOnClickListener(starListener);
        }
    }

    private class StarListener implements View.OnClickListener{
        @Override
        public void onClick(View v) {
            int index = starlayout.indexOfChild(v);
            showStarCount(index);
        }
    }

    /**
     * Example: with five stars, tapping the third (index 2) selects children 0 to 2 and clears 3
     * and 4; an index of -1 clears them all.
     */
    private void showStarCount(int index) {
        for (int i = 0; i < starlayout.getChildCount(); i++) {
            boolean selected = false;
            if(i <= index){
                selected = true;
            }
            starlayout.getChildAt(i).setSelected(selected);
        }
    }

    public static void toScoreActivity(Activity activity){
        Intent intent = new Intent(activity,ScoreActivity.class);
        activity.startActivity(intent);
    }
}
