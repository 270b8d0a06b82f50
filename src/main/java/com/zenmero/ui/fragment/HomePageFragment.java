/*
 * Drives the car-rental home screen. It locates the user, settles on a service city, fills the
 * banner, hot pick-up area, hot car models, travel list and promoted event from one JSON endpoint,
 * and collects pick-up and return places and times for a car search. Control starts in
 * onCreateView: initView builds the widgets and must run before initData, which starts location
 * and seeds the default times. The location listener asks the server for city data, and its
 * callback calls setCurrentCityInfo, which fires the per-city loads and the version check; the
 * version reply then requests the promoted event. Chosen times are kept as Long millisecond tags
 * on the two time views and places as tags on the outlet name views, and getChooseCarParams reads
 * those tags into a ConditionInfo whenever a search screen is opened.
 */
package com.zenmero.ui.fragment;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.CardView;
import android.support.v7.widget.GridLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.TimePickerView;
import com.google.gson.Gson;
import com.kyleduo.switchbutton.SwitchButton;
import com.zenmero.R;
import com.zenmero.base.App;
import com.zenmero.base.BaseFragment;
import com.zenmero.bean.request.BannerRequestBean;
import com.zenmero.bean.request.CheckVersionRequestBean;
import com.zenmero.bean.request.HotCarListRequestBean;
import com.zenmero.bean.request.OutletsRequestBean;
import com.zenmero.bean.request.TravelListRequestBean;
import com.zenmero.bean.request.UpdateCityInfoRequestBean;
import com.zenmero.bean.request.choose_car_bean.ConditionInfo;
import com.zenmero.bean.response.BannerResponseBean;
import com.zenmero.bean.response.CheckVersionUpdateResponse;
import com.zenmero.bean.response.HotAreaListResponseBean;
import com.zenmero.bean.response.HotCarResponseBean;
import com.zenmero.bean.response.MainEventsResponseBean;
import com.zenmero.bean.response.OutletsResponseBean;
import com.zenmero.bean.response.TravelListResponseBean;
import com.zenmero.bean.response.UpdateCityInfoResponseBean;
import com.zenmero.ui.activity.ActivitiesLuckPanActivity;
import com.zenmero.ui.activity.ChooseAddressActivity;
import com.zenmero.ui.activity.ChooseCarListActivity;
import com.zenmero.ui.activity.ChooseCityActivity;
import com.zenmero.ui.activity.EventsDetailActivity;
import com.zenmero.ui.activity.EventsDetailsWebViewActivity;
import com.zenmero.ui.activity.HotCarListActivity;
import com.zenmero.ui.activity.MainActivity;
import com.zenmero.ui.activity.MessageActivity;
import com.zenmero.ui.activity.NoviceGuideActivity;
import com.zenmero.ui.activity.RoomCarActivity;
import com.zenmero.ui.activity.TravelDetailActivity;
import com.zenmero.ui.activity.TravelListActivity;
import com.zenmero.ui.activity.UpdateDialogActivity;
import com.zenmero.ui.activity.WebViewActivity;
import com.zenmero.ui.activity.WishListActivity;
import com.zenmero.ui.adapter.HomePageTourismAdapter;
import com.zenmero.ui.dialog.MainEventsDialog;
import com.zenmero.ui.view.BaseTextView;
import com.zenmero.ui.view.RoundImageView;
import com.zenmero.util.DateUtil;
import com.zenmero.util.LogUtils;
import com.zenmero.util.PermUtil;
import com.zenmero.util.PhoneInfo;
import com.zenmero.util.ShapeUtil;
import com.zenmero.util.SpUtil;
import com.zenmero.util.StatusBarUtil;
import com.zenmero.util.StringUtil;
import com.zenmero.util.ViewUtil;
import com.zenmero.util.WindowUtil;
import com.zenmero.util.glideutil.GlideImageLoader;
import com.zenmero.util.glideutil.GlideUtils;
import com.zenmero.util.httputil.HttpCallBack;
import com.zenmero.util.httputil.HttpParamUtil;
import com.zenmero.util.httputil.OkHttpUtils;
import com.zenmero.util.ActivityUtil;
import com.youth.banner.Banner;
import com.youth.banner.listener.OnBannerListener;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class HomePageFragment extends BaseFragment {

    /**
     * Every request in this class posts to this one URL. The service is selected by the code
     * string that HttpParamUtil puts into the body (for example "OTHER_BANNER" or "CAR_HOTLIST"),
     * not by the path.
     */
    private static final String SERVICE_URL = "https://api.carrental.example/client/interface/";

    private View contentView;

    /**
     * Shows the active city name. Its text, together with currentCityId, is read as the current
     * city by the pickers, the search checks and the list links; an empty text blocks the "more"
     * links.
     */
    @BindView(R.id.tv_locationCity_HomePageFragment)
    TextView currentCityTv;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflated with a null parent, so the layout root's own layout_ attributes are not
        // resolved against a container here.
        contentView = inflater.inflate(R.layout.fragment_home_page, null);
        // Binding has to happen before initView, because initView uses bound views such as
        // mainEventsIv, cardView and the rent tabs right away.
        ButterKnife.bind(this, contentView);
        initView();
        // initData runs after initView so that shortRentTv is already selected when initTime calls
        // showTakeTime, which reads that selection to choose the default two-day return.
        initData();

        return contentView;
    }

    /**
     * Handles results from the address picker, the city picker and the update screen. Only
     * RESULT_OK results are examined, so a cancelled picker leaves the current choice unchanged.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK) {
            // A new pick-up place is copied to the return place as well, so the return defaults to
            // the same outlet. The tag holds the place's position string, which getPosition later
            // reads.
            if (requestCode == ActivityUtil.TO_CHOOSE_TAKE_ADDRESS) {
                String name = data.getStringExtra("addressName");
                String position = data.getStringExtra("addressPt");
                takeCarOutletsNameTv.setText(name);
                takeCarOutletsNameTv.setTag(position);
                backCarOutletsNameTv.setText(name);
                backCarOutletsNameTv.setTag(position);
            }
            // A return-place result changes only the return view and leaves the pick-up place as
            // it was.
            if (requestCode == ActivityUtil.TO_CHOOSE_BACK_ADDRESS) {
                String name = data.getStringExtra("addressName");
                String position = data.getStringExtra("addressPt");
                backCarOutletsNameTv.setText(name);
                backCarOutletsNameTv.setTag(position);
            }
            if (requestCode == ActivityUtil.TO_CHOOSE_CITY) {
                String cityName = data.getStringExtra("cityName");
                String cityId = data.getStringExtra("cityId");
                // Choosing the city that is already shown, with the same id, returns early so the
                // banner, hot area, hot car, travel and version requests are not sent again.
                if (TextUtils.equals(cityName, currentCityTv.getText()) && TextUtils.equals(cityId, currentCityId)) {
                    return;
                }
                setCurrentCityInfo(cityName, cityId);
            }
            // The update screen's result is handed to UpdateDialogActivity.onUpdateResult for
            // handling.
            if (requestCode == ActivityUtil.MY_TO_UPDATE) {
                UpdateDialogActivity.onUpdateResult(getActivity(), data);
            }

        }
    }

    /**
     * 获取选车参数
     *
     * @return
     */
    public ConditionInfo getChooseCarParams() {
        // Builds a new ConditionInfo from the current widget state on each call, so a caller such
        // as toLongRent can change fields like zType without affecting the screen. zType is "0"
        // while the short tab is selected and "1" otherwise.
        ConditionInfo conditionInfo = new ConditionInfo();

        conditionInfo.cityId = currentCityId;
        conditionInfo.cityName = currentCityTv.getText().toString();
        // 要查询什么样的车
        conditionInfo.type = "0";
        // 选的是短租还是长租
        conditionInfo.zType = shortRentTv.isSelected() ? "0" : "1";

        // Pick-up type is "1" when the door-step switch is on and "0" otherwise. The return side
        // reads the same switch, so both legs always carry the same type.
        conditionInfo.takeInfo.type = doorStepSb.isChecked() ? "1" : "0";
        // The address is the trimmed text of the outlet view; an empty result is what chooseCarNow
        // and HotCarListener report as a missing address.
        String takeAddress = getAddress(takeCarOutletsNameTv);
        conditionInfo.takeInfo.address = takeAddress;
        // 取车地址的pt
        conditionInfo.takeInfo.position = getPosition(takeCarOutletsNameTv);
        // Date, time and timeLong all come from the Long tag. With no tag, date and time are null
        // and timeLong is 0, and the search checks catch this through the null date.
        conditionInfo.takeInfo.date = getDate(takeCarTimeTv);
        conditionInfo.takeInfo.time = getTime(takeCarTimeTv);
        conditionInfo.takeInfo.timeLong = getTimeLong(takeCarTimeTv);

        conditionInfo.backInfo.type = doorStepSb.isChecked() ? "1" : "0";
        conditionInfo.backInfo.address = getAddress(backCarOutletsNameTv);
        conditionInfo.backInfo.position = getPosition(backCarOutletsNameTv);
        conditionInfo.backInfo.date = getDate(backCarTimeTv);
        conditionInfo.backInfo.time = getTime(backCarTimeTv);
        conditionInfo.backInfo.timeLong = getTimeLong(backCarTimeTv);
        return conditionInfo;
    }

    /**
     * Returns the millisecond tag set by showTakeTime or showBackTime, or 0 when no time has been
     * set.
     */
    private long getTimeLong(BaseTextView tv) {
        Object tag = tv.getTag();
        if (tag == null) {
            return 0;
        }
        return (long) tag;
    }

    /**
     * Formats the tag with DateUtil.formatTimeLongToText3, the same formatter used for the clock
     * part of the weekday labels; returns null when no time is set.
     */
    private String getTime(BaseTextView time) {
        Object tag = time.getTag();
        if (tag == null) {
            return null;
        }
        return DateUtil.formatTimeLongToText3((long) tag);
    }

    /**
     * Formats the tag with DateUtil.formatTimeLongToText5. A null result means no time was chosen,
     * and the search checks turn that into a prompt.
     */
    private String getDate(BaseTextView time) {
        Object tag = time.getTag();
        if (tag == null) {
            return null;
        }
        return DateUtil.formatTimeLongToText5((long) tag);
    }

    /**
     * The outlet views' tag may be a position string (set by onActivityResult and
     * HotAddressCallback) or a store bean, whose position field is then used. With no tag the
     * result is null, and the search checks ask the user to choose the place again.
     */
    private String getPosition(BaseTextView tv) {
        Object tag = tv.getTag();
        if (tag == null) {
            return null;
        }
        if (tag instanceof String) {
            return (String) tag;
        }
        OutletsResponseBean.RESPONSEBean.BODYBean.AreaListBean.StoreListBean storeInfo =
                (OutletsResponseBean.RESPONSEBean.BODYBean.AreaListBean.StoreListBean) tag;
        return storeInfo.position;
    }

    /**
     * Uses the view's trimmed text, so a label made only of spaces counts as empty.
     */
    private String getAddress(BaseTextView tv) {
        String name = tv.getTrimText();
        return name;
    }

    /**
     * Door-step delivery switch; getChooseCarParams reads its checked state for both the pick-up
     * and return type.
     */
    @BindView(R.id.sb_doorStep_HomePageFragment)
    SwitchButton doorStepSb;
    /**
     * Created lazily by initMainEventsDialog and then reused. It stays null until the first
     * promoted-event reply that has complete data.
     */
    private MainEventsDialog mainEventsDialog;

    @OnClick(R.id.ll_city_HomePageFragment)
    public void chooseCity() {
        // Passes the cached city JSON from UpdateCityInfoCallback (null before that reply) and the
        // name shown now; the choice comes back through onActivityResult under TO_CHOOSE_CITY.
        ChooseCityActivity.toChooseCityActivityForResult(getActivity(), cityInfoJson, ActivityUtil.TO_CHOOSE_CITY, currentCityTv.getText().toString());
    }

    /**
     * 获取选择的城市id
     *
     * @return
     */
    public String getCurrentCityId() {
        // Null until a city is resolved, and null again while the located city differs from the
        // server's recommendation and the user has not yet answered the switch dialog.
        return currentCityId;
    }

    /**
     * Returns the label text, which can be set while the id is still null.
     */
    public String getCurrentCity() {
        return currentCityTv.getText().toString();
    }


    /**
     * Card holding the booking form. The over-time hint is placed relative to it once the first
     * layout has run.
     */
    @BindView(R.id.cv_HomePageFragment)
    CardView cardView;
    /**
     * Text inside overTimeFl; showInsufficientHint sets it before making the frame visible.
     */
    @BindView(R.id.tv_timeHint_HomePageFragment)
    BaseTextView timeHintTv;


    /**
     * Called by both rent tabs and by the rent-change dialogs. Each call recomputes the return
     * time from the pick-up tag, so a return time that was picked by hand is replaced.
     */
    @OnClick({R.id.tv_shortRent_HomePageFragment, R.id.tv_longRent_HomePageFragment})
    public void changeRentStyle(View view) {
        // 短租
        shortRentTv.setSelected(view == shortRentTv);
        // 长租
        longRentTv.setSelected(view == longRentTv);
        // Long rent shows the long-rent process strip and sets the return to pick-up plus 30 days.
        // Calendar rolls the overflowing day into the next month, so a pick-up on 20 January gives
        // 19 February at the same hour and minute.
        if (longRentTv.isSelected()) {
            longRentProcessLl.setVisibility(View.VISIBLE);
            // 默认表示30天整
            Calendar calendar = Calendar.getInstance();
            calendar.setTimeInMillis((long) takeCarTimeTv.getTag());
            calendar.set(Calendar.DAY_OF_MONTH, calendar.get(Calendar.DAY_OF_MONTH) + 30);
            showBackTime(calendar.getTime());
        } else {
            // Short rent hides the strip and sets the return to pick-up plus 2 days at the same
            // clock time, for example 10:00 on the 5th gives 10:00 on the 7th.
            longRentProcessLl.setVisibility(View.GONE);
            // 默认表示2天整
            Calendar calendar = Calendar.getInstance();
            calendar.setTimeInMillis((long) takeCarTimeTv.getTag());
            calendar.set(Calendar.DAY_OF_MONTH, calendar.get(Calendar.DAY_OF_MONTH) + 2);
            showBackTime(calendar.getTime());
        }
    }

    /**
     * The selected state of this tab decides the zType in getChooseCarParams and whether new
     * pick-up times get a 2-day or 30-day default return.
     */
    @BindView(R.id.tv_shortRent_HomePageFragment)
    TextView shortRentTv;
    @BindView(R.id.tv_longRent_HomePageFragment)
    TextView longRentTv;
    /**
     * Strip shown only while long rent is selected.
     */
    @BindView(R.id.ll_longRentProcess_HomePageFragment)
    View longRentProcessLl;

    /**
     * Static layout setup only. It touches no network or time state, so it can run before the
     * location and the times are known.
     */
    private void initView() {
        // 同步mainEvents按钮位置
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) mainEventsIv.getLayoutParams();
        // Places the promoted-event icon's top edge at half the window height.
        int windowHeight = WindowUtil.getWindowHeight(getResources());
        params.topMargin = windowHeight / 2;
        mainEventsIv.requestLayout();

        // Lifts the booking card by 5 pixels.
        cardView.setTranslationY(-5);
        // 默认短租
        shortRentTv.setSelected(true);
        initOverTimeLayout();
        initSearchBar();
        initPopularModels();
        initTourism();
    }

    /**
     * Two-column grid holding the four item views built in initPopularModels. showHotCarData fills
     * them and finds their parts by child index.
     */
    @BindView(R.id.gl_hotCarModel_HomePageFragment)
    GridLayout hotCarModelGroup;

    /**
     * 初始化热门车型
     */
    private void initPopularModels() {
        ((BaseTextView) popularModelsItemTitle.getChildAt(0)).setText(R.string.popular_models);
        // One HotCarListener serves all four items; it reads the model id from the tapped item's
        // tag.
        HotCarListener hotCarListener = new HotCarListener();

        // Child 1 of the included header is the "more" control; child 0 is the title text set
        // above.
        popularModelsItemTitle.getChildAt(1).setOnClickListener(new MoreHotCarListener());

        hotCarModelGroup.setColumnCount(2);

        // 热门车型内容
        int width = getResources().getDimensionPixelSize(R.dimen.x476);
        int height = getResources().getDimensionPixelSize(R.dimen.x320);
        int topMargin = getResources().getDimensionPixelSize(R.dimen.x22);
        int bottomMargin = getResources().getDimensionPixelSize(R.dimen.x40);

        int windowWidth = WindowUtil.getWindowWidth(getResources());
        // rightMargin is the gap between the two columns: window width minus two item widths minus
        // x40 on each outer side. With a 1080 px window and x476 and x40 resolving to 476 and 40,
        // the gap is 1080 - 952 - 80 = 48 px. Only odd indexes, the right column, get it as a left
        // margin.
        int rightMargin = windowWidth - width * 2 - bottomMargin * 2;
        // Four items are always built, two per row. Each gets its children in the order image,
        // name, price, and showHotCarData depends on that through getChildAt(0), (1) and (2).
        for (int i = 0; i < 4; i++) {
            LinearLayout modelItemLl = new LinearLayout(getContext());
            modelItemLl.setOrientation(LinearLayout.VERTICAL);
            modelItemLl.setOnClickListener(hotCarListener);
            GridLayout.LayoutParams params = new GridLayout.LayoutParams();
            if (i % 2 == 1) {
                params.leftMargin = rightMargin;
            }
            modelItemLl.setLayoutParams(params);
            hotCarModelGroup.addView(modelItemLl);

            // 热门车型图片
            RoundImageView heatModelImg = new RoundImageView(getContext());
            LinearLayout.LayoutParams imgParams = new LinearLayout.LayoutParams(width, height);
            // The image's top margin reuses the x40 value that also sets the outer side margin in
            // the gap calculation.
            imgParams.topMargin = bottomMargin;
            modelItemLl.addView(heatModelImg, imgParams);

            // 名字
            BaseTextView nameTv = new BaseTextView(getContext());
            nameTv.setFakeBoldText(true);
            nameTv.setTextSizeRes(R.dimen.x38);
            nameTv.setTextColorRes(R.color.black_343c60);
            nameTv.setSingleLine();
            LinearLayout.LayoutParams nameParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            nameParams.topMargin = topMargin;
            modelItemLl.addView(nameTv, nameParams);

            // 价格
            BaseTextView priceTv = new BaseTextView(getContext());
            priceTv.setTextColorRes(R.color.yellow_f6ab1b);
            priceTv.setTextSizeRes(R.dimen.x38);
            priceTv.setFakeBoldText(true);
            LinearLayout.LayoutParams priceParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            priceParams.topMargin = topMargin;
            modelItemLl.addView(priceTv, priceParams);
        }


    }

    /**
     * Included header rows: child 0 is the title text and child 1 the "more" control, as used by
     * initPopularModels and initTourism.
     */
    @BindView(R.id.include_popularModels_HomePageFragment)
    LinearLayout popularModelsItemTitle;
    @BindView(R.id.include_tourism_HomePageFragment)
    LinearLayout tourismItemTitle;

    /**
     * 初始化旅游
     */
    private void initTourism() {
        ((BaseTextView) tourismItemTitle.getChildAt(0)).setText(R.string.beautiful_xinjiang);
        // The "more" control opens the travel list for the current city, which TravelMoreListener
        // requires.
        tourismItemTitle.getChildAt(1).setOnClickListener(new TravelMoreListener());
        // Horizontal list; the adapter starts empty and is filled by showTravelData when
        // TravelCallback succeeds.
        LinearLayoutManager layoutManager = new LinearLayoutManager(getBaseActivity());
        layoutManager.setOrientation(LinearLayout.HORIZONTAL);
        tourismRv.setLayoutManager(layoutManager);
        adapter = new HomePageTourismAdapter();
        tourismRv.setAdapter(adapter);
    }

    @BindView(R.id.rv_tourism_HomePageFragment)
    RecyclerView tourismRv;
    /**
     * Shared with showTravelData, which replaces its data on each travel reply.
     */
    private HomePageTourismAdapter adapter;

    @BindView(R.id.ll_searchBar_HomePageFragment)
    LinearLayout searchBar;
    @BindView(R.id.ll_city_HomePageFragment)
    LinearLayout cityLl;

    /**
     * 初始化搜索栏
     */
    private void initSearchBar() {
        // Gives the city button a white rounded background and pushes the search bar's parent down
        // by the status bar height so the bar is not drawn underneath it. The parent's layout
        // params must be FrameLayout.LayoutParams for the cast to work.
        Resources resources = getResources();
        int color = resources.getColor(R.color.white);
        float radius = resources.getDimension(R.dimen.x9);
        cityLl.setBackground(ShapeUtil.createRectangleShape(color, radius));
        // 同步状态栏高度
        View parent = ((View) searchBar.getParent());
        FrameLayout.LayoutParams parentParams = (FrameLayout.LayoutParams) parent.getLayoutParams();
        parentParams.setMargins(0, StatusBarUtil.getStatusBarHeight(getActivity()), 0, 0);
        parent.requestLayout();
    }

    /**
     * Id of the active city. Every per-city request is keyed on it, and an empty value blocks the
     * address pickers, the search and the list links.
     */
    private String currentCityId;

    /**
     * Hint frame shown when pick-up and return clock times are less than four hours apart. It is
     * hidden with INVISIBLE, so it keeps its layout space.
     */
    @BindView(R.id.fl_overTimeLayout_HomePageFragment)
    FrameLayout overTimeFl;
    @BindView(R.id.tv_backCarWeek_homePageFragment)
    BaseTextView backCarWeekTv;

    /**
     * Placing the hint needs measured view sizes, so the work waits for the card's first global
     * layout.
     */
    private void initOverTimeLayout() {
        // 不足提示
        cardView.getViewTreeObserver().addOnGlobalLayoutListener(new OverTimeLayoutInitListener());
    }


    @BindView(R.id.tv_backCarTime_HomePageFragment)
    BaseTextView backCarTimeTv;
    @BindView(R.id.tv_takeCarTime_HomePageFragment)
    BaseTextView takeCarTimeTv;
    @BindView(R.id.tv_takeCarOutletsName_HomePageFragment)
    BaseTextView takeCarOutletsNameTv;
    @BindView(R.id.tv_backCarOutletsName_HomePageFragment)
    BaseTextView backCarOutletsNameTv;
    @BindView(R.id.tv_rentalPeriod_HomePageFragment)
    BaseTextView rentalPeriodTv;
    @BindView(R.id.tv_takeCarWeek_homePageFragment)
    BaseTextView takeCarWeekTv;


    /**
     * Location and the default times start together. Times do not depend on the city, so the form
     * has valid pick-up and return tags before any network reply.
     */
    private void initData() {
        // 获取当前城市
        initLocation();
        initTime();
    }

    /**
     * Fills the four grid items from the reply. Slots beyond the list length are hidden, so two
     * cars show items 0 and 1 and hide 2 and 3, and entries after the fourth are ignored.
     */
    private void showHotCarData(HotCarResponseBean hotCar) {
        int textSize28 = getResources().getDimensionPixelSize(R.dimen.x28);
        int textColor = getResources().getColor(R.color.black_343c60);

        List<HotCarResponseBean.RESPONSEBean.BODYBean.CarInfoBean> carInfo = hotCar.RESPONSE.BODY.carInfo;
        for (int i = 0; i < 4; i++) {
            LinearLayout cariItem = (LinearLayout) hotCarModelGroup.getChildAt(i);
            if ((i + 1) > carInfo.size()) {
                cariItem.setVisibility(View.GONE);
                continue;
            }
            cariItem.setVisibility(View.VISIBLE);
            // 车型id
            HotCarResponseBean.RESPONSEBean.BODYBean.CarInfoBean carInfoBean = carInfo.get(i);
            // The model id stored here is what HotCarListener passes on to the car list.
            cariItem.setTag(carInfoBean.modelId);
            // 图片
            RoundImageView carModelIv = (RoundImageView) cariItem.getChildAt(0);
            // Loads the car image into child 0, the RoundImageView created in initPopularModels.
            GlideUtils.loadImage(this, carInfoBean.imgId, carModelIv);
            // 车名
            BaseTextView nameTv = (BaseTextView) cariItem.getChildAt(1);
            String name = carInfoBean.name;
            nameTv.setText(name);
            // 价格
            BaseTextView priceTv = (BaseTextView) cariItem.getChildAt(2);
            String price = carInfoBean.avgPrice;
            // Builds text such as "￥199/日均", which has length 8. The first character and the last
            // three (indexes 5 to 8) get the x28 size, and the last three also get the dark
            // colour, so the number keeps the view's own larger yellow style.
            priceTv.setText("￥" + price + "/日均");
            String text = priceTv.getText().toString();
            SpannableString spannableString = new SpannableString(text);

            int length = text.length();
            AbsoluteSizeSpan priceSizeSpan = new AbsoluteSizeSpan(textSize28);
            spannableString.setSpan(priceSizeSpan, 0, 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

            AbsoluteSizeSpan unitSizeSpan = new AbsoluteSizeSpan(textSize28);
            spannableString.setSpan(unitSizeSpan, length - 3, length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

            ForegroundColorSpan colorSpan = new ForegroundColorSpan(textColor);
            spannableString.setSpan(colorSpan, length - 3, length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            priceTv.setText(spannableString);
        }
    }

    /**
     * On API 23 and later, location starts only when fine-location permission is held; otherwise
     * the permission is requested with code 5001 and onRequestPermissionsResult continues. Below
     * 23 the permission comes with install, so location starts directly.
     */
    private void initLocation() {
        if (android.os.Build.VERSION.SDK_INT >= 23) {
            if (PermUtil.checkPermGranted(getBaseActivity().checkSelfPermission("android.permission.ACCESS_FINE_LOCATION"))) {
                startLocation();
            } else {
                requestPermissions(new String[]{"android.permission.ACCESS_FINE_LOCATION"}, 5001);
            }
        } else {
            startLocation();
        }
    }

    /**
     * Only code 5001 from initLocation is handled here. On denial the fixed fallback city name and
     * id are set, which still starts every per-city load through setCurrentCityInfo.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == 5001) {
            if (PermUtil.checkAllGranted(grantResults)) {
                startLocation();
            } else {
                // 如果没权限的话给个默认城市
                setCurrentCityInfo("乌鲁木齐", "65001");
            }
        }

    }

    /**
     * Created anew by each startLocation call and stopped by MyLocationListener after its first
     * callback.
     */
    private LocationClient mLocationClient;
    /**
     * "longitude*latitude" text from the last successful fix, or null before one; exposed by
     * getCurrentPosition.
     */
    private String position;

    /**
     * Registers myListener and asks for a high-accuracy fix in bd09ll coordinates with address
     * details, which the listener needs for getCity. Although a request repeats every second, the
     * listener stops the client after the first result.
     */
    private void startLocation() {

        mLocationClient = new LocationClient(App.getApp());
        mLocationClient.registerLocationListener(myListener);
        LocationClientOption option = new LocationClientOption();
        // 需要地址信息，打开gps，使用高精度定位模式
        option.setIsNeedAddress(true);
        option.setOpenGps(true);
        option.setLocationMode(LocationClientOption.LocationMode.Hight_Accuracy);

        // 返回百度经纬度坐标
        option.setCoorType("bd09ll");

        // 发起定位请求的间隔，单位ms
        option.setScanSpan(1000);

        option.setIgnoreKillProcess(false);

        option.SetIgnoreCacheException(false);

        // wifi缓存有效期，单位毫秒
        option.setWifiCacheTimeOut(5 * 60 * 1000);
        // 不使用gps仿真
        option.setEnableSimulateGps(false);
        // 将配置好的参数交给LocationClient
        mLocationClient.setLocOption(option);
        // 开始定位
        mLocationClient.start();

        // Non-cancellable "locating" dialog. UpdateCityInfoCallback hides it on both success and
        // failure, and the listener hides it when the fix fails, so every path after start reaches
        // a hide call.
        getBaseActivity().showNoCancelDialog(R.string.is_locating_current_city);
    }

    /**
     * Null until the first successful fix.
     */
    public String getCurrentPosition() {
        return position;
    }

    /**
     * Opens a picker limited to now through five years ahead, preset to the current pick-up tag,
     * showing year to minute with seconds hidden. A selection goes through showTakeTime, which
     * also resets the return time.
     */
    @OnClick(R.id.tv_takeCarTime_HomePageFragment)
    public void chooseTakeCarTime() {
        final Calendar current = Calendar.getInstance();
        final Calendar maxDay = Calendar.getInstance();
        maxDay.set(Calendar.YEAR, current.get(Calendar.YEAR) + 5);
        // 当前取车时间
        long currentTimeMillis = (long) takeCarTimeTv.getTag();
        Calendar currentTakeTime = Calendar.getInstance();
        currentTakeTime.setTimeInMillis(currentTimeMillis);

        TimePickerBuilder pickerBuilder = new TimePickerBuilder(getBaseActivity(), new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                showTakeTime(date);
            }
        });
        TimePickerView pickerView = pickerBuilder.setType(new boolean[]{true, true, true, true, true, false})
                .setLabel("年", "月", "日", "时", "分", "秒")
                .setTitleText(getText(R.string.take_car_time).toString()).isCenterLabel(true).setRangDate(current, maxDay).setDate(currentTakeTime).build();
        pickerView.show();
    }

    /**
     * Stores the pick-up millis in the tag before computing the return, because showBackTime reads
     * that tag both to reject earlier returns and to count the rental days.
     */
    private void showTakeTime(Date date) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        long timeMillis = calendar.getTimeInMillis();
        takeCarTimeTv.setText(DateUtil.formatTimeLongToText2(timeMillis));
        takeCarWeekTv.setText(DateUtil.getWeekByTime(timeMillis) + "  " + DateUtil.formatTimeLongToText3(timeMillis));
        takeCarTimeTv.setTag(timeMillis);

        // The return defaults to pick-up plus 2 days for short rent or 30 for long rent, so
        // choosing a new pick-up time always replaces the previous return time.
        boolean selected = shortRentTv.isSelected();
        int days = selected ? 2 : 30;
        calendar.set(Calendar.DAY_OF_MONTH, calendar.get(Calendar.DAY_OF_MONTH) + days);
        showBackTime(calendar.getTime());
    }

    /**
     * Same range and preset rules as the pick-up picker, based on the return tag. After the return
     * is applied, showChangeTimeDialog compares the span with 30 days and may offer to switch the
     * rent type.
     */
    @OnClick(R.id.tv_backCarTime_HomePageFragment)
    public void chooseBackCarTime() {
        final Calendar current = Calendar.getInstance();
        final Calendar maxDay = Calendar.getInstance();
        maxDay.set(Calendar.YEAR, current.get(Calendar.YEAR) + 5);
        // 当前还车时间
        long currentTimeMillis = (long) backCarTimeTv.getTag();
        Calendar currentBackTime = Calendar.getInstance();
        currentBackTime.setTimeInMillis(currentTimeMillis);

        TimePickerBuilder pickerBuilder = new TimePickerBuilder(getBaseActivity(), new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                showBackTime(date);
                showChangeTimeDialog();
            }
        });
        TimePickerView pickerView = pickerBuilder.setType(new boolean[]{true, true, true, true, true, false})
                .setLabel("年", "月", "日", "时", "分", "秒")
                .setTitleText(getText(R.string.back_car_time).toString()).isCenterLabel(true).setRangDate(current, maxDay).setDate(currentBackTime).build();
        pickerView.show();
    }

    /**
     * 弹框提示租期不一致
     */
    private void showChangeTimeDialog() {
        // Reads both tags and counts days with DateUtil.dateInterval. Exactly 30 days matches
        // neither branch, so no prompt appears. For example, short rent with a 45-day span offers
        // long rent, and confirming calls changeRentStyle, which resets the return to pick-up plus
        // 30 days.
        long backCarTime = (long) backCarTimeTv.getTag();
        long takeCarTime = (long) takeCarTimeTv.getTag();

        int dateInterval = DateUtil.dateInterval(backCarTime, takeCarTime);
        // 短租变为长租
        if (dateInterval > 30 && shortRentTv.isSelected()) {
            showChangeLongDialog();
            // 长租变为短租
        } else if (dateInterval < 30 && longRentTv.isSelected()) {
            showChangeShortDialog();
        }
    }

    /**
     * 改变租车方式为长租
     */
    private void showChangeLongDialog() {
        // Cancel only dismisses, keeping the picked return time and the current tab; confirm
        // switches to long rent through changeRentStyle, which recomputes the return time.
        new AlertDialog.Builder(getContext()).setMessage(R.string.change_to_long_rent).setNegativeButton("取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        }).setPositiveButton("确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                changeRentStyle(longRentTv);
            }
        }).show();
    }

    /**
     * 改变租车方式为短租
     */
    private void showChangeShortDialog() {
        // Cancel only dismisses; confirm switches to short rent, and changeRentStyle resets the
        // return to pick-up plus 2 days.
        new AlertDialog.Builder(getContext()).setMessage(R.string.change_to_short_rent).setNegativeButton("取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        }).setPositiveButton("确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                changeRentStyle(shortRentTv);
            }
        }).show();
    }

    /**
     * 还车与取车的时刻相差不足4小时时显示提示
     */
    private void showInsufficientHint() {
        // The hint is hidden first, so each call starts from hidden and only a qualifying span
        // shows it again.
        overTimeFl.setVisibility(View.INVISIBLE);
        // 获取还车时间
        Object backCarTimeTvTag = backCarTimeTv.getTag();
        if (backCarTimeTvTag == null) {
            return;
        }
        long backTime = (long) backCarTimeTvTag;
        Object takeCarTimeTvTag = takeCarTimeTv.getTag();
        if (takeCarTimeTvTag == null) {
            return;
        }
        long takeCarTime = (long) takeCarTimeTvTag;
        // A negative difference is moved forward by one day before the check. So -3 h becomes 21 h
        // and shows nothing, 2 h shows the hint, and 0 or anything from 4 h upward shows nothing.
        long betweenTime = DateUtil.getBetweenTime(backTime, takeCarTime);
        LogUtils.w("betweenTime：" + betweenTime);
        if (betweenTime < 0) {
            betweenTime += 24 * 60 * 60 * 1000L;
        }
        if (betweenTime < 4 * 60 * 60 * 1000L && betweenTime > 0) {
            timeHintTv.setText(R.string.insufficient_hint2);
            overTimeFl.setVisibility(View.VISIBLE);
        }
    }

    /**
     * A return earlier than the pick-up tag is rejected with a toast, leaving the old return tag
     * and texts unchanged; an equal time is accepted.
     */
    private void showBackTime(Date date) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        long backTimeMillis = calendar.getTimeInMillis();
        long takeTimeMillis = (long) takeCarTimeTv.getTag();
        if (backTimeMillis < takeTimeMillis) {
            App.toast(R.string.back_time_must_more_than_take_time);
            return;
        }
        backCarTimeTv.setTag(backTimeMillis);
        backCarTimeTv.setText(DateUtil.formatTimeLongToText2(backTimeMillis));
        backCarWeekTv.setText(DateUtil.getWeekByTime(backTimeMillis) + "  " + DateUtil.formatTimeLongToText3(backTimeMillis));
        // Rental days come from DateUtil.dateInterval on the two millis, and the insufficient-time
        // hint is then checked again for the new pair.
        rentalPeriodTv.setText(DateUtil.dateInterval(backTimeMillis, takeTimeMillis) + "天");
        showInsufficientHint();
    }

    /**
     * 选择取车地点
     */
    @OnClick(R.id.tv_takeCarOutletsName_HomePageFragment)
    public void chooseTakeCarAddress() {
        // Address lists are per city, so the picker is not opened without a city id. The result
        // returns through onActivityResult under TO_CHOOSE_TAKE_ADDRESS.
        if (TextUtils.isEmpty(currentCityId)) {
            App.toast(R.string.current_city_no_store_please_choose_city);
            return;
        }
        ChooseAddressActivity.toChooseAddressActivity(getActivity(), currentCityTv.getText().toString(), currentCityId, null, ActivityUtil.TO_CHOOSE_TAKE_ADDRESS);
    }

    /**
     * 选择还车地点
     */
    @OnClick(R.id.tv_backCarOutletsName_HomePageFragment)
    public void chooseBackCarAddress() {
        // Same city-id guard as the pick-up picker; the result returns under
        // TO_CHOOSE_BACK_ADDRESS and changes only the return place.
        if (TextUtils.isEmpty(currentCityId)) {
            App.toast(R.string.current_city_no_store_please_choose_city);
            return;
        }
        ChooseAddressActivity.toChooseAddressActivity(getActivity(), currentCityTv.getText().toString(), currentCityId, null, ActivityUtil.TO_CHOOSE_BACK_ADDRESS);
    }

    @OnClick(R.id.tv_chooseCarNow_HomePageFragment)
    public void chooseCarNow() {
        // Checks run in a fixed order and stop at the first failure, each with its own toast:
        // city, pick-up address, pick-up position, pick-up date, return address, return position,
        // return date. Only when all pass is the car list opened with the full ConditionInfo;
        // HotCarListener repeats the same checks.
        ConditionInfo conditionInfo = getChooseCarParams();
        if (TextUtils.isEmpty(currentCityId)) {
            App.toast(R.string.please_choose_current_city);
            return;
        }
        if (TextUtils.isEmpty(conditionInfo.takeInfo.address)) {
            App.toast(R.string.please_choose_take_car_address);
            return;
        }
        if (TextUtils.isEmpty(conditionInfo.takeInfo.position)) {
            App.toast(R.string.take_address_invalid_please_choose);
            return;
        }
        if (TextUtils.isEmpty(conditionInfo.takeInfo.date)) {
            App.toast(R.string.please_choose_take_car_time);
            return;
        }
        if (TextUtils.isEmpty(conditionInfo.backInfo.address)) {
            App.toast(R.string.please_choose_back_car_address);
            return;
        }
        if (TextUtils.isEmpty(conditionInfo.backInfo.position)) {
            App.toast(R.string.back_address_invalid_please_choose);
            return;
        }
        if (TextUtils.isEmpty(conditionInfo.backInfo.date)) {
            App.toast(R.string.please_choose_back_car_time);
            return;
        }
        ChooseCarListActivity.toChooseCarList(getActivity(), conditionInfo);

    }

    @BindView(R.id.civ_user_HomePageFragment)
    CircleImageView userIv;

    /**
     * Casts the host to MainActivity to switch to the user page.
     */
    @OnClick(R.id.civ_user_HomePageFragment)
    public void user() {
        // 我的
        ((MainActivity) getBaseActivity()).showUser();
    }

    @BindView(R.id.ll_bannerDotGroup_HomePageFragment)
    LinearLayout dotGroupLl;

    @BindView(R.id.banner_HomePageFragment)
    Banner banner;

    @OnClick(R.id.iv_wishList_HomePageFragment)
    public void wishList() {
        // Passes the current id and name even when the id is still null.
        WishListActivity.toWishListActivity(getActivity(), currentCityId, currentCityTv.getText().toString());
    }

    @OnClick(R.id.ll_rentCarGuide_HomePageFragment)
    public void rentCarGuide() {
        NoviceGuideActivity.toNoviceGuideActivity(getBaseActivity());
    }

    /**
     * The close button hides the hint until the next showInsufficientHint call finds a short span.
     */
    @OnClick(R.id.iv_hasLivedClose_HomePageFragment)
    public void hideOverTimeLayout() {
        overTimeFl.setVisibility(View.INVISIBLE);
    }

    /**
     * Uses the current form but forces long rent whatever tab is selected, and opens the list
     * without the checks that chooseCarNow applies.
     */
    private void toLongRent() {
        ConditionInfo chooseCarParams = getChooseCarParams();
        chooseCarParams.zType = "1";
        ChooseCarListActivity.toChooseCarList(getBaseActivity(), chooseCarParams);
    }

    /**
     * Same as toLongRent but forces short rent.
     */
    private void toShortRent() {
        ConditionInfo chooseCarParams = getChooseCarParams();
        chooseCarParams.zType = "0";
        ChooseCarListActivity.toChooseCarList(getBaseActivity(), chooseCarParams);
    }

    /**
     * Raw city-update reply, stored only after checkResponse passes. loadMainEvents waits for it,
     * so the promoted event is not requested before the city lookup succeeds.
     */
    private String cityInfoJson;

    /**
     * Requests the promoted event again when the fragment becomes visible; hidden transitions do
     * nothing.
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            loadMainEvents();
        }
    }

    /**
     * loadMainEvents returns early until the city and cityInfoJson exist, so the first onResume
     * after creation sends nothing.
     */
    @Override
    public void onResume() {
        super.onResume();
        // 每次回到该页面时,请求主推活动
        loadMainEvents();
    }

    /**
     * Runs at the end of every per-city load. Its callback either opens the update screen or
     * requests the promoted event.
     */
    private void checkVersionUpdate() {
        CheckVersionRequestBean bean = new CheckVersionRequestBean();
        bean.osType = "0";
        String checkVersionJson = HttpParamUtil.parseRequestBean("OTHER_VERSION_CHECK", bean);
        LogUtils.w("APP检查版本更新请求报文：" + checkVersionJson);
        postJson(SERVICE_URL, checkVersionJson, new CheckVersionDataCallback());
    }

    /**
     * Always updates the label and the id, but starts the per-city loads only for a non-empty id.
     * A null id leaves the earlier banner and lists in place and blocks the address and search
     * actions.
     */
    private void setCurrentCityInfo(String cityName, String cityId) {
        currentCityTv.setText(cityName);
        currentCityId = cityId;
        if (!TextUtils.isEmpty(cityId)) {
            loadCurrentCityData(cityId);
        }
    }

    /**
     * Five separate requests fired together. Replies may arrive in any order, and each callback
     * updates only its own section.
     */
    private void loadCurrentCityData(String cityId) {
        loadBannerData(cityId);
        loadHotAddressData(cityId);
        loadPopularModels(cityId);
        loadTravelData(cityId);
        checkVersionUpdate();
    }

    /**
     * Skipped while hidden or until the city name, the id and cityInfoJson are all set. It is
     * reached from onResume, onHiddenChanged and the version callback, so the same event can be
     * requested more than once.
     */
    private void loadMainEvents() {
        if (isHidden()) {
            return;
        }
        if (StringUtil.hasEmpty(currentCityId, currentCityTv.getText(), cityInfoJson)) {
            return;
        }
        String mainEventsJson = HttpParamUtil.parseRequestBean("TRAVEL_ACTIVITY_MAIN", null);
        LogUtils.w("主推活动报文：" + mainEventsJson);
        postJson(SERVICE_URL, mainEventsJson, new MainEventsCallback());
    }

    /**
     * Created with the fragment so startLocation can register it; it uses mLocationClient and
     * position from this fragment.
     */
    private MyLocationListener myListener = new MyLocationListener();

    /**
     * 加载图片墙数据
     */
    private void loadBannerData(String cityId) {
        // The banner request carries only the city id; BannerCallback shows the images after the
        // reply passes checkResponse.
        BannerRequestBean bannerRequestBean = new BannerRequestBean(cityId);
        String postBannerJson = HttpParamUtil.parseRequestBean("OTHER_BANNER", bannerRequestBean);
        LogUtils.w("图片墙报文：" + postBannerJson);
        postJson(SERVICE_URL, postBannerJson, new BannerCallback());
    }

    /**
     * 显示图片墙
     *
     * @param bannerJson
     */
    private void initBanner(String bannerJson) {
        // Keeps the parsed reply in bannerData so BannerListener can map a tapped position back to
        // its entry. The dots are rebuilt to match the image count before the banner is
        // configured.
        Gson gson = new Gson();
        bannerData = gson.fromJson(bannerJson, BannerResponseBean.class);
        List<String> imgUrls = new ArrayList();
        for (int i = 0; i < bannerData.RESPONSE.BODY.list.size(); i++) {
            imgUrls.add(bannerData.RESPONSE.BODY.list.get(i).imgurl);
        }
        // 初始化小圆点
        initDotGroup(imgUrls.size());
        banner.setImageLoader(new GlideImageLoader());
        banner.setImages(imgUrls);
        banner.setOnPageChangeListener(new BannerChangeListener());
        //设置轮播时间
        banner.setDelayTime(4000);
        //不使用自带指示器，由小圆点显示位置
        banner.setBannerStyle(0);
        //设置点击事件
        banner.setOnBannerListener(new BannerListener());
        //banner设置方法全部调用完毕时最后调用
        banner.start();
    }

    /**
     * Removes earlier dots so a city change does not add more. Each dot is a bare 9 by 9 px view
     * 20 px from its left neighbour, and BannerChangeListener gives the dots their width and
     * background when a page is selected.
     */
    private void initDotGroup(int size) {
        dotGroupLl.removeAllViews();
        for (int i = 0; i < size; i++) {
            View view = new View(getContext());
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(9, 9);
            params.leftMargin = 20;
            dotGroupLl.addView(view, params);
        }
    }


    /**
     * 加载热门区域地址
     */
    private void loadHotAddressData(String cityId) {
        // Requested per city; HotAddressCallback uses the first area as the default pick-up and
        // return place.
        OutletsRequestBean bean = new OutletsRequestBean(cityId);
        String hotAddressJson = HttpParamUtil.parseRequestBean("HOTAREA_LIST", bean);
        LogUtils.w("热门地区结果：" + hotAddressJson);
        postJson(SERVICE_URL, hotAddressJson, new HotAddressCallback());
    }

    /**
     * The default pick-up is four hours from now, moved to 10:00 when that falls before 10 or at
     * 21 or later. From 18:30 the +4 h time is 22:30, which becomes 10:00 next day; 03:15 becomes
     * 07:15 and then 10:00 the same day; 12:00 gives 16:00, which is kept. Seconds and
     * milliseconds are not cleared.
     */
    private void initTime() {
        // 这是4个小时后(四个小时后再租车)
        long taketime = System.currentTimeMillis() + 4 * 60 * 60 * 1000L;
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(taketime);
        int hour = calendar.get(Calendar.HOUR_OF_DAY);
        if (hour >= 21) {
            // 到了第二天的10点
            calendar.set(Calendar.DAY_OF_MONTH, calendar.get(Calendar.DAY_OF_MONTH) + 1);
            calendar.set(Calendar.HOUR_OF_DAY, 10);
            calendar.set(Calendar.MINUTE, 0);
        } else if (hour < 10) {
            // Early hours move to 10:00 on the same day.
            calendar.set(Calendar.HOUR_OF_DAY, 10);
            calendar.set(Calendar.MINUTE, 0);
        }
        // showTakeTime also sets the default return from the rent tab selected by initView.
        showTakeTime(calendar.getTime());
    }

    /**
     * 更新城市数据
     */
    private void initCityData(String cityName) {
        // Sends only the located city name; UpdateCityInfoCallback compares it with the city the
        // server recommends.
        UpdateCityInfoRequestBean bean = new UpdateCityInfoRequestBean(null, null, cityName);
        String json = HttpParamUtil.parseRequstBean("YS_CITY_UPDATE", bean);
        LogUtils.w("更新城市数据请求" + json);
        postJson(SERVICE_URL, json, new UpdateCityInfoCallback(cityName));
    }

    /**
     * 加载热门车型
     */
    private void loadPopularModels(String cityId) {
        // HotCarCallback fills the four grid slots from this reply.
        HotCarListRequestBean bean = new HotCarListRequestBean(cityId);
        String json = HttpParamUtil.parseRequstBean("CAR_HOTLIST", bean);
        LogUtils.w("热门车型报文：" + json);
        postJson(SERVICE_URL, json, new HotCarCallback());
    }

    /**
     * 加载旅游数据
     */
    private void loadTravelData(String cityId) {
        // The request carries the city id and the fixed values "0" and "1".
        TravelListRequestBean bean = new TravelListRequestBean(cityId, "0", "1");
        String json = HttpParamUtil.parseRequestBean("TRAVEL_LIST", bean);
        postJson(SERVICE_URL, json, new TravelCallback());
    }

    /**
     * 更新旅游数据
     *
     * @param travelJson
     */
    private void showTravelData(String travelJson) {
        // Replaces the adapter's data with the parsed reply.
        Gson gson = new Gson();
        TravelListResponseBean bean = gson.fromJson(travelJson, TravelListResponseBean.class);
        adapter.refreshData(bean);
    }

    /**
     * Opens the update screen with request code 201 and the raw version reply.
     */
    public void showUpdateDialog(String checkVersionJson) {
        UpdateDialogActivity.toUpdateDialogActivity(getActivity(), 201, checkVersionJson);
    }

    @OnClick(R.id.iv_roomCar_HomePageFragment)
    public void roomCar() {
        RoomCarActivity.toRoomCarActivity(getBaseActivity());
    }

    private BannerResponseBean bannerData;

    @OnClick(R.id.iv_message_HomePageFragment)
    public void message() {
        MessageActivity.toMessageActivity(getBaseActivity());
    }

    /**
     * The search row only shows a toast.
     */
    @OnClick(R.id.rl_search_HomePageFragment)
    public void search() {
        // 搜索功能暂未实现
        App.toast(R.string.no_realize);
    }

    /**
     * 获取城市信息集合
     */
    private class UpdateCityInfoCallback implements HttpCallBack {

        /**
         * City name from the location fix, kept for comparison with the server's recommendation.
         */
        private String locationCity;

        public UpdateCityInfoCallback(String cityName) {
            locationCity = cityName;
        }

        @Override
        public void onSuccess(String json) {
            // The locating dialog is hidden first, so it closes on every reply; an invalid reply
            // falls back to the fixed default city.
            getBaseActivity().hideNoCancelDialog();
            LogUtils.w("更新城市数据结果：" + json);
            if (!OkHttpUtils.checkResponse(json, getBaseActivity())) {
                setCurrentCityInfo("乌鲁木齐", "65001");
                return;
            }
            cityInfoJson = json;

            Gson gson = new Gson();
            UpdateCityInfoResponseBean bean = gson.fromJson(json, UpdateCityInfoResponseBean.class);
            UpdateCityInfoResponseBean.RESPONSEBean.BODYBean.RecommendBean recommend = bean.RESPONSE.BODY.recommend;
            // 跟定位的不一样
            if (!TextUtils.equals(locationCity, recommend.cityName)) {
                showChangeCityDialog(recommend.cityName, recommend.id);
                setCurrentCityInfo(locationCity, null);
            } else {
                setCurrentCityInfo(recommend.cityName, recommend.id);
            }

        }

        @Override
        public void onFailed(Throwable e) {
            // A failed request still ends with a usable city, so the per-city loads run for the
            // fallback.
            App.toast(R.string.city_info_update_failed);
            setCurrentCityInfo("乌鲁木齐", "65001");
            getBaseActivity().hideNoCancelDialog();
        }
    }

    /**
     * setCancelable(false) forces the user to press a button, so the null id set meanwhile is
     * always replaced.
     */
    private void showChangeCityDialog(final String cityName, String id) {
        new AlertDialog.Builder(getBaseActivity())
                .setTitle(R.string.warm_tips)
                .setMessage("当前城市暂无网点，是否要切换到" + cityName + "!")
                .setCancelable(false)
                .setPositiveButton(R.string.confirm, new ChangeCityListener(cityName, id))
                .setNegativeButton(R.string.cancel, new CancelChangeListener())
                .show();
    }

    /**
     * 显示乌鲁木齐
     */
    private class CancelChangeListener implements DialogInterface.OnClickListener {
        /**
         * Declining the recommendation sets the fixed fallback city, not the located city.
         */
        @Override
        public void onClick(DialogInterface dialog, int which) {
            dialog.cancel();
            setCurrentCityInfo("乌鲁木齐", "65001");
        }
    }

    /**
     * 切换城市
     */
    private class ChangeCityListener implements DialogInterface.OnClickListener {
        /**
         * Carries the recommended name and id from the city-update reply into the confirm button.
         */
        private String city;
        private String cityId;

        public ChangeCityListener(String cityName, String id) {
            this.city = cityName;
            this.cityId = id;
        }

        @Override
        public void onClick(DialogInterface dialog, int which) {
            dialog.cancel();
            setCurrentCityInfo(city, cityId);
        }
    }

    /**
     * 获取热门地区信息集合
     */

    private class HotAddressCallback implements HttpCallBack {
        /**
         * On a valid, non-empty reply the first hot area becomes both the pick-up and the return
         * place, replacing any earlier choice. Its position string goes into the tags that
         * getPosition reads, and an empty list leaves the places unchanged.
         */
        @Override
        public void onSuccess(String json) {
            LogUtils.wLong("热门地区列表结果：" + json);
            if (!OkHttpUtils.checkResponse(json, getBaseActivity())) {
                return;
            }
            Gson gson = new Gson();
            HotAreaListResponseBean bean = gson.fromJson(json, HotAreaListResponseBean.class);
            if (bean.RESPONSE.BODY.areaList.isEmpty()) {
                return;
            }
            HotAreaListResponseBean.RESPONSEBean.BODYBean.AreaListBean area = bean.RESPONSE.BODY.areaList.get(0);
            takeCarOutletsNameTv.setText(area.name);
            takeCarOutletsNameTv.setTag(area.position);
            backCarOutletsNameTv.setText(area.name);
            backCarOutletsNameTv.setTag(area.position);
        }

        @Override
        public void onFailed(Throwable e) {
            App.toast(R.string.outlets_info_load_failed);
        }
    }

    /**
     * 图片墙数据
     */
    private class BannerCallback implements HttpCallBack {
        /**
         * Builds the banner only after checkResponse accepts the reply; a failure only shows a
         * toast and keeps any earlier banner.
         */
        @Override
        public void onSuccess(String json) {
            LogUtils.w("图片墙数据：" + json);
            if (!OkHttpUtils.checkResponse(json, getBaseActivity())) {
                return;
            }
            initBanner(json);
        }

        @Override
        public void onFailed(Throwable e) {
            App.toast(R.string.banner_data_load_failed);
        }
    }

    /**
     * 热门车型结果集合
     */
    private class HotCarCallback implements HttpCallBack {
        /**
         * Parses the reply and hands it to showHotCarData, which expects the grid built by
         * initPopularModels.
         */
        @Override
        public void onSuccess(String json) {
            LogUtils.w("热门车型结果：" + json);
            if (!OkHttpUtils.checkResponse(json, getBaseActivity())) {
                return;
            }
            Gson gson = new Gson();
            HotCarResponseBean hotCar = gson.fromJson(json, HotCarResponseBean.class);
            showHotCarData(hotCar);
        }

        @Override
        public void onFailed(Throwable e) {
            App.toast(R.string.hot_car_data_load_failed);
        }
    }

    /**
     * The tapped item's tag holds the model id set by showHotCarData. The checks match
     * chooseCarNow, and the model id is passed so the car list can start at that model.
     */
    private class HotCarListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            String modelId = (String) v.getTag();
            ConditionInfo conditionInfo = getChooseCarParams();
            if (TextUtils.isEmpty(currentCityId)) {
                App.toast(R.string.please_choose_current_city);
                return;
            }
            if (TextUtils.isEmpty(conditionInfo.takeInfo.address)) {
                App.toast(R.string.please_choose_take_car_address);
                return;
            }
            if (TextUtils.isEmpty(conditionInfo.takeInfo.position)) {
                App.toast(R.string.take_address_invalid_please_choose);
                return;
            }
            if (TextUtils.isEmpty(conditionInfo.takeInfo.date)) {
                App.toast(R.string.please_choose_take_car_time);
                return;
            }
            if (TextUtils.isEmpty(conditionInfo.backInfo.address)) {
                App.toast(R.string.please_choose_back_car_address);
                return;
            }
            if (TextUtils.isEmpty(conditionInfo.backInfo.position)) {
                App.toast(R.string.back_address_invalid_please_choose);
                return;
            }
            if (TextUtils.isEmpty(conditionInfo.backInfo.date)) {
                App.toast(R.string.please_choose_back_car_time);
                return;
            }
            // 带着热门车型id进入选车列表
            ChooseCarListActivity.toChooseCarListWithHotCarModel(getBaseActivity(), conditionInfo, modelId);
        }
    }

    /**
     * 旅游结果的集合
     */
    private class TravelCallback implements HttpCallBack {
        /**
         * A valid reply goes to showTravelData, which refreshes the adapter.
         */
        @Override
        public void onSuccess(String json) {
            LogUtils.w("旅游数据结果：" + json);
            if (!OkHttpUtils.checkResponse(json, getBaseActivity())) {
                return;
            }
            showTravelData(json);
        }

        @Override
        public void onFailed(Throwable e) {
            App.toast(R.string.travel_data_load_failed);
        }
    }

    /**
     * Marks the current banner page in the dot row; the other callbacks are empty.
     */
    private class BannerChangeListener implements ViewPager.OnPageChangeListener {
        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        }

        @Override
        public void onPageSelected(int position) {
            // The selected dot becomes 35 px wide with the long_dot image and all others 9 px with
            // the white oval; requestLayout applies the width change.
            for (int i = 0; i < dotGroupLl.getChildCount(); i++) {
                View dotView = dotGroupLl.getChildAt(i);
                ViewGroup.LayoutParams params = dotView.getLayoutParams();
                if (i == position) {
                    params.width = 35;
                    dotView.setBackgroundResource(R.mipmap.long_dot);
                } else {
                    params.width = 9;
                    dotView.setBackgroundResource(R.drawable.shape_oval_white);
                }
                dotView.requestLayout();
            }
        }

        @Override
        public void onPageScrollStateChanged(int state) {
        }
    }

    /**
     * Opens the screen matching the tapped entry's appopentype. For type "4", relationType "7" or
     * "9" opens EventsDetailActivity with the current search parameters as JSON, and any other
     * value opens the web page.
     */
    private class BannerListener implements OnBannerListener {

        @Override
        public void OnBannerClick(int positon) {
            // A wrong index or a null type (a switch on a null String throws) is caught and
            // printed, so that tap simply does nothing.
            try {
                BannerResponseBean.RESPONSEBean.BODYBean.ListBean listBean = bannerData.RESPONSE.BODY.list.get(positon);
                // 其内部App打开类型 1 h5 2 用车 3 长租 4 推荐活动页面 5 旅游详情页 6 抽奖 7 集卡
                switch (listBean.appopentype) {
                    // h5跳转
                    case "1":
                        WebViewActivity.goWebViewActivity(getActivity(), listBean.linkurl, listBean.title);
                        break;
                    // 用车
                    case "2":
                        toShortRent();
                        break;
                    // 长租
                    case "3":
                        toLongRent();
                        break;
                    // 活动相关
                    case "4":
                        // 当前选车参数
                        String json = new Gson().toJson(getChooseCarParams());
                        if (TextUtils.equals("7", listBean.relationType)) {
                            EventsDetailActivity.toEventsDetailActivity(getBaseActivity(), listBean.title, listBean.linkurl, listBean.relationType, json);
                        } else if (TextUtils.equals("9", listBean.relationType)) {
                            EventsDetailActivity.toEventsDetailActivity(getBaseActivity(), listBean.title, listBean.linkurl, listBean.relationType, json);
                        } else {
                            EventsDetailsWebViewActivity.goEventsDetailsWebViewActivity(getBaseActivity(), listBean.linkurl, listBean.title);
                        }
                        break;
                    // 旅游详情页
                    case "5":
                        TravelDetailActivity.toTravelDetailActivity(getBaseActivity(), listBean.linkurl);
                        break;
                    // 抽奖页面
                    case "6":
                        ActivitiesLuckPanActivity.goActivitiesLuckPanActivity(getBaseActivity(), listBean.title, listBean.linkurl);
                        break;
                    // 集卡
                    case "7":

                        break;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Compares the installed version code with body.version as numbers. For example, 12 against
     * "13" opens the update screen and does not request the promoted event, while 13 against "13"
     * loads the event.
     */
    private class CheckVersionDataCallback implements HttpCallBack {
        @Override
        public void onSuccess(String json) {
            LogUtils.w("检查版本更新返回参数" + json);
            Gson gson = new Gson();
            CheckVersionUpdateResponse response = gson.fromJson(json, CheckVersionUpdateResponse.class);
            CheckVersionUpdateResponse.RESPONSEBean.BODYBean body = response.RESPONSE.BODY;
            double appVersion = Double.parseDouble(String.valueOf(PhoneInfo.getVerCode(getActivity())));
            double versionByService = Double.parseDouble(body.version);
            if (appVersion < versionByService) {
                showUpdateDialog(json);
            } else {
                // 加载主推活动
                loadMainEvents();
            }
        }

        @Override
        public void onFailed(Throwable e) {
            // A failed version check still goes on to the promoted event.
            loadMainEvents();
        }
    }

    /**
     * Promoted-event icon. It is shown when the dialog is closed or the event was already shown
     * today, and hidden while the dialog is open or there is no event.
     */
    @BindView(R.id.iv_mainEvents_HomePageFragment)
    ImageView mainEventsIv;

    /**
     * An event missing the title, image id, id or relation type hides both the dialog and the
     * icon. A complete event already shown the same day with the same id only refreshes the dialog
     * data and the icon; otherwise the dialog opens and the time and id are saved, so the same
     * event opens by itself at most once per day.
     */
    private class MainEventsCallback implements HttpCallBack {
        @Override
        public void onSuccess(String json) {
            LogUtils.w("主推活动结果：" + json);
            Gson gson = new Gson();
            MainEventsResponseBean bean = gson.fromJson(json, MainEventsResponseBean.class);
            com.zenmero.bean.response.MainEventsResponseBean.RESPONSEBean.BODYBean body = bean.RESPONSE.BODY;
            if (StringUtil.hasEmpty(body.title, body.mainImgId, body.id, body.relationType)) {
                if (mainEventsDialog != null) {
                    mainEventsDialog.dismiss();
                }
                mainEventsIv.setVisibility(View.INVISIBLE);
            } else {
                long currentTimeMillis = System.currentTimeMillis();
                String id = body.id;
                long mainEventsLastTime = SpUtil.getMainEventsTime();
                String mainEventsLastId = SpUtil.getMainEventsId();
                if (DateUtil.twoTimeIsSameDay(currentTimeMillis, mainEventsLastTime) && TextUtils.equals(id, mainEventsLastId)) {
                    // 同一天且同一活动时只显示图标
                    initMainEventsDialog();
                    mainEventsDialog.setData(body.title, body.mainImgId, body.id, body.relationType);
                    GlideUtils.loadImage(mainEventsDialog.getImgUrl(), mainEventsIv);
                    mainEventsIv.setVisibility(View.VISIBLE);
                } else {
                    showMainEventsDialog(body.title, body.mainImgId, body.id, body.relationType);
                    SpUtil.saveMainEventsTime(currentTimeMillis);
                    SpUtil.saveMainEventsId(id);
                }
            }
        }

        @Override
        public void onFailed(Throwable e) {
            // On failure the dialog and icon are hidden, as for an empty event.
            if (mainEventsDialog != null) {
                mainEventsDialog.dismiss();
            }
            mainEventsIv.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Creates the dialog once; its dismiss listener shows the icon again.
     */
    private void initMainEventsDialog() {
        if (mainEventsDialog == null) {
            mainEventsDialog = new MainEventsDialog(getBaseActivity(), this);
            mainEventsDialog.setOnDismissListener(new MainEventsDismissListener());
        }
    }

    /**
     * The icon is hidden while the dialog is open, and the dismiss listener brings it back with
     * the dialog's image.
     */
    private void showMainEventsDialog(String title, String mainImgId, String id, String relationType) {
        initMainEventsDialog();
        mainEventsDialog.setData(title, mainImgId, id, relationType);
        mainEventsIv.setVisibility(View.INVISIBLE);
        mainEventsDialog.show();
    }

    /**
     * Tapping the icon reopens the dialog. It relies on mainEventsDialog having been created,
     * which happens before any code in this class makes the icon visible.
     */
    @OnClick(R.id.iv_mainEvents_HomePageFragment)
    public void showMainEventsDialog() {
        mainEventsIv.setVisibility(View.INVISIBLE);
        mainEventsDialog.show();
    }

    /**
     * Restores the icon after the dialog closes and loads the image URL that the dialog currently
     * holds.
     */
    private class MainEventsDismissListener implements DialogInterface.OnDismissListener {
        @Override
        public void onDismiss(DialogInterface dialog) {
            mainEventsIv.setVisibility(View.VISIBLE);
            GlideUtils.loadImage(mainEventsDialog.getImgUrl(), mainEventsIv);
        }
    }

    /**
     * Removes itself first so it runs only once. It places the hint frame below the return weekday
     * label, offset by that label's distance to the card (from ViewUtil) plus the label's height.
     */
    private class OverTimeLayoutInitListener implements ViewTreeObserver.OnGlobalLayoutListener {
        @Override
        public void onGlobalLayout() {
            cardView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
            int bottomMargin = ViewUtil.getChildViewMarginToParent(backCarWeekTv, cardView);
            int weekHeight = backCarWeekTv.getHeight();
            overTimeFl.setTranslationY(bottomMargin + weekHeight);
        }
    }

    /**
     * Needs both the city name and the id; the current search parameters go to the hot car list as
     * JSON.
     */
    private class MoreHotCarListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            if (TextUtils.isEmpty(currentCityTv.getText().toString()) || TextUtils.isEmpty(currentCityId)) {
                App.toast(R.string.please_choose_current_city);
            } else {
                ConditionInfo chooseCarParams = getChooseCarParams();
                HotCarListActivity.toHotCarListActivity(getBaseActivity(), currentCityId, new Gson().toJson(chooseCarParams));
            }
        }
    }

    /**
     * Needs both the city name and the id before opening the travel list for that city.
     */
    private class TravelMoreListener implements View.OnClickListener {
        @Override
        public void onClick(View view) {
            if (TextUtils.isEmpty(currentCityTv.getText().toString()) || TextUtils.isEmpty(currentCityId)) {
                App.toast(R.string.please_choose_current_city);
            } else {
                // 跳转到列表
                TravelListActivity.toTravelListActivity(getBaseActivity(), currentCityId);
            }
        }
    }

    /**
     * A locType of 161 or a GPS fix counts as success: the city name goes to initCityData and
     * position becomes "longitude*latitude". Any other result shows a toast, sets the fixed
     * fallback city and closes the locating dialog. The client is stopped after every callback, so
     * only the first result is used.
     */
    public class MyLocationListener implements BDLocationListener {
        @Override
        public void onReceiveLocation(BDLocation location) {
            int locType = location.getLocType();
            String city = location.getCity();
            if (locType == 161 || locType == BDLocation.TypeGpsLocation) {
                LogUtils.w("更新城市名" + city);
                initCityData(city);
                position = location.getLongitude() + "*" + location.getLatitude();
            } else {
                App.toast(R.string.location_failed);
                setCurrentCityInfo("乌鲁木齐", "65001");
                getBaseActivity().hideNoCancelDialog();
            }
            mLocationClient.stop();
        }
    }
}
