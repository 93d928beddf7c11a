/*
 * Callbacks a verification flow uses to report SMS and call OTP starts, their results, and the
 * loaded student record.
 */
package mobileverify;

import com.dornerio.tbapp.models.events.EventGsonStudent;

public interface AnalyticsListener {

    void trackSmsStart();
    void trackCallStart();

    void trackSmsResult(boolean success);
    void trackCallResult(boolean success);

    void trackStudentLoaded(EventGsonStudent eventGsonStudent);
}
