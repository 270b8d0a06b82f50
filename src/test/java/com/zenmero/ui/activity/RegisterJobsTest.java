/*
 * Covers four registration paths under Robolectric, each finishing with a check of the user record
 * the server kept. The first path runs both tabs of NewRegisterActivity and then logs the new user
 * in. The second is firm registration with a licence image picked from the album. The third is the
 * camera path, whose capture intent must carry a FileProvider Uri. The fourth is
 * PersonalRegisterActivity with an industry picked from a bottom list. Each form is submitted
 * first with one thing missing, so the test sees the code's own refusal toast before the
 * successful submit.
 */
package com.zenmero.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.View;

import com.google.gson.JsonObject;
import com.zenmero.R;
import com.zenmero.ui.dialog.bottomlistdialog.BottomListDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;

/** Register (two tabs), register a firm with its licence image, register with an industry. */
@RunWith(RobolectricTestRunner.class)
public class RegisterJobsTest extends AccountJobs {

    /** Each tab (personal uType "0", enterprise "1") registers a new phone with the code it asks for, and that user logs in. */
    @Test
    public void registerOnEitherTabThenTheNewAccountLogsIn() {
        // The array index is both the fragment index and the expected uType. Tab 0 gives "0" and
        // tab 1 gives "1".
        int[] tabs = {R.id.tv_personalRegister_NewRegisterActivity, R.id.tv_enterpriseRegister_NewRegisterActivity};
        for (int tab = 0; tab < tabs.length; tab++) {
            // A fresh activity opens for each tab, so nothing typed on the first pass carries into
            // the second.
            NewRegisterActivity register = open(NewRegisterActivity.class, null);
            click(register, tabs[tab]);
            // This assumes the fragment manager lists the personal form at index 0 and the
            // enterprise form at index 1, the same order as the tabs.
            View form = register.getSupportFragmentManager().getFragments().get(tab).getView();
            assertTrue(form.isShown());
            String phone = newPhone();
            type(form, R.id.et_account_NewRegisterFragment, phone);
            click(form, R.id.tv_getVerify_NewRegisterFragment);
            // Polls until the server has issued a code for this phone under kind "1001"; the same
            // lookup then supplies the code typed next.
            waitFor(() -> smsCode(phone, "1001") != null);
            type(form, R.id.et_dynamicCode_NewRegisterFragment, smsCode(phone, "1001"));
            type(form, R.id.et_password_NewRegisterFragment, "abc12345");
            click(form, R.id.tv_register_NewRegisterFragment);
            // The first submit leaves the terms selector unticked. It is refused with the terms
            // toast and the activity stays open.
            assertEquals(register.getString(R.string.please_read_and_agree_terms), ShadowToast.getTextOfLatestToast());

            click(form, R.id.iv_selector_NewRegisterFragment);
            click(form, R.id.tv_register_NewRegisterFragment);
            // After ticking the terms, a successful register finishes the activity, which is what
            // the wait polls for.
            waitFor(register::isFinishing);
            assertEquals(String.valueOf(tab), server().user(phone).get("uType").getAsString());

            // Logging in with the new phone and the same password proves the account works, not
            // just that a record exists.
            logInWithPassword(phone, "abc12345");
        }
    }

    @Test
    public void firmRegistersWithALicencePickedFromTheAlbum() throws Exception {
        grantCameraAndStorage();
        FirmsRegisterActivity firm = open(FirmsRegisterActivity.class, null);
        String phone = newPhone();
        type(firm, R.id.et_username_FirmsRegisterActivity, "firm_user");
        type(firm, R.id.et_firmsName_FirmsRegisterActivity, "天山租车公司");
        type(firm, R.id.et_contact_FirmsRegisterActivity, "王经理");
        type(firm, R.id.et_phone_FirmsRegisterActivity, phone);
        click(firm, R.id.tv_getVerify_FirmsRegisterActivity);
        // The firm screen's code is issued under kind "1002", unlike the personal forms, which use
        // "1001".
        waitFor(() -> smsCode(phone, "1002") != null);
        type(firm, R.id.et_verifyCode_FirmsRegisterActivity, smsCode(phone, "1002"));
        type(firm, R.id.et_pwd_FirmsRegisterActivity, "abc12345");
        click(firm, R.id.iv_terms_FirmsRegisterActivity);
        click(firm, R.id.tv_register_FirmsRegisterActivity);
        // Every field and the terms are set except the licence image, so the refusal must come
        // from the image check alone.
        assertEquals(firm.getString(R.string.please_choose_license_image), ShadowToast.getTextOfLatestToast());

        pickFromAlbum(firm, firm.findViewById(R.id.ll_license_FirmsRegisterActivity));
        // After a pick, the choose-image placeholder is hidden.
        assertEquals(View.GONE, firm.findViewById(R.id.ll_chooseImage_FirmsRegisterActivity).getVisibility());
        click(firm, R.id.tv_register_FirmsRegisterActivity);
        waitFor(firm::isFinishing);
        JsonObject user = server().user(phone);
        assertEquals("1", user.get("uType").getAsString());
        assertEquals("天山租车公司", user.get("cName").getAsString());
        // bLicense holds an upload key that the server's upload map can resolve, so the image
        // really reached the server.
        assertNotNull(server().uploads().get(user.get("bLicense").getAsString()));
    }

    @Test
    public void theCameraWritesThroughTheFileProvider() throws Exception {
        grantCameraAndStorage();
        Intent capture = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        ResolveInfo camera = new ResolveInfo();
        camera.activityInfo = new android.content.pm.ActivityInfo();
        camera.activityInfo.packageName = "camera.app";
        camera.activityInfo.name = "camera.app.Capture";
        // Registers a camera activity for ACTION_IMAGE_CAPTURE so the capture intent resolves to
        // something in Robolectric's package manager.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addResolveInfoForIntent(capture, camera);
        // on a device the public Pictures folder lies inside external storage, as the paths file says
        ShadowEnvironment.setExternalStorageDirectory(
                Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES).getParentFile().toPath());
        FirmsRegisterActivity firm = open(FirmsRegisterActivity.class, null);
        click(firm, R.id.ll_license_FirmsRegisterActivity);
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_camera_selectPhotoWayActivity).performClick();
        // idle runs the posted work so the camera choice actually starts the capture activity.
        idle();

        Intent started = shadowOf(firm).getNextStartedActivityForResult().intent;
        // The output Uri must use the app's FileProvider authority, not a file Uri.
        Uri output = started.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        assertEquals("com.zenmero.provider", output.getAuthority());
        // The activity also passes the target File as the "outputFile" extra, which lets the test
        // write there as a camera would.
        File file = (File) started.getSerializableExtra("outputFile");
        // The parent folder may not exist in Robolectric's file system, so it is created before
        // writing the PNG bytes.
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(png());
        }
        // The result comes back with RESULT_OK and null data, so the activity must use the file it
        // chose itself.
        shadowOf(firm).receiveResult(started, Activity.RESULT_OK, null);
        idle();
        // The licence view's tag is set to the file path once the captured image is accepted.
        assertEquals(file.toString(), firm.findViewById(R.id.iv_license_FirmsRegisterActivity).getTag());
    }

    @Test
    public void registerWithAnIndustryFromTheList() {
        PersonalRegisterActivity register = open(PersonalRegisterActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), PersonalRegisterActivity.class));
        click(register, R.id.tv_referrer_PersonalRegisterActivity);
        // The industry list arrives asynchronously in a BottomListDialog, so the test waits for
        // that dialog before reading its list.
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof BottomListDialog);
        android.support.v7.widget.RecyclerView list = ShadowDialog.getLatestDialog().findViewById(R.id.rv_bottomListDialog);
        // A RecyclerView creates no child rows until it is measured and laid out, so both calls
        // come before getChildAt.
        list.measure(0, 0);
        list.layout(0, 0, 1000, 1000);
        list.getChildAt(0).performClick();
        idle();
        // The picked industry's name is read from the trigger text view, which is expected to hold
        // the first served item.
        String industry = ((android.widget.TextView) register.findViewById(R.id.tv_referrer_PersonalRegisterActivity)).getText().toString();

        String phone = newPhone();
        type(register, R.id.et_phone_PersonalRegisterActivity, phone);
        click(register, R.id.tv_getVerify_PersonalRegisterActivity);
        waitFor(() -> smsCode(phone, "1001") != null);
        type(register, R.id.et_pwd_PersonalRegisterActivity, "abc12345");
        click(register, R.id.tv_register_PersonalRegisterActivity);
        // With phone and password typed but no code, the submit is refused with the code toast.
        assertEquals(register.getString(R.string.please_input_sms_verify_code), ShadowToast.getTextOfLatestToast());
        type(register, R.id.et_verifyCode_PersonalRegisterActivity, smsCode(phone, "1001"));
        click(register, R.id.tv_register_PersonalRegisterActivity);
        // With the code typed but terms unticked, the submit is refused with the terms toast.
        assertEquals(register.getString(R.string.please_read_register_terms), ShadowToast.getTextOfLatestToast());
        click(register, R.id.iv_terms_PersonalRegisterActivity);
        click(register, R.id.tv_register_PersonalRegisterActivity);
        waitFor(register::isFinishing);
        assertEquals("交通运输", industry);
        // The server keeps the first served industry's id, "i1", for the new user.
        assertEquals("i1", server().user(phone).get("industryId").getAsString());
    }
}
