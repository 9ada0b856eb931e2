package com.welvodex.reroyal.dashboard;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.welvodex.reroyal.AppTest;
import com.welvodex.reroyal.R;
import com.welvodex.reroyal.task.ViewTask;
import com.welvodex.reroyal.dashboard.background_location_update.Dashboard;
import com.welvodex.reroyal.loginsection.Login_new1;
import com.welvodex.reroyal.preferences.UserInfo;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.Map;

public class DashboardTest extends AppTest {

    private RecyclerView feed(Dashboard dashboard) {
        RecyclerView feed = dashboard.findViewById(R.id.feed_list);
        feed.measure(0, 0);
        feed.layout(0, 0, 1000, 2000);
        return feed;
    }

    @Test
    public void theFeedShowsTheUsersPendingTasksAndOpensOne() {
        locate(true);
        server.find("tasks", "taskid", "2").put("Status", "Close");
        RecyclerView feed = feed(login("ravi", "ravi123"));
        assertEquals(1, feed.getAdapter().getItemCount());
        View row = feed.findViewHolderForAdapterPosition(0).itemView;
        assertEquals("Visit Sharma Traders for the new order", ((TextView) row.findViewById(R.id.txtdiscription)).getText().toString());
        assertEquals("Task Given By : Asha Rao", ((TextView) row.findViewById(R.id.txtmaintitle)).getText().toString());
        row.findViewById(R.id.ln_layout).performClick();
        settle();
        ViewTask task = next(ViewTask.class);
        assertEquals("1", task.getIntent().getStringExtra("applicationid"));
        assertEquals("Pending", task.getIntent().getStringExtra("status"));
    }

    @Test
    public void tappingAFeedRowWithoutAFixAsksToTurnOnGps() {
        locate(false);
        RecyclerView feed = feed(login("admin", "admin123"));
        feed.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.ln_layout).performClick();
        settle();
        assertTrue(ShadowAlertDialog.getLatestAlertDialog().isShowing());
        assertTrue(!server.calls().contains("hugel/taskdetail"));
    }

    @Test
    public void openingTheDashboardPostsTheUsersPosition() {
        locate(true);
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
