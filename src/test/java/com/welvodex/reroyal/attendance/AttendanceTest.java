package com.welvodex.reroyal.attendance;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.welvodex.reroyal.AppTest;
import com.welvodex.reroyal.R;
import com.welvodex.reroyal.dashboard.background_location_update.Dashboard;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

public class AttendanceTest extends AppTest {

    private EnterAttendance openAttendance() {
        Dashboard dashboard = login("ravi", "ravi123");
        openMenu(dashboard, "Attendance");
        return next(EnterAttendance.class);
    }

    @Test
    public void markAttendanceThenCloseTheDay() {
        EnterAttendance attendance = openAttendance();
        click(attendance, R.id.bt_markattendance);
        assertEquals("Attendance marked successfully", ShadowToast.getTextOfLatestToast());
        click(attendance, R.id.bt_dayclose);
        assertEquals("Day closed successfully", ShadowToast.getTextOfLatestToast());
        click(attendance, R.id.button_back);
        assertTrue(attendance.isFinishing());
    }

    @Test
    public void attendanceIsMarkedOnceADayAndTheDayClosedOnlyAfterIt() {
        EnterAttendance attendance = openAttendance();
        click(attendance, R.id.bt_dayclose);
        assertEquals("Mark your attendance first", ShadowToast.getTextOfLatestToast());
        click(attendance, R.id.bt_markattendance);
        click(attendance, R.id.bt_markattendance);
        assertEquals("Attendance already marked for today", ShadowToast.getTextOfLatestToast());
    }
}
