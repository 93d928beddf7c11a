/*
 * Reschedules the token refresh alarm each time this broadcast arrives, aiming it five days before
 * the stored token expiry.
 */
package com.dornerio.tbapp;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import app.goalstate.AppPreferences;

import com.dornerio.tbapp.volley.TokenRefreshAlarm;

import java.util.concurrent.TimeUnit;

public class AutoTokenRefreshAlarm extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        AppPreferences.init(context);
        // The stored remaining expiry is multiplied by 1000 to get milliseconds, and the long
        // literal keeps the product in long arithmetic.
        long expiresIn = AppPreferences.getTokenExpiryRemaining() * 1000L;
        // For 10 days remaining (864000), this gives 864,000,000 − 432,000,000 = 432,000,000 ms;
        // under five days remaining, the delay passed on is negative.
        long fiveDaysBeforeExpiry = expiresIn - TimeUnit.MILLISECONDS.convert(5, TimeUnit.DAYS);
        TokenRefreshAlarm.scheduleRefresh(context, fiveDaysBeforeExpiry);
    }
}
