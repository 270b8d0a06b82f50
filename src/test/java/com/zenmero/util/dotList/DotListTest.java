package com.zenmero.util.dotList;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.zenmero.R;
import com.zenmero.ServerTestSupport;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

/** The store list page: STORE_LIST of a city, areas on the left, their stores on the right; a store is returned. */
@RunWith(RobolectricTestRunner.class)
public class DotListTest {

    /**
     * findViewHolderForAdapterPosition returns null for a position that is not laid out, so this
     * throws for rows off screen.
     */
    private static String rowText(RecyclerView rv, int position, int textId) {
        View row = rv.findViewHolderForAdapterPosition(position).itemView;
        return ((TextView) row.findViewById(textId)).getText().toString();
    }

    @Test
    public void aCitysAreasAndStoresAreListedAndATappedStoreIsReturned() {
        ServerTestSupport.server();
        Activity host = Robolectric.setupActivity(Activity.class);
        DotList.toDotList(host, "65001", 3);
        ShadowActivity.IntentForResult started = shadowOf(host).getNextStartedActivityForResult();
        DotList dotList = Robolectric.buildActivity(DotList.class, started.intent).setup().visible().get();
        RecyclerView left = dotList.findViewById(R.id.rv_sort);
        // The adapter can still be null before the data arrives, hence the null check before
        // counting.
        ServerTestSupport.waitFor(() -> left.getAdapter() != null && left.getAdapter().getItemCount() > 0);
        shadowOf(Looper.getMainLooper()).idle();

        // the seeded city 65001: two areas with one store each
        assertEquals(2, left.getAdapter().getItemCount());
        assertEquals("地窝堡机场", rowText(left, 0, R.id.tv_sort));
        assertEquals("乌鲁木齐火车站", rowText(left, 1, R.id.tv_sort));
        // The right-hand list is taken as the first child of the lin_fragment container.
        RecyclerView right = (RecyclerView) ((android.view.ViewGroup) dotList.findViewById(R.id.lin_fragment)).getChildAt(0);
        // Four items for two areas: each area's title row is followed by its store row, so
        // positions 2 and 3 belong to the second area.
        assertEquals(4, right.getAdapter().getItemCount());
        assertEquals("乌鲁木齐火车站", rowText(right, 2, R.id.tv_title));
        assertEquals("火车站店", rowText(right, 3, R.id.series_name));
        assertEquals("乌鲁木齐市沙依巴克区黄河路2号", rowText(right, 3, R.id.series_addr));

        // the second area is checked on the left
        left.findViewHolderForAdapterPosition(1).itemView.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Selecting position 1 must also clear position 0, so only one area is marked.
        assertTrue(left.findViewHolderForAdapterPosition(1).itemView.isSelected());
        assertTrue(!left.findViewHolderForAdapterPosition(0).itemView.isSelected());

        // the station store goes back with its id, name and position (seeded "87.5548*43.8210")
        right.findViewHolderForAdapterPosition(3).itemView.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(dotList.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(dotList).getResultCode());
        Intent result = shadowOf(dotList).getResultIntent();
        assertEquals("s2", result.getStringExtra("dotId"));
        assertEquals("火车站店", result.getStringExtra("dotName"));
        // The seeded "87.5548*43.8210" comes back split, 43.8210 as latitude and 87.5548 as
        // longitude, compared within 1e-9.
        assertEquals(43.8210, result.getDoubleExtra("latitude", 0), 1e-9);
        assertEquals(87.5548, result.getDoubleExtra("longitude", 0), 1e-9);
    }
}
