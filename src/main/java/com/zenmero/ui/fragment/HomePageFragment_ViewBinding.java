/*
 * Connects HomePageFragment to its layout. The constructor finds each view by id, stores it in the
 * fragment's field and, for clickable views, installs a debouncing click listener that calls the
 * matching fragment method. Every view that gets a click handler is also kept in a private field
 * here, including those the fragment holds no field for, so unbind can detach the listener. unbind
 * reverses the constructor: it drops the target, nulls each fragment field the constructor set and
 * removes each listener. It may run only once per binding.
 */
package com.zenmero.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.CardView;
import android.support.v7.widget.GridLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.kyleduo.switchbutton.SwitchButton;
import com.zenmero.R;
import com.zenmero.ui.view.BaseTextView;
import com.youth.banner.Banner;

import de.hdodenhof.circleimageview.CircleImageView;

public class HomePageFragment_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared first in unbind; a null value marks the binding as already
   * released.
   */
  private HomePageFragment target;

  /**
   * Each View field from here on holds one clickable view only so that unbind can remove its
   * listener. Sixteen listeners are installed and sixteen are removed.
   */
  private View viewChooseCity;

  private View viewUser;

  /**
   * The short-rent and long-rent tabs are stored separately although both call the same fragment
   * method.
   */
  private View viewShortRent;

  private View viewLongRent;

  private View viewSearch;

  private View viewShowMainEventsDialog;

  /**
   * The take-car and back-car time fields hold the container layouts that receive the click, not
   * the text views the fragment keeps as fields.
   */
  private View viewChooseTakeCarTime;

  private View viewChooseBackCarTime;

  private View viewChooseTakeCarAddress;

  private View viewChooseBackCarAddress;

  private View viewChooseCarNow;

  private View viewWishList;

  private View viewRentCarGuide;

  private View viewHideOverTimeLayout;

  private View viewRoomCar;

  private View viewMessage;

  /**
   * target is final so the anonymous listeners can call into the fragment. Every lookup is a
   * required one, so a missing id stops construction with an exception instead of leaving a null
   * field.
   */
  @UiThread
  public HomePageFragment_ViewBinding(final HomePageFragment target, View source) {
    this.target = target;

    // view is reused for every clickable lookup. The listeners capture target, not view, so
    // reassigning view does not affect listeners already installed.
    View view;
    target.searchBar = Utils.findRequiredViewAsType(source, R.id.ll_searchBar_HomePageFragment, "field 'searchBar'", LinearLayout.class);
    // The description names both the field and the method, so a failed lookup reports everything
    // that depends on this id.
    view = Utils.findRequiredView(source, R.id.ll_city_HomePageFragment, "field 'cityLl' and method 'chooseCity'");
    // castView checks the view already found against LinearLayout, so one lookup serves both the
    // field and the listener.
    target.cityLl = Utils.castView(view, R.id.ll_city_HomePageFragment, "field 'cityLl'", LinearLayout.class);
    viewChooseCity = view;
    // ButterKnife's DebouncingOnClickListener filters rapid repeated clicks before calling
    // doClick, so a double tap does not call chooseCity twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.chooseCity();
      }
    });
    target.popularModelsItemTitle = Utils.findRequiredViewAsType(source, R.id.include_popularModels_HomePageFragment, "field 'popularModelsItemTitle'", LinearLayout.class);
    target.tourismItemTitle = Utils.findRequiredViewAsType(source, R.id.include_tourism_HomePageFragment, "field 'tourismItemTitle'", LinearLayout.class);
    target.tourismRv = Utils.findRequiredViewAsType(source, R.id.rv_tourism_HomePageFragment, "field 'tourismRv'", RecyclerView.class);
    target.currentCityTv = Utils.findRequiredViewAsType(source, R.id.tv_locationCity_HomePageFragment, "field 'currentCityTv'", TextView.class);
    target.banner = Utils.findRequiredViewAsType(source, R.id.banner_HomePageFragment, "field 'banner'", Banner.class);
    target.takeCarOutletsNameTv = Utils.findRequiredViewAsType(source, R.id.tv_takeCarOutletsName_HomePageFragment, "field 'takeCarOutletsNameTv'", BaseTextView.class);
    target.backCarOutletsNameTv = Utils.findRequiredViewAsType(source, R.id.tv_backCarOutletsName_HomePageFragment, "field 'backCarOutletsNameTv'", BaseTextView.class);
    target.takeCarTimeTv = Utils.findRequiredViewAsType(source, R.id.tv_takeCarTime_HomePageFragment, "field 'takeCarTimeTv'", BaseTextView.class);
    target.backCarTimeTv = Utils.findRequiredViewAsType(source, R.id.tv_backCarTime_HomePageFragment, "field 'backCarTimeTv'", BaseTextView.class);
    target.takeCarWeekTv = Utils.findRequiredViewAsType(source, R.id.tv_takeCarWeek_homePageFragment, "field 'takeCarWeekTv'", BaseTextView.class);
    target.backCarWeekTv = Utils.findRequiredViewAsType(source, R.id.tv_backCarWeek_homePageFragment, "field 'backCarWeekTv'", BaseTextView.class);
    target.rentalPeriodTv = Utils.findRequiredViewAsType(source, R.id.tv_rentalPeriod_HomePageFragment, "field 'rentalPeriodTv'", BaseTextView.class);
    view = Utils.findRequiredView(source, R.id.civ_user_HomePageFragment, "field 'userIv' and method 'user'");
    target.userIv = Utils.castView(view, R.id.civ_user_HomePageFragment, "field 'userIv'", CircleImageView.class);
    viewUser = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.user();
      }
    });
    target.dotGroupLl = Utils.findRequiredViewAsType(source, R.id.ll_bannerDotGroup_HomePageFragment, "field 'dotGroupLl'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_shortRent_HomePageFragment, "field 'shortRentTv' and method 'changeRentStyle'");
    target.shortRentTv = Utils.castView(view, R.id.tv_shortRent_HomePageFragment, "field 'shortRentTv'", TextView.class);
    viewShortRent = view;
    // The clicked view is passed on so that changeRentStyle can tell the short-rent tab from the
    // long-rent tab, which is bound to the same method below.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.changeRentStyle(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_longRent_HomePageFragment, "field 'longRentTv' and method 'changeRentStyle'");
    target.longRentTv = Utils.castView(view, R.id.tv_longRent_HomePageFragment, "field 'longRentTv'", TextView.class);
    viewLongRent = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.changeRentStyle(v);
      }
    });
    // The views from here to timeHintTv are bound as fields only; no click listener is installed
    // for them here.
    target.doorStepSb = Utils.findRequiredViewAsType(source, R.id.sb_doorStep_HomePageFragment, "field 'doorStepSb'", SwitchButton.class);
    target.hotCarModelGroup = Utils.findRequiredViewAsType(source, R.id.gl_hotCarModel_HomePageFragment, "field 'hotCarModelGroup'", GridLayout.class);
    // Bound with the untyped findRequiredView, so no type check is made for this field.
    target.longRentProcessLl = Utils.findRequiredView(source, R.id.ll_longRentProcess_HomePageFragment, "field 'longRentProcessLl'");
    target.cardView = Utils.findRequiredViewAsType(source, R.id.cv_HomePageFragment, "field 'cardView'", CardView.class);
    target.overTimeFl = Utils.findRequiredViewAsType(source, R.id.fl_overTimeLayout_HomePageFragment, "field 'overTimeFl'", FrameLayout.class);
    target.timeHintTv = Utils.findRequiredViewAsType(source, R.id.tv_timeHint_HomePageFragment, "field 'timeHintTv'", BaseTextView.class);
    // mainEventsIv is both a fragment field and the click source for showMainEventsDialog, so it
    // is kept twice: once in the fragment and once here.
    view = Utils.findRequiredView(source, R.id.iv_mainEvents_HomePageFragment, "field 'mainEventsIv' and method 'showMainEventsDialog'");
    target.mainEventsIv = Utils.castView(view, R.id.iv_mainEvents_HomePageFragment, "field 'mainEventsIv'", ImageView.class);
    viewShowMainEventsDialog = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.showMainEventsDialog();
      }
    });
    // From here on the views are bound only for their click method. The description names only the
    // method, and no fragment field receives the view.
    view = Utils.findRequiredView(source, R.id.ll_takeCarLayout_HomePageFragment, "method 'chooseTakeCarTime'");
    viewChooseTakeCarTime = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.chooseTakeCarTime();
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_backCarLayout_HomePageFragment, "method 'chooseBackCarTime'");
    viewChooseBackCarTime = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.chooseBackCarTime();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_takeCarAddressLayout_HomePageFragment, "method 'chooseTakeCarAddress'");
    viewChooseTakeCarAddress = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.chooseTakeCarAddress();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_backCarAddressLayout_HomePageFragment, "method 'chooseBackCarAddress'");
    viewChooseBackCarAddress = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.chooseBackCarAddress();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_chooseCarNow_HomePageFragment, "method 'chooseCarNow'");
    viewChooseCarNow = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.chooseCarNow();
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_wishList_HomePageFragment, "method 'wishList'");
    viewWishList = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.wishList();
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_rentCarGuide_HomePageFragment, "method 'rentCarGuide'");
    viewRentCarGuide = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.rentCarGuide();
      }
    });
    // Dismissing the overtime notice is a click on this separate view, not on overTimeFl, which
    // holds the notice layout.
    view = Utils.findRequiredView(source, R.id.tv_iKnow_HomePageFragment, "method 'hideOverTimeLayout'");
    viewHideOverTimeLayout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.hideOverTimeLayout();
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_roomCar_HomePageFragment, "method 'roomCar'");
    viewRoomCar = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.roomCar();
      }
    });
    view = Utils.findRequiredView(source, R.id.fl_message_HomePageFragment, "method 'message'");
    viewMessage = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.message();
      }
    });
    // The search layout is bound last even though its field is declared fifth; only the order of
    // statements in this constructor matters.
    view = Utils.findRequiredView(source, R.id.ll_searchLayout_HomePageFragment, "method 'search'");
    viewSearch = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.search();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // Copying target to a local before clearing the field marks the binding as released while
    // still letting this method null the fragment's fields.
    HomePageFragment target = this.target;
    // A second call throws, so the fragment must unbind exactly once per binding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Only the fields the constructor assigned are nulled. Views bound only for a click method
    // have no fragment field to clear.
    target.searchBar = null;
    target.cityLl = null;
    target.popularModelsItemTitle = null;
    target.tourismItemTitle = null;
    target.tourismRv = null;
    target.currentCityTv = null;
    target.banner = null;
    target.takeCarOutletsNameTv = null;
    target.backCarOutletsNameTv = null;
    target.takeCarTimeTv = null;
    target.backCarTimeTv = null;
    target.takeCarWeekTv = null;
    target.backCarWeekTv = null;
    target.rentalPeriodTv = null;
    target.userIv = null;
    target.dotGroupLl = null;
    target.shortRentTv = null;
    target.longRentTv = null;
    target.doorStepSb = null;
    target.hotCarModelGroup = null;
    target.longRentProcessLl = null;
    target.cardView = null;
    target.overTimeFl = null;
    target.timeHintTv = null;
    target.mainEventsIv = null;

    // Listeners are removed after the fields are nulled. The views stay reachable through these
    // private fields, so the order does not matter. Removing each listener drops the anonymous
    // listener's reference to the fragment.
    viewChooseCity.setOnClickListener(null);
    viewChooseCity = null;
    viewUser.setOnClickListener(null);
    viewUser = null;
    viewShortRent.setOnClickListener(null);
    viewShortRent = null;
    viewLongRent.setOnClickListener(null);
    viewLongRent = null;
    viewShowMainEventsDialog.setOnClickListener(null);
    viewShowMainEventsDialog = null;
    viewChooseTakeCarTime.setOnClickListener(null);
    viewChooseTakeCarTime = null;
    viewChooseBackCarTime.setOnClickListener(null);
    viewChooseBackCarTime = null;
    viewChooseTakeCarAddress.setOnClickListener(null);
    viewChooseTakeCarAddress = null;
    viewChooseBackCarAddress.setOnClickListener(null);
    viewChooseBackCarAddress = null;
    viewChooseCarNow.setOnClickListener(null);
    viewChooseCarNow = null;
    viewWishList.setOnClickListener(null);
    viewWishList = null;
    viewRentCarGuide.setOnClickListener(null);
    viewRentCarGuide = null;
    viewHideOverTimeLayout.setOnClickListener(null);
    viewHideOverTimeLayout = null;
    viewRoomCar.setOnClickListener(null);
    viewRoomCar = null;
    viewMessage.setOnClickListener(null);
    viewMessage = null;
    // viewSearch, bound last, is also released last; each listener set in the constructor has a
    // matching removal above.
    viewSearch.setOnClickListener(null);
    viewSearch = null;
  }
}
