package com.zenmero.ui.activity;

import static com.zenmero.ServerTestSupport.waitFor;
import static com.zenmero.ui.activity.Jobs.click;
import static com.zenmero.ui.activity.Jobs.daysFromNow;
import static com.zenmero.ui.activity.Jobs.open;
import static com.zenmero.ui.activity.Jobs.pickTime;
import static com.zenmero.ui.activity.Jobs.row;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.zenmero.R;
import com.zenmero.bean.request.choose_car_bean.ConditionInfo;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;
import java.util.List;

/** Browsing cars and hot models on the server stand-in. */
@RunWith(RobolectricTestRunner.class)
public class ChooseCarJobsTest {

    @Before
    public void freshToast() {
        Jobs.freshToast();
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** The car list as opened, with its served rows. */
    private static ChooseCarListActivity openList(Intent intent, int rows) {
        ChooseCarListActivity cars = open(ChooseCarListActivity.class, intent);
        BaseQuickAdapter<?, ?> list = adapter(cars);
        waitFor(() -> list.getData().size() == rows);
        return cars;
    }

    private static BaseQuickAdapter<?, ?> adapter(ChooseCarListActivity cars) {
        return (BaseQuickAdapter<?, ?>) ((RecyclerView) cars.findViewById(R.id.rv_ChooseCarListActivity)).getAdapter();
    }

    /** The store offers under a car row. */
    private static ViewGroup offers(ChooseCarListActivity cars, int position) {
        return row(cars.findViewById(R.id.rv_ChooseCarListActivity), position).findViewById(R.id.ll_storesGroup_ChooseCarListItem);
    }

    /** Store views are kept for reuse and hidden; the shown ones count. */
    private static int shown(ViewGroup offers) {
        int n = 0;
        for (int i = 0; i < offers.getChildCount(); i++) {
            n += offers.getChildAt(i).getVisibility() == View.VISIBLE ? 1 : 0;
        }
        return n;
    }

    private static View withText(View root, String text) {
        List<TextView> all = new ArrayList<>();
        Jobs.collect(root, TextView.class, all);
        for (TextView t : all) {
            if (text.contentEquals(t.getText())) {
                return t;
            }
        }
        throw new AssertionError("no " + text);
    }

    /**
     * The list of a two-day short rent: each model with its stores' offers, one page (shorter than
     * ten, so no further page is asked for); a special filter leaves the stores that have it.
     */
    @Test
    public void browseAndFilterCars() {
        ChooseCarListActivity cars = openList(Jobs.carListFromHome(false), 3);
        ViewGroup first = offers(cars, 0);
        assertEquals("大众朗逸", text(row(cars.findViewById(R.id.rv_ChooseCarListActivity), 0), R.id.tv_name_ChooseCarListItem));
        assertEquals(2, shown(first));
        assertEquals("机场店", text(first.getChildAt(0), R.id.tv_name_StoreItemChooseCarListItem));
        assertEquals("总价336", text(first.getChildAt(0), R.id.tv_totalPrice_StoreItemChooseCarListItem));
        assertEquals("(2条评价)", text(first.getChildAt(0), R.id.tv_commentCount_StoreItemChooseCarListItem));
        // the last row is shown; the short page ended paging
        row(cars.findViewById(R.id.rv_ChooseCarListActivity), 2);
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertEquals(3, adapter(cars).getData().size());
        assertEquals(1, (int) ReflectionHelpers.getField(cars, "currentIndex"));

        // the served special filters stand under the title; 送车上门 leaves the stores that deliver
        click(withText(cars.findViewById(R.id.ll_titleScreenLayout_ChooseCarListActivity), "送车上门"));
        waitFor(() -> adapter(cars).getData().size() == 2);
        assertEquals(1, shown(offers(cars, 0)));
        assertEquals("机场店", text(offers(cars, 0).getChildAt(0), R.id.tv_name_StoreItemChooseCarListItem));
        assertEquals("丰田汉兰达", text(row(cars.findViewById(R.id.rv_ChooseCarListActivity), 1), R.id.tv_name_ChooseCarListItem));
    }

    /** A long rent's offers show the monthly price (the rows' unit is 月) beside the total for its days. */
    @Test
    public void longRentListsMonthlyPrices() {
        ChooseCarListActivity cars = openList(Jobs.carListFromHome(true), 3);
        View offer = offers(cars, 0).getChildAt(0);
        assertEquals("券后 ￥3800/月 ￥4560", text(offer, R.id.tv_price_ChooseCarStoresInfo));
        // the home page's long rent is 30 days, at 3800/30 (127) a day
        assertEquals("总价3810", text(offer, R.id.tv_totalPrice_StoreItemChooseCarListItem));
    }

    /**
     * The conditions popup moves the back time to three days and the take place to the station; a
     * pull to refresh then lists three-day prices and distances from the station (the conditions
     * on screen, not the ones the list was opened with).
     */
    @Test
    public void conditionsPopupChangesTheTimes() {
        Intent intent = Jobs.carListFromHome(false);
        ConditionInfo opened = new Gson().fromJson(intent.getStringExtra("chooseCarParams"), ConditionInfo.class);
        ChooseCarListActivity cars = openList(intent, 3);
        click(cars.findViewById(R.id.iv_chooseCarStatus_ChooseCarActivity));
        click(cars.findViewById(R.id.ll_backTime_ChooseCarStatusPw));
        java.util.Calendar back = java.util.Calendar.getInstance();
        back.setTimeInMillis(opened.takeInfo.timeLong);
        back.add(java.util.Calendar.DAY_OF_MONTH, 3);
        pickTime(back);
        assertEquals("3天", Jobs.text(cars, R.id.tv_betweenDay_ChooseCarListActivity));
        click(cars.findViewById(R.id.tv_takeCarAddress_ChooseCarStatusPw));
        Intent toPlaces = shadowOf(cars).getNextStartedActivity();
        ChooseAddressActivity places = open(ChooseAddressActivity.class, toPlaces);
        RecyclerView hot = places.findViewById(R.id.rv_ChooseAddressActivity);
        waitFor(() -> hot.getAdapter().getItemCount() > 0);
        click(row(hot, 0).findViewById(R.id.right));
        shadowOf(cars).receiveResult(toPlaces, android.app.Activity.RESULT_OK, shadowOf(places).getResultIntent());
        assertEquals("乌鲁木齐火车站", Jobs.text(cars, R.id.tv_takeAddress_ChooseCarListActivity));
        assertEquals("乌鲁木齐火车站", Jobs.text(cars, R.id.tv_backAddress_ChooseCarListActivity));
        click(cars.findViewById(R.id.iv_close_ChooseCarStatusPw));

        SwipeRefreshLayout.OnRefreshListener pull = ReflectionHelpers.getField(cars.findViewById(R.id.srl_ChooseCarListActivity), "mListener");
        pull.onRefresh();
        waitFor(() -> text(offers(cars, 0).getChildAt(0), R.id.tv_totalPrice_StoreItemChooseCarListItem).equals("总价504"));
        // distances now from the station: its own store is the near one
        assertEquals("距离取车地点0.2", text(offers(cars, 0).getChildAt(1), R.id.tv_range_StoreItemChooseCarListItem));
    }

    /** On a short rent the popup refuses a back time over 30 days with the code's toast; the times stay. */
    @Test
    public void shortRentOverThirtyDaysIsRefused() {
        ChooseCarListActivity cars = openList(Jobs.carListFromHome(false), 3);
        click(cars.findViewById(R.id.iv_chooseCarStatus_ChooseCarActivity));
        click(cars.findViewById(R.id.ll_backTime_ChooseCarStatusPw));
        pickTime(daysFromNow(60, 10));
        assertEquals("短租天数不能超过30天", ShadowToast.getTextOfLatestToast());
        assertEquals("2天", Jobs.text(cars, R.id.tv_betweenDay_ChooseCarListActivity));
    }

    /** A car row opens its info (CAR_INFO); a store's comment count opens the store with its comments (STORE_DETAIL, STORE_COMMENT_LIST). */
    @Test
    public void carInfoAndStorePopups() {
        ChooseCarListActivity cars = openList(Jobs.carListFromHome(false), 3);
        click(row(cars.findViewById(R.id.rv_ChooseCarListActivity), 0).findViewById(R.id.ll_carInfo_ChooseCarListItem));
        waitFor(() -> ReflectionHelpers.getField(cars, "chooseCarInfoPw") != null);
        PopupWindow info = ReflectionHelpers.getField(cars, "chooseCarInfoPw");
        assertTrue(info.isShowing());
        assertEquals("大众朗逸", text(info.getContentView(), R.id.tv_title_ChooseCarInfoPw));
        assertEquals("机场店", text(info.getContentView(), R.id.tv_storesName_ChooseCarInfoPw));
        assertEquals("总价336", text(info.getContentView(), R.id.tv_totalPrice_ChooseCarInfoPw));
        withText(info.getContentView(), "1.6L");
        click(info.getContentView().findViewById(R.id.iv_close_ChooseCarInfoPw));

        click(offers(cars, 0).getChildAt(0).findViewById(R.id.tv_commentCount_StoreItemChooseCarListItem));
        waitFor(() -> ReflectionHelpers.getField(cars, "storesInfoPw") != null);
        PopupWindow store = ReflectionHelpers.getField(cars, "storesInfoPw");
        RecyclerView comments = store.getContentView().findViewById(R.id.rv_StoresInfoPw);
        waitFor(() -> ((BaseQuickAdapter<?, ?>) comments.getAdapter()).getData().size() == 2);
        assertEquals("机场店", text(store.getContentView(), R.id.tv_name_StoresInfoPw));
        View head = row(comments, 0);
        assertEquals("全部(2)", text(head, R.id.tv_all_StoresInfoPwListHead));
        assertEquals("好评(1)", text(head, R.id.tv_praise_StoresInfoPwListHead));
        assertEquals("一般(1)", text(head, R.id.tv_midReviews_StoresInfoPwListHead));
        // the average tab asks for those comments only
        click(head.findViewById(R.id.tv_midReviews_StoresInfoPwListHead));
        waitFor(() -> ((BaseQuickAdapter<?, ?>) comments.getAdapter()).getData().size() == 1);
        withText(row(comments, 1), "车辆稍旧，但价格实惠。");
    }

    /** Ordering needs a login: without one the server refuses, the login screen opens and no order is made. */
    @Test
    public void orderingWithoutALoginAsksForIt() {
        com.zenmero.ServerTestSupport.logout();
        ChooseCarListActivity cars = openList(Jobs.carListFromHome(false), 3);
        int orders = com.zenmero.ServerTestSupport.server().user(com.zenmero.ServerTestSupport.PHONE).getAsJsonArray("orders").size();
        click(offers(cars, 0).getChildAt(0));
        Intent asked = Jobs.started(cars);
        assertEquals(LoginActivity.class.getName(), asked.getComponent().getClassName());
        assertEquals(orders, com.zenmero.ServerTestSupport.server().user(com.zenmero.ServerTestSupport.PHONE).getAsJsonArray("orders").size());
    }

    /** Hot models of the city (CAR_HOTLIST) with their average price; one opens the car list for that model. */
    @Test
    public void hotModels() {
        Intent home = Jobs.carListFromHome(false);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), HotCarListActivity.class)
                .putExtra("cityId", "65001").putExtra("chooseCarParams", home.getStringExtra("chooseCarParams"));
        HotCarListActivity hot = open(HotCarListActivity.class, intent);
        RecyclerView rv = hot.findViewById(R.id.rv_HotCarListActivity);
        waitFor(() -> ((BaseQuickAdapter<?, ?>) rv.getAdapter()).getData().size() == 2);
        View first = row(rv, 0);
        assertEquals("大众朗逸", text(first, R.id.tv_name_HotCarListItem));
        assertEquals("日均￥163", text(first, R.id.tv_price_HotCarListItem));
        click(first);
        Intent toCars = shadowOf(hot).getNextStartedActivity();
        assertEquals("m1", toCars.getStringExtra("carModel"));
        ChooseCarListActivity cars = openList(toCars, 1);
        assertEquals(2, shown(offers(cars, 0)));
    }
}
