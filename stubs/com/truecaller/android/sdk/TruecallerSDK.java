// Stand-in for the Truecaller Android SDK (com.truecaller.android.sdk:truecaller-sdk), which no registry here serves.
// Plain sign-in: the SDK is never usable, so it shares no profile and signs nobody in.
package com.truecaller.android.sdk;

import android.app.Activity;
import android.content.Intent;

import androidx.fragment.app.Fragment;

import java.util.Locale;

public class TruecallerSDK {
    private static TruecallerSDK instance;

    private final TruecallerSdkScope scope;

    private TruecallerSDK(TruecallerSdkScope scope) {
        this.scope = scope;
    }

    public static synchronized void init(TruecallerSdkScope scope) {
        instance = new TruecallerSDK(scope);
    }

    /** Like the real SDK, this throws until init has been called. */
    public static synchronized TruecallerSDK getInstance() {
        if (instance == null) {
            throw new RuntimeException("Please call init() on TruecallerSDK first");
        }
        return instance;
    }

    public static synchronized void clear() {
        instance = null;
    }

    public boolean isUsable() {
        return false;
    }

    public void getUserProfile(Activity activity) {
    }

    public void getUserProfile(Fragment fragment) {
    }

    public boolean onActivityResultObtained(Activity activity, int requestCode, int resultCode, Intent data) {
        return false;
    }

    public void setLocale(Locale locale) {
    }
}
