/*
 * Analytics event that reports a question's source and sub-type as one joined label and flags
 * whether a size given in bytes is over 1 MiB. getBundle and getAttributes each compute the same
 * two values, and getMixPanelAttributes reuses getAttributes. Only FIREBASE and WEB_ENGAGE track
 * it.
 */
package com.dornerio.tbapp.base_question;

import android.os.Bundle;

import com.dornerio.tbapp.analytics.Analytics;
import com.dornerio.tbapp.analytics.analytics_events.AnalyticsEvent;

import java.util.HashMap;

public class QuestionSourceEvent extends AnalyticsEvent {
    private String source;
    private String subType;
    private int sizeBytes;

    public QuestionSourceEvent(String source, String subType, int sizeBytes) {
        this.source = source;
        this.subType = subType;
        this.sizeBytes = sizeBytes;
    }

    @Override
    public Bundle getBundle() {
        Bundle bundle = new Bundle();
        // Throws a NullPointerException if source or subType is null. The values go into both
        // the returned bundle and the attribute map.
        addAttribute("source_des", source.concat("_").concat(subType));
        bundle.putString("source_des", source.concat("_").concat(subType));
        // Counts only sizes above 1 MiB (1048576 bytes) as exceeded, matching the strict
        // greater-than in getAttributes below.
        if (sizeBytes > 1024 * 1024) {
            addAttribute("exceeded", true);
        } else {
            addAttribute("exceeded", false);
        }
        // Computed again here rather than read back, with the same threshold as the attribute
        // above.
        bundle.putBoolean("exceeded", sizeBytes > 1024 * 1024);
        return bundle;
    }

    @Override
    public boolean isTrackedBy(Analytics.ServicesName servicesName) {
        // Every other service falls through to false, and a null argument would throw
        // NullPointerException from the enum switch.
        switch (servicesName) {
            case FIREBASE:
            case WEB_ENGAGE:
                return true;
        }
        return false;
    }

    @Override
    public String getEventName() {
        return "parcelable_event";
    }

    @Override
    public HashMap<String, Object> getMixPanelAttributes() {
        return getAttributes();
    }

    @Override
    public HashMap getAttributes() {
        // Starts from a new HashMap on each call. For source "quiz" and subType "cache",
        // source_des becomes "quiz_cache".
        eventMap = new HashMap<String, Object>();
        addAttribute("source_des", source.concat("_").concat(subType));
        addAttribute("exceeded", sizeBytes > 1024 * 1024);
        return eventMap;
    }
}
