// Stand-in for Google Tag Manager (com.google.android.gms:play-services-tagmanager), which no registry here serves.
// Plain: pushed events go nowhere.
package com.google.android.gms.tagmanager;

import java.util.HashMap;
import java.util.Map;

public class DataLayer {
    DataLayer() {
    }

    public void pushEvent(String eventName, Map<String, Object> update) {
    }

    public void push(Map<String, Object> update) {
    }

    /** Key, value, key, value... into a map, as the real helper does. */
    public static Map<String, Object> mapOf(Object... objects) {
        if (objects.length % 2 != 0) {
            throw new IllegalArgumentException("expected an even number of arguments");
        }
        Map<String, Object> map = new HashMap<>();
        for (int i = 0; i < objects.length; i += 2) {
            if (!(objects[i] instanceof String)) {
                throw new IllegalArgumentException("key is not a string: " + objects[i]);
            }
            map.put((String) objects[i], objects[i + 1]);
        }
        return map;
    }
}
