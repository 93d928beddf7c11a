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

    /**
     * Drops the throwable, whereas Firebase Crashlytics records it as a non-fatal report.
     */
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
}
