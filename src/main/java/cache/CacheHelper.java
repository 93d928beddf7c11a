package cache;

import android.content.Context;

import com.android.volley.Cache;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;

/**
 * Holds the app's Volley request queue (the one RequestManager sends through) and so its response
 * cache, which the test APIs clear before fetches that must not be served from it.
 */
public final class CacheHelper {
    private static CacheHelper instance;

    private final RequestQueue requestQueue;

    private CacheHelper(Context context) {
        requestQueue = newRequestQueue(context);
    }

    public static synchronized CacheHelper getInstance(Context context) {
        if (instance == null) {
            instance = new CacheHelper(context);
        }
        return instance;
    }

    /** A new, started Volley queue with its own disk cache. */
    public static RequestQueue newRequestQueue(Context context) {
        Context appContext = context.getApplicationContext();
        return Volley.newRequestQueue(appContext != null ? appContext : context);
    }

    public RequestQueue getRequestQueue() {
        return requestQueue;
    }

    public Cache getCache() {
        return requestQueue.getCache();
    }
}
