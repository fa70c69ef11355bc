/*
 * Reads the account's notification kinds from JSON as one list under the key notificationSettings.
 */
package ro.cyvivan.app.models.common.api;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.util.ArrayList;

import ro.cyvivan.app.models.common.NotificationSettings;

@JsonIgnoreProperties(ignoreUnknown = true)
public class NotificationsResponse {
    /**
     * Starts as an empty list, so a response without the key yields no settings rather than null.
     */
    private ArrayList<NotificationSettings> notificationSettings = new ArrayList<>();

    public ArrayList<NotificationSettings> getNotificationSettings() { return notificationSettings; }
    public void setNotificationSettings(ArrayList<NotificationSettings> notificationSettings) { this.notificationSettings = notificationSettings; }
}
