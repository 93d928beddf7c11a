/*
 * Base for objects that supply a map of event parameters.
 */
package com.dornerio.tbapp.analytics.analytics_events;

import java.util.HashMap;

public class ParamSource {
    // Subclasses supply the parameters.
    public HashMap<String, Object> getParams() {
        throw null;
    }
}
