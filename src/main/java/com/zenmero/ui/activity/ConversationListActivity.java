/*
 * Builds a screen from the activity_ke_fu_rong layout with a translucent status bar, a sized
 * StatusBarView and a white-back TitleLayout style.
 */
package com.zenmero.ui.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zenmero.R;
import com.zenmero.base.BaseActivity;
import com.zenmero.ui.view.StatusBarView;
import com.zenmero.ui.view.TitleLayout;
import com.zenmero.util.StatusBarUtil;

public class ConversationListActivity extends BaseActivity {
    @BindView(R.id.sbv_ConversationListActivity)
    StatusBarView sbv;

    @BindView(R.id.tl_ConversationListActivity)
    TitleLayout tl;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarUtil.setTranslucentStatus(this,true);
        setContentView(R.layout.activity_ke_fu_rong);
        // Binding must come after setContentView because it searches the window for the two ids,
        // and initHeight and setWhiteBackStyle then need the bound fields to be non-null.
        ButterKnife.bind(this);
        sbv.initHeight(this);
        tl.setWhiteBackStyle();
    }

}
