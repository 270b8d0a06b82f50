/*
 * Tests city choice, place choice and its history, take and back times on the home page, and wish
 * publishing under Robolectric, using static helpers from Jobs and ServerTestSupport. Screens hand
 * results to each other by hand: a child's result intent is fed to the parent with receiveResult,
 * as Robolectric does not deliver it. Each check matches the code's own toast text, or a count in
 * the server's user record, or what SpUtil holds. Place history lives in SpUtil across activity
 * instances, so freshly opened screens show earlier picks.
 */
package com.zenmero.ui.activity;

import static com.zenmero.ui.activity.Jobs.click;
import static com.zenmero.ui.activity.Jobs.daysFromNow;
import static com.zenmero.ui.activity.Jobs.open;
import static com.zenmero.ui.activity.Jobs.pickTime;
import static com.zenmero.ui.activity.Jobs.row;
import static com.zenmero.ui.activity.Jobs.started;
import static com.zenmero.ui.activity.Jobs.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.location.Address;
import android.location.Geocoder;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.zenmero.R;
import com.zenmero.ServerTestSupport;
import com.zenmero.bean.request.choose_car_bean.ConditionInfo;
import com.zenmero.util.SpUtil;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.util.Calendar;
import java.util.Collections;
import java.util.Locale;

/** Choosing a city, places and times, and the wish list, on the server stand-in, with the code's own rules. */
@RunWith(RobolectricTestRunner.class)
public class RentalChoicesTest {

    @Before
    public void freshToast() {
        // Runs before every test, because many checks below read only the latest toast.
        Jobs.freshToast();
    }

    /**
     * Opens a new ChooseAddressActivity for city 65001 on each call, so history counts read from
     * it reflect what SpUtil kept, not one screen's memory.
     */
    private static ChooseAddressActivity openPlaces() {
        ServerTestSupport.server();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ChooseAddressActivity.class)
                .putExtra("cityName", "乌鲁木齐").putExtra("cityId", "65001");
        return open(ChooseAddressActivity.class, intent);
    }

    /** The wish list asks the server for the cities; a tap returns one; the home page then asks for that city's places. */
    @Test
    public void chooseCity() {
        ServerTestSupport.server();
        WishListActivity wish = open(WishListActivity.class, new Intent(RuntimeEnvironment.getApplication(), WishListActivity.class)
                .putExtra("cityId", "65001").putExtra("cityName", "乌鲁木齐"));
        // The city tap starts ChooseCityActivity; started returns that intent so the chooser can
        // be opened from it and answered back.
        click(wish.findViewById(R.id.tv_city_WishListActivity));
        Intent toCities = started(wish);
        ChooseCityActivity cities = open(ChooseCityActivity.class, toCities);
        ListView list = cities.findViewById(R.id.clvi_city_ChooseCityActivity);
        // Three cities are served.
        assertEquals(3, list.getAdapter().getCount());
        // the index bar: one letter per served spell
        assertEquals(java.util.Arrays.asList("W", "K", "C"),
                java.util.Arrays.asList(((android.widget.SectionIndexer) list.getAdapter()).getSections()));
        shadowOf(list).performItemClick(1);
        // Item 1 answers with city id 65002.
        assertEquals("65002", shadowOf(cities).getResultIntent().getStringExtra("cityId"));
        // The chooser's result is fed back by hand so the wish screen's result handler runs.
        shadowOf(wish).receiveResult(toCities, Activity.RESULT_OK, shadowOf(cities).getResultIntent());
        assertEquals("克拉玛依", text(wish, R.id.tv_city_WishListActivity));

        // the home page (default city) opens the list kept from that answer
        MainActivity main = Jobs.home();
        // Before any choice, the home page shows the default city's take outlet.
        assertEquals("地窝堡机场", text(main, R.id.tv_takeCarOutletsName_HomePageFragment));
        click(main.findViewById(R.id.ll_city_HomePageFragment));
        Intent fromHome = shadowOf(main).getNextStartedActivity();
        ChooseCityActivity again = open(ChooseCityActivity.class, fromHome);
        shadowOf((ListView) again.findViewById(R.id.clvi_city_ChooseCityActivity)).performItemClick(1);
        shadowOf(main).receiveResult(fromHome, Activity.RESULT_OK, shadowOf(again).getResultIntent());
        // The new city's places load asynchronously, so the test waits on the outlet name before
        // checking the city label and id.
        ServerTestSupport.waitFor(() -> text(main, R.id.tv_takeCarOutletsName_HomePageFragment).equals("克拉玛依市区"));
        assertEquals("克拉玛依", text(main, R.id.tv_locationCity_HomePageFragment));
        assertEquals("65002", main.getCurrentCityId());
    }

    /** Opened without an answer, the last good list is used; with none, it closes. */
    @Test
    public void cityListFallsBackToTheCachedCopy() throws Exception {
        Intent none = new Intent(RuntimeEnvironment.getApplication(), ChooseCityActivity.class).putExtra("cityName", "乌鲁木齐");
        // With no cityJSON extra and no earlier answer kept, the chooser finishes as soon as it
        // opens and shows its load-failure toast.
        assertTrue(open(ChooseCityActivity.class, none).isFinishing());
        assertEquals("数据加载失败，无法选择城市", ShadowToast.getTextOfLatestToast());

        // Gets a real city answer by posting a YS_CITY_UPDATE request directly; that answer is
        // then passed as the cityJSON extra.
        String answer = ServerTestSupport.post(com.zenmero.util.httputil.HttpParamUtil.parseRequestBean("YS_CITY_UPDATE",
                new com.zenmero.bean.request.UpdateCityInfoRequestBean(null, null, "乌鲁木齐")));
        open(ChooseCityActivity.class, new Intent(none).putExtra("cityJSON", answer));
        // Opened again with no cityJSON extra, the chooser still lists three cities, so the answer
        // passed one step earlier was kept.
        ListView list = open(ChooseCityActivity.class, none).findViewById(R.id.clvi_city_ChooseCityActivity);
        assertEquals(3, list.getAdapter().getCount());
    }

    /** A served hot area, then a searched place: each comes back as name and "lon*lat" and is kept in the history. */
    @Test
    public void choosePlaces() {
        ChooseAddressActivity places = openPlaces();
        RecyclerView hot = places.findViewById(R.id.rv_ChooseAddressActivity);
        ServerTestSupport.waitFor(() -> hot.getAdapter().getItemCount() > 0);
        // Each hot row holds two places. Right gives 乌鲁木齐火车站 here and left gives 地窝堡机场 in the
        // tests below.
        click(row(hot, 0).findViewById(R.id.right));
        assertEquals("乌鲁木齐火车站", shadowOf(places).getResultIntent().getStringExtra("addressName"));
        // The point is sent as longitude, then "*", then latitude.
        assertEquals("87.5530*43.8196", shadowOf(places).getResultIntent().getStringExtra("addressPt"));

        ChooseAddressActivity search = openPlaces();
        Address park = new Address(Locale.CHINA);
        park.setFeatureName("红山公园");
        park.setLatitude(43.8);
        park.setLongitude(87.6);
        Object suggestions = ReflectionHelpers.getField(search, "mSuggestionSearch");
        // The Geocoder inside the suggestion search is reached by reflection, and its shadow is
        // told to answer with the one park address.
        shadowOf((Geocoder) ReflectionHelpers.getField(suggestions, "geocoder")).setFromLocation(Collections.singletonList(park));
        EditText box = search.findViewById(R.id.et_ChooseAddressActivity);
        box.setText("红山");
        // The IME search action runs the same path as the keyboard's search key.
        box.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        RecyclerView found = search.findViewById(R.id.rv_searchResult_ChooseAddressActivity);
        ServerTestSupport.waitFor(() -> found.getAdapter().getItemCount() == 1);
        click(row(found, 0));
        assertEquals("红山公园", shadowOf(search).getResultIntent().getStringExtra("addressName"));
        // The searched point keeps the double values as given, 87.6 and 43.8, unlike the
        // four-decimal served points.
        assertEquals("87.6*43.8", shadowOf(search).getResultIntent().getStringExtra("addressPt"));

        // both picks show as history next time
        LinearLayout history = openPlaces().findViewById(R.id.ll_history_ChooseAddressActivity);
        // One hot pick plus one searched pick give two history rows in a new screen.
        assertEquals(2, history.getChildCount());
    }

    /** The history keeps at most four places, the oldest going first; a place is kept once. */
    @Test
    public void placeHistoryKeepsFour() {
        JsonArray kept = new JsonArray();
        for (String name : new String[]{"一", "二", "三", "四"}) {
            JsonObject place = new JsonObject();
            place.addProperty("key", name);
            kept.add(place);
        }
        // Seeds the history with four entries keyed 一 to 四, with 一 first.
        SpUtil.saveHostAddr(kept.toString());
        for (int i = 0; i < 2; i++) {
            ChooseAddressActivity places = openPlaces();
            RecyclerView hot = places.findViewById(R.id.rv_ChooseAddressActivity);
            ServerTestSupport.waitFor(() -> hot.getAdapter().getItemCount() > 0);
            // The same hot place, 地窝堡机场, is picked twice.
            click(row(hot, 0).findViewById(R.id.left));
        }
        // The history is still at four entries after two more picks.
        assertEquals(4, ((LinearLayout) openPlaces().findViewById(R.id.ll_history_ChooseAddressActivity)).getChildCount());
        String history = SpUtil.getHostAddr();
        // Trace: 一, 二, 三, 四, plus 地窝堡机场, is over four, so 一 is dropped. The second pick of the
        // same place adds nothing.
        assertTrue(!history.contains("\"一\"") && history.contains("\"四\"") && history.contains("地窝堡机场"));
        // The first and last index match, so 地窝堡机场 appears in the kept JSON once.
        assertEquals(history.indexOf("地窝堡机场"), history.lastIndexOf("地窝堡机场"));
    }

    /** Searching with nothing typed is refused with the code's own toast; nothing is looked up. */
    @Test
    public void emptyPlaceSearchIsRefused() {
        ChooseAddressActivity activity = openPlaces();
        EditText search = activity.findViewById(R.id.et_ChooseAddressActivity);
        // Text with only spaces counts as empty.
        search.setText("  ");
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        // Idling the main looper runs any posted work, so the toast and visibility checks see its
        // effect.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("请输入搜索内容", ShadowToast.getTextOfLatestToast());
        // The search result panel stays hidden.
        assertEquals(View.GONE, activity.findViewById(R.id.ll_searchResult_ChooseAddressActivity).getVisibility());
    }

    /**
     * Times on the home page: a take time moves the back time two days on; a back time over 30 days
     * offers long rent, which sets 30 days; the car list opens with these conditions.
     */
    @Test
    public void chooseTimesAndRent() {
        MainActivity main = Jobs.home();
        Calendar take = daysFromNow(3, 10);
        click(main.findViewById(R.id.ll_takeCarLayout_HomePageFragment));
        pickTime(take);
        // Picking a take time three days out moves the back time two days after it, so the period
        // reads 2 days.
        assertEquals("2天", text(main, R.id.tv_rentalPeriod_HomePageFragment));

        Calendar back = daysFromNow(43, 10);
        click(main.findViewById(R.id.ll_backCarLayout_HomePageFragment));
        // The back time is 43 days out, 40 days after the take time. That is over 30, so the long
        // rent offer dialog appears.
        pickTime(back);
        AlertDialog offer = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("确定要切换为长租吗？", shadowOf(offer).getMessage().toString());
        click(offer.getButton(DialogInterface.BUTTON_POSITIVE));
        assertTrue(main.findViewById(R.id.tv_longRent_HomePageFragment).isSelected());
        // Accepting selects long rent and sets the period to 30 days.
        assertEquals("30天", text(main, R.id.tv_rentalPeriod_HomePageFragment));

        click(main.findViewById(R.id.tv_chooseCarNow_HomePageFragment));
        // The car list receives the conditions as JSON in the "chooseCarParams" extra; zType is
        // "1" here, with long rent selected.
        ConditionInfo asked = new Gson().fromJson(shadowOf(main).getNextStartedActivity().getStringExtra("chooseCarParams"), ConditionInfo.class);
        assertEquals("1", asked.zType);
        assertEquals("65001", asked.cityId);
        assertEquals("地窝堡机场", asked.takeInfo.address);
        // With no place picked, the default take place and its point are sent.
        assertEquals("87.4745*43.9071", asked.takeInfo.position);
        // the picker has no seconds wheel: minutes are compared
        assertEquals(take.getTimeInMillis() / 60000, asked.takeInfo.timeLong / 60000);
        // The back time was reset to take plus 30 days, 3 + 30 = 33 days from now, not the picked
        // 43.
        assertEquals(daysFromNow(33, 10).getTimeInMillis() / 60000, asked.backInfo.timeLong / 60000);
    }

    /** A back time before the take time is refused with the code's toast; the back time stays. */
    @Test
    public void backBeforeTakeIsRefused() {
        MainActivity main = Jobs.home();
        click(main.findViewById(R.id.ll_takeCarLayout_HomePageFragment));
        pickTime(daysFromNow(20, 10));
        String backShown = text(main, R.id.tv_backCarTime_HomePageFragment);
        click(main.findViewById(R.id.ll_backCarLayout_HomePageFragment));
        // Take is 20 days out and back is 5 days out, so the back time comes before the take time.
        pickTime(daysFromNow(5, 10));
        assertEquals("还车时间必须晚于取车时间", ShadowToast.getTextOfLatestToast());
        // The refused back time is not applied; the label keeps what it showed before.
        assertEquals(backShown, text(main, R.id.tv_backCarTime_HomePageFragment));
        // No screen is started by the refused pick.
        assertNull(shadowOf(main).getNextStartedActivity());
    }

    /** A wish with city, times, place and price is kept by the server; the screen says so and closes. */
    @Test
    public void publishAWish() {
        // A fresh logged-in user is used so the server's wishes array can be counted before and
        // after.
        Jobs.loginNewUser();
        WishListActivity wish = open(WishListActivity.class, new Intent(RuntimeEnvironment.getApplication(), WishListActivity.class)
                .putExtra("cityId", "65001").putExtra("cityName", "乌鲁木齐"));
        click(wish.findViewById(R.id.tv_address_WishListActivity));
        Intent toPlaces = shadowOf(wish).getNextStartedActivity();
        ChooseAddressActivity places = open(ChooseAddressActivity.class, toPlaces);
        RecyclerView hot = places.findViewById(R.id.rv_ChooseAddressActivity);
        ServerTestSupport.waitFor(() -> hot.getAdapter().getItemCount() > 0);
        click(row(hot, 0).findViewById(R.id.left));
        // The picked place reaches the wish screen through its result handler, fed by hand.
        shadowOf(wish).receiveResult(toPlaces, Activity.RESULT_OK, shadowOf(places).getResultIntent());
        ((EditText) wish.findViewById(R.id.et_price_WishListActivity)).setText("200");
        ((EditText) wish.findViewById(R.id.et_carModel2_WishListActivity)).setText("想要七座SUV");
        // Worked total for a price of 200: 200 × 30 + 20 = 6020, shown as "￥ 6020".
        assertEquals("￥ " + (200 * 30 + 20), text(wish, R.id.tv_total_WishListActivity));
        int before = Jobs.user().getAsJsonArray("wishes").size();
        click(wish.findViewById(R.id.tv_commit_WistListActivity));
        ServerTestSupport.waitFor(wish::isFinishing);

        JsonArray wishes = Jobs.user().getAsJsonArray("wishes");
        assertEquals(before + 1, wishes.size());
        // The new wish is the last element of the server's array.
        JsonObject kept = wishes.get(wishes.size() - 1).getAsJsonObject();
        assertEquals("65001", Jobs.s(kept, "city"));
        assertEquals("地窝堡机场", Jobs.s(kept, "takeAddr"));
        assertEquals("87.4745*43.9071", Jobs.s(kept, "position"));
        assertEquals("200", Jobs.s(kept, "price"));
        assertEquals("想要七座SUV", Jobs.s(kept, "comment"));
        assertEquals("心愿单发布成功", ShadowToast.getTextOfLatestToast());
    }

    /** A wish without a place or without a price is refused with the code's own toast; nothing is sent. */
    @Test
    public void wishWithoutPlaceOrPriceIsRefused() {
        Jobs.loginNewUser();
        WishListActivity wish = open(WishListActivity.class, new Intent(RuntimeEnvironment.getApplication(), WishListActivity.class)
                .putExtra("cityId", "65001").putExtra("cityName", "乌鲁木齐"));
        int before = Jobs.user().getAsJsonArray("wishes").size();
        ((EditText) wish.findViewById(R.id.et_price_WishListActivity)).setText("200");
        // Price is set but no place is chosen, so the place check refuses first.
        click(wish.findViewById(R.id.tv_commit_WistListActivity));
        assertEquals("请选择取车地址", ShadowToast.getTextOfLatestToast());

        // Reopens with the place supplied as addressName and addressPt extras, as a place result
        // would carry, but with no price typed.
        WishListActivity noPrice = open(WishListActivity.class, new Intent(wish.getIntent())
                .putExtra("addressName", "地窝堡机场").putExtra("addressPt", "87.4745*43.9071"));
        click(noPrice.findViewById(R.id.tv_commit_WistListActivity));
        assertEquals("请输入心愿车辆价格", ShadowToast.getTextOfLatestToast());
        // Neither screen finishes on a refusal.
        assertTrue(!wish.isFinishing() && !noPrice.isFinishing());
        // The server's wish count is unchanged, so nothing was sent.
        assertEquals(before, Jobs.user().getAsJsonArray("wishes").size());
    }
}
