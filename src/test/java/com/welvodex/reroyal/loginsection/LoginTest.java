package com.welvodex.reroyal.loginsection;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.widget.EditText;
import android.widget.TextView;

import com.welvodex.reroyal.AppTest;
import com.welvodex.reroyal.R;
import com.welvodex.reroyal.dashboard.background_location_update.Dashboard;
import com.welvodex.reroyal.preferences.UserInfo;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

public class LoginTest extends AppTest {

    @Test
    public void rightPasswordOpensDashboardAndSavesTheUser() {
        Dashboard dashboard = login("admin", "admin123");
        UserInfo userInfo = new UserInfo(dashboard);
        assertEquals("1", userInfo.UserId());
        assertEquals(1, userInfo.EmpId());
        assertEquals(21, userInfo.getCompid());
        assertEquals("Asha Rao", userInfo.Username());
        assertEquals("Asha Rao", ((TextView) dashboard.findViewById(R.id.user_name_ac)).getText().toString());
    }

    @Test
    public void wrongPasswordShowsTheServersMessage() {
        Login_new1 login = launch(Login_new1.class);
        type(login, R.id.username, "9876543210");
        type(login, R.id.textpassword, "wrong");
        click(login, R.id.signin_bn_tv);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Invalid UserId or Password", org.robolectric.Shadows.shadowOf(dialog).getMessage().toString());
        assertTrue(login.findViewById(R.id.username).isShown());
    }

    @Test
    public void emptyPasswordIsAskedFor() {
        Login_new1 login = launch(Login_new1.class);
        type(login, R.id.username, "admin");
        click(login, R.id.signin_bn_tv);
        assertEquals("Enter your password", snackbar(login));
        assertTrue(server.calls().isEmpty());
    }

    @Test
    public void untouchedFormsAskForTheirFields() {
        Login_new1 login = launch(Login_new1.class);
        click(login, R.id.signin_bn_tv);
        assertEquals("Please provide Mobile Number or UserId", snackbar(login));
        click(login, R.id.text_forgot_password);
        ForgotPassword forgot = next(ForgotPassword.class);
        click(forgot, R.id.etotp);
        assertEquals("Please provide 10 digit Mobile Number", snackbar(forgot));
        openMenu(login("admin", "admin123"), "Change password");
        ResetPassword reset = next(ResetPassword.class);
        click(reset, R.id.signin_bn_tv);
        assertEquals("Enter your password", snackbar(reset));
    }

    @Test
    public void forgotPasswordSendsItToTheMobile() {
        Login_new1 login = launch(Login_new1.class);
        type(login, R.id.username, "9876543210");
        click(login, R.id.text_forgot_password);
        ForgotPassword forgot = next(ForgotPassword.class);
        assertEquals("9876543210", ((EditText) forgot.findViewById(R.id.editTextMobile)).getText().toString());
        click(forgot, R.id.etotp);
        assertEquals("Your password has been sent to 9876543210", ShadowToast.getTextOfLatestToast());
        next(Login_new1.class);
    }

    @Test
    public void forgotPasswordForAnUnknownMobileSaysSo() {
        Login_new1 login = launch(Login_new1.class);
        type(login, R.id.username, "9000000000");
        click(login, R.id.text_forgot_password);
        click(next(ForgotPassword.class), R.id.etotp);
        assertEquals("Invalid Mobile or Password...", ShadowToast.getTextOfLatestToast());
        assertNull(org.robolectric.Shadows.shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }

    @Test
    public void changedPasswordReplacesTheOldOne() {
        Dashboard dashboard = login("admin", "admin123");
        openMenu(dashboard, "Change password");
        ResetPassword reset = next(ResetPassword.class);
        type(reset, R.id.textpassword, "fresh456");
        click(reset, R.id.signin_bn_tv);
        assertEquals("", new UserInfo(reset).UserId());
        next(Login_new1.class);

        Login_new1 login = launch(Login_new1.class);
        type(login, R.id.username, "admin");
        type(login, R.id.textpassword, "admin123");
        click(login, R.id.signin_bn_tv);
        assertEquals("Invalid UserId or Password", org.robolectric.Shadows.shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
        assertTrue(login("admin", "fresh456") != null);
    }

    @Test
    public void forgotFromChangePasswordCarriesTheMobile() {
        openMenu(login("admin", "admin123"), "Change password");
        ResetPassword reset = next(ResetPassword.class);
        type(reset, R.id.username, "9876543210");
        click(reset, R.id.text_forgot_password);
        ForgotPassword forgot = next(ForgotPassword.class);
        assertEquals("9876543210", ((EditText) forgot.findViewById(R.id.editTextMobile)).getText().toString());
    }
}
