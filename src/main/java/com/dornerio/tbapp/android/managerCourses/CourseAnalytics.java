/*
 * Sends the analytics for the manage-courses screen: screen views, clicks from the settings page,
 * enrollment modal events, and lists of registered or inactive course codes for the web engagement
 * service. The presenter owns one instance. The session id given at construction is replaced when
 * the screen opens, so trackManageCoursesOpened must run before trackCourseChanges for the change
 * event to carry the id of the current visit.
 */
package com.dornerio.tbapp.android.managerCourses;

import android.content.Context;

import com.dornerio.tbapp.analytics.Analytics;
import com.dornerio.tbapp.analytics.analytics_events.ClickEvent;
import com.dornerio.tbapp.analytics.analytics_events.EnrollmentModalEvent;
import com.dornerio.tbapp.analytics.analytics_events.EventParam;
import com.dornerio.tbapp.analytics.analytics_events.ServiceSpecificDetailsChange;
import com.dornerio.tbapp.analytics.analytics_events.SingleParamSource;
import com.dornerio.tbapp.general.Common;

import java.util.ArrayList;
import java.util.Collection;

class CourseAnalytics {

    private Context context;
    /**
     * The open and change events both read this field, so their enrollment modal events carry the
     * same id.
     */
    private String sessionId;

    CourseAnalytics(Context context, String sessionId) {
        this.context = context;
        this.sessionId = sessionId;
    }

    public void trackCoursesManaged(boolean openedFromSettings) {

        // Only visits that start from settings log this click; other entry points send nothing
        // here.
        if (openedFromSettings) {
            Analytics.trackEvent(new ClickEvent("Setting", "", "Courses Managed", ""), context);
        }
    }

    public void trackRegisteredCourses(ArrayList<String> ids) {
        SingleParamSource paramSrc = new SingleParamSource("registeredCourses", Common.toCodes(ids));
        Analytics.trackUserEvent(paramSrc, Analytics.ServicesName.WEB_ENGAGE);
    }

    public void trackCourseChanges(Collection<String> added, Collection<String> removed) {
        Analytics.trackEvent(new EnrollmentModalEvent(added, removed, sessionId), context);
    }

    public void trackManageCoursesOpened(boolean openedFromSettings) {
        Analytics.trackScreenChange(new EventParam("SelectCourse", "", false), context);
        // Read after the screen change above, so the id comes from the screen just tracked.
        sessionId = Analytics.getFirebaseCurrentScreen();
        Analytics.trackEvent(new EnrollmentModalEvent(true, sessionId), context);
        if (openedFromSettings) {
            Analytics.trackEvent(new ClickEvent("Setting", "", "Open Manage Course", ""), context);
        }
    }

    public void trackInactiveCourses(ArrayList<String> ids) {
        // Ids go through Common.toCodes before sending, both for this user event and for the user
        // detail update below.
        SingleParamSource inactiveExams = new SingleParamSource("inactiveCourses", Common.toCodes(ids));
        Analytics.trackUserEvent(inactiveExams, Analytics.ServicesName.WEB_ENGAGE);

        ServiceSpecificDetailsChange.SpecificUserDetails userDetails = ServiceSpecificDetailsChange.SpecificUserDetails.INACTIVE_COURSES;
        Analytics.ServicesName weService = Analytics.ServicesName.WEB_ENGAGE;
        Analytics.updateUserDetails(new ServiceSpecificDetailsChange(userDetails, weService, Common.toCodes(ids)));
    }
}
