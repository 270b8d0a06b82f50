/*
 * Drives one store's detail screen end to end against the test server. karamayStore starts
 * StoreDetailActivity from a plain host activity with a serialized StoreDataBean and
 * ConditionInfo, and returns the recorded intent the test builds the screen from. The test waits
 * for the first page of comments, checks the head, loads the second page by scrolling, then
 * filters by kind. It follows booking into the car list and checks the call confirmation and the
 * dial intent. Head views are looked up while the head is laid out and are kept, since the head
 * scrolls off with the list.
 */
package com.zenmero.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.zenmero.R;
import com.zenmero.ServerTestSupport;
import com.zenmero.bean.adapterbean.StoreDataBean;
import com.zenmero.bean.request.choose_car_bean.ConditionInfo;
import com.zenmero.bean.response.StoresCommentResponseBean.RESPONSEBean.BODYBean.CommentListBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

/** A store's page: STORE_DETAIL, its comments by kind and page (STORE_COMMENT_LIST), booking there and calling it. */
@RunWith(RobolectricTestRunner.class)
public class StoreDetailTest {

    /** The Karamay store (seeded with twelve comments) as the store tab passes it, with the home page's choice. */
    static Intent karamayStore(Activity host) {
        // Store id s3 later becomes the booking's storeId; the position and address flow into the
        // take and return info.
        StoreDataBean store = new StoreDataBean(true, "s3", "克拉玛依店", "克拉玛依市准噶尔路66号", "克拉玛依市区");
        store.position = "84.8870*45.5810";
        store.phone = "0990-3800003";
        ConditionInfo choice = new ConditionInfo();
        choice.cityId = "65002";
        choice.cityName = "克拉玛依";
        choice.type = "0";
        choice.zType = "0";
        choice.takeInfo.type = "0";
        choice.takeInfo.date = "2030-07-01";
        choice.takeInfo.time = "10:00";
        choice.backInfo.type = "0";
        choice.backInfo.date = "2030-07-03";
        choice.backInfo.time = "10:00";
        // The screen is started for result with request code 1010, so the intent is read from the
        // host's record of activities started for result.
        StoreDetailActivity.toStoreDetailActivity(host, new Gson().toJson(store), "克拉玛依", "65002", new Gson().toJson(choice), 1010);
        return shadowOf(host).getNextStartedActivityForResult().intent;
    }

    private static String text(TextView view) {
        return view.getText().toString();
    }

    private static void click(android.view.View view) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Scrolls to the last row, whose showing asks for the next page. */
    private static void scrollToEnd(RecyclerView rv) {
        // Robolectric lays nothing out by itself. Measuring and laying out at the current size
        // binds the row at the new position, and its showing asks for more comments; idling runs
        // the work that was posted.
        rv.scrollToPosition(rv.getAdapter().getItemCount() - 1);
        rv.measure(0, 0);
        rv.layout(0, 0, rv.getWidth(), rv.getHeight());
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void detailCommentsByKindAndPageBookingAndCalling() {
        ServerTestSupport.server();
        Activity host = Robolectric.setupActivity(Activity.class);
        StoreDetailActivity detail = Robolectric.buildActivity(StoreDetailActivity.class, karamayStore(host)).setup().visible().get();
        // Loads replace or append this adapter's data, so the tests wait on its size.
        BaseQuickAdapter<?, ?> comments = (BaseQuickAdapter<?, ?>) detail.rv.getAdapter();
        // the head is a row of the list, found once the list has laid it out
        ServerTestSupport.waitFor(() -> comments.getData().size() == 10 && detail.findViewById(R.id.tv_name_StoreDetailActivity) != null
                && !text(detail.findViewById(R.id.tv_name_StoreDetailActivity)).isEmpty());

        // the store as served, its comment counts per kind (8 good, 2 average, 2 bad) and the average score 46/12
        assertEquals("克拉玛依店", text(detail.findViewById(R.id.tv_name_StoreDetailActivity)));
        assertEquals("营业时间 08:30-20:30", text(detail.findViewById(R.id.tv_time_StoreDetailActivity)));
        assertEquals("0990-3800003", text(detail.findViewById(R.id.tv_phone_StoreDetailCommentHead)));
        // 46 / 12 = 3.833…, shown with one decimal as 3.8.
        assertEquals("3.8", text(detail.findViewById(R.id.tv_score_StoresInfoPwListHead)));
        assertEquals(" 门店评价(12)", text(detail.findViewById(R.id.tv_commentCount_StoreDetailCommentHead)));
        assertEquals("全部(12)|好评(8)|一般(2)|差评(2)", text(detail.findViewById(R.id.rb_type1_StoreDetailCommentListHead))
                + "|" + text(detail.findViewById(R.id.rb_type2_StoreDetailCommentListHead))
                + "|" + text(detail.findViewById(R.id.rb_type3_StoreDetailCommentListHead))
                + "|" + text(detail.findViewById(R.id.rb_type4_StoreDetailCommentListHead)));

        // the head scrolls away with the list
        android.view.View bad = detail.findViewById(R.id.rb_type4_StoreDetailCommentListHead);
        android.view.View good = detail.findViewById(R.id.rb_type2_StoreDetailCommentListHead);
        // Kept now because these head views are no longer reachable through the activity once the
        // list has scrolled.
        android.view.View phone = detail.findViewById(R.id.tv_phone_StoreDetailCommentHead);

        // the last row of the first page brings the second (startIndex 11): all twelve
        scrollToEnd(detail.rv);
        // 10 from the first page plus 2 from the second, requested from startIndex 11, give all
        // twelve.
        ServerTestSupport.waitFor(() -> comments.getData().size() == 12);

        // the bad ones only: the newest first
        click(bad);
        // Choosing the bad kind replaces the list with its 2 comments, newest first.
        ServerTestSupport.waitFor(() -> comments.getData().size() == 2);
        assertEquals("预订的车型没有了，临时换车。", ((CommentListBean) comments.getData().get(0)).comment);
        assertEquals("还车时等了很久。", ((CommentListBean) comments.getData().get(1)).comment);
        click(good);
        // The good kind holds 8.
        ServerTestSupport.waitFor(() -> comments.getData().size() == 8);

        // booking: the car list of this store, taken and returned there
        click(detail.findViewById(R.id.tv_bookingCar_StoreDetailActivity));
        ShadowActivity.IntentForResult toCars = shadowOf(detail).getNextStartedActivityForResult();
        // The car list is started for result with request code 1016.
        assertEquals(1016, toCars.requestCode);
        // The chooseCarParams extra carries the ConditionInfo JSON, now filled with this store's
        // id, its position for taking and its address for returning.
        ConditionInfo choice = new Gson().fromJson(toCars.intent.getStringExtra("chooseCarParams"), ConditionInfo.class);
        assertEquals("s3", choice.storeId);
        assertEquals("84.8870*45.5810", choice.takeInfo.position);
        assertEquals("克拉玛依市准噶尔路66号", choice.backInfo.address);
        ChooseCarListActivity cars = Robolectric.buildActivity(ChooseCarListActivity.class, toCars.intent).setup().get();
        RecyclerView carRows = cars.findViewById(R.id.rv_ChooseCarListActivity);
        ServerTestSupport.waitFor(() -> carRows.getAdapter().getItemCount() > 0 && carRows.getChildCount() > 0);
        // Only one car is offered, and its row names this store and not the airport store.
        assertEquals(1, carRows.getAdapter().getItemCount());
        String row = OrphanScreensTest.textsOf(carRows.getChildAt(0));
        assertTrue(row, row.contains("大众朗逸") && row.contains("克拉玛依店") && !row.contains("机场店"));

        // calling: asked first, then dialled
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CALL_PHONE);
        click(phone);
        AlertDialog ask = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("0990-3800003", shadowOf(ask).getMessage().toString());
        // The positive button dials: an ACTION_CALL intent with the number as a tel: URI.
        ask.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent call = shadowOf(detail).getNextStartedActivity();
        assertEquals(Intent.ACTION_CALL, call.getAction());
        assertEquals("tel:0990-3800003", call.getDataString());
    }
}
