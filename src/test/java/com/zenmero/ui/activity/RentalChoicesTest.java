package com.zenmero.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ListView;

import com.zenmero.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** Choosing a city and a place, with the code's own rules. */
@RunWith(RobolectricTestRunner.class)
public class RentalChoicesTest {

    private static final String CITIES = "{\"RESPONSE\":{\"HEAD\":{\"CODE\":\"1\",\"MSG\":\"请求成功\"},\"BODY\":{\"version\":\"1\","
            + "\"recommend\":{\"id\":\"65001\",\"cityName\":\"乌鲁木齐\",\"spell\":\"W\"},\"city\":["
            + "{\"cityName\":\"北京\",\"id\":\"11001\",\"spell\":\"B\"},{\"cityName\":\"包头\",\"id\":\"15002\",\"spell\":\"B\"},"
            + "{\"cityName\":\"乌鲁木齐\",\"id\":\"65001\",\"spell\":\"W\"}]}}}";

    /** App keeps one toast for the whole run; each test starts with none so its own toasts are seen. */
    @Before
    public void freshToast() throws Exception {
        java.lang.reflect.Field toast = com.zenmero.base.App.class.getDeclaredField("toast");
        toast.setAccessible(true);
        toast.set(null, null);
    }

    private static ChooseCityActivity openCity(String cityJson) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ChooseCityActivity.class)
                .putExtra("cityJSON", cityJson).putExtra("cityName", "乌鲁木齐");
        return Robolectric.buildActivity(ChooseCityActivity.class, intent).setup().get();
    }

    /** The city list comes from the answer handed in, grouped by letter; a tap returns the city. */
    @Test
    public void chooseCity() {
        ChooseCityActivity activity = openCity(CITIES);
        ListView list = activity.findViewById(R.id.clvi_city_ChooseCityActivity);
        assertEquals(3, list.getAdapter().getCount());
        assertEquals(2, ((android.widget.SectionIndexer) list.getAdapter()).getSections().length);
        shadowOf(list).performItemClick(1);
        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        assertEquals("包头", shadowOf(activity).getResultIntent().getStringExtra("cityName"));
        assertEquals("15002", shadowOf(activity).getResultIntent().getStringExtra("cityId"));
    }

    /** Opened without an answer (home with its default city), the last good list is used; with none, it closes. */
    @Test
    public void cityListFallsBackToTheCachedCopy() {
        ChooseCityActivity none = openCity(null);
        assertTrue(none.isFinishing());
        assertEquals("数据加载失败，无法选择城市", ShadowToast.getTextOfLatestToast());

        openCity(CITIES);
        ChooseCityActivity cached = openCity(null);
        ListView list = cached.findViewById(R.id.clvi_city_ChooseCityActivity);
        assertEquals(3, list.getAdapter().getCount());
    }

    /** Searching with nothing typed is refused with the code's own toast; nothing is looked up. */
    @Test
    public void emptyPlaceSearchIsRefused() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ChooseAddressActivity.class)
                .putExtra("cityName", "乌鲁木齐").putExtra("cityId", "65001");
        ChooseAddressActivity activity = Robolectric.buildActivity(ChooseAddressActivity.class, intent).setup().get();
        EditText search = activity.findViewById(R.id.et_ChooseAddressActivity);
        search.setText("  ");
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("请输入搜索内容", ShadowToast.getTextOfLatestToast());
        assertEquals(android.view.View.GONE, activity.findViewById(R.id.ll_searchResult_ChooseAddressActivity).getVisibility());
    }
}
