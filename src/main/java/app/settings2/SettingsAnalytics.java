/*
 * Sends settings-screen analytics through the Analytics helper. Each method builds ClickEvent
 * records in the Setting category, and the theme and phone methods also update WebEngage user
 * details. The constructor's Context is passed to every trackEvent call. Nothing is stored or
 * returned: each method fires its events at once.
 */
package app.settings2;

import android.content.Context;

import com.dornerio.tbapp.analytics.Analytics;
import com.dornerio.tbapp.analytics.analytics_events.ClickEvent;
import com.dornerio.tbapp.analytics.analytics_events.ServiceSpecificDetailsChange;
import com.dornerio.tbapp.analytics.analytics_events.ThemeChangedEvent;

public class SettingsAnalytics {

    private final Context context;

    public SettingsAnalytics(Context context) {
        this.context = context;
    }

    /**
     * trackEmailNotification and trackNotificationToggle build this identical event, so all three
     * arrive in analytics as the same Notification On or Off click under Privacy.
     */
    public void trackPushNotification(boolean enabled) {
        Analytics.trackEvent(
            new ClickEvent("Setting", "", "Notification " + (enabled ? "On" : "Off"), "Privacy"),
            context);
    }

    public void trackPhoneUpdated(String s) {
        // The value s is stored as the user's phone on WebEngage before the click is logged.
        Analytics.updateUserDetails(new ServiceSpecificDetailsChange(ServiceSpecificDetailsChange.SpecificUserDetails.USER_PHONE, Analytics.ServicesName.WEB_ENGAGE, s));
        Analytics.trackEvent(new ClickEvent("Setting", "", "Mobile Number Updated", "Account"), context);
    }

    public void trackPasswordUpdated() {
        Analytics.trackEvent(new ClickEvent("Setting", "", "Password Updated", "Account"), context);
    }

    public void trackEmailNotification(boolean enabled) {
        Analytics.trackEvent(
            new ClickEvent("Setting", "", "Notification " + (enabled ? "On" : "Off"), "Privacy"),
            context);
    }

    public void trackDarkThemeSelected() {
        Analytics.trackEvent(new ClickEvent("Setting", "", "Theme changed - Dark", "Account"), context);
        // A theme change sends three records: the click, a ThemeChangedEvent, and the dark-theme
        // user detail set to true.
        Analytics.trackEvent(new ThemeChangedEvent(ThemeChangedEvent.Theme.DARK, Analytics.EventName.EVENT_THEME_CHANGE), context);
        Analytics.updateUserDetails(new ServiceSpecificDetailsChange(ServiceSpecificDetailsChange.SpecificUserDetails.DARK_THEM_SELECTED, Analytics.ServicesName.WEB_ENGAGE, true));
    }

    public void trackLightThemeSelected() {
        Analytics.trackEvent(new ClickEvent("Setting", "", "Theme changed - Light", "Account"), context);
        Analytics.trackEvent(new ThemeChangedEvent(ThemeChangedEvent.Theme.LIGHT, Analytics.EventName.EVENT_THEME_CHANGE), context);
        // Sets to false the same DARK_THEM_SELECTED detail that trackDarkThemeSelected sets to
        // true.
        Analytics.updateUserDetails(new ServiceSpecificDetailsChange(ServiceSpecificDetailsChange.SpecificUserDetails.DARK_THEM_SELECTED, Analytics.ServicesName.WEB_ENGAGE, false));
    }

    public void trackNotificationToggle(boolean enabled) {
        Analytics.trackEvent(
            new ClickEvent("Setting", "", "Notification " + (enabled ? "On" : "Off"), "Privacy"),
            context);
    }
}
