/*
 * Reports the pass popup to analytics as screen changes, using a weakly held context. Showing it
 * records a "Pass Popup" screen, and closing it records the previous screen again.
 */
package app.pass;

import android.content.Context;

import com.dornerio.tbapp.analytics.Analytics;
import com.dornerio.tbapp.analytics.analytics_events.EventParam;

import java.lang.ref.WeakReference;

public class ContextPassPopupTracker implements PassPopupTracker {

    /**
     * Held weakly so the tracker doesn't keep the context alive. Once the context is collected,
     * get() returns null and that null is passed on.
     */
    private WeakReference<Context> contextRef;

    public ContextPassPopupTracker(Context context) {
        contextRef = new WeakReference<>(context);
    }

    @Override
    public void onPopupClosed() {
        Analytics.trackScreenChange(new EventParam(Analytics.getFirebasePreviousScreen()), contextRef.get());
    }

    @Override
    public void trackPopupShown() {
        Analytics.trackScreenChange(new EventParam("Pass Popup"), contextRef.get());

    }

    @Override
    public void trackPopupAction() {

    }
}
