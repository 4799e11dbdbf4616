/*
 * Tests the qualification hub and its identity, business-licence and catering-licence forms
 * against the backend's verify object. fromHub opens the hub, waits until its statuses have
 * loaded, clicks a row and opens the form from the intent the hub started. The form therefore
 * receives whatever the hub read from the backend. Tests change verify() before or between
 * openings to choose which state a form starts in. Submissions are checked in the stored verify
 * object rather than on screen.
 */
package com.dorronor.shbbiz.shop;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.widget.EditText;

import com.dorronor.shbbiz.R;
import com.dorronor.shbbiz.activity.BusinessLicenseActivity;
import com.dorronor.shbbiz.activity.CateringLicenseActivity;
import com.dorronor.shbbiz.activity.IdentityVerifyActivity;
import com.dorronor.shbbiz.activity.ShopSettingActivity;
import com.dorronor.shbbiz.device.AppTestRunner;
import com.dorronor.shbbiz.model.RefreshEvent;
import com.dorronor.shbbiz.server.State;
import com.google.gson.JsonObject;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.shadows.ShadowToast;

import java.nio.file.Files;
import java.nio.file.Paths;

/** H10 to H12 the identity, licence and catering forms, H14 the hub with each verification state. */
@RunWith(AppTestRunner.class)
public class QualificationTest extends ShopScreens {

    /**
     * The backend's verification record; the forms write their fields into it.
     */
    private static JsonObject verify() {
        return state().area("qualification").getAsJsonObject("verify");
    }

    private ShopSettingActivity hub;

    /** The hub loaded, then the form behind the row opened with what the hub hands it. */
    private <T extends Activity> T fromHub(int row, Class<T> form) {
        // Waits for a non-empty identity status so the hub has its data before the row is clicked.
        // Otherwise the started form would get nothing from the hub.
        hub = open(ShopSettingActivity.class, intent(ShopSettingActivity.class));
        await(() -> !text(hub, R.id.tv_identity_status).isEmpty());
        click(hub, row);
        return open(form, shadowOf(hub).getNextStartedActivity());
    }

    /**
     * Taps a photo slot, chooses the gallery in the sheet and answers the gallery with the seeded
     * picture.
     */
    private static void pickPhoto(Activity form, int slot) throws Exception {
        click(form, slot);
        tapInDialog("从相册选择");
        ShopProfileTest.pick(form, ShopProfileTest.pictureFile());
    }

    @Test
    public void theHubShowsEachVerificationState() {
        hub = open(ShopSettingActivity.class, intent(ShopSettingActivity.class));
        await(() -> text(hub, R.id.tv_identity_status).equals("未认证"));
        assertEquals("未认证", text(hub, R.id.tv_catering_status));
        assertEquals("已开启", text(hub, R.id.tv_push));
        // Changes the stored state and then posts RefreshEvent "shop_set", which makes the open
        // hub reload without being reopened.
        verify().addProperty("verify", "0");
        EventBus.getDefault().post(new RefreshEvent("shop_set"));
        await(() -> text(hub, R.id.tv_business_status).equals("审核中"));
        verify().addProperty("verify", "1");
        EventBus.getDefault().post(new RefreshEvent("shop_set"));
        await(() -> text(hub, R.id.tv_identity_status).equals("认证通过"));
    }

    @Test
    public void identityIsSubmittedWithTwoPhotosAndThenWaitsForReview() throws Exception {
        IdentityVerifyActivity form = fromHub(R.id.ll_verify_identity, IdentityVerifyActivity.class);
        ((EditText) form.findViewById(R.id.et_name)).setText("张三");
        ((EditText) form.findViewById(R.id.et_id_card_num)).setText("340104199001011234");
        pickPhoto(form, R.id.fL_add_my_photo);
        click(form, R.id.bt_keep);
        // Only one of the two photos is picked, so the form refuses to submit.
        assertEquals("请将信息补充完整", ShadowToast.getTextOfLatestToast());
        pickPhoto(form, R.id.fl_add_shop_photo);
        click(form, R.id.bt_keep);
        await(form::isFinishing);
        // A submitted identity is stored with verify "0", and both photo fields point at uploaded
        // files.
        assertEquals("0", State.str(verify(), "verify"));
        assertEquals("张三", State.str(verify(), "id_name"));
        assertTrue(State.str(verify(), "id_photo").contains("/upload/"));
        assertTrue(State.str(verify(), "shop_photo").contains("/upload/"));

        // Reopened while the review is pending, the form hides its submit button and disables the
        // name field.
        IdentityVerifyActivity again = fromHub(R.id.ll_verify_identity, IdentityVerifyActivity.class);
        assertEquals(View.GONE, again.findViewById(R.id.bt_keep).getVisibility());
        assertFalse(again.findViewById(R.id.et_name).isEnabled());
    }

    @Test
    public void verifiedQualificationsAreReadOnly() {
        verify().addProperty("verify", "1");
        verify().addProperty("id_name", "张三");
        verify().addProperty("yz_number", "91340100MA2ABCDE1X");
        IdentityVerifyActivity identity = fromHub(R.id.ll_verify_identity, IdentityVerifyActivity.class);
        assertEquals("张三", text(identity, R.id.et_name));
        assertEquals("认证通过", text(identity, R.id.bt_keep));
        assertFalse(identity.findViewById(R.id.bt_keep).isEnabled());
        assertFalse(identity.findViewById(R.id.et_id_card_num).isEnabled());
        BusinessLicenseActivity licence = fromHub(R.id.ll_business_license, BusinessLicenseActivity.class);
        assertEquals("91340100MA2ABCDE1X", text(licence, R.id.et_business_num));
        assertFalse(licence.findViewById(R.id.bt_keep).isEnabled());
        CateringLicenseActivity catering = fromHub(R.id.ll_catering_license, CateringLicenseActivity.class);
        assertFalse(catering.findViewById(R.id.bt_keep).isEnabled());
    }

    @Test
    public void theLicencePhotoPickedFromTheGalleryIsLeftAsItWas() throws Exception {
        BusinessLicenseActivity licence = fromHub(R.id.ll_business_license, BusinessLicenseActivity.class);
        ((EditText) licence.findViewById(R.id.et_business_num)).setText("91340100MA2ABCDE1X");
        ((EditText) licence.findViewById(R.id.et_id_company)).setText("示例餐饮有限公司");
        click(licence, R.id.fL_add_my_photo);
        tapInDialog("从相册选择");
        String picked = ShopProfileTest.pictureFile();
        // Reads the picked file's bytes before the upload so the test can check that submitting
        // leaves the file on disk unchanged.
        byte[] before = Files.readAllBytes(Paths.get(picked));
        ShopProfileTest.pick(licence, picked);
        click(licence, R.id.bt_keep);
        await(licence::isFinishing);
        assertTrue(State.str(verify(), "yz_photo").contains("/upload/"));
        assertArrayEquals(before, Files.readAllBytes(Paths.get(picked)));
    }

    @Test
    public void theBusinessAndCateringLicencesAreSubmittedWithTheirPhotos() throws Exception {
        BusinessLicenseActivity licence = fromHub(R.id.ll_business_license, BusinessLicenseActivity.class);
        ((EditText) licence.findViewById(R.id.et_business_num)).setText("91340100MA2ABCDE1X");
        click(licence, R.id.bt_keep);
        assertEquals("请将信息补充完整", ShadowToast.getTextOfLatestToast());
        ((EditText) licence.findViewById(R.id.et_id_company)).setText("示例餐饮有限公司");
        pickPhoto(licence, R.id.fL_add_my_photo);
        click(licence, R.id.bt_keep);
        await(licence::isFinishing);
        assertEquals("示例餐饮有限公司", State.str(verify(), "company_name"));
        assertTrue(State.str(verify(), "yz_photo").contains("/upload/"));

        // Sets verify to "2" before the catering form opens, the state in which that form is shown
        // to accept a submission.
        verify().addProperty("verify", "2");
        CateringLicenseActivity catering = fromHub(R.id.ll_catering_license, CateringLicenseActivity.class);
        ((EditText) catering.findViewById(R.id.et_catering_num)).setText("JY23401000000001");
        pickPhoto(catering, R.id.fl_add_catering_photo);
        click(catering, R.id.bt_keep);
        await(catering::isFinishing);
        assertEquals("JY23401000000001", State.str(verify(), "cy_number"));
        assertTrue(State.str(verify(), "cy_photo").contains("/upload/"));
    }
}
