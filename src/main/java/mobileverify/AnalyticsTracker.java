/*
 * Reports mobile verification steps to Analytics, sending each start or result event at most once
 * until the matching event for the other channel re-arms it. The context is held through a
 * WeakReference, so contextRef.get() can return null once the context has been collected. When a
 * student loads, it records that the phone is verified and sends a demoDays value for each pass
 * whose txn_id is "demo".
 */
package mobileverify;

import android.content.Context;
import android.text.TextUtils;

import com.dornerio.tbapp.analytics.Analytics;
import com.dornerio.tbapp.analytics.analytics_events.MobileNumberModalEvent;
import com.dornerio.tbapp.analytics.analytics_events.OtpModalEvent;
import com.dornerio.tbapp.analytics.analytics_events.SingleParamSource;
import com.dornerio.tbapp.models.events.EventGsonStudent;
import com.dornerio.tbapp.models.misc.Student;

import java.lang.ref.WeakReference;

public class AnalyticsTracker implements AnalyticsListener {

    /**
     * These flags pair up: sending an SMS event clears the matching call flag and vice versa, so
     * alternating channels each report once per switch.
     */
    boolean smsResultSent;
    boolean smsStartSent;
    boolean callResultSent;
    boolean callStartSent;

    WeakReference<Context> contextRef;

    public AnalyticsTracker(Context context) {
        contextRef = new WeakReference<>(context);
    }

    private void trackDemoPasses(EventGsonStudent eventGsonStudent) {
        if (eventGsonStudent.success) {
            Student student = eventGsonStudent.data;
            if (student.passes != null && student.passes.size() > 0 ) {
                for(Student.TBAllPasses tbAllPasses : student.passes){
                    String txnId = tbAllPasses.txn_id;
                    if(!TextUtils.isEmpty(txnId) && txnId.equalsIgnoreCase("demo")){
                        // Integer division truncates at each step: validity 864,000,000,000,000
                        // gives 864,000 after dividing by 1,000,000,000, then 10 days after
                        // dividing by 86,400.
                        long minutes = tbAllPasses.validity;
                        long seconds = minutes/(1000*1000*1000);
                        long days = seconds/(24*60*60);
                        Analytics.trackUserEvent(new SingleParamSource("demoDays", days), Analytics.ServicesName.WEB_ENGAGE);
                    }
                }
            }
        }
    }

    private void trackPhoneVerified(){
        Analytics.trackUserEvent(new SingleParamSource("isPhoneVerified", true), Analytics.ServicesName.WEB_ENGAGE);
    }

    @Override
    public void trackSmsStart() {
        if (!smsStartSent) {
            Analytics.trackEvent(new OtpModalEvent(true), contextRef.get());
            smsStartSent = true;
            // Clearing callStartSent lets the next trackCallStart send again, while repeated
            // trackSmsStart calls stay silent.
            callStartSent = false;
        }
    }

    @Override
    public void trackCallStart() {
        if (!callStartSent) {
            Analytics.trackEvent(new MobileNumberModalEvent(true, false), contextRef.get());
            callStartSent = true;
            smsStartSent = false;
        }
    }

    @Override
    public void trackSmsResult(boolean success) {
        if (!smsResultSent) {
            Analytics.trackEvent(new OtpModalEvent(false, success), contextRef.get());
            smsResultSent = true;
            callResultSent = false;
        }
    }

    @Override
    public void trackCallResult(boolean success) {
        if (!callResultSent) {
            Analytics.trackEvent(new MobileNumberModalEvent(false, success), contextRef.get());
            callResultSent = true;
            smsResultSent = false;
        }
    }

    @Override
    public void trackStudentLoaded(EventGsonStudent eventGsonStudent) {
        trackPhoneVerified();
        trackDemoPasses(eventGsonStudent);
    }
}
