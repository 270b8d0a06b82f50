/*
 * Lets the user compose and publish a car-rental wish: city, pickup address and map point, pickup
 * and return times, a note and a daily price. The screen starts from the city passed in, fills in
 * a default pickup time and a return 30 days later, and keeps a running total from price and day
 * count. Changing the city fetches city data and goes through ChooseCityActivity, while choosing
 * an address goes through ChooseAddressActivity; both come back through onActivityResult. The
 * chosen times are stored as epoch-millisecond tags on the two time views and are cast back to
 * long wherever they are read. commit() checks the fields in order and posts them.
 */
package com.zenmero.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.TimePickerView;
import com.google.gson.Gson;
import com.zenmero.R;
import com.zenmero.base.App;
import com.zenmero.base.BaseActivity;
import com.zenmero.bean.base.NullBodyResponseBean;
import com.zenmero.bean.request.UpdateCityInfoRequestBean;
import com.zenmero.bean.request.WishListRequestBean;
import com.zenmero.ui.view.BaseTextView;
import com.zenmero.ui.view.TitleLayout;
import com.zenmero.util.DateUtil;
import com.zenmero.util.LogUtils;
import com.zenmero.util.StatusBarUtil;
import com.zenmero.util.httputil.HttpCallBack;
import com.zenmero.util.httputil.HttpParamUtil;
import com.zenmero.util.httputil.OkHttpUtils;
import com.zenmero.util.listener.OnTextChangedListener;
import com.zenmero.util.ActivityUtil;

import java.util.Calendar;
import java.util.Date;

public class WishListActivity extends BaseActivity {

    @BindView(R.id.tl_WishListActivity)
    TitleLayout tl;
    @BindView(R.id.tv_city_WishListActivity)
    TextView cityTv;
    @BindView(R.id.tv_address_WishListActivity)
    TextView addressTv;
    @BindView(R.id.tv_takeTime_WishListActivity)
    TextView takeTimeTv;
    @BindView(R.id.tv_backTime_WishListActivity)
    TextView backTimeTv;
    @BindView(R.id.et_carModel2_WishListActivity)
    EditText carModel2Et;
    @BindView(R.id.et_price_WishListActivity)
    EditText priceEt;
    @BindView(R.id.tv_betweenDay_WishListActivity)
    TextView betweenDayTv;
    @BindView(R.id.tv_total_WishListActivity)
    TextView totalTv;

    /**
     * cityId and city are replaced together by resetCityInfo, and both must be non-empty before an
     * address can be chosen; position, the map point, is cleared on a city change.
     */
    private String cityId;
    private String city;

    //地址坐标点
    private String position;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarUtil.setTranslucentStatus(this, true);
        setContentView(R.layout.activity_wish_list);
        ButterKnife.bind(this);
        initView();
        initData();
    }

    private void initData() {
        Intent intent = getIntent();
        city = intent.getStringExtra("cityName");
        cityId = intent.getStringExtra("cityId");
        String addressName = intent.getStringExtra("addressName");
        addressTv.setText(addressName);
        // This is null when the screen is launched through toWishListActivity, which puts no
        // address extras, so commit rejects the wish until an address is chosen.
        position = intent.getStringExtra("addressPt");
        cityTv.setText(city);
        // Must run before any picker or commit, because those cast the time tags to long, and an
        // unset tag would fail to unbox.
        initTime();
        // Recomputes the total once more; the day count was already set by initTime through
        // showBackTime.
        onPriceChange();
        tl.setWhiteBackStyle();
    }

    private void initView() {
        //手动设置状态栏的高度
        FrameLayout.LayoutParams tlParams = (FrameLayout.LayoutParams) tl.getLayoutParams();
        // onCreate makes the status bar translucent, so the title bar is pushed down by the
        // status-bar height by hand.
        tlParams.topMargin = StatusBarUtil.getStatusBarHeight(this);
        tl.requestLayout();
        priceEt.addTextChangedListener(new PriceChangeListener());
        // Deferred to a layout listener because the title widths are only known after the first
        // layout pass.
        tl.getViewTreeObserver().addOnGlobalLayoutListener(new GloListener());
    }

    /**
     * Builds a selectable text chip with equal left/right padding paddingH, equal top/bottom
     * padding paddingV and a right margin in its layout params; clicks toggle its selected state
     * through ModelItemListener.
     */
    private void addScreenItem(String text, int paddingH, int paddingV, int marginR) {
        BaseTextView btv = new BaseTextView(this);
        btv.setTextSizeRes(R.dimen.x42);
        btv.setTextColorRes(R.color.selector_text_color_choose_car_screen);
        btv.setText(text);
        btv.setBackgroundResource(R.drawable.selector_choose_car_screen);
        btv.setPadding(paddingH, paddingV, paddingH, paddingV);

        LinearLayout.LayoutParams llp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        llp.rightMargin = marginR;
        btv.setOnClickListener(new ModelItemListener());
    }

    /**
     * 启动心愿租车的activity
     */
    public static void toWishListActivity(Activity activity, String cityId, String city) {

        // Only the city is passed; the address and times are filled in on this screen.
        Intent intent = new Intent(activity, WishListActivity.class);
        intent.putExtra("cityId", cityId);
        intent.putExtra("cityName", city);
        activity.startActivity(intent);

    }

    @OnClick(R.id.ll_changeCity_WishListActivity)
    public void changeCity() {
        //如果网络请求到数据则以json参数的方式传到下一页面
        String requestBody = HttpParamUtil.parseRequestBean("YS_CITY_UPDATE",
                new UpdateCityInfoRequestBean(null, null, city));
        // CityDataCallback hides the loading dialog on both success and failure.
        postJson("http://api.example/rental-server/client/interface/", requestBody, new CityDataCallback());
        getBaseActivity().showNoCancelDialog(R.string.loading_city_data);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK results are handled, and data is read without a null check, so each
        // branch needs the called screen to return an intent.
        if (resultCode == RESULT_OK) {
            //修改选择地址
            if (requestCode == ActivityUtil.TO_CHOOSE_TAKE_ADDRESS) {
                String addressName = data.getStringExtra("addressName");
                String addressPt = data.getStringExtra("addressPt");
                resetAddress(addressName, addressPt);
            }
            if (requestCode == ActivityUtil.TO_CHOOSE_CITY) {
                String newCity = data.getStringExtra("cityName");
                String newCityId = data.getStringExtra("cityId");
                // If the chooser returns the same name and id, the chosen address is kept; any
                // change clears it through resetCityInfo.
                if (!TextUtils.equals(newCity, city) || !TextUtils.equals(newCityId, cityId)) {
                    resetCityInfo(newCity, newCityId);
                }
            }
            if (requestCode == ActivityUtil.TO_LOGIN) {
                //继续检查是否显示优惠券弹窗
                checkShowCouponDialog();
            }
        }
    }

    @OnClick(R.id.ll_chooseAddress_WishListActivity)
    public void chooseAddress() {
        if (TextUtils.isEmpty(city) || TextUtils.isEmpty(cityId)) {
            App.toast(R.string.please_choose_current_city);
            return;
        }
        ChooseAddressActivity.toChooseAddressActivity(this, city, cityId, null, ActivityUtil.TO_CHOOSE_TAKE_ADDRESS);
    }

    private void resetAddress(String addressName, String position) {
        this.position = position;
        addressTv.setText(addressName);
    }

    private void resetCityInfo(String city, String cityId) {
        this.city = city;
        this.cityId = cityId;
        cityTv.setText(this.city);
        //清空已选城市的包括：地址信息
        addressTv.setText("");
        // With position cleared, commit rejects the wish until an address is picked in the new
        // city.
        position = null;
    }

    private void initTime() {
        // 4 × 3,600,000 = 14,400,000 ms, so the default pickup is four hours from now.
        long fourHoursMillis = 4 * (60 * 60 * 1000);
        long timeMillis = System.currentTimeMillis() + fourHoursMillis;
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(timeMillis);
        // A time falling after 21:59 moves to 10:00 the next day, with seconds kept. For example,
        // 19:30 now gives 23:30, and hour 23 > 21, so pickup becomes tomorrow at 10:00. Calendar
        // is lenient, so DATE + 1 on a month's last day rolls into the next month.
        if (calendar.get(Calendar.HOUR_OF_DAY) > 21) {
            calendar.set(Calendar.DATE, calendar.get(Calendar.DATE) + 1);
            calendar.set(Calendar.HOUR_OF_DAY, 10);
            calendar.set(Calendar.MINUTE, 0);
        }
        showTakeTime(calendar.getTime());
    }

    private void showTakeTime(Date date) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        long dateMillis = calendar.getTimeInMillis();
        String dateString2 = DateUtil.formatTimeLongToText1(dateMillis);
        takeTimeTv.setText(dateString2);
        // The tag holds the raw millis; showBackTime, the pickup picker and commit read it back
        // from here.
        takeTimeTv.setTag(dateMillis);
        //默认还车时间30天后
        calendar.set(Calendar.DATE, calendar.get(Calendar.DATE) + 30);
        showBackTime(calendar.getTime());
    }

    private void showBackTime(Date date) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);

        long takeTimeMillis = (long) takeTimeTv.getTag();
        long dateMillis = calendar.getTimeInMillis();
        // A return before pickup is rejected with a toast, and the previous return, day count and
        // total stay as they were.
        if (dateMillis < takeTimeMillis) {
            App.toast(R.string.back_time_must_more_than_take_time);
            return;
        }
        backTimeTv.setTag(dateMillis);
        String dateString2 = DateUtil.formatTimeLongToText1(dateMillis);
        backTimeTv.setText(dateString2);
        int betweenDay = DateUtil.dateInterval2(dateMillis, takeTimeMillis);
        // The count gets a one-character day suffix, which onPriceChange strips off to parse the
        // number back.
        betweenDayTv.setText(betweenDay + "天");
        onPriceChange();
    }

    @OnClick(R.id.tv_chooseTakeTime_WishListActivity)
    public void chooseTakeCarTime() {
        // 时间选择器
        Calendar startDate = Calendar.getInstance();
        Calendar endDate = Calendar.getInstance();
        // The picker allows dates from now to the same moment five years ahead and opens on the
        // time stored in the tag.
        endDate.set(Calendar.YEAR, startDate.get(Calendar.YEAR) + 5);
        long takeTime = (long) takeTimeTv.getTag();
        Calendar selectedDate = Calendar.getInstance();
        selectedDate.setTimeInMillis(takeTime);

        // setType shows year through minute and hides seconds.
        TimePickerView pvTime = new TimePickerBuilder(getBaseActivity(), new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {//选中事件回调
                // Going through showTakeTime means picking a pickup time also resets the return to
                // 30 days after it.
                showTakeTime(date);
            }
        }).setType(new boolean[]{true, true, true, true, true, false})
                .setLabel("年", "月", "日", "时", "分", "秒")
                .setTitleText(getText(R.string.take_car_time).toString())
                .isCenterLabel(true)
                .setRangDate(startDate, endDate)
                .setDate(selectedDate)
                .build();
        pvTime.show();
    }

    @OnClick(R.id.tv_chooseBackTime_WishListActivity)
    public void chooseBackCarTime() {
        // 时间选择器
        Calendar startDate = Calendar.getInstance();
        Calendar endDate = Calendar.getInstance();
        endDate.set(Calendar.YEAR, startDate.get(Calendar.YEAR) + 5);
        long backTime = (long) backTimeTv.getTag();
        Calendar selectedDate = Calendar.getInstance();
        selectedDate.setTimeInMillis(backTime);

        TimePickerView pvTime = new TimePickerBuilder(getBaseActivity(), new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {//选中事件回调
                // Goes through showBackTime, which rejects a return earlier than the pickup.
                showBackTime(date);
            }
        }).setType(new boolean[]{true, true, true, true, true, false})
                .setLabel("年", "月", "日", "时", "分", "秒")
                .setTitleText(getText(R.string.back_car_time).toString())
                .isCenterLabel(true)
                .setRangDate(startDate, endDate)
                .setDate(selectedDate)
                .build();
        pvTime.show();
    }

    /**
     * 改变价格时进行总价修改
     */
    private void onPriceChange() {
        try {
            String days = betweenDayTv.getText().toString();
            // Drops the last character, the day suffix, and parses the rest; for example, a count
            // of 30 shown with its suffix parses to 30.
            int dayInt = Integer.parseInt(days.substring(0, days.length() - 1));
            String priceStr = priceEt.getText().toString();
            if (TextUtils.isEmpty(priceStr)) {
                priceStr = "0";
            }
            int price = Integer.parseInt(priceStr);
            // The total is daily price × days + 20. For example, price 100 over 30 days shows ￥
            // 3020. An empty price counts as 0, so the total is then just 20.
            totalTv.setText("￥ " + (price * dayInt + 20));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @OnClick(R.id.tv_commit_WishListActivity)
    public void commit() {
        WishListRequestBean bean = new WishListRequestBean();
        bean.city = cityId;
        bean.useTime = DateUtil.formatTimeLongToText6((long) takeTimeTv.getTag());
        bean.backTime = DateUtil.formatTimeLongToText6((long) backTimeTv.getTag());
        bean.takeAddr = addressTv.getText().toString();
        bean.position = position;
        //备注
        bean.comment = carModel2Et.getText().toString();

        bean.price = priceEt.getText().toString();
        //判断数据

        if (TextUtils.isEmpty(bean.city)) {
            App.toast(R.string.please_choose_current_city);
            return;
        }
        if (TextUtils.isEmpty(bean.useTime)) {
            App.toast(R.string.please_choose_take_car_time);
            return;
        }
        if (TextUtils.isEmpty(bean.backTime)) {
            App.toast(R.string.please_choose_back_car_time);
            return;
        }
        if (TextUtils.isEmpty(bean.takeAddr)) {
            App.toast(R.string.please_choose_take_car_address);
            return;
        }
        if (TextUtils.isEmpty(bean.position)) {
            App.toast(R.string.current_address_not_valid_please_choose);
            return;
        }
        if (TextUtils.isEmpty(bean.price)) {
            App.toast(R.string.please_input_wish_car_price);
            return;
        }

        String requestBody = HttpParamUtil.parseRequestBean("CAR_WISHORDER_PUBLISH", bean);
        LogUtils.w("心愿租车报文：" + requestBody);
        // PublishCallback hides this dialog on both success and failure.
        showNoCancelDialog(R.string.publishing_wish_list);
        postJson("https://api.example/rental-server/client/interface/", requestBody, new PublishCallback());
    }

    //--------------------------------------------------------------------------------------------

    private void resetViewWidth(View view, int width) {
        // The cast requires the view's parent to be a LinearLayout.
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) view.getLayoutParams();
        params.width = width;
        view.requestLayout();
    }

    private class CityDataCallback implements HttpCallBack {
        @Override
        public void onSuccess(String response) {
            getBaseActivity().hideNoCancelDialog();
            // When the response is rejected, the dialog is already hidden and the screen simply
            // stays on the current city.
            if (!OkHttpUtils.checkResponse(response, getBaseActivity())) {
                return;
            }
            // The raw response is forwarded to the city chooser along with the current city, and
            // its choice comes back under TO_CHOOSE_CITY.
            ChooseCityActivity.toChooseCityActivityForResult(getBaseActivity(), response, ActivityUtil.TO_CHOOSE_CITY, city);
        }

        @Override
        public void onFailed(Throwable error) {
            getBaseActivity().hideNoCancelDialog();
            App.toast(R.string.city_data_load_failed);
        }
    }

    private class PriceChangeListener extends OnTextChangedListener {

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            onPriceChange();
        }
    }

    private class GloListener implements ViewTreeObserver.OnGlobalLayoutListener {
        @Override
        public void onGlobalLayout() {
            // The listener removes itself first, so the widths are set only once, after the first
            // layout.
            tl.getViewTreeObserver().removeOnGlobalLayoutListener(this);
            View v1 = findViewById(R.id.tv_title1_WishListActivity);
            View v2 = findViewById(R.id.tv_title2_WishListActivity);
            View v3 = findViewById(R.id.tv_title3_WishListActivity);
            View v4 = findViewById(R.id.tv_title4_WishListActivity);
            // The first title's measured width is written to all four titles, itself included, so
            // all four share one explicit width.
            int w = v1.getWidth();
            resetViewWidth(v1, w);
            resetViewWidth(v2, w);
            resetViewWidth(v3, w);
            resetViewWidth(v4, w);
        }
    }

    private class ModelItemListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            // Each click flips the selected state, which the chip's selector background and
            // text-color resources react to.
            v.setSelected(!v.isSelected());
        }
    }

    private class PublishCallback implements HttpCallBack {

        @Override
        public void onSuccess(String response) {
            hideNoCancelDialog();
            if (!OkHttpUtils.checkResponse(response, getBaseActivity())) {
                return;
            }

            // Once checkResponse passes, the body is parsed and the message from its head is shown
            // before the screen closes.
            NullBodyResponseBean rBean = new Gson().fromJson(response, NullBodyResponseBean.class);
            App.toast(rBean.RESPONSE.HEAD.MSG);
            finish();

        }

        @Override
        public void onFailed(Throwable error) {
            hideNoCancelDialog();
            App.toast(R.string.network_failed);
        }
    }
}
