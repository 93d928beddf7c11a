// Stand-in for Firebase Crashlytics (com.google.firebase:firebase-crashlytics), which no registry here serves.
// Plain: every call returns and nothing is reported anywhere.
package com.google.firebase.crashlytics;

public class FirebaseCrashlytics {
    private static final FirebaseCrashlytics INSTANCE = new FirebaseCrashlytics();

    private FirebaseCrashlytics() {
    }

    public static FirebaseCrashlytics getInstance() {
        return INSTANCE;
    }

    public void recordException(Throwable throwable) {
    }

    public void log(String message) {
    }

    public void setCustomKey(String key, String value) {
    }

    public void setCustomKey(String key, boolean value) {
    }

    public void setCustomKey(String key, int value) {
    }

    public void setCustomKey(String key, long value) {
    }

    public void setCustomKey(String key, float value) {
    }

    public void setCustomKey(String key, double value) {
    }

    public void setUserId(String identifier) {
    }

    public void setCrashlyticsCollectionEnabled(boolean enabled) {
    }

    // Minified names that the code calls: a() = getInstance(), c(String) = log, d(Throwable) = recordException.
    public static FirebaseCrashlytics a() {
        return getInstance();
    }

    public void c(String message) {
        log(message);
    }

    public void d(Throwable throwable) {
        recordException(throwable);
    }

    // d(String): the callers hand it a log line (an event's message text), so it is log().
    public void d(String message) {
        log(message);
    }
}
