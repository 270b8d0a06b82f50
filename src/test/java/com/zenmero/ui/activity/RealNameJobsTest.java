/*
 * Drives real-name verification end to end under Robolectric. A registered, logged-in user opens
 * PerfectInfoActivity, taps the real-name item, and fills both pages of RealNameActivity: the ID
 * card page, then the driving licence page. The test then checks what SpUtil holds and what the
 * server stored, and checks that the profile item now opens RealNameInfoActivity. The helpers come
 * from AccountJobs: registeredUser, loggedIn, type, click, pickFromAlbum, waitFor and server. page
 * finds each pager fragment so the test can read the upload ids it keeps.
 */
package com.zenmero.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;

import com.google.gson.JsonObject;
import com.zenmero.R;
import com.zenmero.ui.fragment.DrivingCardFragment;
import com.zenmero.ui.fragment.IdCardFragment;
import com.zenmero.util.SpUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

/** Verify identity from the profile screen: ID card page, licence page, then the info screen. */
@RunWith(RobolectricTestRunner.class)
public class RealNameJobsTest extends AccountJobs {

    /**
     * One bottom button serves both pages. On page 0 it checks the ID card fields and moves the
     * pager. On page 1 it submits. The steps below depend on that order.
     */
    @Test
    public void verifyIdentityThenTheInfoScreenShowsIt() {
        String phone = registeredUser("abc12345");
        loggedIn(phone, "abc12345");
        // Permissions are granted before any screen opens, because the album picks further down go
        // through the image selection path.
        grantCameraAndStorage();
        // The controller is kept so the profile screen can be paused and resumed at the end, which
        // makes it reread the verification state.
        ActivityController<PerfectInfoActivity> perfectController = Robolectric.buildActivity(PerfectInfoActivity.class).setup();
        PerfectInfoActivity perfect = perfectController.get();
        assertTrue(hasText(perfect.findViewById(R.id.tttci_realNameCertified_PerfectInfoActivity), "未认证"));
        click(perfect, R.id.tttci_realNameCertified_PerfectInfoActivity);
        // The tap starts RealNameActivity for a result, and the test opens it from that same
        // intent so it gets the same extras.
        RealNameActivity realName = open(RealNameActivity.class, shadowOf(perfect).getNextStartedActivityForResult().intent);
        // Both pages are looked up before any input. page throws AssertionError if the pager has
        // not attached a fragment of the class yet.
        IdCardFragment idCard = page(realName, IdCardFragment.class);
        DrivingCardFragment drivingCard = page(realName, DrivingCardFragment.class);

        type(realName, R.id.et_name_IdCardFragment, "张三");
        // With only the name typed, the same button is refused with a toast and the pager stays on
        // page 0.
        click(realName, R.id.tv_bottomBtn_RealNameActivity);
        assertEquals("请完善信息", ShadowToast.getTextOfLatestToast());
        assertEquals(0, ((ViewPager) realName.findViewById(R.id.vp_RealNameActivity)).getCurrentItem());

        pickFromAlbum(realName, realName.findViewById(R.id.iv_avatar_IdCardFragment));
        // Each album pick finishes asynchronously, so the test polls until the fragment holds the
        // id that came back for the image.
        waitFor(() -> idCard.getAvatarId() != null);
        pickFromAlbum(realName, realName.findViewById(R.id.iv_back_IdCardFragment));
        waitFor(() -> idCard.getBackId() != null);
        type(realName, R.id.et_idNumber_IdCardFragment, "650102199001011234");
        type(realName, R.id.et_idTime_IdCardFragment, "2030-01-01");
        // With both images, the ID number and the expiry date filled, the button moves to page 1
        // instead of submitting.
        click(realName, R.id.tv_bottomBtn_RealNameActivity);
        assertEquals(1, ((ViewPager) realName.findViewById(R.id.vp_RealNameActivity)).getCurrentItem());

        pickFromAlbum(realName, realName.findViewById(R.id.iv_front_DrivingCardFragment));
        waitFor(() -> drivingCard.getFrontId() != null);
        pickFromAlbum(realName, realName.findViewById(R.id.iv_back_DrivingCardFragment));
        waitFor(() -> drivingCard.getBackId() != null);
        type(realName, R.id.et_number_DrivingCardFragment, "650102199001011234");
        type(realName, R.id.et_cardTime_DrivingCardFragment, "2028-06-30");
        click(realName, R.id.tv_bottomBtn_RealNameActivity);
        // Submitting is asynchronous; the success toast is the signal that the server answered.
        waitFor(() -> "实名认证成功".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(SpUtil.isRealName());
        assertEquals("张三", SpUtil.getUserInfoBean().RESPONSE.BODY.realName);
        JsonObject info = server().user(phone).getAsJsonObject("realname");
        assertEquals("650102199001011234", info.get("idCard").getAsString());
        // The ID card page's avatar id is stored as img2 and the licence front id as img1, so the
        // two fields are crossed relative to page order.
        assertEquals(idCard.getAvatarId(), info.get("img2").getAsString());
        assertEquals(drivingCard.getFrontId(), info.get("img1").getAsString());
        assertEquals("2028-06-30", info.get("driverExpired").getAsString());

        // Pausing and resuming runs onResume again, which is where the item is expected to pick up
        // the new verified label.
        perfectController.pause().resume();
        assertTrue(hasText(perfect.findViewById(R.id.tttci_realNameCertified_PerfectInfoActivity), "已认证"));
        click(perfect, R.id.tttci_realNameCertified_PerfectInfoActivity);
        // Once verified, the tap starts the info screen with a plain start, not for a result.
        Intent toInfo = shadowOf(perfect).getNextStartedActivity();
        assertEquals(RealNameInfoActivity.class.getName(), toInfo.getComponent().getClassName());
        RealNameInfoActivity shown = open(RealNameInfoActivity.class, toInfo);
        // The info screen fills its rows after a load, so the test waits for the ID number before
        // checking the other rows.
        waitFor(() -> hasText(shown.findViewById(R.id.item_idNumber_RealNameInfoActivity), "650102199001011234"));
        assertTrue(hasText(shown.findViewById(R.id.item_name_RealNameInfoActivity), "张三"));
        assertTrue(hasText(shown.findViewById(R.id.item_drivingDate_RealNameInfoActivity), "2028-06-30"));
    }

    /**
     * Returns the first fragment of the given class in the fragment manager's order. It throws
     * AssertionError naming the class if none is attached.
     */
    private static <T extends Fragment> T page(RealNameActivity activity, Class<T> type) {
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(fragment)) return type.cast(fragment);
        }
        throw new AssertionError(type + " not shown");
    }
}
