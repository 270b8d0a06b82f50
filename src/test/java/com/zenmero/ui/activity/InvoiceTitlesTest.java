/*
 * Takes one company invoice title through its whole life against the test server with the seeded
 * user. The invoice list is first opened with the server address pointed at a closed port, to see
 * its failed view, and then reloaded. A title is added after a too-short tax number is refused,
 * then edited, picked from an order's invoice form, and deleted by swiping its row. After each
 * change, the server's copy of the user's invoices, flattened by serverTitles, is compared with
 * the seeded text plus the expected entry. Results are handed back with receiveResult, so a list
 * or form only sees the added, edited or picked title after that call.
 */
package com.zenmero.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.widget.TextView;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.zenmero.R;
import com.zenmero.ServerTestSupport;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

/** Invoice titles: added and edited in InvoiceAddActivity, listed and deleted in InvoiceListActivity, picked by an order's invoice form. */
@RunWith(RobolectricTestRunner.class)
public class InvoiceTitlesTest {
    /**
     * An 18-character tax number, which the add screen accepts; the 12-character one used below is
     * refused.
     */
    private static final String TAX_NO = "91650100MA77ABCD1X";

    /** The seeded user's invoice titles on the server, "type:title:number" each. */
    private static String serverTitles() {
        // Each invoice adds its type, title and number joined by colons and closed by a bar. The
        // expected text is the seeded text plus one such entry whenever the new title is the last
        // one on the server.
        StringBuilder out = new StringBuilder();
        for (JsonElement e : ServerTestSupport.server().user(ServerTestSupport.PHONE).getAsJsonArray("invoices")) {
            JsonObject inv = e.getAsJsonObject();
            out.append(inv.get("type").getAsString()).append(':').append(inv.get("invoiceTitle").getAsString())
                    .append(':').append(inv.get("invoiceNo").getAsString()).append('|');
        }
        return out.toString();
    }

    private static <T extends Activity> T open(Class<T> cls, Intent intent) {
        return Robolectric.buildActivity(cls, intent).setup().get();
    }

    private static void click(Activity activity, int id) {
        activity.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The texts the list shows (a reused row keeps the texts of its hidden parts). */
    private static String rows(InvoiceListActivity list) {
        return shown(list.rv);
    }

    private static String shown(android.view.View view) {
        // A hidden view yields nothing, and neither does anything under it, which keeps the hidden
        // parts of reused rows out of the text.
        if (view.getVisibility() != android.view.View.VISIBLE) {
            return "";
        }
        if (view instanceof android.view.ViewGroup) {
            StringBuilder sb = new StringBuilder();
            for (int i = 0; i < ((android.view.ViewGroup) view).getChildCount(); i++) {
                sb.append(shown(((android.view.ViewGroup) view).getChildAt(i)));
            }
            return sb.toString();
        }
        // Only TextViews give text, each followed by a bar; other leaf views add nothing.
        return view instanceof TextView ? ((TextView) view).getText() + "|" : "";
    }

    @Test
    public void aCompanyTitleIsAddedEditedPickedAndDeleted() throws Exception {
        ServerTestSupport.server();
        ServerTestSupport.loginSeededUser();
        String seeded = serverTitles();
        Activity host = Robolectric.setupActivity(Activity.class);
        // The perfect-info screen is opened with 1012 and then opens the invoice list from its
        // invoice title item.
        PerfectInfoActivity.toPerfectInfoActivity(host, 1012);
        Activity perfect = open(PerfectInfoActivity.class, shadowOf(host).getNextStartedActivityForResult().intent);
        click(perfect, R.id.tttci_invoiceTitle_PerfectInfoActivity);
        // first with the server unreachable: the failed view, whose tap loads the list again
        int closedPort;
        // Binding port 0 gets a free port from the system; closing the socket when the try ends
        // leaves a port nothing listens on, so requests to it fail to connect.
        try (java.net.ServerSocket socket = new java.net.ServerSocket(0)) {
            closedPort = socket.getLocalPort();
        }
        // The zenmero.server property is set to that port before the list opens, so the list's
        // first load meets the failure.
        System.setProperty("zenmero.server", "http://127.0.0.1:" + closedPort);
        final InvoiceListActivity list = open(InvoiceListActivity.class, shadowOf(perfect).getNextStartedActivity());
        ServerTestSupport.waitFor(() -> !list.loadLayout.isLoading());
        // OrderListJobsTest.withText finds the view inside the load layout that shows the network
        // failure text.
        android.view.View failed = com.zenmero.ui.fragment.OrderListJobsTest.withText(list.loadLayout, list.getString(R.string.network_failed));
        assertTrue(failed.isShown());
        // With server() called again, the tap on the failed view's parent reloads the list, and
        // this time the seeded titles arrive.
        ServerTestSupport.server();
        ((android.view.View) failed.getParent()).performClick();
        ServerTestSupport.waitFor(() -> !list.loadLayout.isLoading());
        // the seeded company and personal titles under their headers
        assertEquals("单位|乌鲁木齐示例科技有限公司|91650100MA77000000|删除|个人|张三|删除|", rows(list));

        click(list, R.id.tv_addNewInvoice_InvoiceListActivity);
        ShadowActivity.IntentForResult toAdd = shadowOf(list).getNextStartedActivityForResult();
        // The add screen is started for a result under request code 1009, and that same intent is
        // used below to hand the result back.
        assertEquals(1009, toAdd.requestCode);
        InvoiceAddActivity add = open(InvoiceAddActivity.class, toAdd.intent);
        click(add, R.id.btn_company);
        add.invoiceTitleEt.setText("乌鲁木齐天山商贸有限公司");
        // a tax number of 12 characters: the code's toast, nothing sent
        add.taxPayerNumberEt.setText("91650100MA77");
        click(add, R.id.tv_addNewInvoice);
        assertEquals(add.getString(R.string.taxpayer_num_check_toast), ShadowToast.getTextOfLatestToast());
        // The server list is unchanged, so the refusal happened before any request was sent.
        assertEquals(seeded, serverTitles());
        add.taxPayerNumberEt.setText(TAX_NO);
        click(add, R.id.tv_addNewInvoice);
        ServerTestSupport.waitFor(add::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(add).getResultCode());
        // The new company title appears with type 0 at the end of the server's list.
        assertEquals(seeded + "0:乌鲁木齐天山商贸有限公司:" + TAX_NO + "|", serverTitles());

        // A null data intent is given with RESULT_OK, and the list then shows the new title.
        shadowOf(list).receiveResult(toAdd.intent, Activity.RESULT_OK, null);
        ServerTestSupport.waitFor(() -> rows(list).contains("乌鲁木齐天山商贸有限公司"));
        assertTrue(rows(list), rows(list).contains("单位") && rows(list).contains(TAX_NO));

        // editing keeps it a company title
        int row = rowOf(list, "乌鲁木齐天山商贸有限公司");
        // The row is tapped through Touch.tap on the RecyclerView rather than by performClick, and
        // the edit screen it starts shows the title's tax number.
        Touch.tap(list.rv, list.rv.findViewHolderForAdapterPosition(row).itemView);
        ShadowActivity.IntentForResult toEdit = shadowOf(list).getNextStartedActivityForResult();
        InvoiceAddActivity edit = open(InvoiceAddActivity.class, toEdit.intent);
        assertEquals(TAX_NO, edit.taxPayerNumberEt.getText().toString());
        edit.invoiceTitleEt.setText("乌鲁木齐天山商贸集团");
        click(edit, R.id.tv_addNewInvoice);
        ServerTestSupport.waitFor(edit::isFinishing);
        // Editing changes the title in place: the entry keeps type 0 and its tax number, and the
        // seeded part stays the same.
        assertEquals(seeded + "0:乌鲁木齐天山商贸集团:" + TAX_NO + "|", serverTitles());
        shadowOf(list).receiveResult(toEdit.intent, Activity.RESULT_OK, null);
        ServerTestSupport.waitFor(() -> rows(list).contains("乌鲁木齐天山商贸集团"));

        // an order's invoice form picks it from the list
        Bundle prefill = new Bundle();
        prefill.putString("invoiceTopText", "");
        InvoiceInfoInOrderActivity.toInvoiceInfoInOrderActivity(host, prefill);
        InvoiceInfoInOrderActivity form = open(InvoiceInfoInOrderActivity.class, shadowOf(host).getNextStartedActivityForResult().intent);
        click(form, R.id.go_invoiceTopList);
        ShadowActivity.IntentForResult toPick = shadowOf(form).getNextStartedActivityForResult();
        // In a list opened from the form under request code 555, tapping a row finishes the list
        // instead of starting the edit screen.
        assertEquals(555, toPick.requestCode);
        final InvoiceListActivity pick = open(InvoiceListActivity.class, toPick.intent);
        ServerTestSupport.waitFor(() -> rows(pick).contains("乌鲁木齐天山商贸集团"));
        Touch.tap(pick.rv, pick.rv.findViewHolderForAdapterPosition(rowOf(pick, "乌鲁木齐天山商贸集团")).itemView);
        assertTrue(pick.isFinishing());
        // The picking list's result intent is passed to the form, which fills the title and tax
        // number from it.
        shadowOf(form).receiveResult(toPick.intent, Activity.RESULT_OK, shadowOf(pick).getResultIntent());
        assertEquals("乌鲁木齐天山商贸集团", form.invoiceTop.getText().toString());
        assertEquals(TAX_NO, form.invoiceBusinessTax.getText().toString());
        // a company title needs its tax number
        form.invoiceBusinessTax.setText("");
        form.invoiceAddressee.setText("张三");
        form.invoicePhone.setText("13800000000");
        form.invoicePostalCode.setText("830000");
        form.invoiceShippingAddress.setText("乌鲁木齐市天山区解放北路1号");
        click(form, R.id.button_yes);
        assertEquals(form.getString(R.string.taxpayer_num_check_toast), ShadowToast.getTextOfLatestToast());
        assertTrue(!form.isFinishing());

        // swipe the row left and tap delete
        android.view.View rowView = list.rv.findViewHolderForAdapterPosition(rowOf(list, "乌鲁木齐天山商贸集团")).itemView;
        // Swiping left by the delete button's width plus 40 pixels opens the row far enough for
        // the delete button to take the tap.
        Touch.swipeLeft(list.rv, rowView, rowView.findViewById(R.id.item_delete).getWidth() + 40);
        Touch.tap(list.rv, rowView.findViewById(R.id.item_delete));
        // The test waits both for the title to leave the rows and for the load layout to finish,
        // so the toast and the server check follow the reload.
        ServerTestSupport.waitFor(() -> !rows(list).contains("乌鲁木齐天山商贸集团") && !list.loadLayout.isLoading());
        assertEquals("删除成功", ShadowToast.getTextOfLatestToast());
        assertEquals(seeded, serverTitles());
    }

    private static int rowOf(InvoiceListActivity list, String title) {
        // Each position is looked up through its view holder, which is null for a row not laid
        // out, so reading such a row's name throws.
        for (int i = 0; i < list.rv.getAdapter().getItemCount(); i++) {
            TextView name = list.rv.findViewHolderForAdapterPosition(i).itemView.findViewById(R.id.tv_name_InvoiceListItem);
            if (title.contentEquals(name.getText())) {
                return i;
            }
        }
        // The failure message includes the shown rows so a missing title can be read at once.
        throw new AssertionError("no row " + title + " in " + rows(list));
    }
}
