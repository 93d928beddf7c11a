/*
 * Runs the token refresh as JobIntentService work off the main thread, where refreshToken can
 * block while it waits.
 */
package com.dornerio.tbapp.volley;

import android.content.Context;
import android.content.Intent;

import androidx.annotation.NonNull;
import androidx.core.app.JobIntentService;

import com.google.firebase.crashlytics.FirebaseCrashlytics;

import app.goalstate.AppPreferences;

public class TokenRefreshService extends JobIntentService {
    public static void enqueueWork(Context context, Intent i){
        try {
            // An enqueue failure is recorded to Crashlytics instead of being thrown back to the
            // receiver.
            JobIntentService.enqueueWork(context, TokenRefreshService.class, context.getResources().getInteger(R.integer.TOKEN_REFRESH_JOB_ID), i);
        }catch (Exception e){
            FirebaseCrashlytics.getInstance().recordException(e);
        }
    }

    @Override
    protected void onHandleWork(@NonNull Intent intent) {
        AppPreferences.init(getApplicationContext());
        ProfileApi profileApi = new ProfileApi();
        // Because block is true, this worker waits up to 60 seconds for the token response.
        profileApi.refreshToken(this, true);
    }
}
