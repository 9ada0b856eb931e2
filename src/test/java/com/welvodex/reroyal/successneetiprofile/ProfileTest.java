package com.welvodex.reroyal.successneetiprofile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.welvodex.reroyal.AppTest;
import com.welvodex.reroyal.R;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

public class ProfileTest extends AppTest {

    private <T extends android.app.Activity> T open(String user, String password, int entry, Class<T> screen) {
        openMenu(login(user, password), "Profile");
        BothProfile hub = next(BothProfile.class);
        click(hub, entry);
        return next(screen);
    }

    private String text(android.app.Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void savedPersonalDetailsShowOnReopening() {
        PersonalInformation personal = open("ravi", "ravi123", R.id.lay_personal, PersonalInformation.class);
        assertEquals("Ravi", text(personal, R.id.etfirstname));
        assertEquals("Verified", text(personal, R.id.bt_verify));
        type(personal, R.id.et_height, "175");
        type(personal, R.id.et_address, "9 Temple Street");
        click(personal, R.id.update);
        assertEquals("Personal details updated successfully", ShadowToast.getTextOfLatestToast());
        assertTrue(personal.isFinishing());

        PersonalInformation again = launch(PersonalInformation.class);
        assertEquals("175", text(again, R.id.et_height));
        assertEquals("9 Temple Street", text(again, R.id.et_address));
        assertEquals("Mysuru", ((android.widget.Spinner) again.findViewById(R.id.sp_districtname)).getSelectedItem());
    }

    private Dialog sendOtp(PersonalInformation personal) {
        assertEquals("Verify", text(personal, R.id.bt_verify));
        click(personal, R.id.bt_verify);
        assertEquals("OTP sent to asha.rao@example.com", ShadowToast.getTextOfLatestToast());
        return ShadowDialog.getLatestDialog();
    }

    @Test
    public void emailIsVerifiedWithTheIssuedCode() {
        PersonalInformation personal = open("admin", "admin123", R.id.lay_personal, PersonalInformation.class);
        Dialog otp = sendOtp(personal);
        ((EditText) otp.findViewById(R.id.editTextotp)).setText(server.table("email_otp").get(0).get("otp"));
        otp.findViewById(R.id.bt_Register).performClick();
        settle();
        assertEquals("Email verified successfully", ShadowToast.getTextOfLatestToast());
        assertEquals("Verified", text(personal, R.id.bt_verify));
        assertEquals("1", server.find("personal", "userid", "1").get("emailverify"));
    }

    @Test
    public void wrongEmailCodeIsRefused() {
        PersonalInformation personal = open("admin", "admin123", R.id.lay_personal, PersonalInformation.class);
        Dialog otp = sendOtp(personal);
        ((EditText) otp.findViewById(R.id.editTextotp)).setText("0000");
        otp.findViewById(R.id.bt_Register).performClick();
        settle();
        assertEquals("Invalid OTP", snackbar(personal));
        assertTrue(((Button) personal.findViewById(R.id.bt_verify)).isEnabled());
        assertEquals("0", server.find("personal", "userid", "1").get("emailverify"));
    }

    @Test
    public void unverifiedEmailStopsTheSave() {
        PersonalInformation personal = open("admin", "admin123", R.id.lay_personal, PersonalInformation.class);
        click(personal, R.id.update);
        assertEquals("Please Verify your Email id", snackbar(personal));
        assertFalse(server.calls().contains("successneeti/personaldetail"));
    }

    @Test
    public void parentDetailsAreLoadedAndSaved() {
        ParentDetails parents = open("admin", "admin123", R.id.lay_parent, ParentDetails.class);
        assertEquals("Ramesh Rao", text(parents, R.id.fathereditupdate));
        type(parents, R.id.motheroccupation, "Doctor");
        click(parents, R.id.updateparentdetails);
        assertEquals("Parent details updated successfully", ShadowToast.getTextOfLatestToast());
        assertTrue(parents.isFinishing());
        assertEquals("Doctor", text(launch(ParentDetails.class), R.id.motheroccupation));
    }

    @Test
    public void emptyFatherNameIsAskedFor() {
        ParentDetails parents = open("admin", "admin123", R.id.lay_parent, ParentDetails.class);
        type(parents, R.id.fathereditupdate, "");
        click(parents, R.id.updateparentdetails);
        assertEquals("Please Enter Father Name", snackbar(parents));
        assertFalse(server.calls().contains("successneeti/updateparentdetails"));
    }
}
