/*
 * Reports screen changes for this screen to Analytics, holding the context only weakly so the
 * tracker does not keep it reachable.
 */
package app.velrivex;

import android.content.Context;

import com.dornerio.tbapp.analytics.Analytics;
import com.dornerio.tbapp.analytics.analytics_events.EventParam;

import java.lang.ref.WeakReference;

public class DalriRaTracker implements DalriRaTrackerContract {

    public WeakReference<Context> contextRef;

    public DalriRaTracker(Context context) {
        contextRef = new WeakReference<>(context);
    }

    @Override
    public void trackDalriRaOpen() {
        // get() returns null once the context has been collected, and that null is passed on to
        // Analytics as is.
        Context context = contextRef.get();
        Analytics.trackScreenChange(new EventParam("TestSeriesDalriRa"), context);
    }

    @Override
    public void trackTestSeriesOpen() {
        Context context = contextRef.get();
        Analytics.trackScreenChange(new EventParam(Analytics.getFirebasePreviousScreen()), context);
    }
}
