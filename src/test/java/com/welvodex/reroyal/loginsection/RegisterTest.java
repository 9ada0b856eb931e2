package com.welvodex.reroyal.loginsection;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.CheckBox;
import android.widget.TextView;

import com.welvodex.reroyal.AppTest;
import com.welvodex.reroyal.R;
import com.welvodex.reroyal.dashboard.background_location_update.Dashboard;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

public class RegisterTest extends AppTest {

    private Register_new1_1 openRegister() {
        Login_new1 login = launch(Login_new1.class);
        click(login, R.id.txtRegister);
        return next(Register_new1_1.class);
    }

    @Test
    public void aNewUserRegistersAndThenLogsIn() {
        Register_new1_1 register = openRegister();
        type(register, R.id.et_name, "Meena Iyer");
        type(register, R.id.et_mobile, "9000012345");
        type(register, R.id.et_password, "meena1");
        ((CheckBox) register.findViewById(R.id.chk_terms)).setChecked(true);
        click(register, R.id.signin_bn_tv);
        assertEquals("Registration successful", ShadowToast.getTextOfLatestToast());
        next(Login_new1.class);

        Dashboard dashboard = login("9000012345", "meena1");
        assertEquals("Meena Iyer", ((TextView) dashboard.findViewById(R.id.user_name_ac)).getText().toString());
    }

    @Test
    public void emptyNameIsAskedFor() {
        Register_new1_1 register = openRegister();
        type(register, R.id.et_mobile, "9000012345");
        type(register, R.id.et_password, "meena1");
        click(register, R.id.signin_bn_tv);
        assertEquals("Enter your name", snackbar(register));
        assertTrue(server.calls().isEmpty());
    }
}
