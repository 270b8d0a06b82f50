/*
 * Shows the stores of one city grouped by area, with area names in a left list and a detail
 * fragment beside it, and returns the picked store to the caller. onCreate sends a STORE_LIST
 * request for the cityId extra; a good reply fills BODY, which feeds the left adapter and the
 * fragment. Left clicks scroll the fragment, the fragment calls check as it scrolls, and isMoved
 * keeps the two from echoing each other.
 */
package com.zenmero.util.dotList;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.zenmero.R;
import com.zenmero.base.BaseActivity;
import com.zenmero.bean.bean_old.DataBean;
import com.zenmero.bean.request.OutletsRequestBean;
import com.zenmero.ui.view.loadlayout.LoadLayout;
import com.zenmero.ui.view.loadlayout.OnRefreshClickListener;
import com.zenmero.util.LogUtils;
import com.zenmero.util.httputil.HttpCallBack;
import com.zenmero.util.httputil.HttpParamUtil;
import com.zenmero.util.httputil.OkHttpUtils;

import java.util.ArrayList;
import java.util.List;

public class DotList extends BaseActivity implements CheckListener {

    @BindView(R.id.emptyLayout)
    LoadLayout emptyLayout;

    private LinearLayoutManager mLinearLayoutManager;
    private SortAdapter mSortAdapter;
    /**
     * Set by a left click and cleared by the next right-side check, so that scroll does not
     * reselect the left list.
     */
    private boolean isMoved;
    /**
     * Area index of the last left click, used as the header tag.
     */
    private int targetPosition;
    private List<DataBean.RESPONSEBean.BODYBean.AreaListBean.StoreListBean> storeList;
    private String uuid;

    private RecyclerView rvSort;
    private SortDetailFragment mSortDetailFragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dot_list);
        ButterKnife.bind(this);
        initView();
        getDotListValue();

    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    private void initView() {
        rvSort = (RecyclerView) findViewById(R.id.rv_sort);
        mLinearLayoutManager = new LinearLayoutManager(DotList.this);
        rvSort.setLayoutManager(mLinearLayoutManager);

        DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(DotList.this, DividerItemDecoration.VERTICAL);
        rvSort.addItemDecoration(dividerItemDecoration);
        emptyLayout.setOnRefreshClickListener(new OnRefreshClickListener() {
            @Override
            public void onRefreshClick() {
                getDotListValue();
            }
        });
    }

    //返回上一页
    public void goBackPage(DataBean.RESPONSEBean.BODYBean.AreaListBean.StoreListBean storeBean){
        String lng = storeBean.getPosition();
        // The position text holds longitude before '*' and latitude after it; "113.2*23.1" gives
        // longitude 113.2 and latitude 23.1. Text without '*' makes the substring calls throw.
        double latitude = Double.valueOf(lng.substring(lng.indexOf("*") + 1,lng.length()));
        double longitude = Double.valueOf(lng.substring(0,lng.indexOf("*")));

        Intent intent = getIntent();
        Bundle clickMapLatLng = intent.getExtras();
        clickMapLatLng.putString("dotId",storeBean.getId());
        clickMapLatLng.putString("dotName",storeBean.getName());
        clickMapLatLng.putDouble("latitude",latitude);
        clickMapLatLng.putDouble("longitude",longitude);
        intent.putExtras(clickMapLatLng);
        setResult(-1, intent);
        finish();
    }

    //关闭页面
    public void closePage(View view){
        this.finish();
    }

    /**
     * Set only in DotListCallback.onSuccess; getLeftName, createFragment and setChecked read it,
     * so they need a successful reply first.
     */
    private DataBean.RESPONSEBean.BODYBean BODY;
    public void getLeftName(DataBean dataBean){
        List<DataBean.RESPONSEBean.BODYBean.AreaListBean> bodyBeen = BODY.getAreaList();
        List<String> list = new ArrayList<>();
        for (int i = 0;i < bodyBeen.size();i++){
            list.add(bodyBeen.get(i).getName());
        }
        //开始设置左侧菜单（就是一个RV）
        mSortAdapter = new SortAdapter(DotList.this, list,new RvListener() {
            @Override
            public void onItemClick(int position1, int position2) {
                //判断右侧列表片段是否存在
                if (mSortDetailFragment != null) {
                    //如果右侧列表片段存在
                    isMoved = true;
                    // position2 is the area index; it is stored before setChecked because
                    // setChecked reads targetPosition for the header tag.
                    targetPosition = position2;
                    //先设置要滚动到的位置，再执行滚动
                    setChecked(position2, true);
                }
            }
        });
        rvSort.setAdapter(mSortAdapter);
        createFragment();
    }


    /**
     * Adds a new detail fragment holding every area, with this activity as its check listener;
     * commitAllowingStateLoss commits even if the activity state was already saved.
     */
    public void createFragment(){
        FragmentTransaction trasaction = getSupportFragmentManager().beginTransaction();
        mSortDetailFragment = new SortDetailFragment();
        mSortDetailFragment.setList(BODY.getAreaList());
        mSortDetailFragment.setListener(this);
        trasaction.add(R.id.lin_fragment, mSortDetailFragment);
        trasaction.commitAllowingStateLoss();
    }

    private void setChecked(int position, boolean isLeft) {
        if (isLeft) {
            //左侧列表点击
            mSortAdapter.setCheckedPosition(position);
            // The fragment index counts every store of earlier areas plus one per earlier area.
            // With store counts 3 and 2 and position 2, the value is 3 + 2 + 2 = 7.
            int ite = 0;
            for(int i = 0;i < position;i++){
                ite += BODY.getAreaList().get(i).getStoreList().size();
            }
            mSortDetailFragment.setData(ite + position);
            ItemHeaderDecoration.setCurrentTag(String.valueOf(targetPosition));
        } else {
            //右侧列表滚动，若由左侧点击引起则不再更新左侧列表
            if (isMoved) {
                // This check comes from the scroll a left click started, so the flag is consumed
                // and the left selection is left as is.
                isMoved = false;
            } else {
                mSortAdapter.setCheckedPosition(position);
            }
            ItemHeaderDecoration.setCurrentTag(String.valueOf(position));
        }
        moveToCenter(position);
    }

    /**
     * 使左侧选中条目居中
     */
    private void moveToCenter(int position) {
        //将点击的position转换为当前屏幕上可见的item的位置以便于计算距离顶部的高度，从而进行移动居中
        View childAt = rvSort.getChildAt(position - mLinearLayoutManager.findFirstVisibleItemPosition());
        // Subtracting the first visible position turns the adapter position into a child index; an
        // off-screen item gives no child and no scroll.
        if (childAt != null) {
            // Scrolls by the row's distance from mid-height. With top 800 in a 1000-pixel list, it
            // scrolls 300 down, putting the row's top at the centre.
            int y = (childAt.getTop() - rvSort.getHeight() / 2);
            rvSort.smoothScrollBy(0, y);
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    //获取网点列表信息
    public void getDotListValue(){
        String cityId = getIntent().getStringExtra("cityId");
        String body = HttpParamUtil.parseRequestBean("STORE_LIST", new OutletsRequestBean(cityId));
        LogUtils.w("网点列表报文：" + body);
        postJson("http://server.example/xjzc-server/client/interface/",body,new DotListCallback());
    }

    private class DotListCallback implements HttpCallBack{

        @Override
        public void onSuccess(String responseMessage) {
            LogUtils.w("网点列表数据：" + responseMessage);
            // checkResponse decides whether the reply counts as a success; otherwise the failure
            // view is shown.
            if(OkHttpUtils.checkResponse(responseMessage,getBaseActivity())){
                Gson gson = new Gson();
                DataBean dataBean = gson.fromJson(responseMessage,DataBean.class);
                // BODY is stored first because getLeftName and the fragment read this field.
                BODY = dataBean.getRESPONSE().getBODY();
                getLeftName(dataBean);
                emptyLayout.showLoadSuccess();
            }else {
                emptyLayout.showLoadFailed(null);
            }
        }

        @Override
        public void onFailed(Throwable throwable) {
            emptyLayout.showLoadFailed(null);
        }
    }

    /**
     * Called by the detail fragment; the flag selects the left-click or right-scroll branch of
     * setChecked.
     */
    @Override
    public void check(int groupPosition, boolean isChecked) {
        setChecked(groupPosition,isChecked);
    }

    /**
     * Opens the list for a city; the chosen store comes back to the caller under requestCode.
     */
    public static void toDotList(Activity activity,String cityId,int requestCode){
        Intent intent = new Intent(activity,DotList.class);
        intent.putExtra("cityId",cityId);
        activity.startActivityForResult(intent,requestCode);
    }
}
