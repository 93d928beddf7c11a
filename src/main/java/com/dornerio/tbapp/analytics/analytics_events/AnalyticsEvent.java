package com.dornerio.tbapp.analytics.analytics_events;

import android.os.Bundle;
import android.text.TextUtils;

import com.dornerio.tbapp.analytics.Analytics;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;

/**
 * Base for analytics events. Subclasses build eventMap inside getAttributes and use isTrackedBy to
 * pick which services receive them.
 */
public abstract class AnalyticsEvent {
    protected HashMap<String, Object> eventMap;
    // The map that getEventAttributes builds, filled through putAttribute.
    protected HashMap<Object, Object> map;

    public String getEventName() {
        return null;
    }


    public HashMap<String, Object> getFirebaseAttributes() {
        return null;
    }

    public HashMap<String, Object> getWebEngageAttributes() {
        return null;
    }

    public HashMap<String, Object> getMixPanelAttributes() {
        return null;
    }

    public HashMap getAttributes() {
        return null;
    }

    /**
     * Nulls and empty strings are skipped, so an absent or blank value leaves no key, rather than
     * a key with an empty value. Must be called after eventMap has been created; an event that builds
     * map instead (and never eventMap) gets its attributes there.
     */
    protected void addAttribute(String key, Object value) {
        if (value == null) return;
        HashMap target = eventMap != null ? eventMap : map;

        if (value instanceof String) {
            if (!TextUtils.isEmpty(value.toString()))
                target.put(key, value);
        } else {
            target.put(key, value);
        }
    }

    public HashMap getEventAttributes() {
        return null;
    }

    /**
     * Same rules as addAttribute, for the map that getEventAttributes builds. Must be called after
     * map has been created.
     */
    protected void putAttribute(String key, Object value) {
        if (value == null) return;

        if (value instanceof String) {
            if (!TextUtils.isEmpty(value.toString()))
                map.put(key, value);
        } else {
            map.put(key, value);
        }
    }

    public Bundle getBundle() {
        return null;
    }

    // Values an event sends beside its bundle; the bundle itself unless an event says otherwise.
    public Bundle getExtraBundle() {
        return getBundle();
    }

    // The event's properties as a map; its attributes unless an event says otherwise.
    public HashMap getEventProperties() {
        return getAttributes();
    }

    // Facebook gets the attributes as a bundle, the same as toBundle.
    public Bundle getBundleForFB() {
        return toBundle();
    }

    // The attributes as a bundle, the same as toBundle.
    public Bundle getBaseBundle() {
        return toBundle();
    }

    public abstract boolean isTrackedBy(Analytics.ServicesName serviceName);

    /**
     * Only String, Boolean and Integer values are copied; others, such as Date, are silently left
     * out of the bundle.
     */
    public Bundle toBundle() {
        Bundle bundle = new Bundle();

        Map map = getAttributes();
        if (map == null)
            return bundle;

        for (String key : (Set<String>) map.keySet()) {
            if (map.get(key) instanceof String)
                bundle.putString(key, map.get(key).toString());
            else if (map.get(key) instanceof Boolean)
                bundle.putBoolean(key, (Boolean) map.get(key));
            else if (map.get(key) instanceof Integer)
                bundle.putInt(key, (Integer) map.get(key));
        }
        return bundle;
    }
}
