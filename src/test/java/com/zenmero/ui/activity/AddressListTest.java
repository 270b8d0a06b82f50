/*
 * Drives the address list the way a user reaches it: a bare host activity starts
 * PerfectInfoActivity for a result, and that screen's static-address field starts
 * AddressListActivity. The test then checks the loaded rows, the add button and a swipe-delete
 * against the seeded server's stored addresses.
 */
package com.zenmero.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;

import com.zenmero.R;
import com.zenmero.ServerTestSupport;
import com.zenmero.ui.view.deleteitem.DeleteRecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

/**
 * Common addresses as the code has them: USER_ADDRESS_LIST is asked and its answer only logged; the
 * list shows its twenty numbered rows, "add" does nothing and a delete only touches the screen.
 */
@RunWith(RobolectricTestRunner.class)
public class AddressListTest {

    @Test
    public void theListIsAskedForAndShowsItsNumberedRows() {
        ServerTestSupport.server();
        ServerTestSupport.loginSeededUser();
        // The stored addresses are snapshotted before any screen opens, so the last assertion can
        // show the delete left the server untouched.
        String addresses = ServerTestSupport.server().user(ServerTestSupport.PHONE).get("addresses").toString();
        Activity host = Robolectric.setupActivity(Activity.class);
        // The host only records this start with request code 1012; its recorded intent is then
        // replayed to build the real screen.
        PerfectInfoActivity.toPerfectInfoActivity(host, 1012);
        Activity perfect = Robolectric.buildActivity(PerfectInfoActivity.class,
                shadowOf(host).getNextStartedActivityForResult().intent).setup().get();
        perfect.findViewById(R.id.tttci_staticAddress_PerfectInfoActivity).performClick();
        // Idling the main looper runs the click's queued work before the started activity is read.
        shadowOf(Looper.getMainLooper()).idle();
        ShadowActivity.IntentForResult started = shadowOf(perfect).getNextStartedActivityForResult();
        assertEquals(2222, started.requestCode);
        AddressListActivity list = Robolectric.buildActivity(AddressListActivity.class, started.intent).setup().visible().get();
        // Loading is asynchronous, so polling until loadLayout stops loading keeps the assertions
        // below from racing the request.
        ServerTestSupport.waitFor(() -> !list.loadLayout.isLoading());

        assertEquals(View.VISIBLE, list.loadLayout.getSuccessLayout().getVisibility());
        DeleteRecyclerView rv = list.rv;
        assertEquals(20, rv.getAdapter().getItemCount());
        assertEquals("地址名：1|地址：1|删除|", OrphanScreensTest.textsOf(rv.getChildAt(1)));

        // "add" opens nothing
        shadowOf(list).clearNextStartedActivities();
        com.zenmero.ui.fragment.OrderListJobsTest.withText(list.getWindow().getDecorView(), list.getString(R.string.add)).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(shadowOf(list).getNextStartedActivity());

        // swiping a row away is the screen's own business: the user's addresses on the server stay
        View row = rv.getChildAt(1);
        // The swipe travels 40 pixels past the delete button's width so the button is fully
        // revealed before the tap lands on it.
        Touch.swipeLeft(rv, row, row.findViewById(R.id.item_delete).getWidth() + 40);
        Touch.tap(rv, row.findViewById(R.id.item_delete));
        // Only the adapter shrinks, from 20 to 19 rows.
        assertEquals(19, rv.getAdapter().getItemCount());
        assertEquals(addresses, ServerTestSupport.server().user(ServerTestSupport.PHONE).get("addresses").toString());
    }
}
