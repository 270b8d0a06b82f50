/*
 * Exercises the message centre with the seeded user logged in to the server from
 * ServerTestSupport. It covers opening the centre from settings, reading the order and system
 * pages of its ViewPager, opening a message's detail and following its link, and loading long
 * lists page by page. openCentre, shownList and openRow are used in that order. shownList waits
 * until the current page's adapter holds data, then lays the list out so its rows exist as child
 * views. The last test adds eleven messages to the server's user record and removes them in a
 * finally block, so the other tests see the seeded list.
 */
package com.zenmero.ui.activity;

import static com.zenmero.ServerTestSupport.loginSeededUser;
import static com.zenmero.ServerTestSupport.server;
import static com.zenmero.ServerTestSupport.waitFor;
import static com.zenmero.ServerTestSupport.PHONE;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.zenmero.R;
import com.zenmero.ui.adapter.MessageDeleteAdapter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

/** Messages: the message centre's order and system pages, a message's detail and what it leads to. */
@RunWith(RobolectricTestRunner.class)
public class MessagesJobTest {

    /**
     * Idling the main looper runs whatever the click posted before the test checks its effects.
     */
    private static void click(View view) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static MessageActivity openCentre() {
        // The server is obtained before logging in, the order every test here keeps.
        server();
        loginSeededUser();
        SettingActivity host = Robolectric.buildActivity(SettingActivity.class).setup().get();
        click(host.findViewById(R.id.tttci_messsage_SettingActivity));
        // The recorded start is the intent for the build, so MessageActivity gets exactly the
        // extras SettingActivity put in.
        return Robolectric.buildActivity(MessageActivity.class, shadowOf(host).getNextStartedActivity()).setup().get();
    }

    /** The list of the page shown, once its first answer is in. */
    private static RecyclerView shownList(MessageActivity centre) {
        android.support.v4.view.ViewPager vp = centre.findViewById(R.id.vp_MessageActivity);
        // A one-element array lets the lambda hand back the list it found, since local variables
        // it captures must stay effectively final.
        final RecyclerView[] rv = new RecyclerView[1];
        waitFor(() -> {
            // The pager child is only a guard that the page exists. The view is taken from the
            // adapter's fragment for the current item.
            View page = vp.getChildAt(vp.getCurrentItem()) == null ? null : pageView(vp);
            rv[0] = page == null ? null : (RecyclerView) page.findViewById(R.id.rv_MessageListFragment);
            // A non-zero data count marks the page's first answer as arrived. An empty page keeps
            // the wait going.
            return rv[0] != null && ((MessageDeleteAdapter) rv[0].getAdapter()).getDataCount() > 0;
        });
        // Measure and layout on a 1080x1920 area make the RecyclerView create its row children;
        // without them getChildAt returns null.
        rv[0].measure(0, 0);
        rv[0].layout(0, 0, 1080, 1920);
        return rv[0];
    }

    private static View pageView(android.support.v4.view.ViewPager vp) {
        com.zenmero.ui.adapter.VpFragmentAdapter adapter = (com.zenmero.ui.adapter.VpFragmentAdapter) vp.getAdapter();
        // The view of the fragment VpFragmentAdapter returns for the current page.
        return adapter.getItem(vp.getCurrentItem()).getView();
    }

    private static MessageDetailActivity openRow(MessageActivity centre, RecyclerView rv, int row) {
        // The row index counts laid-out children, so it must be a row that is on screen.
        click(rv.getChildAt(row));
        ShadowActivity.IntentForResult toDetail = shadowOf(centre).getNextStartedActivityForResult();
        // The detail is started for a result with request code 1021.
        assertEquals(1021, toDetail.requestCode);
        MessageDetailActivity detail = Robolectric.buildActivity(MessageDetailActivity.class, toDetail.intent).setup().get();
        // The detail fills its title only when its own answer arrives, so a non-empty title marks
        // it ready.
        waitFor(() -> ((TextView) detail.findViewById(R.id.tv_messageTitle_messageDetailActivity)).length() > 0);
        return detail;
    }

    @Test
    public void anOrderMessageIsListedAndOpensItsOrder() {
        MessageActivity centre = openCentre();
        RecyclerView rv = shownList(centre);
        // page 0: the order messages only
        assertEquals(1, ((MessageDeleteAdapter) rv.getAdapter()).getDataCount());
        // The row's texts are joined with '|', including a trailing one: title, date, content and
        // the delete label.
        assertEquals("订单待支付|2024-05-02 09:30|您的订单O1001尚未支付，请尽快完成支付。|删除|", OrphanScreensTest.textsOf(rv.getChildAt(0)));

        MessageDetailActivity detail = openRow(centre, rv, 0);
        assertEquals("您的订单O1001尚未支付，请尽快完成支付。",
                ((TextView) detail.findViewById(R.id.tv_messageContent_messageDetailActivity)).getText().toString());
        click(detail.findViewById(R.id.tv_toDetail_messageDetailActivity));
        Intent order = shadowOf(detail).getNextStartedActivity();
        assertEquals(OrderDetailActivity.class.getName(), order.getComponent().getClassName());
        // Only the presence of the order id among the extras is checked, not the key it sits
        // under.
        assertTrue(order.getExtras().toString().contains("O1001"));
    }

    @Test
    public void theSystemPageHoldsEventMessagesWhichOpenTheEventPage() {
        MessageActivity centre = openCentre();
        // The order page is allowed to load before the system tab is clicked.
        shownList(centre);
        click(centre.findViewById(R.id.tv_systemNotifi_CouponsListActivity));
        assertTrue(centre.findViewById(R.id.tv_systemNotifi_CouponsListActivity).isSelected());
        RecyclerView rv = shownList(centre);
        assertEquals("欢迎使用", ((TextView) rv.getChildAt(0).findViewById(R.id.tv_title_MessageListDeleteItem)).getText().toString());

        MessageDetailActivity detail = openRow(centre, rv, 0);
        click(detail.findViewById(R.id.tv_toDetail_messageDetailActivity));
        Intent event = shadowOf(detail).getNextStartedActivity();
        assertEquals(EventsDetailsWebViewActivity.class.getName(), event.getComponent().getClassName());
        assertEquals("ev1", event.getStringExtra("id"));
    }

    @Test
    public void longListsComeInPagesOfTen() {
        server();
        loginSeededUser();
        // The user's JSON array is changed in place, and the later requests are answered from it.
        JsonArray messages = server().user(PHONE).getAsJsonArray("messages");
        // The original size is kept so the cleanup can cut the array back to it.
        int seeded = messages.size();
        // Eleven added plus the one seeded system message make 12: a first page of 10, then 2
        // more.
        for (int i = 0; i < 11; i++) {
            JsonObject m = new JsonObject();
            m.addProperty("id", "sys" + i);
            m.addProperty("date", "2024-06-01 10:00");
            m.addProperty("title", "系统通知" + i);
            m.addProperty("content", "内容" + i);
            m.addProperty("isread", "0");
            m.addProperty("relationType", "");
            m.addProperty("relationId", "");
            messages.add(m);
        }
        try {
            MessageActivity centre = openCentre();
            shownList(centre);
            click(centre.findViewById(R.id.tv_systemNotifi_CouponsListActivity));
            RecyclerView rv = shownList(centre);
            MessageDeleteAdapter adapter = (MessageDeleteAdapter) rv.getAdapter();
            // The first answer holds one page of 10 of the 12 system messages.
            assertEquals(10, adapter.getDataCount());
            // the footer asks for the next page when it is bound
            rv.scrollToPosition(adapter.getItemCount() - 1);
            // A second layout applies the scroll, so the footer row is bound and requests the next
            // page.
            rv.layout(0, 0, 1080, 1920);
            waitFor(() -> adapter.getDataCount() == 12);
        } finally {
            while (messages.size() > seeded) messages.remove(messages.size() - 1);
        }
    }
}
