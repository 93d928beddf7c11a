/*
 * Sends profile-setting analytics: each method logs a "Setting" click event through Analytics with
 * the given context, and the date of birth, category, education and location methods first push
 * the new value as a user detail to the WEB_ENGAGE service.
 */
package app.profile;

import android.content.Context;

import com.dornerio.tbapp.analytics.Analytics;
import com.dornerio.tbapp.analytics.analytics_events.ClickEvent;
import com.dornerio.tbapp.analytics.analytics_events.ServiceSpecificDetailsChange;

public class ProfileAnalyticsTracker {

    private Context context;

    public ProfileAnalyticsTracker(Context context) {
        this.context = context;
    }

    public void trackNameUpdated() {
        // Unlike the other methods, the name event carries the fixed label "Profile" rather than
        // the new value, and no user detail is updated.
        ClickEvent clickEvent = new ClickEvent("Setting", "", "Name Updated", "Profile");
        Analytics.trackEvent(clickEvent, context);
    }

    public void trackDobUpdated(String value) {
        // The user detail is updated before the click event, so both carry the same value.
        Analytics.updateUserDetails(new ServiceSpecificDetailsChange(ServiceSpecificDetailsChange.SpecificUserDetails.USER_BIRTH_DATE, Analytics.ServicesName.WEB_ENGAGE, value));
        ClickEvent clickEvent = new ClickEvent("Setting", "", "DOB Updated", value);
        Analytics.trackEvent(clickEvent, context);
    }

    public void trackCategoryUpdated(String value) {
        Analytics.updateUserDetails(new ServiceSpecificDetailsChange(ServiceSpecificDetailsChange.SpecificUserDetails.USER_RESERVATION_CATEGORY, Analytics.ServicesName.WEB_ENGAGE, value));
        ClickEvent clickEvent = new ClickEvent("Setting", "", "Category Updated", value);
        Analytics.trackEvent(clickEvent, context);
    }

    public void trackEducationUpdated(String value) {
        Analytics.updateUserDetails(new ServiceSpecificDetailsChange(ServiceSpecificDetailsChange.SpecificUserDetails.USER_EDUCATION, Analytics.ServicesName.WEB_ENGAGE, value));
        ClickEvent clickEvent = new ClickEvent("Setting", "", "Education Updated", value);
        Analytics.trackEvent(clickEvent, context);
    }

    public void trackLocationUpdated(String pincode) {
        Analytics.updateUserDetails(new ServiceSpecificDetailsChange(ServiceSpecificDetailsChange.SpecificUserDetails.USER_LOCATION, Analytics.ServicesName.WEB_ENGAGE, pincode));
        ClickEvent clickEvent = new ClickEvent("Setting", "", "Location Updated", pincode);
        Analytics.trackEvent(clickEvent, context);
    }
}
