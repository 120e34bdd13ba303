/*
 * Sets the toaster field of a NotificationControlActivity to the given AppMessenger and overwrites
 * any value the field already held.
 */
package notifications;

import app.menu.AppMessenger;

import com.ralmetia.notifications.activities.NotificationControlActivity;

/**
 * Assigns dependencies to the fields of {@link NotificationControlActivity}.
 */
public final class NotificationControlActivityInjector {
    public static void injectNotificationSettings(NotificationControlActivity instance,
                                                  AppMessenger notificationSettings) {
        instance.toaster = notificationSettings;
    }
}
