// Stand-in for the WebEngage Android SDK (com.webengage:android-sdk), which no registry here serves.
package com.webengage.sdk.android.actions.database;

public enum ReportingStrategy {
    BUFFER, FORCE_SYNC
}
