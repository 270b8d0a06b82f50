/*
 * Drives a slide-down panel, bound to an existing view tree, for editing the pick-up and return
 * times and addresses of a car search. A one-shot layout listener measures the content, parks it
 * above its slot and hides the root. show and close animate it in and out. showData must run
 * before either time picker opens, because the pickers and checks read the current times back from
 * the time views' tags. Picked times go through showTakeTime and showBackTime, which check the gap
 * and, only when it passes, push the new range to the activity and reset its results.
 */
package com.zenmero.ui.dialog;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.content.res.Resources;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewTreeObserver;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.TimePickerView;
import com.zenmero.R;
import com.zenmero.base.App;
import com.zenmero.bean.request.choose_car_bean.ConditionInfo;
import com.zenmero.ui.activity.ChooseAddressActivity;
import com.zenmero.ui.activity.ChooseCarListActivity;
import com.zenmero.ui.view.BaseTextView;
import com.zenmero.util.DateUtil;
import com.zenmero.util.LogUtils;
import com.zenmero.util.ActivityUtil;

import java.util.Calendar;
import java.util.Date;

public class ChooseCarStatusPw {

    private ChooseCarListActivity context;
    private View rootView;
    private final Resources res;
    @BindView(R.id.tv_takeTime_ChooseCarStatusPw)
    BaseTextView takeTimeTv;
    @BindView(R.id.tv_takeWeek_ChooseCarStatusPw)
    BaseTextView takeWeekTv;
    @BindView(R.id.tv_backTime_ChooseCarStatusPw)
    BaseTextView backTimeTv;
    @BindView(R.id.tv_backWeek_ChooseCarStatusPw)
    BaseTextView backWeekTv;
    @BindView(R.id.tv_betweenDay_ChooseCarStatusPw)
    BaseTextView betweenDayTv;
    @BindView(R.id.tv_takeCarAddress_ChooseCarStatusPw)
    BaseTextView takeAddressTv;
    @BindView(R.id.tv_backCarAddress_ChooseCarStatusPw)
    BaseTextView backAddressTv;
    @BindView(R.id.include_params_ChooseCarListActivity)
    View contentView;
    private String cityName;
    private String cityId;
    /**
     * Measured once in GlobalLayoutListener; it stays 0 until the first layout pass, so a close
     * before then animates to translation 0.
     */
    private int contentViewHeight;
    /**
     * True from the start of show until the close animation ends, so the panel still reports open
     * while it slides out.
     */
    private boolean isOpen;
    /**
     * When true, both pickers start from DateUtil's seven-day calendars, a new take time defaults
     * the return to seven days later, and showBackTime rejects any gap of millis7Less or less.
     */
    private boolean sevenDayEvent;

    public void setSevenDayEvent(boolean sevenDayEvent) {
        this.sevenDayEvent = sevenDayEvent;
    }

    public ChooseCarStatusPw(ChooseCarListActivity context, View rootView) {
        this.context = context;
        this.rootView = rootView;
        this.res = context.getResources();
        init();
    }

    private void init() {
        ButterKnife.bind(this, rootView);
        rootView.getViewTreeObserver().addOnGlobalLayoutListener(new GlobalLayoutListener());
    }

    /**
     * Must be called before takeTime or chooseBackCarTime: it stores each time's millis as the
     * view's tag, and those methods unbox the tag to long, which throws on a null tag. It also
     * sets the city used by the address pickers and the rent mode.
     */
    public void showData(ConditionInfo conditionInfo) {
        this.cityName = conditionInfo.cityName;
        this.cityId = conditionInfo.cityId;
        takeTimeTv.setText(DateUtil.formatTimeLongToText1(conditionInfo.takeInfo.timeLong));
        takeTimeTv.setTag(conditionInfo.takeInfo.timeLong);
        takeWeekTv.setText(DateUtil.getWeekByTime(conditionInfo.takeInfo.timeLong));
        backTimeTv.setText(DateUtil.formatTimeLongToText1(conditionInfo.backInfo.timeLong));
        backTimeTv.setTag(conditionInfo.backInfo.timeLong);
        backWeekTv.setText(DateUtil.getWeekByTime(conditionInfo.backInfo.timeLong));
        int between = DateUtil.dateInterval(conditionInfo.backInfo.timeLong, conditionInfo.takeInfo.timeLong);
        betweenDayTv.setText(between + "天");
        takeAddressTv.setText(conditionInfo.takeInfo.address);
        backAddressTv.setText(conditionInfo.backInfo.address);
        // zType "0" marks a short rental; any other value, including null, is treated as long.
        this.shortRent = TextUtils.equals(conditionInfo.zType, "0");
    }

    private boolean shortRent;

    @OnClick(R.id.ll_takeTime_ChooseCarStatusPw)
    public void takeTime() {
        // The range starts now, or at DateUtil's seven-day start during the event. The end keeps
        // today's date and time but takes the start's year plus five, so a start in year Y gives
        // an end in year Y + 5.
        Calendar beginCalendar = Calendar.getInstance();
        if (sevenDayEvent) {
            beginCalendar = DateUtil.getSevenDayStartCalendar();
        }
        Calendar endCalendar = Calendar.getInstance();
        endCalendar.set(Calendar.YEAR, beginCalendar.get(Calendar.YEAR) + 5);
        long timestamp = (long) takeTimeTv.getTag();
        Calendar selectedCalendar = Calendar.getInstance();
        selectedCalendar.setTimeInMillis(timestamp);
        TimePickerBuilder builder = new TimePickerBuilder(context, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {//选中事件回调
                showTakeTime(date);
            }
        });
        // Shows year, month, day, hour and minute wheels; seconds are switched off, so the last of
        // the six labels is not shown.
        builder.setType(new boolean[]{true, true, true, true, true, false});
        builder.setLabel("年", "月", "日", "时", "分", "秒");
        builder.setTitleText("取车时间");
        builder.isCenterLabel(true);
        builder.setRangDate(beginCalendar, endCalendar);
        builder.setDate(selectedCalendar);
        TimePickerView view = builder.build();
        view.show();
    }

    @OnClick(R.id.ll_backTime_ChooseCarStatusPw)
    public void chooseBackCarTime() {
        // Same picker setup as takeTime, except that in event mode the lower bound comes from the
        // seven-day end calendar, and the preselected value is the current return time.
        Calendar beginCalendar = Calendar.getInstance();
        if (sevenDayEvent) {
            beginCalendar = DateUtil.getSevenDayEndCalendar();
        }
        Calendar endCalendar = Calendar.getInstance();
        endCalendar.set(Calendar.YEAR, beginCalendar.get(Calendar.YEAR) + 5);
        long timestamp = (long) backTimeTv.getTag();
        Calendar selectedCalendar = Calendar.getInstance();
        selectedCalendar.setTimeInMillis(timestamp);
        TimePickerBuilder builder = new TimePickerBuilder(context, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {//选中事件回调
                showBackTime(date);
            }
        });
        builder.setType(new boolean[]{true, true, true, true, true, false});
        builder.setLabel("年", "月", "日", "时", "分", "秒");
        builder.isCenterLabel(true);
        builder.setTitleText("还车时间");
        builder.setRangDate(beginCalendar, endCalendar);
        builder.setDate(selectedCalendar);
        TimePickerView view = builder.build();
        view.show();
    }

    private void showTakeTime(Date date) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        long timeLong = calendar.getTimeInMillis();
        takeTimeTv.setText(DateUtil.formatTimeLongToText1(timeLong));
        takeWeekTv.setText(DateUtil.getWeekByTime(timeLong));
        // The tag must be updated before showBackTime below, which reads the take time back from
        // it.
        takeTimeTv.setTag(timeLong);
        // Default back time is take + 7 days during the event, otherwise take + 30 days for a long
        // rental and take + 2 days for a short one. Calendar rolls month and year over, so
        // Jan 30 + 2 gives Feb 1.
        if (sevenDayEvent) {
            calendar.set(Calendar.DATE, calendar.get(Calendar.DATE) + 7);
        } else if (!shortRent) {
            calendar.set(Calendar.DATE, calendar.get(Calendar.DATE) + 30);
        } else {
            calendar.set(Calendar.DATE, calendar.get(Calendar.DATE) + 2);
        }
        // If the derived return fails showBackTime's checks, the new take time stays shown and
        // tagged, but the activity is not told and the old return time remains.
        showBackTime(calendar.getTime());
    }

    private void showBackTime(Date date) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        long timeLong = calendar.getTimeInMillis();
        //检测时间间隔
        long takeTimeLong = (long) takeTimeTv.getTag();
        long millis7Less = 604790000;
        // Event rule: the return must be more than millis7Less after the take time. This runs
        // before the ordering check, so in event mode a return earlier than the take time gets the
        // event message.
        if (sevenDayEvent && (timeLong - takeTimeLong) <= millis7Less) {
            App.toast("7-1活动期间取还车时间间隔不能少于7天");
            return;
        }
        //检测还车时间是否早于取车时间
        if (timeLong < takeTimeLong) {
            App.toast(R.string.back_time_must_more_than_take_time);
            return;
        }
        //检测长短租间隔
        int betweenDay = DateUtil.dateInterval(timeLong, takeTimeLong);
        if (betweenDay > 30 && shortRent) {
            App.toast(R.string.short_day_can_not_more_than_30);
            return;
        }
        if (betweenDay < 30 && !shortRent) {
            App.toast(R.string.long_day_can_not_less_than_30);
            return;
        }
        // Only after every check passes are the return view, its tag and the gap text updated and
        // the activity handed the new range; a rejected pick leaves all of them untouched.
        backTimeTv.setTag(timeLong);
        backTimeTv.setText(DateUtil.formatTimeLongToText1(timeLong));
        backWeekTv.setText(DateUtil.getWeekByTime(timeLong));
        betweenDayTv.setText(betweenDay + "天");
        context.changeTime(takeTimeLong, timeLong);
        context.resetChooseCarStatus();
        showOutTimeHint(timeLong, takeTimeLong);
    }

    /**
     * Takes DateUtil.getBetweenTime's value, shifts a negative result up by one day of millis, and
     * toasts out_time_hint only when the result is strictly between 0 and four hours. For example,
     * -21 h becomes 3 h and warns, -3 h becomes 21 h and does not, and exactly 0 never warns.
     */
    private void showOutTimeHint(long backTime, long takeTime) {
        long betweenTime = DateUtil.getBetweenTime(backTime, takeTime);
        LogUtils.w("betweenTime：" + betweenTime);
        if (betweenTime < 0) {
            betweenTime = betweenTime + 24 * 60 * 60 * 1000;
        }
        long hour4Millis = 4 * 60 * 60 * 1000;
        if (betweenTime < hour4Millis && betweenTime > 0) {
            App.toast(R.string.out_time_hint);
        }
    }

    @OnClick(R.id.tv_takeCarAddress_ChooseCarStatusPw)
    public void chooseTakeAddress() {
        ChooseAddressActivity.toChooseAddressActivity(context, cityName, cityId, null, ActivityUtil.TO_CHOOSE_TAKE_ADDRESS);
    }

    @OnClick(R.id.tv_backCarAddress_ChooseCarStatusPw)
    public void chooseBackAddress() {
        ChooseAddressActivity.toChooseAddressActivity(context, cityName, cityId, null, ActivityUtil.TO_CHOOSE_BACK_ADDRESS);
    }

    @OnClick({R.id.iv_close_ChooseCarStatusPw, R.id.fl_paramsGroup_ChooseCarListActivity})
    public void close() {
        rootView.setVisibility(View.VISIBLE);
        ObjectAnimator animator = ObjectAnimator.ofFloat(contentView, "translationY", -contentViewHeight);
        animator.setDuration(300);
        animator.addListener(new CloseListener());
        animator.start();
    }

    @OnClick(R.id.tv_research_ChooseCarStatusPw)
    public void research() {
        close();
        context.clearCarListData();
        context.refreshData();
    }

    private class GlobalLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {

        @Override
        public void onGlobalLayout() {
            // Removing the listener first makes this run once, on the first layout, when
            // contentView has a real height.
            rootView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
            contentViewHeight = contentView.getHeight();
            // Parks the content its own height above its slot and hides the root; show animates
            // from this starting state.
            contentView.setTranslationY(-contentViewHeight);
            rootView.setVisibility(View.GONE);
        }
    }

    public void show() {
        rootView.setVisibility(View.VISIBLE);
        // isOpen turns true at once, not when the 300 ms slide back to translation 0 finishes.
        isOpen = true;
        ObjectAnimator animator = ObjectAnimator.ofFloat(contentView, "translationY", 0);
        animator.setDuration(300);
        animator.start();
    }

    private class CloseListener implements Animator.AnimatorListener {
        @Override
        public void onAnimationStart(Animator animation) {
        }

        @Override
        public void onAnimationEnd(Animator animation) {
            rootView.setVisibility(View.GONE);
            isOpen = false;
        }

        @Override
        public void onAnimationCancel(Animator animation) {
        }

        @Override
        public void onAnimationRepeat(Animator animation) {
        }
    }


    /**
     * A tap on the panel itself is consumed here and does nothing, so it does not reach a click
     * handler on a view behind the panel.
     */
    @OnClick(R.id.include_params_ChooseCarListActivity)
    public void content() {
    }

    public boolean isOpen() {
        return isOpen;
    }
}
