package com.welvodex.reroyal.dashboard;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Context;
import android.location.Location;
import android.location.LocationManager;

import com.welvodex.reroyal.AppTest;
import com.welvodex.reroyal.dashboard.background_location_update.Dashboard;
import com.welvodex.reroyal.loginsection.Login_new1;
import com.welvodex.reroyal.preferences.UserInfo;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.util.Map;

public class DashboardTest extends AppTest {

    @Test
    public void openingTheDashboardPostsTheUsersPosition() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        LocationManager lm = (LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE);
        shadowOf(lm).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        Location here = new Location(LocationManager.GPS_PROVIDER);
        here.setLatitude(12.97);
        here.setLongitude(77.59);
        shadowOf(lm).setLastKnownLocation(LocationManager.GPS_PROVIDER, here);

        login("admin", "admin123");
        assertEquals(1, server.table("locations").size());
        Map<String, String> row = server.table("locations").get(0);
        assertEquals("1", row.get("userid"));
        assertEquals("12.97", row.get("latitude"));
        assertEquals("77.59", row.get("logitude"));
    }

    @Test
    public void withoutLocationPermissionNothingIsPosted() {
        login("admin", "admin123");
        assertTrue(server.table("locations").isEmpty());
        assertTrue(!server.calls().contains("hugel/userlocationtracking"));
    }

    @Test
    public void logoutReturnsToLogin() {
        Dashboard dashboard = login("admin", "admin123");
        openMenu(dashboard, "Logout");
        next(Login_new1.class);
        UserInfo userInfo = new UserInfo(dashboard);
        assertEquals("", userInfo.UserId());
        assertEquals("Logout", userInfo.getlogoutstate());
        assertTrue(dashboard.isFinishing());
    }
}
