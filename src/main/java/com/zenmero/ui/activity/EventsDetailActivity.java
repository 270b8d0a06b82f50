/*
 * Opens an event detail screen whose title, event id, relation type and optional car-search
 * parameters arrive as intent extras. For relation types "9" and "7", initData places a web
 * fragment whose URL is the event base address plus the event id, extended with the user id and
 * token when login data is stored. The public helpers build a ConditionInfo from the JSON extra,
 * validate it field by field before choosing a car list, or open the coupon list.
 */
package com.zenmero.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.zenmero.R;
import com.zenmero.base.App;
import com.zenmero.base.BaseActivity;
import com.zenmero.bean.request.choose_car_bean.ConditionInfo;
import com.zenmero.bean.response.LoginResponseBean;
import com.zenmero.ui.fragment.EventsDetailWebFragment;
import com.zenmero.ui.view.StatusBarView;
import com.zenmero.ui.view.TitleLayout;
import com.zenmero.util.SpUtil;
import com.zenmero.util.StatusBarUtil;

public class EventsDetailActivity extends BaseActivity {

    @BindView(R.id.sbv_EventsDetailActivity)
    StatusBarView sbv;
    @BindView(R.id.tl_EventsDetailActivity)
    TitleLayout tl;

    /**
     * Set in initData before getUrlFinal reads it; calling getUrlFinal earlier would insert "null"
     * into the URL.
     */
    private String eventsId;
    /**
     * Compared as text against "9" and "7". It decides both whether a fragment is shown and which
     * car-list entry chooseCarNow uses.
     */
    private String relationType;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarUtil.setTranslucentStatus(this,true);
        setContentView(R.layout.activity_events_detail);
        ButterKnife.bind(this);
        // Both steps run after binding because initData writes the title into the bound
        // TitleLayout.
        initView();
        initData();
    }

    private void initData() {
        Intent intent = getIntent();
        String eventsTitle = intent.getStringExtra("eventsTitle");
        tl.setTitleText(eventsTitle);
        eventsId = intent.getStringExtra("EVENTS_ID");
        relationType = intent.getStringExtra("EVENTS_RELATION_TYPE");

        // Only "9" and "7" add a fragment, and both branches build the same URL. Any other value,
        // including null, leaves the fragment container empty.
        if(TextUtils.equals(relationType,"9")){ //七日租 活动
            EventsDetailWebFragment eventsDetailWebFragment = new EventsDetailWebFragment();
            String urlInit = "https://wechat.example/Activity/appget";
            String urlFinal = getUrlFinal(urlInit);
            eventsDetailWebFragment.setUrl(urlFinal);
            // The fragment is added to the activity's container, and the commit schedules it to
            // appear.
            getFragmentTransaction().add(R.id.fl_fragmentGroup_EventsDetailActivity,eventsDetailWebFragment).commit();
        }else if(TextUtils.equals(relationType,"7")){ //优惠券 活动
            EventsDetailWebFragment eventsDetailWebFragment = new EventsDetailWebFragment(); //优惠券详情
            String urlInit = "https://wechat.example/Activity/appget";
            String urlFinal = getUrlFinal(urlInit);
            eventsDetailWebFragment.setUrl(urlFinal);
            getFragmentTransaction().add(R.id.fl_fragmentGroup_EventsDetailActivity,eventsDetailWebFragment).commit();
        }
    }

    private void initView() {
        sbv.initHeight(this);
        tl.setWhiteBackStyle();

    }

    /**
     * 跳转到活动详情
     */
    public static void toEventsDetailActivity(Activity fromActivity, String eventsTitle, String eventsId, String relationType, String chooseCarParams) {
        Intent intent = new Intent(fromActivity,EventsDetailActivity.class);
        intent.putExtra("eventsTitle",eventsTitle);
        intent.putExtra("EVENTS_ID",eventsId);
        intent.putExtra("EVENTS_RELATION_TYPE",relationType);
        intent.putExtra("chooseCarParams",chooseCarParams);
        fromActivity.startActivity(intent);
    }


    /**
     * 获取URL地址：初始URL拼接活动id，登录时再拼接用户id和token
     */
    public String getUrlFinal(String urlInit){
        // With event id 12 and no stored login, the result is urlInit + "/id/12". With stored user
        // id 5 and token abc, the result is urlInit + "/id/12/uid/5/t/abc".
        String urlFinal = urlInit + "/id/" + eventsId;
        String userInfo = SpUtil.getUserInfo();
        if(!TextUtils.isEmpty(userInfo)){   //登录
            Gson gson = new Gson();
            // The stored login JSON is read field by field, so a missing RESPONSE or BODY throws
            // NullPointerException.
            LoginResponseBean bean = gson.fromJson(userInfo, LoginResponseBean.class);
            LoginResponseBean.RESPONSEBean.BODYBean body = bean.RESPONSE.BODY;
            urlFinal += "/uid/" + body.userid +"/t/" + body.TOKEN;
        }
        return urlFinal;
    }


    /**
     * 按传入的选车参数跳转到车辆列表
     */
    public void toChooseCarList(){
        Intent intent = getIntent();
        String chooseCarParams = intent.getStringExtra("chooseCarParams");
        if(TextUtils.isEmpty(chooseCarParams)){//没有直接选车参数
            return;
        }
        Gson gson = new Gson();
        // Gson throws on malformed JSON; fields absent from the JSON are left null.
        ConditionInfo conditionInfo = gson.fromJson(chooseCarParams, ConditionInfo.class);
        chooseCarNow(conditionInfo);
    }
    public void chooseCarNow(ConditionInfo conditionInfo) {
        //选车按钮条件处理
        if (TextUtils.isEmpty(conditionInfo.cityId)) {
            App.toast(R.string.please_choose_current_city);return;
        } else if (TextUtils.isEmpty(conditionInfo.takeInfo.address)) {
            App.toast(R.string.please_choose_take_car_address);return;
        } else if (TextUtils.isEmpty(conditionInfo.takeInfo.position)) {
            App.toast(R.string.take_address_invalid_please_choose);return;
        } else if (TextUtils.isEmpty(conditionInfo.takeInfo.date)) {
            App.toast(R.string.please_choose_take_car_time);return;
        } else if (TextUtils.isEmpty(conditionInfo.backInfo.address)) {
            App.toast(R.string.please_choose_back_car_address);return;
        } else if (TextUtils.isEmpty(conditionInfo.backInfo.position)) {
            App.toast(R.string.back_address_invalid_please_choose);return;
        } else if (TextUtils.isEmpty(conditionInfo.backInfo.date)) {
            App.toast(R.string.please_choose_back_car_time);return;
        }
        // 跳转到 选车页面
        if (TextUtils.equals(relationType, "9")) {//七日租活动
            ChooseCarListActivity.toChooseCarListWithSevenDay(getBaseActivity(), conditionInfo);
        }else{
            ChooseCarListActivity.toChooseCarList(getBaseActivity(), conditionInfo);
        }
    }


    //优惠券-查看优惠券列表
    public void toCouponsList(){
        // Opens the coupon list, passing null as the second argument.
        CouponsListActivity.toCouponsListActivity(this,null);
    }

}
