/*
 * Drives the RV application form end to end under Robolectric, against the test server. openForm
 * reaches the form through the home page and waits for the image code to arrive, type and commit
 * fill in and submit the form, and each test compares the server's kept applications before and
 * after. The image view's tag holds the cookie that server().imageCode turns into the expected
 * code, so a form must come from openForm before its tag is read. One test sends a valid form; the
 * other checks the local name check and then the server's refusal of a wrong code.
 */
package com.zenmero.ui.activity;

import static com.zenmero.ServerTestSupport.server;
import static com.zenmero.ServerTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;

import com.google.gson.JsonObject;
import com.zenmero.R;
import com.zenmero.ui.fragment.HomePageFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** RV application: the home page's RV button opens the form; name, phone and image code go to the server. */
@RunWith(RobolectricTestRunner.class)
public class RoomCarJobTest {

    /**
     * Starts the server and builds MainActivity. It then asks the first fragment in the manager,
     * the home page, to open the form, and builds RoomCarActivity from the intent that
     * MainActivity recorded as started.
     */
    private static RoomCarActivity openForm() {
        server();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        HomePageFragment home = (HomePageFragment) main.getSupportFragmentManager().getFragments().get(0);
        home.roomCar();
        RoomCarActivity form = Robolectric.buildActivity(RoomCarActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
        // The tag is set only once the image code has been fetched. Callers read it as the cookie,
        // so returning earlier would hand them null.
        waitFor(() -> form.findViewById(R.id.iv_verifyCode_RoomCarActivity).getTag() != null);
        return form;
    }

    private static void type(Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    private static void commit(Activity a) {
        a.findViewById(R.id.tv_commit_RoomCarActivity).performClick();
        // Idling the main looper runs the work the click posted, so a local validation toast is
        // already there when the caller asserts right after.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void anApplicationIsSentAndKept() {
        RoomCarActivity form = openForm();
        // The count is taken first so the test still holds when earlier tests have kept
        // applications on the same server.
        int before = server().roomCarApplications().size();
        type(form, R.id.et_name_RoomCarActivity, "李四");
        type(form, R.id.et_phone_RoomCarActivity, "13900139000");
        String cookie = (String) form.findViewById(R.id.iv_verifyCode_RoomCarActivity).getTag();
        // imageCode(cookie) gives the code the server issued for this form's cookie, so the
        // submission passes the server's check.
        type(form, R.id.et_verifyCode_RoomCarActivity, server().imageCode(cookie));
        commit(form);
        waitFor(form::isFinishing);

        assertEquals("申请已提交，我们会尽快与您联系", ShadowToast.getTextOfLatestToast());
        assertEquals(before + 1, server().roomCarApplications().size());
        // Applications are appended, so the new one sits at index before, the old size.
        JsonObject kept = server().roomCarApplications().get(before).getAsJsonObject();
        assertEquals("李四", kept.get("name").getAsString());
        assertEquals("13900139000", kept.get("telephone").getAsString());
    }

    @Test
    public void anEmptyNameOrAWrongImageCodeIsNotKept() {
        RoomCarActivity form = openForm();
        int before = server().roomCarApplications().size();
        type(form, R.id.et_phone_RoomCarActivity, "13900139000");
        // The name is still empty, so the local name check answers first and nothing reaches the
        // server.
        type(form, R.id.et_verifyCode_RoomCarActivity, "0000");
        commit(form);
        assertEquals(form.getString(R.string.please_input_name), ShadowToast.getTextOfLatestToast());

        type(form, R.id.et_name_RoomCarActivity, "李四");
        String cookie = (String) form.findViewById(R.id.iv_verifyCode_RoomCarActivity).getTag();
        // Picks a code that cannot match: "1111" if the right code is "0000", otherwise "0000".
        type(form, R.id.et_verifyCode_RoomCarActivity, server().imageCode(cookie).equals("0000") ? "1111" : "0000");
        commit(form);
        // the server's refusal is shown and a new image is fetched
        waitFor(() -> "图形验证码错误".equals(ShadowToast.getTextOfLatestToast()));
        // A tag that is set and differs from the old cookie shows that a new image was fetched
        // after the refusal.
        waitFor(() -> form.findViewById(R.id.iv_verifyCode_RoomCarActivity).getTag() != null
                && !cookie.equals(form.findViewById(R.id.iv_verifyCode_RoomCarActivity).getTag()));
        assertFalse(form.isFinishing());
        assertEquals(before, server().roomCarApplications().size());
        assertEquals(View.VISIBLE, form.findViewById(R.id.iv_verifyCode_RoomCarActivity).getVisibility());
    }
}
