package com.welvodex.reroyal.notification_receiver;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.widget.ListView;
import android.widget.TextView;

import com.google.firebase.messaging.RemoteMessage;
import com.welvodex.reroyal.AppTest;
import com.welvodex.reroyal.Database.DatabaseHelper;
import com.welvodex.reroyal.R;
import com.welvodex.reroyal.dashboard.background_location_update.Dashboard;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.HashMap;
import java.util.Map;

public class NotificationsTest extends AppTest {

    private void push(String... keyValues) {
        Map<String, String> data = new HashMap<>();
        for (int i = 0; i < keyValues.length; i += 2) {
            data.put(keyValues[i], keyValues[i + 1]);
        }
        Robolectric.setupService(MyFirebaseMessagingService.class).onMessageReceived(new RemoteMessage(data));
    }

    private ListView inbox(Dashboard dashboard) {
        openMenu(dashboard, "Notifications");
        ListView list = next(SearchNotification.class).findViewById(R.id.listViewNotiflist);
        shadowOf(list).populateItems();
        return list;
    }

    @Test
    public void aPushMessageLandsInTheInboxAndOpens() {
        Dashboard dashboard = login("admin", "admin123");
        push("title", "Meeting", "body", "Sales meeting at 4 pm", "subtitle", "common", "date", "2026-11-20 10:00");
        ListView list = inbox(dashboard);
        assertEquals(1, list.getAdapter().getCount());
        list.getChildAt(0).performClick();

        NotificationActivity shown = next(NotificationActivity.class);
        assertEquals("Meeting", ((TextView) shown.findViewById(R.id.txtshowntitle)).getText().toString());
        assertEquals("Sales meeting at 4 pm", ((TextView) shown.findViewById(R.id.txtshowntext)).getText().toString());
        assertEquals(1, new DatabaseHelper(shown).getNotifications(1).get(0).getReadflag());
    }

    @Test
    public void aPushWithoutSubtitleStillLandsInTheInbox() {
        Dashboard dashboard = login("admin", "admin123");
        push("title", "Meeting", "body", "Sales meeting at 4 pm", "date", "2026-11-20 10:00");
        assertEquals(1, inbox(dashboard).getAdapter().getCount());
    }
}
