package com.welvodex.reroyal.notification_receiver;

public class Recivecount {
    private static int pendingNotificationsCount = 0;

    public static int getPendingNotificationsCount() {
        return pendingNotificationsCount;
    }

    public static void setPendingNotificationsCount(int count) {
        pendingNotificationsCount = count;
    }
}
