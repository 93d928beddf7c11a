/*
 * Keeps a set of submitted live test ids in a private SharedPreferences file. One shared instance
 * comes from getInstance.
 */
package prefs;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.HashSet;
import java.util.Set;

/**
 * Remembers on the device which live tests the student has submitted.
 */
public class LiveTestTracker {
    private static final String PREFS = "live_test_tracker";
    private static final String KEY_SUBMITTED = "submitted_test_ids";
    private static LiveTestTracker instance;

    private final SharedPreferences prefs;

    private LiveTestTracker(Context context) {
        // Uses the application context, so the shared instance does not hold on to an activity.
        prefs = context.getApplicationContext().getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    public static synchronized LiveTestTracker getInstance(Context context) {
        if (instance == null) {
            instance = new LiveTestTracker(context);
        }
        return instance;
    }

    public void markSubmitted(String testId) {
        // Copies the set, because the set returned by getStringSet must not be modified. A
        // duplicate id leaves the set unchanged.
        Set<String> ids = new HashSet<>(prefs.getStringSet(KEY_SUBMITTED, new HashSet<>()));
        ids.add(testId);
        // apply writes to disk in the background without waiting.
        prefs.edit().putStringSet(KEY_SUBMITTED, ids).apply();
    }
}
