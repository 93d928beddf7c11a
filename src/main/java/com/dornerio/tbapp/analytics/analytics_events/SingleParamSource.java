/*
 * Supplies event parameters either as a ready map or as one key and value pair that is turned into
 * a map on request.
 */
package com.dornerio.tbapp.analytics.analytics_events;

import android.text.TextUtils;

import java.util.HashMap;

public class SingleParamSource extends ParamSource {
    private String key;
    private Object value;
    private HashMap<String, Object> params;

    public SingleParamSource(String key, Object value) {
        this.key = key;
        this.value = value;
    }

    public SingleParamSource(HashMap<String, Object> params) {
        this.params = params;
    }

    @Override
    public HashMap<String, Object> getParams() {
        // A map given to the constructor is returned as is, even when empty. Otherwise an empty
        // key or a null value yields an empty map, never null.
        if (params != null){
            return params;
        }
        HashMap<String, Object> mparams = new HashMap<>();
        if (!TextUtils.isEmpty(key) && value != null){
            mparams.put(key, value);
        }
        return mparams;
    }
}
